package com.fendalix.mobile.searchlicence.Modal;

/**
 * Paging URLs of the Facebook feed, filled by hand from "paging".
 */
public class Facebook_api_page_Modal {

    private String previous;

    private String next;

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
