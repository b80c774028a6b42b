/*
 * Maps one qualification entry from JSON: a numeric id and its stxt label.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Education_Modal  implements Serializable {

    /**
     * The id defaults to 0 when the key is missing, so 0 is not a usable qualification marker.
     */
    @SerializedName("qualificationid")
    private int qualificationid;

    @SerializedName("stxt")
    private String stxt;

    public int getQualificationid() {
        return qualificationid;
    }

    public void setQualificationid(int qualificationid) {
        this.qualificationid = qualificationid;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }
}
