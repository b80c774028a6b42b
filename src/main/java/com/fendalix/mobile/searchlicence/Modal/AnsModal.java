/*
 * Holds one answer line for a question, filled by Gson from JSON and marked Serializable so
 * instances can go through Java object serialization. The booleans and ints are primitives, so a
 * key that is absent or null keeps the default, false or 0. Such a value cannot be told apart from
 * an explicit false or 0 sent in the JSON.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnsModal implements Serializable {

    @SerializedName("answer")
    private String answer;
    /**
     * This is a primitive boolean, so a missing "correct" key reads as false, the same as a wrong
     * answer.
     */
    @SerializedName("correct")
    private boolean correct;
    @SerializedName("isdefault")
    private boolean isdefault;
    /**
     * This and the following int fields stay 0 when their key is absent. A real id of 0 therefore
     * cannot be told apart from missing data.
     */
    @SerializedName("languageid")
    private int languageid;
    @SerializedName("lineindex")
    private int lineindex;
    @SerializedName("points")
    private int points;
    @SerializedName("questiondtlid")
    private int questiondtlid;
    @SerializedName("questionid")
    private int questionid;
    @SerializedName("seqno")
    private int seqno;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The getter uses a "get" prefix rather than "is", so callers must use getCorrect().
     */
    public boolean getCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public int getLanguageid() {
        return languageid;
    }

    public void setLanguageid(int languageid) {
        this.languageid = languageid;
    }

    public int getLineindex() {
        return lineindex;
    }

    public void setLineindex(int lineindex) {
        this.lineindex = lineindex;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getQuestiondtlid() {
        return questiondtlid;
    }

    public void setQuestiondtlid(int questiondtlid) {
        this.questiondtlid = questiondtlid;
    }

    public int getQuestionid() {
        return questionid;
    }

    public void setQuestionid(int questionid) {
        this.questionid = questionid;
    }

    public int getSeqno() {
        return seqno;
    }

    public void setSeqno(int seqno) {
        this.seqno = seqno;
    }

}
