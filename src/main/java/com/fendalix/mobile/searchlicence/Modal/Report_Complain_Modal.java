/*
 * Carries one complaint as Gson builds it from the server's JSON: scalar fields for the complaint
 * itself, a nested status object, a list of responses and a list of photos. Each field is bound to
 * its JSON key through @SerializedName, so the Java names are free to differ from the keys. The
 * class is a plain holder: every getter returns the stored field and every setter replaces it,
 * with no checks or copies.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Complaint with its status, replies and evidence photos. complainstatusid is public because the
 * chat screen reads the field directly (2 = closed). entityid is boxed, so it may be null after
 * parsing.
 */
public class Report_Complain_Modal implements Serializable {

    /**
     * When the JSON has no complainid key, Gson leaves this primitive at 0. The same holds for
     * every int field here, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("complainid")
    private int complainid;

    @SerializedName("complainno")
    private String complainno;

    @SerializedName("complaindate")
    private String complaindate;

    @SerializedName("complaintime")
    private String complaintime;

    @SerializedName("complaincatid")
    private int complaincatid;

    @SerializedName("siteid")
    private int siteid;

    @SerializedName("subject")
    private String subject;

    @SerializedName("detail")
    private String detail;

    @SerializedName("userid")
    private int userid;

    @SerializedName("complainstatusid")
    public int complainstatusid;

    @SerializedName("entityid")
    private Integer entityid;

    /**
     * Gson matches keys case-sensitively, so the capital "TV" prefix of the three nested keys must
     * match the server's JSON exactly.
     */
    @SerializedName("TVComplainstatus")
    private Status_Model tVComplainstatus;

    /**
     * The Java field is named response while the JSON key is TVResponses. Renaming the field is
     * therefore safe, but changing the annotation string is not.
     */
    @SerializedName("TVResponses")
    private List<TVComplain_Response_Modal> response;

    /**
     * This list stays null, not empty, when the key is absent. Java serialization of this object
     * also writes the status and both lists, so their element types must be serializable too.
     */
    @SerializedName("TVComplainimages")
    private List<TVComplainimage_Modal> tVComplainimages;

    public int getComplainid() {
        return complainid;
    }

    public void setComplainid(int complainid) {
        this.complainid = complainid;
    }

    public String getComplainno() {
        return complainno;
    }

    public void setComplainno(String complainno) {
        this.complainno = complainno;
    }

    public String getComplaindate() {
        return complaindate;
    }

    public void setComplaindate(String complaindate) {
        this.complaindate = complaindate;
    }

    public String getComplaintime() {
        return complaintime;
    }

    public void setComplaintime(String complaintime) {
        this.complaintime = complaintime;
    }

    public int getComplaincatid() {
        return complaincatid;
    }

    public void setComplaincatid(int complaincatid) {
        this.complaincatid = complaincatid;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Code that reads or writes the public field directly bypasses this getter and the matching
     * setter.
     */
    public int getComplainstatusid() {
        return complainstatusid;
    }

    public void setComplainstatusid(int complainstatusid) {
        this.complainstatusid = complainstatusid;
    }

    /**
     * A caller that unboxes this into an int throws NullPointerException when the value is null.
     */
    public Integer getEntityid() {
        return entityid;
    }

    public void setEntityid(Integer entityid) {
        this.entityid = entityid;
    }

    public Status_Model gettVComplainstatus() {
        return tVComplainstatus;
    }

    public void settVComplainstatus(Status_Model tVComplainstatus) {
        this.tVComplainstatus = tVComplainstatus;
    }

    public List<TVComplain_Response_Modal> getResponse() {
        return response;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getResponse.
     */
    public void setResponse(List<TVComplain_Response_Modal> response) {
        this.response = response;
    }

    public List<TVComplainimage_Modal> gettVComplainimages() {
        return tVComplainimages;
    }

    public void settVComplainimages(List<TVComplainimage_Modal> tVComplainimages) {
        this.tVComplainimages = tVComplainimages;
    }
}
