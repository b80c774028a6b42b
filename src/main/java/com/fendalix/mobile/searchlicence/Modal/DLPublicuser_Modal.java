/*
 * Gson-mapped public-user record with plain getters and setters; only getEmail alters its value on
 * the way out. It does not implement Serializable, unlike the applicant records, so it cannot go
 * into an Intent as a Serializable extra.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

/**
 * Public user ("We are all police"). getEmail() returns "" instead of null, because callers
 * compare it with equals("").
 */
public class DLPublicuser_Modal {

    /**
     * int, not Integer: JSON without userid yields 0, and Gson always writes the key, 0 included.
     */
    @SerializedName("userid")
    private int userid;

    @SerializedName("name")
    private String name;

    @SerializedName("cellno")
    private String cellno;

    @SerializedName("cnic")
    private String cnic;

    @SerializedName("password")
    private String password;

    @SerializedName("email")
    private String email;

    @SerializedName("passcode")
    private String passcode;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellno() {
        return cellno;
    }

    public void setCellno(String cellno) {
        this.cellno = cellno;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        // The setter still stores null, so the field may be null while this getter never returns
        // it.
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
