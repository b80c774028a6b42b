/*
 * Holds one marital-status entry decoded by Gson: an int id, a code and the stxt and ltxt texts,
 * with plain accessors and no validation.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Martial_Status_Modal implements Serializable {

    /**
     * An absent maritalid key leaves 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("maritalid")
    private int maritalid;

    public int getMaritalid() {
        return maritalid;
    }

    public void setMaritalid(int maritalid) {
        this.maritalid = maritalid;
    }

    public String getMaritalcode() {
        return maritalcode;
    }

    public void setMaritalcode(String maritalcode) {
        this.maritalcode = maritalcode;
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

    @SerializedName("maritalcode")
    private String maritalcode;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;
}
