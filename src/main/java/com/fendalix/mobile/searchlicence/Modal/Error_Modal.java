/*
 * Holds one error description; the server's "Description" key fills it through Gson.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Error_Modal  implements Serializable {

    @SerializedName("Description")
    private String description;

    /**
     * Lets code build an error from a local message, so it can share the same type as server
     * errors in an error list.
     */
    public Error_Modal(String desc){

        this.description = desc;
    }

    /**
     * The no-argument constructor lets Gson and other callers create an empty instance that is
     * filled later.
     */
    public Error_Modal(){

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
