/*
 * Holds details of one page, with counts, ids and picture URLs kept as strings, plus a decoded
 * Bitmap for showing the picture. The fields carry no annotations and no Serializable marker, so
 * the object is populated by code through its setters. The URL strings and the Bitmap are
 * separate: setting picurl does not load picimage.
 */
package com.fendalix.mobile.searchlicence.Modal;

import android.graphics.Bitmap;

public class Facebook_Fan_Detail_Modal {

    /**
     * This count and talking_about_count are strings, so they have to be parsed before any
     * arithmetic; for example, "1200" must go through Integer.parseInt before it can be added to.
     */
    String fan_count;

    String id;

    String pagename;

    String picurl;

    String profilepicurl;

    String talking_about_count;

    /**
     * An in-memory android.graphics.Bitmap that stays null until a caller decodes an image and
     * sets it; it is not filled from any URL field here.
     */
    Bitmap picimage;

    public String getFan_count() {
        return fan_count;
    }

    public void setFan_count(String fan_count) {
        this.fan_count = fan_count;
    }

    public String getTalking_about_count() {
        return talking_about_count;
    }

    public void setTalking_about_count(String talking_about_count) {
        this.talking_about_count = talking_about_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public Bitmap getPicimage() {
        return picimage;
    }

    public void setPicimage(Bitmap picimage) {
        this.picimage = picimage;
    }

    public String getProfilepicurl() {
        return profilepicurl;
    }

    public void setProfilepicurl(String profilepicurl) {
        this.profilepicurl = profilepicurl;
    }
}
