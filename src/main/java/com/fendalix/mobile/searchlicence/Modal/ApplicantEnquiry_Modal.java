/*
 * Holds one applicant's enquiry result as Gson decodes it from JSON, and is Serializable.
 * Identity, status and licence details are kept as raw Strings. The ids are primitive ints, which
 * default to 0 when absent. isforeigner is a boxed Boolean and can stay null. The JSON key comes
 * from each annotation, not from the field name, and some of the two differ in case.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicantEnquiry_Modal implements Serializable {

    @SerializedName("licensetypestxt")
    private String licensetypestxt;
    @SerializedName("firstname")
    private String firstname;
    @SerializedName("fathername")
    private String fathername;
    /**
     * cnic is stored as a String, so whatever formatting the JSON carries, such as separators or
     * leading zeros, is kept as is.
     */
    @SerializedName("cnic")
    private String cnic;
    @SerializedName("appstatusstxt")
    private String appstatusstxt;
    /**
     * Primitive ints stay 0 when the key is missing.
     */
    @SerializedName("applicantid")
    private int applicantid;
    @SerializedName("statustypeid")
    private int statustypeid;
    @SerializedName("appstatusid")
    private int appstatusid;
    @SerializedName("applicanttypestxt")
    private String applicanttypestxt;
    /**
     * The date fields here are plain Strings with no parsing, so any comparison or formatting is
     * left to callers.
     */
    @SerializedName("lastactivitydate")
    private String lastactivitydate;
    /**
     * isforeigner is a boxed Boolean, so it is null when the key is absent. Unboxing it in an if
     * statement then throws NullPointerException, so callers should test for null first.
     */
    @SerializedName("isforeigner")
    private Boolean isforeigner;
    /**
     * The field name is capitalised, and so is its key, "LicenseNo".
     */
    @SerializedName("LicenseNo")
    private String LicenseNo;
    @SerializedName("categories")
    private String categories;
    @SerializedName("appprocessdate")
    private String appprocessdate;
    /**
     * The field Permitno is bound to the lowercase key "permitno". Renaming the field does not
     * change the key.
     */
    @SerializedName("permitno")
    private String Permitno;


    @SerializedName("passportno")
    private String passportno;

    public String getAppprocessdate() {
        return appprocessdate;
    }

    public void setAppprocessdate(String appprocessdate) {
        this.appprocessdate = appprocessdate;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    /**
     * Without "this.", the assignment still reaches the field because the parameter name licenseNo
     * differs in case from LicenseNo.
     */
    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    /**
     * May return null, as explained at the field.
     */
    public Boolean getIsforeigner() {
        return isforeigner;
    }

    public void setIsforeigner(Boolean isforeigner) {
        this.isforeigner = isforeigner;
    }

    public String getLastactivitydate() {
        return lastactivitydate;
    }

    public void setLastactivitydate(String lastactivitydate) {
        this.lastactivitydate = lastactivitydate;
    }

    public int getAppstatusid() {
        return appstatusid;
    }

    public void setAppstatusid(int appstatusid) {
        this.appstatusid = appstatusid;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getApplicanttypestxt() {
        return applicanttypestxt;
    }

    public void setApplicanttypestxt(String applicanttypestxt) {
        this.applicanttypestxt = applicanttypestxt;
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

    public String getLicensetypestxt() {
        return licensetypestxt;
    }

    public void setLicensetypestxt(String licensetypestxt) {
        this.licensetypestxt = licensetypestxt;
    }

    public String getAppstatusstxt() {
        return appstatusstxt;
    }

    public void setAppstatusstxt(String appstatusstxt) {
        this.appstatusstxt = appstatusstxt;
    }

    public int getStatustypeid() {
        return statustypeid;
    }

    public void setStatustypeid(int statustypeid) {
        this.statustypeid = statustypeid;
    }


    public String getPassportno() {
        return passportno;
    }

    public void setPassportno(String passportno) {
        this.passportno = passportno;
    }

    public String getPermitno() {
        return Permitno;
    }

    /**
     * The same case difference between parameter and field lets the assignment work without
     * "this.".
     */
    public void setPermitno(String permitno) {
        Permitno = permitno;
    }
}
