/*
 * Holds a city's id and text as two package-private Strings. They have no @SerializedName, so any
 * Gson mapping uses the field names as keys.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class City_Modal {


    String cityid;
    String citystxt;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCitystxt() {
        return citystxt;
    }

    public void setCitystxt(String citystxt) {
        this.citystxt = citystxt;
    }
}
