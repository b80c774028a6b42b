/*
 * Maps one branch site from JSON: numeric ids for the site, its entity and its site type, plus a
 * code, the stxt and ltxt labels and a landline number, all as strings. It is Serializable, so a
 * whole instance can be written with Java serialization.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class License_Branch_Modal implements Serializable {

    /**
     * The int ids default to 0 when their keys are missing, so a 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("siteid")
    private int siteid;

    @SerializedName("sitecode")
    private String sitecode;

    @SerializedName("entityid")
    private int entityid;

    @SerializedName("sitetypeid")
    private int sitetypeid;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;

    /**
     * The landline number is kept as text, which keeps any leading zeros and separators exactly as
     * sent.
     */
    @SerializedName("landlineno")
    private String landlineno;

    public int getSiteid() { return siteid; }

    public void setSiteid(int siteid) { this.siteid = siteid; }

    public String getSitecode() { return sitecode; }

    public void setSitecode(String sitecode) { this.sitecode = sitecode; }

    public int getEntityid() { return entityid; }

    public void setEntityid(int entityid) { this.entityid = entityid; }

    public int getSitetypeid() { return sitetypeid; }

    public void setSitetypeid(int sitetypeid) { this.sitetypeid = sitetypeid; }

    public String getStxt() { return stxt; }

    public void setStxt(String stxt) { this.stxt = stxt; }

    public String getLtxt() { return ltxt; }

    public void setLtxt(String ltxt) { this.ltxt = ltxt; }

    public String getLandlineno() { return landlineno; }

    public void setLandlineno(String landlineno) { this.landlineno = landlineno; }
}
