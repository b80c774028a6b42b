/*
 * Holds one violation record as Gson reads it: scalar details such as ticket number, date and
 * time, offender, amount and map coordinates, plus three nested lists for history, documents and
 * detail rows. Each field maps to a fixed JSON key and is reached through a plain getter and
 * setter. The object does no validation or conversion, so dates and times stay the strings that
 * were sent. Java serialization of it succeeds only if the element types of its lists are
 * Serializable as well.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViolationDetail_Model implements Serializable {

    /*
    ticketno(string),violationdate(string),violationtime(string),licenseno(string),noofviolation(string),cnic(string),vehicletype(string),Docstatus(string),plateno(string),offender(string),amount(int),status(string),site(string),zone(string),location(string),
    officer(string),latitude(double),longitude(double),TVViolationdtl(TVViolationdtls[])
    */

    @SerializedName("ticketno")
    private String ticketno;
    @SerializedName("violationdate")
    private String violationdate;
    @SerializedName("violationtime")
    private String violationtime;
    @SerializedName("licenseno")
    private String licenseno;
    @SerializedName("cnic")
    private String cnic;
    @SerializedName("vehicletype")
    private String vehicletype;
    /**
     * The JSON key is "Docstatus" with a capital D while the field is lowercase; Gson matches the
     * annotated key case-sensitively.
     */
    @SerializedName("Docstatus")
    private String docstatus;
    @SerializedName("plateno")
    private String plateno;
    @SerializedName("offender")
    private String offender;
    /**
     * Because this is an int, a fractional JSON amount such as 12.5 makes Gson throw during
     * parsing, while a missing key yields 0.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("status")
    private String status;
    @SerializedName("site")
    private String site;
    @SerializedName("zone")
    private String zone;
    @SerializedName("location")
    private String location;
    @SerializedName("officer")
    private String officer;
    /**
     * Read as a String here, while Violation_History_Detail_Model reads a key of the same name
     * into an int, so the value must be converted before the two are compared.
     */
    @SerializedName("noofviolation")
    private String noofviolation;
    /**
     * Both coordinates default to 0.0 when missing, and 0.0 is also a valid point, so a 0.0 pair
     * cannot be told apart from absent data.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;

    /**
     * The three lists stay null when their keys are absent, so callers must null-check them before
     * iterating; their keys are capitalized, unlike the scalar keys other than Docstatus.
     */
    @SerializedName("ViolationHistory")
    private List<Violation_History_Model>  violationHistory;

    /**
     * This field is reached through gettVViolationdoc and settVViolationdoc, whose names keep the
     * field's lowercase t.
     */
    @SerializedName("TVViolationdoc")
    private List<TVViolationdocs_Model> tVViolationdoc;
    @SerializedName("TVViolationdtl")
    private List<TVViolationdtls_Model> tVViolationdtl;

    public List<TVViolationdocs_Model> gettVViolationdoc() {
        return tVViolationdoc;
    }

    public void settVViolationdoc(List<TVViolationdocs_Model> tVViolationdoc) {
        this.tVViolationdoc = tVViolationdoc;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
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

    public String getLicenseno() {
        return licenseno;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    public String getDocstatus() {
        return docstatus;
    }

    public void setDocstatus(String docstatus) {
        this.docstatus = docstatus;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getOffender() {
        return offender;
    }

    public void setOffender(String offender) {
        this.offender = offender;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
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

    public String getOfficer() {
        return officer;
    }

    public void setOfficer(String officer) {
        this.officer = officer;
    }

    /**
     * Returns the list object itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<Violation_History_Model> getViolationHistory() {
        return violationHistory;
    }

    public void setViolationHistory(List<Violation_History_Model> violationHistory) {
        this.violationHistory = violationHistory;
    }

    public String getNoofviolation() {
        return noofviolation;
    }

    public void setNoofviolation(String noofviolation) {
        this.noofviolation = noofviolation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<TVViolationdtls_Model> gettVViolationdtl() {
        return tVViolationdtl;
    }

    public void settVViolationdtl(List<TVViolationdtls_Model> tVViolationdtl) {
        this.tVViolationdtl = tVViolationdtl;
    }
}
