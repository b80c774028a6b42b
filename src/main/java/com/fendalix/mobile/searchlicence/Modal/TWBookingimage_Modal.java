/*
 * Holds one image row mapped by Gson from JSON; only image and ltxt have setters, so the other
 * three fields are filled by Gson alone and read-only to other code.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TWBookingimage_Modal implements Serializable {
    @SerializedName("transid")
    private String transid;

    @SerializedName("transdtlid")
    private int transdtlid;

    @SerializedName("image")
    private String image;

    @SerializedName("ltxt")
    private String ltxt;

    /**
     * Declared a String, so a JSON object under TWBooking makes Gson throw rather than build a
     * nested record.
     */
    @SerializedName("TWBooking")
    private String tWBooking;

    public String getTransid() {
        return transid;
    }

    public int getTransdtlid() {
        return transdtlid;
    }

    public String getImage() {
        return image;
    }

    public String getLtxt() {
        return ltxt;
    }

    public String gettWBooking() {
        return tWBooking;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }
}
