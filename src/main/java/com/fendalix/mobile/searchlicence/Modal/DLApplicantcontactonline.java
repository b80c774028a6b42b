/*
 * Gson-mapped contact record with two boxed ids and three strings, each with a plain getter and
 * setter and no validation. The SerializedName keys fix the JSON names. Being Serializable, it can
 * be passed in an Intent or Bundle.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contact row of the online applicant profile (the relative). Ids are boxed, so keys left unset
 * are not sent.
 */
public class DLApplicantcontactonline implements Serializable {

    @SerializedName("contactid")
    private Integer contactid;

    /**
     * Reads back as null when unset, so unboxing it into an int without a check would throw.
     */
    @SerializedName("relationtypeid")
    private Integer relationtypeid;

    @SerializedName("name")
    private String name;

    @SerializedName("contactno")
    private String contactno;

    /**
     * Kept as plain text exactly as set; no format check happens here.
     */
    @SerializedName("cnic")
    private String cnic;

    public Integer getContactid() {
        return contactid;
    }

    public void setContactid(Integer contactid) {
        this.contactid = contactid;
    }

    public Integer getRelationtypeid() {
        return relationtypeid;
    }

    public void setRelationtypeid(Integer relationtypeid) {
        this.relationtypeid = relationtypeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

}
