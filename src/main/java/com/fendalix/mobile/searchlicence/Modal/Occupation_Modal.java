/*
 * Holds one occupation entry decoded by Gson: an int id plus occupationno, stxt and ltxt strings,
 * with plain accessors.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other lookup entries it does not implement Serializable, so it cannot go through Java
 * object serialization as it stands.
 */
public class Occupation_Modal {
    @SerializedName("occupationid")
    private int occupationid;
    public int getOccupationid() {
        return occupationid;
    }

    public void setOccupationid(int occupationid) {
        this.occupationid = occupationid;
    }

    public String getOccupationno() {
        return occupationno;
    }

    public void setOccupationno(String occupationno) {
        this.occupationno = occupationno;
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

    @SerializedName("occupationno")
    private String occupationno;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;
}
