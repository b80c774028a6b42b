/*
 * Holds one client record that Gson reads from JSON, with each field bound to a fixed key through
 * @SerializedName. It is Serializable, so the whole object can be passed or stored as one unit.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UtClient_Model implements Serializable {

    /**
     * Gson matches the annotated key, not the Java field name, so a field can be renamed without
     * effect, but changing a key string breaks the mapping.
     */
    @SerializedName("clientcode")
    private String clientcode;
    @SerializedName("clientid")
    private Integer clientid;
    @SerializedName("clientltxt")
    private String clientltxt;
    @SerializedName("clientstxt")
    private String clientstxt;
    /**
     * This key starts with a capital letter, unlike the other keys here, and Gson matches it
     * case-sensitively; because the field is an Integer, it stays null when the key is absent.
     */
    @SerializedName("PrimaryKeyValue")
    private Integer primaryKeyValue;

    public String getClientstxt() {
        return clientstxt;
    }

    public void setClientstxt(String clientstxt) {
        this.clientstxt = clientstxt;
    }

    public String getClientltxt() {
        return clientltxt;
    }

    public void setClientltxt(String clientltxt) {
        this.clientltxt = clientltxt;
    }

    public Integer getClientid() {
        return clientid;
    }

    public void setClientid(Integer clientid) {
        this.clientid = clientid;
    }

    public String getClientcode() {
        return clientcode;
    }

    public void setClientcode(String clientcode) {
        this.clientcode = clientcode;
    }

    public Integer getPrimaryKeyValue() {
        return primaryKeyValue;
    }

    public void setPrimaryKeyValue(Integer primaryKeyValue) {
        this.primaryKeyValue = primaryKeyValue;
    }

}
