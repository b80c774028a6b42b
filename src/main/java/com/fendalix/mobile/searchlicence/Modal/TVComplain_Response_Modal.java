/*
 * Holds one response record that Gson builds from JSON, each key bound to a private field by its
 * annotation and exposed through getters and setters that neither check nor convert values.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TVComplain_Response_Modal implements Serializable {
    /**
     * Identifier fields are boxed Integer and come back null when their key is missing, whereas
     * responsetypeid is a primitive int and comes back 0, so callers must null-check the former
     * but cannot distinguish absent from zero for the latter.
     */
    @SerializedName("responseid")
    private Integer responseid;

    @SerializedName("entityid")
    private Integer entityid;

    @SerializedName("responseno")
    private String responseno;

    /**
     * Date and time arrive as two separate strings kept in whatever format the JSON used; nothing
     * here combines or parses them.
     */
    @SerializedName("responsedate")
    private String responsedate;

    @SerializedName("responsetime")
    private String responsetime;

    @SerializedName("complainid")
    private Integer complainid;

    @SerializedName("responsetypeid")
    private int responsetypeid;

    @SerializedName("responseby")
    private String responseby;

    @SerializedName("response")
    private String response;

    public int getResponsetypeid() {
        return responsetypeid;
    }

    public void setResponsetypeid(int responsetypeid) {
        this.responsetypeid = responsetypeid;
    }

    public Integer getResponseid() {
        return responseid;
    }

    public void setResponseid(Integer responseid) {
        this.responseid = responseid;
    }

    public Integer getEntityid() {
        return entityid;
    }

    public void setEntityid(Integer entityid) {
        this.entityid = entityid;
    }

    public String getResponseno() {
        return responseno;
    }

    public void setResponseno(String responseno) {
        this.responseno = responseno;
    }

    public String getResponsedate() {
        return responsedate;
    }

    public void setResponsedate(String responsedate) {
        this.responsedate = responsedate;
    }

    public String getResponsetime() {
        return responsetime;
    }

    public void setResponsetime(String responsetime) {
        this.responsetime = responsetime;
    }

    public Integer getComplainid() {
        return complainid;
    }

    public void setComplainid(Integer complainid) {
        this.complainid=complainid;
    }

    public String getResponseby() {
        return responseby;
    }

    public void setResponseby(String responseby) {
        this.responseby = responseby;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
