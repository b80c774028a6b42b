/*
 * Holds one document row that Gson maps from JSON, including a nested DLDocumenttype_Model object
 * read from the DLDocumenttype key, with getters and setters that store values unchanged.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TVViolationdocs_Model implements Serializable {
    /**
     * Every numeric and flag field is primitive, so a missing key yields 0 or false instead of
     * null.
     */
    @SerializedName("transdocid")
    private int transdocid;

    @SerializedName("transid")
    private int transid;

    @SerializedName("lineindex")
    private int lineindex;

    @SerializedName("dldoctypeid")
    private int dldoctypeid;

    @SerializedName("ltxt")
    private String ltxt;

    /**
     * Release date and time stay as separate strings in the JSON's own format.
     */
    @SerializedName("releasetime")
    private String releasetime;

    @SerializedName("released")
    private boolean released;

    /**
     * Gson binds this field only to the exact key realeasedate; a payload using any other spelling
     * leaves it null.
     */
    @SerializedName("realeasedate")
    private String realeasedate;

    @SerializedName("cnic")
    private String cnic;

    /**
     * Null when the key is absent or null in the JSON; for Java serialization of this object to
     * succeed, DLDocumenttype_Model must also be serializable.
     */
    @SerializedName("DLDocumenttype")
    private DLDocumenttype_Model dLDocumenttype;

    public int getTransid() {
        return transid;
    }

    public void setTransid(int transid) {
        this.transid = transid;
    }

    public int getTransdocid() {
        return transdocid;
    }

    public void setTransdocid(int transdocid) {
        this.transdocid = transdocid;
    }

    public int getLineindex() {
        return lineindex;
    }

    public void setLineindex(int lineindex) {
        this.lineindex = lineindex;
    }

    public int getDldoctypeid() {
        return dldoctypeid;
    }

    public void setDldoctypeid(int dldoctypeid) {
        this.dldoctypeid = dldoctypeid;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    public String getRealeasedate() {
        return realeasedate;
    }

    public void setRealeasedate(String realeasedate) {
        this.realeasedate = realeasedate;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public DLDocumenttype_Model getdLDocumenttype() {
        return dLDocumenttype;
    }

    public void setdLDocumenttype(DLDocumenttype_Model dLDocumenttype) {
        this.dLDocumenttype = dLDocumenttype;
    }
}
