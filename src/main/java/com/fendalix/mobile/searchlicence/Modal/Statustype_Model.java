/*
 * Holds one status-type record mapped by Gson from JSON keys, with getters and setters that pass
 * values through unchanged.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Statustype_Model implements Serializable {
    @SerializedName("statustypeid")
    private int statustypeid;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;

    /**
     * Boxed Boolean, so it is null when isdefault is absent; a test like if (getIsdefault()) then
     * throws NullPointerException, while Boolean.TRUE.equals(getIsdefault()) treats null as false.
     */
    @SerializedName("isdefault")
    private Boolean isdefault;

    public int getStatustypeid() {
        return statustypeid;
    }

    public void setStatustypeid(int statustypeid) {
        this.statustypeid = statustypeid;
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

    public Boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(Boolean isdefault) {
        this.isdefault = isdefault;
    }
}
