/*
 * Holds session data that Gson fills from JSON keys, with getters and setters that store and
 * return values unchanged.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Session_Model implements Serializable {

    @SerializedName("sessionid")
    private Integer sessionid;

    @SerializedName("userid")
    private Integer userid;

    @SerializedName("token")
    private String token;

    /**
     * Being a primitive, expired reads false both when the JSON says false and when the key is
     * missing, so the two cases cannot be told apart here.
     */
    @SerializedName("expired")
    private boolean expired;

    public Integer getSessionid() {
        return sessionid;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setSessionid(Integer sessionid) {
        this.sessionid = sessionid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
