/*
 * Holds one chat entry built in code, not through Gson annotations. content and isMine are fixed
 * at construction because they have no setters. Only responsetypeid can be changed afterwards.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class ChatMessage {
    private String content;
    private boolean isMine;
    private int responsetypeid;

    /**
     * This constructor leaves responsetypeid at 0.
     */
    public ChatMessage(String content, boolean isMine) {
        this.content = content;
        this.isMine = isMine;
    }

    /**
     * The argument order is content, responsetypeid, isMine, which differs from the two-argument
     * form.
     */
    public ChatMessage(String content, int responsetypeid, boolean isMine) {
        this.content = content;
        this.isMine = isMine;
        this.responsetypeid = responsetypeid;
    }

    public String getContent() {
        return content;
    }

    public boolean isMine() {
        return isMine;
    }

    public int getResponsetypeid() {
        return responsetypeid;
    }

    public void setResponsetypeid(int responsetypeid) {
        this.responsetypeid = responsetypeid;
    }

}
