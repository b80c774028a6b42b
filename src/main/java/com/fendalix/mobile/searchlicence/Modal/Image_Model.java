/*
 * Describes one stored image by its filename and logdate, both read from JSON as strings.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Must stay Serializable, because DLAuthMessage_Modal is Serializable and holds an instance of it;
 * otherwise serializing the outer object would throw NotSerializableException.
 */
public class Image_Model  implements Serializable {

    @SerializedName("filename")
    private String filename;

    /**
     * The log date is not parsed here; it stays in whatever string form the server used.
     */
    @SerializedName("logdate")
    private  String  logdate;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLogdate() {
        return logdate;
    }

    public void setLogdate(String logdate) {
        this.logdate = logdate;
    }
}
