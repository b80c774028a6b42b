/*
 * Holds one licence type as a numeric typeid and its stxt label, built either by Gson or by the
 * two-argument constructor.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LicenceType_Modal  implements Serializable {

    @SerializedName("typeid")
    private int typeid;

    @SerializedName("stxt")
    private String stxt;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getStxt() {
        return stxt;
    }

    /**
     * This is the only constructor, so the class has no no-argument constructor; Gson then
     * allocates instances without calling it and sets the fields straight from JSON. Code that
     * builds an entry directly, for example with typeid 3 and a label, gets getTypeid() == 3.
     */
    public LicenceType_Modal(int typeid, String stxt) {

        this.typeid = typeid;
        this.stxt = stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }
}
