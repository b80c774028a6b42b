/*
 * Links a user to a client as parsed from JSON, holding both the numeric clientid and, under
 * "utclient", the nested UtClient_Model.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UtuserClient_Model implements Serializable {

    @SerializedName("clientid")
    private Integer clientid;
    /**
     * A Boolean wrapper, so a missing key gives null, and unboxing getIsdefault() straight into a
     * boolean condition then throws NullPointerException.
     */
    @SerializedName("isdefault")
    private Boolean isdefault;
    @SerializedName("lineindex")
    private Integer lineindex;
    @SerializedName("userclientid")
    private Integer userclientid;
    @SerializedName("userid")
    private Integer userid;
    /**
     * Nothing here checks that the clientid inside utclient equals the clientid field; both are
     * taken from the JSON as sent.
     */
    @SerializedName("utclient")
    private UtClient_Model utclient;

    public Integer getUserclientid() {
        return userclientid;
    }

    public void setUserclientid(Integer userclientid) {
        this.userclientid = userclientid;
    }

    public Integer getLineindex() {
        return lineindex;
    }

    public void setLineindex(Integer lineindex) {
        this.lineindex = lineindex;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public Integer getClientid() {
        return clientid;
    }

    public void setClientid(Integer clientid) {
        this.clientid = clientid;
    }

    public Boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(Boolean isdefault) {
        this.isdefault = isdefault;
    }

    public UtClient_Model getUtclient() {
        return utclient;
    }

    public void setUtclient(UtClient_Model utclient) {
        this.utclient = utclient;
    }

}
