/*
 * Holds one question as decoded by Gson: its text, picture references, id, points, language id and
 * its list of AnsModal answers. Question and Questionstxt, and pic and questionpic, are separate
 * JSON keys filled independently; nothing here picks one over the other.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a question also serializes its answers list, so AnsModal must be serializable as
 * well.
 */
public class QuestModal implements Serializable {

    @SerializedName("Question")
    private String question;

    @SerializedName("pic")
    private String pic;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getQuestionstxt() {
        return questionstxt;
    }

    public void setQuestionstxt(String questionstxt) {
        this.questionstxt = questionstxt;
    }

    public int getQuestionid() {
        return questionid;
    }

    public void setQuestionid(int questionid) {
        this.questionid = questionid;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getQuestionpic() {
        return questionpic;
    }

    public void setQuestionpic(String questionpic) {
        this.questionpic = questionpic;
    }

    public String getQuestionlangid() {
        return questionlangid;
    }

    public void setQuestionlangid(String questionlangid) {
        this.questionlangid = questionlangid;
    }

    public List<AnsModal> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnsModal> answers) {
        this.answers = answers;
    }

    @SerializedName("Questionstxt")
    private String questionstxt;

    @SerializedName("questionid")
    private int questionid;

    @SerializedName("points")
    private int points;

    @SerializedName("questionpic")
    private String questionpic;

    /**
     * A String here while Quest_Ans_Modal keeps defaultlangid as an int, so comparing the two
     * needs a conversion.
     */
    @SerializedName("questionlangid")
    private String questionlangid;

    /**
     * An absent Answers key leaves this null rather than an empty list.
     */
    @SerializedName("Answers")
    private List<AnsModal> answers;
}
