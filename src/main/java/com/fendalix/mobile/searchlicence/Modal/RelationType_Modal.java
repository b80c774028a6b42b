/*
 * Holds one relation-type entry decoded by Gson: an int id, the relationtypeno string and the stxt
 * and ltxt texts, read and written through plain accessors.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelationType_Modal implements Serializable {

    /**
     * An absent key leaves 0; a numeric string such as "3" also decodes, but non-numeric text
     * makes Gson fail the whole object.
     */
    @SerializedName("relationtypeid")
    private int relationtypeid;

    public int getRelationtypeid() {
        return relationtypeid;
    }

    public void setRelationtypeid(int relationtypeid) {
        this.relationtypeid = relationtypeid;
    }

    public String getRelationtypeno() {
        return relationtypeno;
    }

    public void setRelationtypeno(String relationtypeno) {
        this.relationtypeno = relationtypeno;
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

    @SerializedName("relationtypeno")
    private String relationtypeno;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;
}
