/*
 * Carries the result of looking up one licence, decoded from JSON by Gson through the
 * @SerializedName key on each field. applicantid, appprocessid and licensestatusid are ints and
 * the rest are Strings, so absent keys leave the ids at 0 and the text null; a stored 0 cannot be
 * told apart from a missing id. The accessors only copy values in and out, and Serializable lets a
 * whole instance be written with Java object serialization.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class License_Verification_Model implements Serializable {

    @SerializedName("applicantid")
    private int applicantid;

    @SerializedName("appprocessid")
    private int appprocessid;

    @SerializedName("firstname")
    private String firstname;

    @SerializedName("passportno")
    private String passportno;

    @SerializedName("cnic")
    private String cnic;

    @SerializedName("bloodgroupstxt")
    private String bloodgroupstxt;

    @SerializedName("licensetypestxt")
    private String licensetypestxt;

    @SerializedName("licenseno")
    private String licenseno;

    /**
     * The field is spelled Permitno while the JSON key is lowercase permitno; the annotation alone
     * decides the key, so the field name can change without affecting decoding.
     */
    @SerializedName("permitno")
    private String Permitno;

    public String getPermitno() {
        return Permitno;
    }

    /**
     * Assigns without this because the parameter permitno and the field Permitno differ in case
     * and so do not shadow each other.
     */
    public void setPermitno(String permitno) {
        Permitno = permitno;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    /**
     * These fields are declared after some accessors; Gson binds them by their annotations, so
     * declaration order does not change decoding.
     */
    @SerializedName("licensecatstxt")
    private String licensecatstxt;

    /**
     * The key here is expirty, unlike the expirtydatestr key in License_History_Modal, so the two
     * classes read this value from differently named keys.
     */
    @SerializedName("expirty")
    private String expirty;

    @SerializedName("issuedate")
    private String issuedate;

    @SerializedName("dateofbirth")
    private String dateofbirth;

    @SerializedName("sitestxt")
    private String sitestxt;

    @SerializedName("cellno")
    private String cellno;

    @SerializedName("emergencyno")
    private String emergencyno;

    @SerializedName("licensestatus")
    private String licensestatus;

    /**
     * An int, so an absent key leaves 0, a numeric string such as "2" still decodes to 2, and
     * non-numeric text makes Gson throw JsonSyntaxException for the whole object.
     */
    @SerializedName("licensestatusid")
    private int licensestatusid;

    public int getAppprocessid() {
        return appprocessid;
    }

    public void setAppprocessid(int appprocessid) {
        this.appprocessid = appprocessid;
    }

    public int getApplicantid() {
        return applicantid;
    }

    public void setApplicantid(int applicantid) {
        this.applicantid = applicantid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getBloodgroupstxt() {
        return bloodgroupstxt;
    }

    public void setBloodgroupstxt(String bloodgroupstxt) {
        this.bloodgroupstxt = bloodgroupstxt;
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

    public String getExpirty() {
        return expirty;
    }

    public void setExpirty(String expirty) {
        this.expirty = expirty;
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

    public String getCellno() {
        return cellno;
    }

    public void setCellno(String cellno) {
        this.cellno = cellno;
    }

    public String getEmergencyno() {
        return emergencyno;
    }

    public void setEmergencyno(String emergencyno) {
        this.emergencyno = emergencyno;
    }

    public String getLicensestatus() {
        return licensestatus;
    }

    public void setLicensestatus(String licensestatus) {
        this.licensestatus = licensestatus;
    }

    public int getLicensestatusid() {
        return licensestatusid;
    }

    public void setLicensestatusid(int licensestatusid) {
        this.licensestatusid = licensestatusid;
    }

    public String getPassportno() {
        return passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }
}
