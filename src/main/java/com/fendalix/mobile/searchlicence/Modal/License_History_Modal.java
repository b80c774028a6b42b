/*
 * Holds one licence record as decoded by Gson, with each private field bound to a JSON key by its
 * @SerializedName annotation, so the annotation value, not the field name, decides which key fills
 * it. Every value except isforeigner is a String, dates included, so nothing here parses or checks
 * formats and callers get the text exactly as received. The getters and setters only read and
 * write fields, with no validation or derived values, and Serializable lets a whole record be
 * written with Java object serialization.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Keys missing from the JSON leave the String fields null and isforeigner false, so readers must
 * handle null for any field the server omits.
 */
public class License_History_Modal implements Serializable {

    @SerializedName("licenseno")
    private String licenseno;

    @SerializedName("appprocessdate")
    private String appprocessdate;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("fathername")
    private String fathername;

    @SerializedName("cnic")
    private String cnic;

    @SerializedName("passportno")
    private String passportno;

    @SerializedName("licensetypestxt")
    private String licensetypestxt;

    @SerializedName("licensecatstxt")
    private String licensecatstxt;

    @SerializedName("issuedate")
    private String issuedate;

    /**
     * Kept as raw text; no date parsing happens in this class, so an unexpected format passes
     * through unchanged.
     */
    @SerializedName("dateofbirth")
    private String dateofbirth;

    @SerializedName("statustypestxt")
    private String statustypestxt;

    @SerializedName("applicationtypestxt")
    private String applicationtypestxt;

    /**
     * The annotation value must match the server key character for character, since Gson matches
     * keys exactly; the field itself can be renamed only if this annotation is left as is.
     */
    @SerializedName("expirtydatestr")
    private String expirtydatestr;

    @SerializedName("sitestxt")
    private String sitestxt;

    /**
     * A boolean primitive, so an absent key or a JSON null leaves it false rather than null.
     */
    @SerializedName("isforeigner")
    private boolean isforeigner;

    @SerializedName("permitno")
    private String permitno;

    @SerializedName("licensestatus")
    private String licensestatus;

    /**
     * Typed as String here, while License_Verification_Model holds the same key as an int; Gson's
     * String adapter also accepts a JSON number, so either form decodes.
     */
    @SerializedName("licensestatusid")
    private String licensestatusid;

    public String getPermitno() {
        return permitno;
    }

    public void setPermitno(String permitno) {
        this.permitno = permitno;
    }

    public String getPassportno() {
        return passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }

    public boolean isforeigner() {
        return isforeigner;
    }

    public void setIsforeigner(boolean isforeigner) {
        this.isforeigner = isforeigner;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }


    public String getAppprocessdate() {
        return appprocessdate;
    }

    public void setAppprocessdate(String appprocessdate) {
        this.appprocessdate = appprocessdate;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getSitestxt() {
        return sitestxt;
    }

    public void setSitestxt(String sitestxt) {
        this.sitestxt = sitestxt;
    }

    public String getLicensetypestxt() {
        return licensetypestxt;
    }

    public void setLicensetypestxt(String licensetypestxt) {
        this.licensetypestxt = licensetypestxt;
    }

    public String getLicensecatstxt() {
        return licensecatstxt;
    }

    public void setLicensecatstxt(String licensecatstxt) {
        this.licensecatstxt = licensecatstxt;
    }

    public String getIssuedate() {
        return issuedate;
    }

    public void setIssuedate(String issuedate) {
        this.issuedate = issuedate;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public String getStatustypestxt() {
        return statustypestxt;
    }

    public void setStatustypestxt(String statustypestxt) {
        this.statustypestxt = statustypestxt;
    }

    public String getApplicationtypestxt() {
        return applicationtypestxt;
    }

    public void setApplicationtypestxt(String applicationtypestxt) {
        this.applicationtypestxt = applicationtypestxt;
    }

    public String getExpirtydatestr() {
        return expirtydatestr;
    }

    public void setExpirtydatestr(String expirtydatestr) {
        this.expirtydatestr = expirtydatestr;
    }

    public String getLicensestatus() {
        return licensestatus;
    }

    public void setLicensestatus(String licensestatus) {
        this.licensestatus = licensestatus;
    }

    public String getLicensestatusid() {
        return licensestatusid;
    }

    public void setLicensestatusid(String licensestatusid) {
        this.licensestatusid = licensestatusid;
    }


}
