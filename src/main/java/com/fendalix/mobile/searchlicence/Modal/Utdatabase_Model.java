/*
 * Describes one database entry parsed by Gson, with the list of Utinstances_Model objects nested
 * under "utinstances", so a single response yields the database and its instances together.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Utdatabase_Model implements Serializable {

    @SerializedName("dbcode")
    private String dbcode;
    @SerializedName("dbid")
    private Integer dbid;
    @SerializedName("dbname")
    private String dbname;
    /**
     * This list is null rather than empty when the JSON omits the key, so callers must check it
     * before iterating; its element type is Serializable, so the nested list can be
     * Java-serialized with the parent.
     */
    @SerializedName("utinstances")
    private List<Utinstances_Model> utinstances;


    public Integer getDbid() {
        return dbid;
    }

    public void setDbid(Integer dbid) {
        this.dbid = dbid;
    }

    public String getDbcode() {
        return dbcode;
    }

    public void setDbcode(String dbcode) {
        this.dbcode = dbcode;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public List<Utinstances_Model> getUtinstances() {
        return utinstances;
    }

    public void setUtinstances(List<Utinstances_Model> utinstances) {
        this.utinstances = utinstances;
    }

}
