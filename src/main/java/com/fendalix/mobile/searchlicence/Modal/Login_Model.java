/*
 * Groups the Session, Apps and User parts of a login response, each bound to a capitalised JSON
 * key that must match in case.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the nested session, apps and user values, so those types
 * must be serializable too.
 */
public class Login_Model implements Serializable {

    public Session_Model getSession() {
        return session;
    }

    public void setSession(Session_Model session) {
        this.session = session;
    }

    public List<Apps_Model> getApps() {
        return apps;
    }

    public void setApps(List<Apps_Model> apps) {
        this.apps = apps;
    }

    public User_Model getUser() {
        return user;
    }

    public void setUser(User_Model user) {
        this.user = user;
    }

    @SerializedName("Session")
    private Session_Model session;

    @SerializedName("Apps")
    private List<Apps_Model> apps;

    @SerializedName("User")
    private User_Model user;


}
