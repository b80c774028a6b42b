/*
 * Holds one blood group entry decoded by Gson from the keys "bloodgroupid", "bloodgroupcode",
 * "stxt" and "ltxt". Unlike most of the other models, it does not implement Serializable. Missing
 * keys leave the Strings null and bloodgroupid at 0.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

public class BloodGroup_Modal {

    /**
     * This is a primitive int, so an absent id reads as 0.
     */
    @SerializedName("bloodgroupid")
    private int bloodgroupid;
    @SerializedName("bloodgroupcode")
    private String bloodgroupcode;
    @SerializedName("stxt")
    private String stxt;
    @SerializedName("ltxt")
    private String ltxt;

    public int getBloodgroupid() {
        return bloodgroupid;
    }

    public void setBloodgroupid(int bloodgroupid) {
        this.bloodgroupid = bloodgroupid;
    }

    public String getBloodgroupcode() {
        return bloodgroupcode;
    }

    public void setBloodgroupcode(String bloodgroupcode) {
        this.bloodgroupcode = bloodgroupcode;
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
