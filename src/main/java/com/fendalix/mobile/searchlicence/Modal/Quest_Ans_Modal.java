/*
 * Holds a whole questionnaire as decoded by Gson: its Questions list, a Results list of
 * Result_Model objects, and the settings that describe it. Ids and counts are ints and the four
 * flags are booleans, so absent keys leave them at 0 or false, while missing lists and strings
 * stay null. No method here reads the questions or results or applies the flags; the accessors
 * only store and return values.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the nested questions and results, so Result_Model must be serializable
 * too, and QuestModal in turn needs AnsModal to be.
 */
public class Quest_Ans_Modal implements Serializable {
    /**
     * Questions and Results use capitalised keys while the rest are lowercase; Gson matches each
     * key exactly, so the case must match the incoming JSON.
     */
    @SerializedName("Questions")
    private List<QuestModal> questions;

    @SerializedName("Results")
    private List<Result_Model> results;

    @SerializedName("questionnaireid")
    private int questionnaireid;

    @SerializedName("questionnairecode")
    private String questionnairecode;

    @SerializedName("entityid")
    private int entityid;

    @SerializedName("questionnairetypeid")
    private int questionnairetypeid;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("ltxt")
    private String ltxt;

    @SerializedName("quesbaseid")
    private int quesbaseid;

    /**
     * Kept as text, so any time value it holds must be parsed by the caller; this class does not
     * interpret it.
     */
    @SerializedName("duration")
    private String duration;

    @SerializedName("quesviewid")
    private int quesviewid;

    @SerializedName("quesseqid")
    private int quesseqid;

    /**
     * Separate from the points on each QuestModal; nothing in this class sums the question points
     * or checks them against this value.
     */
    @SerializedName("points")
    private int points;

    /**
     * Decoded independently of the Questions list, so it is not kept equal to questions.size().
     */
    @SerializedName("noofquestion")
    private int noofquestion;

    @SerializedName("defaultlangid")
    private int defaultlangid;

    /**
     * An absent key or a JSON null leaves each of these four flags false, so an omitted flag reads
     * the same as an explicit false.
     */
    @SerializedName("backenable")
    private boolean backenable;

    @SerializedName("answrchange")
    private boolean answrchange;

    @SerializedName("overviewenable")
    private boolean overviewenable;

    @SerializedName("noteenable")
    private boolean noteenable;

    public boolean isBackenable() {
        return backenable;
    }

    public void setBackenable(boolean backenable) {
        this.backenable = backenable;
    }

    public boolean isAnswrchange() {
        return answrchange;
    }

    public void setAnswrchange(boolean answrchange) {
        this.answrchange = answrchange;
    }

    public boolean isOverviewenable() {
        return overviewenable;
    }

    public void setOverviewenable(boolean overviewenable) {
        this.overviewenable = overviewenable;
    }

    public boolean isNoteenable() {
        return noteenable;
    }

    public void setNoteenable(boolean noteenable) {
        this.noteenable = noteenable;
    }

    public int getQuestionnaireid() {
        return questionnaireid;
    }

    public void setQuestionnaireid(int questionnaireid) {
        this.questionnaireid = questionnaireid;
    }

    public String getQuestionnairecode() {
        return questionnairecode;
    }

    public void setQuestionnairecode(String questionnairecode) {
        this.questionnairecode = questionnairecode;
    }

    public int getEntityid() {
        return entityid;
    }

    public void setEntityid(int entityid) {
        this.entityid = entityid;
    }

    public int getQuestionnairetypeid() {
        return questionnairetypeid;
    }

    public void setQuestionnairetypeid(int questionnairetypeid) {
        this.questionnairetypeid = questionnairetypeid;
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

    public int getQuesbaseid() {
        return quesbaseid;
    }

    public void setQuesbaseid(int quesbaseid) {
        this.quesbaseid = quesbaseid;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getQuesviewid() {
        return quesviewid;
    }

    public void setQuesviewid(int quesviewid) {
        this.quesviewid = quesviewid;
    }

    public int getQuesseqid() {
        return quesseqid;
    }

    public void setQuesseqid(int quesseqid) {
        this.quesseqid = quesseqid;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getNoofquestion() {
        return noofquestion;
    }

    public void setNoofquestion(int noofquestion) {
        this.noofquestion = noofquestion;
    }

    public int getDefaultlangid() {
        return defaultlangid;
    }

    public void setDefaultlangid(int defaultlangid) {
        this.defaultlangid = defaultlangid;
    }

    public List<QuestModal> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestModal> questions) {
        this.questions = questions;
    }

    public List<Result_Model> getResults() {
        return results;
    }

    public void setResults(List<Result_Model> results) {
        this.results = results;
    }


}
