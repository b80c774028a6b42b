/*
 * Holds one theory question together with exactly four answer slots. Each slot is an id paired
 * with a text, so the slot number only ties Answerid1 to Answer1 and so on. The fields are
 * package-private and carry no @SerializedName, so any JSON binding must use the capitalized field
 * names exactly as written. The object is not Serializable.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class DrivingTheory_Model {

    /**
     * Ids are stored as strings, so they are compared as text rather than as numbers.
     */
    String Questionid;

    String Question;

    /**
     * An answer id and its text sit in separate fields, so a setter called for only one of them
     * can leave a slot half-filled.
     */
    String Answerid1;

    String Answer1;

    String Answerid2;

    String Answer2;

    String Answerid3;

    String Answer3;

    /**
     * There is no fifth slot and no list, so a question with more than four answers cannot be held
     * here.
     */
    String Answerid4;

    String Answer4;

    public String getQuestionid() {
        return Questionid;
    }

    public void setQuestionid(String questionid) {
        Questionid = questionid;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getAnswerid1() {
        return Answerid1;
    }

    public void setAnswerid1(String answerid1) {
        Answerid1 = answerid1;
    }

    public String getAnswer1() {
        return Answer1;
    }

    public void setAnswer1(String answer1) {
        Answer1 = answer1;
    }

    public String getAnswerid2() {
        return Answerid2;
    }

    public void setAnswerid2(String answerid2) {
        Answerid2 = answerid2;
    }

    public String getAnswer2() {
        return Answer2;
    }

    public void setAnswer2(String answer2) {
        Answer2 = answer2;
    }

    public String getAnswerid3() {
        return Answerid3;
    }

    public void setAnswerid3(String answerid3) {
        Answerid3 = answerid3;
    }

    public String getAnswer3() {
        return Answer3;
    }

    public void setAnswer3(String answer3) {
        Answer3 = answer3;
    }

    public String getAnswerid4() {
        return Answerid4;
    }

    public void setAnswerid4(String answerid4) {
        Answerid4 = answerid4;
    }

    public String getAnswer4() {
        return Answer4;
    }

    public void setAnswer4(String answer4) {
        Answer4 = answer4;
    }
}
