/*
 * Holds one record read by Gson from JSON, mapping each annotated key to a private field reached
 * through a plain getter and setter with no checks.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All fields are boxed, so a key absent from the JSON leaves its getter returning null, and
 * unboxing it, as in int i = getLineindex(), throws NullPointerException.
 */
public class Result_Model implements Serializable {

    @SerializedName("questionnaireid")
    private Integer questionnaireid;

    @SerializedName("questionnairersltid")
    private Integer questionnairersltid;

    @SerializedName("lineindex")
    private Integer lineindex;

    @SerializedName("rsltstatusid")
    private Integer rsltstatusid;

    @SerializedName("ltxt")
    private String ltxt;

    /**
     * Nothing here relates frompoints to topoints; a payload with frompoints 10 and topoints 5 is
     * stored exactly as sent.
     */
    @SerializedName("frompoints")
    private Integer frompoints;

    @SerializedName("topoints")
    private Integer topoints;

    /**
     * The annotation, not the field name, ties this to the upper-case key PrimaryKeyValue;
     * renaming the field is harmless, changing the string is not.
     */
    @SerializedName("PrimaryKeyValue")
    private Integer primaryKeyValue;

    public Integer getQuestionnaireid() {
        return questionnaireid;
    }

    public void setQuestionnaireid(Integer questionnaireid) {
        this.questionnaireid = questionnaireid;
    }

    public Integer getQuestionnairersltid() {
        return questionnairersltid;
    }

    public void setQuestionnairersltid(Integer questionnairersltid) {
        this.questionnairersltid = questionnairersltid;
    }

    public Integer getLineindex() {
        return lineindex;
    }

    public void setLineindex(Integer lineindex) {
        this.lineindex = lineindex;
    }

    public Integer getRsltstatusid() {
        return rsltstatusid;
    }

    public void setRsltstatusid(Integer rsltstatusid) {
        this.rsltstatusid = rsltstatusid;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }

    public Integer getFrompoints() {
        return frompoints;
    }

    public void setFrompoints(Integer frompoints) {
        this.frompoints = frompoints;
    }

    public Integer getTopoints() {
        return topoints;
    }

    public void setTopoints(Integer topoints) {
        this.topoints = topoints;
    }

    public Integer getPrimaryKeyValue() {
        return primaryKeyValue;
    }

    public void setPrimaryKeyValue(Integer primaryKeyValue) {
        this.primaryKeyValue = primaryKeyValue;
    }
}
