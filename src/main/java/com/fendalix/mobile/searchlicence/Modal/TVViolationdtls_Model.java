/*
 * Holds one line item that Gson maps from JSON, with a nested TVViolationhdr_Model under the
 * TVViolationtypehdr key so a line can carry a full header object of its own.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TVViolationdtls_Model implements Serializable {
    @SerializedName("transdtlid")
    private int transdtlid;

    @SerializedName("transid")
    private int transid;

    @SerializedName("lineindex")
    private int lineindex;

    @SerializedName("violationtypeid")
    private int violationtypeid;

    /**
     * blackpoint and charges are primitives, so an absent key gives 0 or 0.0; charges is a double,
     * so sums over several lines can show binary rounding, for example 0.1 plus 0.2 giving
     * 0.30000000000000004.
     */
    @SerializedName("blackpoint")
    private int blackpoint;

    @SerializedName("charges")
    private double charges;

    @SerializedName("ltxt")
    private String ltxt;

    /**
     * Kept as a plain String even though its key is capitalised like the nested-object keys, so a
     * JSON object under DLFeetype makes Gson throw a type mismatch rather than build an object.
     */
    @SerializedName("DLFeetype")
    private String dLFeetype;

    @SerializedName("TVViolationtypehdr")
    private TVViolationhdr_Model tVViolationtypehdr;

    public int getTransid() {
        return transid;
    }

    public void setTransid(int transid) {
        this.transid = transid;
    }

    public int getTransdtlid() {
        return transdtlid;
    }

    public void setTransdtlid(int transdtlid) {
        this.transdtlid = transdtlid;
    }

    public int getLineindex() {
        return lineindex;
    }

    public void setLineindex(int lineindex) {
        this.lineindex = lineindex;
    }

    public int getViolationtypeid() {
        return violationtypeid;
    }

    public void setViolationtypeid(int violationtypeid) {
        this.violationtypeid = violationtypeid;
    }

    public int getBlackpoint() {
        return blackpoint;
    }

    public void setBlackpoint(int blackpoint) {
        this.blackpoint = blackpoint;
    }

    public double getCharges() {
        return charges;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }

    public String getdLFeetype() {
        return dLFeetype;
    }

    public void setdLFeetype(String dLFeetype) {
        this.dLFeetype = dLFeetype;
    }

    public TVViolationhdr_Model gettVViolationtypehdr() {
        return tVViolationtypehdr;
    }

    public void settVViolationtypehdr(TVViolationhdr_Model tVViolationtypehdr) {
        this.tVViolationtypehdr = tVViolationtypehdr;
    }
}
