/*
 * Describes one violation type as read by Gson: its id and code, the stxt text, its charge and its
 * black points. It declares no serialVersionUID, so adding or removing a field changes the
 * computed one, and copies serialized earlier then fail to load.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Violation_Type_Modal implements Serializable {

    /*
    violationtypeid(int),violationtypecode(string),stxt(string),charges(double),blackpoint(int)*/

    @SerializedName("violationtypeid")
    private int violationtypeid;
    @SerializedName("violationtypecode")
    private String violationtypecode;
    @SerializedName("stxt")
    private String stxt;
    /**
     * A double, so a charge such as 150.5 parses; a missing key leaves 0.0, and a missing
     * blackpoint leaves 0, neither of which can be told apart from a real zero.
     */
    @SerializedName("charges")
    private double charges;
    @SerializedName("blackpoint")
    private int blackpoint;

    public int getBlackpoint() {
        return blackpoint;
    }

    public void setBlackpoint(int blackpoint) {
        this.blackpoint = blackpoint;
    }

    public int getViolationtypeid() {
        return violationtypeid;
    }

    public void setViolationtypeid(int violationtypeid) {
        this.violationtypeid = violationtypeid;
    }

    public String getViolationtypecode() {
        return violationtypecode;
    }

    public void setViolationtypecode(String violationtypecode) {
        this.violationtypecode = violationtypecode;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

    public double getCharges() {
        return charges;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }
}
