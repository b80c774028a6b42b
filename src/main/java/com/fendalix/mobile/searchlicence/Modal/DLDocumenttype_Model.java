/*
 * Carries only the stxt text of one document type, read from JSON by Gson.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DLDocumenttype_Model implements Serializable {

    @SerializedName("stxt")
    private String stxt;

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }
}
