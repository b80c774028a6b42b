/*
 * Pairs a location code with its text; unlike its sibling classes it has no Gson annotations, is
 * not Serializable, and its fields are package-private.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class  Location_Modal {

    String locationcode;
    String locationstxt;

    public String getLocationcode() {
        return locationcode;
    }

    public void setLocationcode(String locationcode) {
        this.locationcode = locationcode;
    }

    public String getLocationstxt() {
        return locationstxt;
    }

    public void setLocationstxt(String locationstxt) {
        this.locationstxt = locationstxt;
    }
}
