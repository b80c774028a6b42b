/*
 * Holds one title entry decoded by Gson: an int titleid, the titlecode string and the stxt and
 * ltxt texts, with plain accessors.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Relation_Title_Modal implements Serializable {

    @SerializedName("titleid")
    private int titleid;

    public int getTitleid() {
        return titleid;
    }

    public void setTitleid(int titleid) {
        this.titleid = titleid;
    }

    public String getTitlecode() {
        return titlecode;
    }

    public void setTitlecode(String titlecode) {
        this.titlecode = titlecode;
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

    /**
     * Fields declared after the accessors bind by their annotations just like those above, so
     * moving them changes nothing in decoding.
     */
    @SerializedName("titlecode")
    private String titlecode;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;
}
