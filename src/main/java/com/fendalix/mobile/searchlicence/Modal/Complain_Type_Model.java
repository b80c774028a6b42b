/*
 * Holds a complaint category decoded by Gson from the keys "complaincatid", "stxt" and "ltxt", and
 * is Serializable. complaincatid is a primitive int, so it stays 0 when the key is absent.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Complain_Type_Model implements Serializable {


    @SerializedName("complaincatid")
    private int complaincatid;
    @SerializedName("stxt")
    private String stxt;
    @SerializedName("ltxt")
    private String ltxt;


    public int getComplaincatid() {
        return complaincatid;
    }

    public void setComplaincatid(int complaincatid) {
        this.complaincatid = complaincatid;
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


}
