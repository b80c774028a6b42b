/*
 * Describes one entry of violation history as Gson reads it from JSON: ticket and transaction
 * identifiers, when the transaction and the violation occurred, the violation code and text,
 * payment status, place, registration and two money amounts. Every field is a direct JSON binding
 * with a plain getter and setter and no conversion, so dates and times stay strings in whatever
 * format is sent. Lists of this type appear in both ViolationDetail_Model and
 * Violation_History_Detail_Model.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Violation_History_Model implements Serializable {

    /*
    transid(int),ticketno(string),cnic(string),transdate(string),transtime(string),violationcode(string),violationdate(string),violationtime(string),challanamount(double),
    Violation(string),paystatusid(int),status(string),zone(string),location(string),regno(string),noofviolation(string),charges(double)*/

    @SerializedName("transid")
    private int transid;
    @SerializedName("ticketno")
    private String ticketno;
    @SerializedName("cnic")
    private String cnic;
    /**
     * The transaction date and time are kept separately from violationdate and violationtime, and
     * the class does not relate the two pairs.
     */
    @SerializedName("transdate")
    private String transdate;
    @SerializedName("transtime")
    private String transtime;
    @SerializedName("violationcode")
    private String violationcode;
    @SerializedName("violationdate")
    private String violationdate;
    @SerializedName("violationtime")
    private String violationtime;
    /**
     * challanamount and charges are doubles, so fractional values parse and a missing key gives
     * 0.0, but binary floating point can show rounding error in sums; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @SerializedName("challanamount")
    private double challanamount;
    /**
     * The key "Violation" is capitalized, unlike the other keys in this class, and must be sent
     * with that case.
     */
    @SerializedName("Violation")
    private String violation;
    /**
     * paystatusid and status both come straight from the JSON; nothing here derives one from the
     * other.
     */
    @SerializedName("paystatusid")
    private int paystatusid;
    @SerializedName("status")
    private String status;
    @SerializedName("zone")
    private String zone;
    @SerializedName("location")
    private String location;
    @SerializedName("regno")
    private String regno;
    /**
     * A String here, although the key of the same name is read into an int in
     * Violation_History_Detail_Model.
     */
    @SerializedName("noofviolation")
    private String noofviolation;
    @SerializedName("charges")
    private double charges;


    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getNoofviolation() {
        return noofviolation;
    }

    public void setNoofviolation(String noofviolation) {
        this.noofviolation = noofviolation;
    }

    public String getViolationcode() {
        return violationcode;
    }

    public void setViolationcode(String violationcode) {
        this.violationcode = violationcode;
    }

    public String getViolation() {
        return violation;
    }

    public void setViolation(String violation) {
        this.violation = violation;
    }

    public double getCharges() {
        return charges;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }

    /**
     * transid is a primitive int, so a missing key reads as 0.
     */
    public int getTransid() {
        return transid;
    }

    public void setTransid(int transid) {
        this.transid = transid;
    }

    public String getTranstime() {
        return transtime;
    }

    public void setTranstime(String transtime) {
        this.transtime = transtime;
    }

    public String getViolationdate() {
        return violationdate;
    }

    public void setViolationdate(String violationdate) {
        this.violationdate = violationdate;
    }

    public String getViolationtime() {
        return violationtime;
    }

    public void setViolationtime(String violationtime) {
        this.violationtime = violationtime;
    }

    public double getChallanamount() {
        return challanamount;
    }

    public void setChallanamount(double challanamount) {
        this.challanamount = challanamount;
    }

    public int getPaystatusid() {
        return paystatusid;
    }

    public void setPaystatusid(int paystatusid) {
        this.paystatusid = paystatusid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }
}
