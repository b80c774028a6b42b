/*
 * Holds an activity type's id and stxt, both as package-private Strings with no annotations. Any
 * Gson mapping therefore uses the field names as keys.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class DLActivitytype_Modal {


    public String getActivitytypeid() {
        return activitytypeid;
    }

    public void setActivitytypeid(String activitytypeid) {
        this.activitytypeid = activitytypeid;
    }

    String activitytypeid;

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

    String stxt;
}
