/*
 * Holds fee details for one licence type and application type as decoded by Gson. Only feeAmount
 * is numeric; fee, duplicatefee, renewalfee and validityyear stay as text, so any arithmetic on
 * them needs parsing by the caller, and nothing here keeps feeAmount and fee consistent with each
 * other. The accessors only store and return the decoded values.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Post_Fee_Detail_Data implements Serializable {

    /**
     * Gson matches keys case-sensitively, so FeeAmount and Fee must arrive capitalised; a double
     * also decodes a quoted number such as "1500" as 1500.0.
     */
    @SerializedName("FeeAmount")
    private double feeAmount;

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * Decoded from a JSON array of integers; an absent key leaves the list null rather than empty,
     * so callers should check before iterating.
     */
    @SerializedName("category")
    private List<Integer> category;

    public List<Integer> getCategory() {
        return category;
    }

    public void setCategory(List<Integer> category) {
        this.category = category;
    }

    public String getDuplicatefee() {
        return duplicatefee;
    }

    public void setDuplicatefee(String duplicatefee) {
        this.duplicatefee = duplicatefee;
    }

    public String getValidityyear() {
        return validityyear;
    }

    public void setValidityyear(String validityyear) {
        this.validityyear = validityyear;
    }

    public String getRenewalfee() {
        return renewalfee;
    }

    public void setRenewalfee(String renewalfee) {
        this.renewalfee = renewalfee;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public int getApptypeid() {
        return apptypeid;
    }

    public void setApptypeid(int apptypeid) {
        this.apptypeid = apptypeid;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public int getLicensetypeid() {
        return licensetypeid;
    }

    public void setLicensetypeid(int licensetypeid) {
        this.licensetypeid = licensetypeid;
    }

    @SerializedName("duplicatefee")
    private String duplicatefee;

    @SerializedName("validityyear")
    private String validityyear;

    @SerializedName("renewalfee")
    private String renewalfee;

    @SerializedName("Fee")
    private String fee;

    @SerializedName("ApplicationType")
    private String applicationType;

    /**
     * apptypeid and licensetypeid are the numeric ids beside the ApplicationType and LicenseType
     * texts, and both stay 0 when absent.
     */
    @SerializedName("apptypeid")
    private int apptypeid;

    @SerializedName("LicenseType")
    private String licenseType;

    @SerializedName("licensetypeid")
    private int licensetypeid;

}
