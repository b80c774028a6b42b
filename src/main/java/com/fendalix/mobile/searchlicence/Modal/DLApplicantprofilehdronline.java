/*
 * Holds one applicant profile as Gson maps it from JSON: each field is bound to a fixed key by
 * @SerializedName, so renaming a Java field does not change the wire format, but changing an
 * annotation does. Numeric ids arrive as int, while names, CNIC and both dates stay as raw
 * strings. Three nested collections are kept as raw Lists. Callers read and write the fields
 * through plain getters and setters. The class implements Serializable so that Java serialization
 * can write the whole object graph, including whatever the lists hold.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DLApplicantprofilehdronline implements Serializable {

    /**
     * Every int field keeps its default of 0 when its key is absent from the JSON, so a 0 cannot
     * be told apart from a missing value.
     */
    @SerializedName("appprocessid")
    private int appprocessid;

    @SerializedName("appprocessno")
    private String appprocessno;

    @SerializedName("entityid")
    private int entityid;

    @SerializedName("siteid")
    private int siteid;

    @SerializedName("apptypeid")
    private int apptypeid;

    @SerializedName("licensetypeid")
    private int licensetypeid;

    @SerializedName("applicanttypeid")
    private int applicanttypeid;

    @SerializedName("titleid")
    private int titleid;

    @SerializedName("firstname")
    private  String firstname;

    @SerializedName("lastname")
    private  String lastname;

    @SerializedName("fathername")
    private  String fathername;

    @SerializedName("cnic")
    private  String cnic;

    /**
     * This value and dateofbirth are stored exactly as the server sent them, with no parsing or
     * format check here, so any date arithmetic needs its own parsing first.
     */
    @SerializedName("expiry")
    private  String expiry;

    @SerializedName("dateofbirth")
    private  String dateofbirth;

    @SerializedName("religionid")
    private  int religionid;

    @SerializedName("bloodgroupid")
    private  int bloodgroupid;

    @SerializedName("maritalid")
    private  int maritalid;

    @SerializedName("qualificationid")
    private  int qualificationid;

    @SerializedName("occupationid")
    private  int occupationid;

    @SerializedName("identificationmark")
    private  String identificationmark;

    /**
     * The JSON key starts with an upper-case DL while the field starts with a lower-case d; Gson
     * matches keys case-sensitively, so this annotation is the only link between them.
     */
    @SerializedName("DLApplicantaddressonlines")
    private List dLApplicantaddressonlines;

    /**
     * This list is deserialized the same way as the address list, as untyped maps rather than a
     * model class.
     */
    @SerializedName("DLApplicantcontactonlines")
    private List dLApplicantcontactonlines;

    /**
     * Like the other two lists, this one holds untyped maps; it stays null when the key is missing
     * rather than becoming an empty list.
     */
    @SerializedName("DLApplicantlicensecatonlines")
    private List dLApplicantlicensecatonlines;


    /**
     * Gson reads and writes the fields directly, so the odd getter and setter names here have no
     * effect on the JSON keys.
     */
    public List getdLApplicantcontactonlines() {
        return dLApplicantcontactonlines;
    }

    public List getdLApplicantaddressonlines() {
        return dLApplicantaddressonlines;
    }

    public void setdLApplicantaddressonlines(List dLApplicantaddressonlines) {
        this.dLApplicantaddressonlines = dLApplicantaddressonlines;
    }

    public void setdLApplicantcontactonlines(List dLApplicantcontactonlines) {
        this.dLApplicantcontactonlines = dLApplicantcontactonlines;
    }

    public int getAppprocessid() {
        return appprocessid;
    }

    public void setAppprocessid(int appprocessid) {
        this.appprocessid = appprocessid;
    }

    public String getAppprocessno() {
        return appprocessno;
    }

    public void setAppprocessno(String appprocessno) {
        this.appprocessno = appprocessno;
    }

    public int getEntityid() {
        return entityid;
    }

    public void setEntityid(int entityid) {
        this.entityid = entityid;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public int getApptypeid() {
        return apptypeid;
    }

    public void setApptypeid(int apptypeid) {
        this.apptypeid = apptypeid;
    }

    public int getLicensetypeid() {
        return licensetypeid;
    }

    public void setLicensetypeid(int licensetypeid) {
        this.licensetypeid = licensetypeid;
    }

    public int getApplicanttypeid() {
        return applicanttypeid;
    }

    public void setApplicanttypeid(int applicanttypeid) {
        this.applicanttypeid = applicanttypeid;
    }

    public int getTitleid() {
        return titleid;
    }

    public void setTitleid(int titleid) {
        this.titleid = titleid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getCnic() {
        return cnic;
    }

    public void setCnic(String cnic) {
        this.cnic = cnic;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getDateofbirth() {
        return dateofbirth;
    }

    public void setDateofbirth(String dateofbirth) {
        this.dateofbirth = dateofbirth;
    }

    public int getReligionid() {
        return religionid;
    }

    public void setReligionid(int religionid) {
        this.religionid = religionid;
    }

    public int getBloodgroupid() {
        return bloodgroupid;
    }

    public void setBloodgroupid(int bloodgroupid) {
        this.bloodgroupid = bloodgroupid;
    }

    public int getMaritalid() {
        return maritalid;
    }

    public void setMaritalid(int maritalid) {
        this.maritalid = maritalid;
    }

    public int getQualificationid() {
        return qualificationid;
    }

    public void setQualificationid(int qualificationid) {
        this.qualificationid = qualificationid;
    }

    public int getOccupationid() {
        return occupationid;
    }

    public void setOccupationid(int occupationid) {
        this.occupationid = occupationid;
    }

    public String getIdentificationmark() {
        return identificationmark;
    }

    public void setIdentificationmark(String identificationmark) {
        this.identificationmark = identificationmark;
    }

    /**
     * Returns the stored reference itself, so a caller that adds to or removes from it changes
     * this profile's list.
     */
    public List getdLApplicantlicensecatonlines() {
        return dLApplicantlicensecatonlines;
    }

    public void setdLApplicantlicensecatonlines(List dLApplicantlicensecatonlines) {
        this.dLApplicantlicensecatonlines = dLApplicantlicensecatonlines;
    }
}
