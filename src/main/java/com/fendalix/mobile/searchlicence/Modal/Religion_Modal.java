/*
 * Holds one religion entry decoded by Gson: an int religionid, the religioncode string and the
 * stxt and ltxt texts, with plain accessors and no validation.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Its state is only an int and Strings, so Java serialization of an entry needs nothing from other
 * types.
 */
public class Religion_Modal implements Serializable {

    @SerializedName("religionid")
    private int religionid;

    public int getReligionid() {
        return religionid;
    }

    public void setReligionid(int religionid) {
        this.religionid = religionid;
    }

    public String getReligioncode() {
        return religioncode;
    }

    public void setReligioncode(String religioncode) {
        this.religioncode = religioncode;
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

    @SerializedName("religioncode")
    private String religioncode;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;
}
