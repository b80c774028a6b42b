package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An evidence photo of a complaint: the PNG in Base64 and its index in ltxt, the keys the
 * complaint form's TVComplainimages entries carry.
 */
public class TVComplainimage_Modal implements Serializable {
    @SerializedName("image")
    private String image;

    @SerializedName("ltxt")
    private String ltxt;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }
}
