/*
 * Pairs a text field with an int key that Gson reads from JSON, exposed through unchecked getters
 * and setters.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Status_Model implements Serializable {

    @SerializedName("statusstxt")
    private String statusstxt;
    /**
     * As a primitive int this reads 0 when PrimaryKeyValue is absent from the JSON.
     */
    @SerializedName("PrimaryKeyValue")
    private int primaryKeyValue;

    public String getStatusstxt() {
        return statusstxt;
    }

    public void setStatusstxt(String statusstxt) {
        this.statusstxt = statusstxt;
    }

    public int getPrimaryKeyValue() {
        return primaryKeyValue;
    }

    public void setPrimaryKeyValue(int primaryKeyValue) {
        this.primaryKeyValue = primaryKeyValue;
    }
}
