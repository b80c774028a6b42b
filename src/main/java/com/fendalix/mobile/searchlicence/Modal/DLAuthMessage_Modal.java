/*
 * Holds one message entry as Gson maps it from JSON, pairing plain text fields with a nested
 * Image_Model for its picture. It is Serializable, so every nested object must be Serializable as
 * well.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DLAuthMessage_Modal implements Serializable {

    /**
     * The key is "Id" with a capital I; only this exact spelling fills the field.
     */
    @SerializedName("Id")
    private int id;

    @SerializedName("emptypeid")
    private int emptypeid;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("name")
    private String name;

    @SerializedName("message")
    private String message;

    /**
     * This numeric image reference and the nested GNImage object are filled independently, and
     * nothing here keeps the two consistent.
     */
    @SerializedName("imageid")
    private int imageid;

    /**
     * The nested JSON object is read into an Image_Model; it stays null if the key is absent or
     * null.
     */
    @SerializedName("GNImage")
    private  Image_Model gNImage;


    public Image_Model getgNImage() {
        return gNImage;
    }

    public void setgNImage(Image_Model gNImage) {
        this.gNImage = gNImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEmptypeid() {
        return emptypeid;
    }

    public void setEmptypeid(int emptypeid) {
        this.emptypeid = emptypeid;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }
}
