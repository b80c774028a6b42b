/*
 * Holds one record that Gson maps from JSON, mostly display text plus an amount, a coordinate pair
 * and a list of TWBookingimage_Modal rows, all stored and returned unchanged by getters and
 * setters.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TWBooking_Model implements Serializable {

    @SerializedName("vehicletypestxt")
    private String vehicletypestxt;

    @SerializedName("plateno")
    private String plateno;

    @SerializedName("droplocation")
    private String droplocation;

    /**
     * pickdate and the text fields are kept exactly as the JSON sends them; no date parsing or
     * trimming happens here, so format differences reach the caller untouched.
     */
    @SerializedName("pickdate")
    private String pickdate;

    @SerializedName("dropzone")
    private String dropzone;

    @SerializedName("zonestxt")
    private String zonestxt;

    @SerializedName("locationstxt")
    private String locationstxt;

    @SerializedName("sitestxt")
    private String sitestxt;

    @SerializedName("stationstxt")
    private String stationstxt;

    /**
     * A primitive double, so it reads 0.0 when the key is absent and cannot show that no amount
     * was sent.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("latitude")
    private double latitude;

    /**
     * Gson binds this only to the exact key longtitude, and the getter and setter use the same
     * spelling; a missing or differently spelled key leaves it 0.0, so with latitude also 0.0 the
     * pair names a real point rather than no location.
     */
    @SerializedName("longtitude")
    private double longtitude;

    /**
     * Gson fills this as an ArrayList, or leaves it null when the key is missing; the getter
     * returns the stored list itself, so changes made through it alter this record.
     */
    @SerializedName("TWBookingimages")
    private List<TWBookingimage_Modal> tWBookingimages;


    public String getVehicletypestxt() {
        return vehicletypestxt;
    }

    public void setVehicletypestxt(String vehicletypestxt) {
        this.vehicletypestxt = vehicletypestxt;
    }

    public String getPlateno() {
        return plateno;
    }

    public void setPlateno(String plateno) {
        this.plateno = plateno;
    }

    public String getPickdate() {
        return pickdate;
    }

    public void setPickdate(String pickdate) {
        this.pickdate = pickdate;
    }

    public String getDropzone() {
        return dropzone;
    }

    public void setDropzone(String dropzone) {
        this.dropzone = dropzone;
    }

    public String getDroplocation() {
        return droplocation;
    }

    public void setDroplocation(String droplocation) {
        this.droplocation = droplocation;
    }

    public String getZonestxt() {
        return zonestxt;
    }

    public void setZonestxt(String zonestxt) {
        this.zonestxt = zonestxt;
    }

    public String getLocationstxt() {
        return locationstxt;
    }

    public void setLocationstxt(String locationstxt) {
        this.locationstxt = locationstxt;
    }

    public String getSitestxt() {
        return sitestxt;
    }

    public void setSitestxt(String sitestxt) {
        this.sitestxt = sitestxt;
    }

    public String getStationstxt() {
        return stationstxt;
    }

    public void setStationstxt(String stationstxt) {
        this.stationstxt = stationstxt;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public List<TWBookingimage_Modal> gettWBookingimages() {
        return tWBookingimages;
    }

    public void settWBookingimages(List<TWBookingimage_Modal> tWBookingimages) {
        this.tWBookingimages = tWBookingimages;
    }

}
