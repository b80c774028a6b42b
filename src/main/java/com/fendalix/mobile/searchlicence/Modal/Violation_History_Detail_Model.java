/*
 * Holds, for one cnic, counts of violations, paid and unpaid challans and black points, alongside
 * a list of Violation_History_Model entries, all parsed from JSON by Gson.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Violation_History_Detail_Model implements Serializable {

    @SerializedName("cnic")
    private String cnic;

    /**
     * The counts are primitive ints taken as sent, and a missing key gives 0; nothing here
     * recomputes them from violationHistory, so they can disagree with the size of the list.
     */
    @SerializedName("noofviolation")
    private int noofviolation;

    @SerializedName("paidchallan")
    private int paidchallan;

    @SerializedName("unpaidchallan")
    private int unpaidchallan;

    @SerializedName("blackpoint")
    private int blackpoint;

    /**
     * Null when absent; this uses the same capitalized key and element type as the list in
     * ViolationDetail_Model, so the same history JSON fits both.
     */
    @SerializedName("ViolationHistory")
    private List<Violation_History_Model>  violationHistory;

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public List<Violation_History_Model> getViolationHistory() {
        return violationHistory;
    }

    public void setViolationHistory(List<Violation_History_Model> violationHistory) {
        this.violationHistory = violationHistory;
    }

    public int getNoofviolation() {
        return noofviolation;
    }

    public void setNoofviolation(int noofviolation) {
        this.noofviolation = noofviolation;
    }

    public int getPaidchallan() {
        return paidchallan;
    }

    public void setPaidchallan(int paidchallan) {
        this.paidchallan = paidchallan;
    }

    public int getUnpaidchallan() {
        return unpaidchallan;
    }

    public void setUnpaidchallan(int unpaidchallan) {
        this.unpaidchallan = unpaidchallan;
    }

    public int getBlackpoint() {
        return blackpoint;
    }

    public void setBlackpoint(int blackpoint) {
        this.blackpoint = blackpoint;
    }
}
