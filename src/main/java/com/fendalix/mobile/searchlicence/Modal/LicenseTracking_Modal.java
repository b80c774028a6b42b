/*
 * Carries the delivery tracking record for one licence, read from JSON by Gson. Every field,
 * including the consignment and delivery dates, is a String, so no parsing or validation happens
 * here. Field names mostly match their keys; CNIC and Branch are bound to capitalized keys through
 * their annotations.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LicenseTracking_Modal implements Serializable {

    @SerializedName("consignmentno")
    private String consignmentno;

    @SerializedName("applicantname")
    private String applicantname;

    @SerializedName("deliverystatus")
    private String deliverystatus;

    /**
     * The JSON key is upper-case "CNIC" while the field is cNIC; Gson matches case-sensitively, so
     * this annotation is what binds them.
     */
    @SerializedName("CNIC")
    private String cNIC;

    @SerializedName("licenseno")
    private String licenseno;

    /**
     * categories is a single string rather than a list, so any splitting into separate entries
     * happens outside this class.
     */
    @SerializedName("categories")
    private String categories;

    @SerializedName("consignmentdate")
    private String consignmentdate;

    /**
     * deliverydate and receivedby stay null for a consignment whose response does not include
     * them; callers should check for null before displaying them.
     */
    @SerializedName("deliverydate")
    private String deliverydate;

    /**
     * The key "Branch" is capitalized while the field is lower-case, so only this annotation
     * connects them.
     */
    @SerializedName("Branch")
    private String branch;

    @SerializedName("receivedby")
    private String receivedby;

    public String getDeliverydate() { return deliverydate; }

    public void setDeliverydate(String deliverydate) { this.deliverydate = deliverydate; }

    public String getReceivedby() { return receivedby; }

    public void setReceivedby(String receivedby) { this.receivedby = receivedby; }

    public String getApplicantname() { return applicantname; }

    public void setApplicantname(String applicantname) { this.applicantname = applicantname; }

    public String getConsignmentno() { return consignmentno; }

    public void setConsignmentno(String consignmentno) { this.consignmentno = consignmentno; }

    public String getDeliverystatus() { return deliverystatus; }

    public void setDeliverystatus(String deliverystatus) { this.deliverystatus = deliverystatus; }

    public String getcNIC() { return cNIC; }

    public void setcNIC(String cNIC) { this.cNIC = cNIC; }

    public String getLicenseno() { return licenseno; }

    public void setLicenseno(String licenseno) { this.licenseno = licenseno; }

    public String getCategories() { return categories; }

    public void setCategories(String categories) { this.categories = categories; }

    public String getConsignmentdate() { return consignmentdate; }

    public void setConsignmentdate(String consignmentdate) { this.consignmentdate = consignmentdate; }

    public String getBranch() { return branch; }

    public void setBranch(String branch) { this.branch = branch; }
}
