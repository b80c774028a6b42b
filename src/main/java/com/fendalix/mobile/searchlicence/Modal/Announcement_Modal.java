/*
 * Holds one announcement record that Gson fills from JSON. Each @SerializedName string is matched
 * against the JSON key exactly. A key missing from the response leaves its field null. Every value
 * is kept as a String, so dates and times are never parsed here.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

public class Announcement_Modal {

    //region Properties
    @SerializedName("announcetime")
    private String announcetime;
    /**
     * Gson matches the capitalised key "Annoucement" as written. Renaming the field leaves the
     * mapping intact, but editing the annotation string breaks it.
     */
    @SerializedName("Annoucement")
    private String annoucement;
    @SerializedName("Subject")
    private String subject;
    @SerializedName("PublishDate")
    private String publishDate;
    @SerializedName("Image")
    private String image;


    /**
     * announcetime and annoucementTime are bound to two different keys, "announcetime" and
     * "AnnoucementTime", so each keeps its own value.
     */
    public String getAnnouncetime() {
        return announcetime;
    }

    public void setAnnouncetime(String announcetime) {
        this.announcetime = announcetime;
    }


    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }


    /**
     * This field is bound to the key "AnnoucemntDate", which is separate from "PublishDate". The
     * two can differ and can each be null on their own.
     */
    @SerializedName("AnnoucemntDate")
    private String annoucemntDate;

    public String getAnnoucemntDate() {
        return annoucemntDate;
    }

    public void setAnnoucemntDate(String annoucemntDate) {
        this.annoucemntDate = annoucemntDate;
    }


    public String getAnnoucementTime() {
        return annoucementTime;
    }

    public void setAnnoucementTime(String annoucementTime) {
        this.annoucementTime = annoucementTime;
    }

    @SerializedName("AnnoucementTime")
    private String annoucementTime;

    //endregion

    //region Getter Setter
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public String getAnnoucement() {
        return annoucement;
    }

    public void setAnnoucement(String annoucement) {
        this.annoucement = annoucement;
    }
//endregion Getter setter end
}
