/*
 * Holds one licence category line for an applicant. Its fields are public, so callers can set them
 * directly or through the accessors. There is no @SerializedName, so any Gson mapping uses the
 * field names as JSON keys, and renaming a field changes its key. The numeric and flag fields are
 * boxed, so each can be null.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class DLApplicantlicensecatonline {
    //region local Property
    public Integer licensecatid;
    /**
     * lineindex and applicantid are Strings here, whereas AnsModal keeps lineindex as an int.
     * Moving values between the two needs conversion.
     */
    public String lineindex;
    public String applicantid;
    public Integer categoryid;
    public String remarks;
    /**
     * isfailed is a boxed Boolean. It holds true, false or null, and null must be checked before
     * using it in a condition.
     */
    public Boolean isfailed;
    /**
     * These two fields are plain Strings, not nested objects. Only text values are held for them.
     */
    public String DLLicensecategory;
    public String DLApplicantinfohdronline;
    public Integer appprocessid;

    public Integer getLicensecatid() {
        return licensecatid;
    }

    public void setLicensecatid(Integer licensecatid) {
        this.licensecatid = licensecatid;
    }

    public String getLineindex() {
        return lineindex;
    }

    public void setLineindex(String lineindex) {
        this.lineindex = lineindex;
    }

    public Integer getAppprocessid() {
        return appprocessid;
    }

    public void setAppprocessid(Integer appprocessid) {
        this.appprocessid = appprocessid;
    }

    //endregion Local Property

    //region Getter Setter
    public String getApplicantid() {
        return applicantid;
    }

    public void setApplicantid(String applicantid) {
        this.applicantid = applicantid;
    }

    public Integer getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(Integer categoryid) {
        this.categoryid = categoryid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public Boolean getIsfailed() {
        return isfailed;
    }

    public void setIsfailed(Boolean isfailed) {
        this.isfailed = isfailed;
    }

    public String getDLLicensecategory() {
        return DLLicensecategory;
    }

    public void setDLLicensecategory(String DLLicensecategory) {
        this.DLLicensecategory = DLLicensecategory;
    }

    public String getDLApplicantinfohdronline() {
        return DLApplicantinfohdronline;
    }

    public void setDLApplicantinfohdronline(String DLApplicantinfohdronline) {
        this.DLApplicantinfohdronline = DLApplicantinfohdronline;
    }
    //endregion Getter Setter
}
