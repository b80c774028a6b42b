/*
 * Represents a vehicle type whose four annotated fields come from JSON, plus two int fields with
 * no serialized name that can be filled afterwards through their setters.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleType_Model implements Serializable {


    /**
     * A primitive int, so an absent key yields 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("vehicletypeid")
    private int vehicletypeid;
    @SerializedName("stxt")
    private String stxt;
    @SerializedName("ltxt")
    private String ltxt;
    @SerializedName("vehicletypeno")
    private String vehicletypeno;

    private int imageid;
    private int image_hoverid;

    public int getVehicletypeid() {
        return vehicletypeid;
    }

    public void setVehicletypeid(int vehicletypeid) {
        this.vehicletypeid = vehicletypeid;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }

    public String getVehicletypeno() {
        return vehicletypeno;
    }

    public void setVehicletypeno(String vehicletypeno) {
        this.vehicletypeno = vehicletypeno;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public int getImage_hoverid() {
        return image_hoverid;
    }

    public void setImage_hoverid(int image_hoverid) {
        this.image_hoverid = image_hoverid;
    }
}
