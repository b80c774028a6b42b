package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * IMSite row as the site spinners use it: siteid is read as a String.
 */
public class Site_Modal {

    @SerializedName("siteid")
    private String siteid;

    @SerializedName("stxt")
    private String stxt;

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }
}
