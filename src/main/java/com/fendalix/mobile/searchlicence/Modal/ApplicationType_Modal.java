/*
 * Holds an application type, either decoded from JSON by Gson or built by hand through the
 * two-argument constructor. It is Serializable. Fields left unset keep their defaults: null for
 * Strings and 0 for ints.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApplicationType_Modal implements Serializable {


    /**
     * The entityid accessors sit above the field declarations, but they read and write the same
     * entityid field bound to key "entityid".
     */
    public int getEntityid() {
        return entityid;
    }

    public void setEntityid(int entityid) {
        this.entityid = entityid;
    }

    @SerializedName("apptypeid")
    private int apptypeid;
    @SerializedName("apptypecode")
    private String apptypecode;
    @SerializedName("stxt")
    private String stxt;
    @SerializedName("ltxt")
    private String ltxt;
    @SerializedName("entityid")
    private int entityid;

    /**
     * Sets only apptypeid and stxt, leaving apptypecode and ltxt null and entityid 0. Because
     * there is no no-arg constructor, Gson builds instances without running this constructor.
     * After such a decode, only the JSON decides every field.
     */
    public ApplicationType_Modal(int apptypeid, String stxt) {
        this.apptypeid = apptypeid;
        this.stxt = stxt;
    }

    public int getApptypeid() {
        return apptypeid;
    }

    public void setApptypeid(int apptypeid) {
        this.apptypeid = apptypeid;
    }

    public String getApptypecode() {
        return apptypecode;
    }

    public void setApptypecode(String apptypecode) {
        this.apptypecode = apptypecode;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }
}
