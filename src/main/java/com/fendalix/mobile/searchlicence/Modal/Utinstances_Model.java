/*
 * Carries the settings for one instance as Gson reads them from JSON: service URLs, the database
 * server and login, message-broker connection values and a default flag. Every field is bound to a
 * key through @SerializedName and exposed through a getter and setter with no checks. Values
 * therefore come back exactly as received, and any string or Integer key that is missing gives
 * null.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Utinstances_Model  implements Serializable {

    @SerializedName("apiurl")
    private String apiurl;
    @SerializedName("appurl")
    private String appurl;
    /**
     * Holds its own dbid in addition to the one on the Utdatabase_Model whose list contains this
     * instance; nothing here keeps the two equal.
     */
    @SerializedName("dbid")
    private Integer dbid;
    @SerializedName("instanceid")
    private Integer instanceid;
    @SerializedName("dbname")
    private String dbname;
    @SerializedName("dbserver")
    private String dbserver;
    @SerializedName("instancestxt")
    private String instancestxt;
    @SerializedName("dbuserid")
    private String dbuserid;
    /**
     * This password, like the broker password below, is a plain non-transient field, so Java
     * serialization of the instance writes it out with the rest.
     */
    @SerializedName("dbpassword")
    private String dbpassword;
    /**
     * A primitive boolean, so a missing or null "isdefault" key leaves it false rather than null,
     * unlike the Boolean of the same name in UtuserClient_Model.
     */
    @SerializedName("isdefault")
    private boolean isdefault;
    @SerializedName("instancecode")
    private String instancecode;
    /**
     * The four rabbitmq keys use camel case, unlike the all-lowercase keys above, and must be sent
     * with exactly that case.
     */
    @SerializedName("rabbitmqVhost")
    private String rabbitmqVhost;
    @SerializedName("rabbitmqUser")
    private String rabbitmqUser;
    @SerializedName("rabbitmqUrl")
    private String rabbitmqUrl;
    @SerializedName("rabbitmqPwd")
    private String rabbitmqPwd;

    public Integer getInstanceid() {
        return instanceid;
    }

    public void setInstanceid(Integer instanceid) {
        this.instanceid = instanceid;
    }

    public Integer getDbid() {
        return dbid;
    }

    public void setDbid(Integer dbid) {
        this.dbid = dbid;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public String getDbserver() {
        return dbserver;
    }

    public void setDbserver(String dbserver) {
        this.dbserver = dbserver;
    }

    public String getInstancestxt() {
        return instancestxt;
    }

    public void setInstancestxt(String instancestxt) {
        this.instancestxt = instancestxt;
    }

    public String getDbuserid() {
        return dbuserid;
    }

    public void setDbuserid(String dbuserid) {
        this.dbuserid = dbuserid;
    }

    public String getDbpassword() {
        return dbpassword;
    }

    public void setDbpassword(String dbpassword) {
        this.dbpassword = dbpassword;
    }

    public String getApiurl() {
        return apiurl;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }

    /**
     * Gson binds the field directly, so the name of this accessor, which differs from the getX
     * pattern of the others, has no effect on parsing.
     */
    public boolean isdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getInstancecode() {
        return instancecode;
    }

    public void setInstancecode(String instancecode) {
        this.instancecode = instancecode;
    }

    public String getRabbitmqVhost() {
        return rabbitmqVhost;
    }

    public void setRabbitmqVhost(String rabbitmqVhost) {
        this.rabbitmqVhost = rabbitmqVhost;
    }

    public String getRabbitmqUser() {
        return rabbitmqUser;
    }

    public void setRabbitmqUser(String rabbitmqUser) {
        this.rabbitmqUser = rabbitmqUser;
    }

    public String getRabbitmqUrl() {
        return rabbitmqUrl;
    }

    public void setRabbitmqUrl(String rabbitmqUrl) {
        this.rabbitmqUrl = rabbitmqUrl;
    }

    public String getRabbitmqPwd() {
        return rabbitmqPwd;
    }

    public void setRabbitmqPwd(String rabbitmqPwd) {
        this.rabbitmqPwd = rabbitmqPwd;
    }
}
