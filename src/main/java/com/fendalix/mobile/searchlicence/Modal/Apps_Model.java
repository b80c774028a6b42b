/*
 * Describes one app entry decoded from JSON by Gson, and is Serializable. Most values are Strings.
 * The entry also carries a nested object bound to Utdatabase_Model under the key "utdatabase".
 * Keys missing from the JSON leave their fields null, including appid, which is a boxed Integer.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Apps_Model implements Serializable {

    /**
     * appid is a boxed Integer, so it is null rather than 0 when absent. Auto-unboxing it to int
     * throws NullPointerException in that case.
     */
    @SerializedName("appid")
    private Integer appid;

    public Integer getAppid() {
        return appid;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    @SerializedName("appcode")
    private String appcode;
    @SerializedName("appname")
    private String appname;
    /**
     * apptypeid is a String here, while ApplicationType_Modal stores apptypeid as an int.
     * Comparing the two needs an explicit conversion.
     */
    @SerializedName("apptypeid")
    private String apptypeid;
    @SerializedName("library")
    private String library;
    @SerializedName("dbid")
    private String dbid;
    @SerializedName("path")
    private String path;


    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApptypeid() {
        return apptypeid;
    }

    public void setApptypeid(String apptypeid) {
        this.apptypeid = apptypeid;
    }

    public String getLibrary() {
        return library;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public String getDbid() {
        return dbid;
    }

    public void setDbid(String dbid) {
        this.dbid = dbid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUtapptype() {
        return utapptype;
    }

    public void setUtapptype(String utapptype) {
        this.utapptype = utapptype;
    }

    /**
     * Returns the nested object decoded from the "utdatabase" JSON object. It is null when that
     * key is absent.
     */
    public Utdatabase_Model getUtdatabase() {
        return utdatabase;
    }

    public void setUtdatabase(Utdatabase_Model utdatabase) {
        this.utdatabase = utdatabase;
    }

    /**
     * These two fields are declared below their accessors. Their position has no effect on Gson
     * binding.
     */
    @SerializedName("utapptype")
    private String utapptype;
    @SerializedName("utdatabase")
    private Utdatabase_Model utdatabase;


}
