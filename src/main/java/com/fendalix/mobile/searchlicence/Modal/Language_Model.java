/*
 * Maps one language entry from JSON into a numeric languageid with short and long text fields,
 * stxt and ltxt. Unlike most of its sibling models, it does not implement Serializable.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

public class Language_Model {

    @SerializedName("languageid")
    private int languageid;

    /**
     * stxt and ltxt are filled independently from their own keys, and either may be null when the
     * server omits it.
     */
    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;

    public int getLanguageid() {
        return languageid;
    }

    public void setLanguageid(int languageid) {
        this.languageid = languageid;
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
