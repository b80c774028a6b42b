/*
 * Holds one header record that Gson maps from JSON, together with a nested VehicleType_Model and
 * two lists of child rows, TVViolationdtls_Model and TVViolationdocs_Model. Each field is bound to
 * its key by annotation and reached through a getter and setter that store and return values
 * unchanged, with no derived values and no checks. Since TVViolationdtls_Model in turn holds a
 * TVViolationhdr_Model, one JSON response can nest headers inside lines inside headers, and each
 * level is a separate object with no link back to its parent unless the JSON repeats it.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TVViolationhdr_Model implements Serializable {
    /**
     * transid here and transid in each child row are separate fields; nothing in this class copies
     * the header's value into its lines or documents, so they match only if the JSON sends
     * matching numbers.
     */
    @SerializedName("transid")
    private int transid;

    @SerializedName("transno")
    private String transno;

    @SerializedName("transdate")
    private String transdate;

    @SerializedName("transtime")
    private String transtime;

    /**
     * amount is stored as sent and is not computed from the charges of the lines in
     * tVViolationdtls; a header with amount 500.0 and two lines of 200.0 each keeps 500.0.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("entityid")
    private int entityid;

    @SerializedName("siteid")
    private int siteid;

    @SerializedName("violationlocationid")
    private int violationlocationid;

    /**
     * bookid and bookdtlid are strings while most other identifiers here are ints, so a JSON
     * number for them is read by Gson as its text, for example 42 becoming "42".
     */
    @SerializedName("bookid")
    private String bookid;

    @SerializedName("bookdtlid")
    private String bookdtlid;

    @SerializedName("techid")
    private int techid;

    /**
     * The string fields from regno through offenmobile carry no format checks, so empty strings,
     * nulls and any spacing pass through exactly as received.
     */
    @SerializedName("regno")
    private String regno;

    @SerializedName("engineno")
    private String engineno;

    @SerializedName("chassisno")
    private String chassisno;

    @SerializedName("make")
    private String make;

    @SerializedName("color")
    private String color;

    @SerializedName("ownername")
    private String ownername;

    @SerializedName("owncnic")
    private String owncnic;

    @SerializedName("ownaddress")
    private String ownaddress;

    @SerializedName("ownmobile")
    private String ownmobile;

    @SerializedName("licenseno")
    private String licenseno;

    @SerializedName("offenname")
    private String offenname;

    @SerializedName("offencnic")
    private String offencnic;

    @SerializedName("offenaddress")
    private String offenaddress;

    @SerializedName("offenmobile")
    private String offenmobile;

    /**
     * The int fields from paystatusid through zoneid default to 0 when their keys are missing, so
     * a 0 here cannot be told apart from an absent value.
     */
    @SerializedName("paystatusid")
    private int paystatusid;

    @SerializedName("stationid")
    private int stationid;

    @SerializedName("mediumid")
    private int mediumid;

    @SerializedName("deviceid")
    private int deviceid;

    @SerializedName("vehicletypeid")
    private int vehicletypeid;

    @SerializedName("zoneid")
    private int zoneid;

    /**
     * Unlike complainid in TVComplain_Response_Modal, which is an Integer, this one is a String,
     * so a value read from one cannot be assigned to the other without conversion.
     */
    @SerializedName("complainid")
    private String complainid;

    /**
     * Coordinates are primitive doubles, so a record without location keys reads 0.0, 0.0, a valid
     * point on the globe rather than a missing one; the key here is longitude while
     * TWBooking_Model reads longtitude.
     */
    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("stxt")
    private String stxt;

    @SerializedName("violationtypecode")
    private String violationtypecode;


    /**
     * Null when the TWVehicletype key is absent; Gson builds the nested object from the same
     * response, and nothing in this class fetches it otherwise.
     */
    @SerializedName("TWVehicletype")
    private VehicleType_Model tWVehicletype;

    /**
     * Gson builds these lists as ArrayList instances; each is null, not empty, when its key is
     * missing, so loop over them only after a null check.
     */
    @SerializedName("TVViolationdtls")
    private List<TVViolationdtls_Model> tVViolationdtls;

    @SerializedName("TVViolationdocs")
    private List<TVViolationdocs_Model> tVViolationdocs;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getTransid() {
        return transid;
    }

    public void setTransid(int transid) {
        this.transid = transid;
    }

    public String getTransno() {
        return transno;
    }

    public void setTransno(String transno) {
        this.transno = transno;
    }

    public String getTransdate() {
        return transdate;
    }

    public void setTransdate(String transdate) {
        this.transdate = transdate;
    }

    public String getTranstime() {
        return transtime;
    }

    public void setTranstime(String transtime) {
        this.transtime = transtime;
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

    public int getViolationlocationid() {
        return violationlocationid;
    }

    public void setViolationlocationid(int violationlocationid) {
        this.violationlocationid = violationlocationid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getBookdtlid() {
        return bookdtlid;
    }

    public void setBookdtlid(String bookdtlid) {
        this.bookdtlid = bookdtlid;
    }

    public int getTechid() {
        return techid;
    }

    public void setTechid(int techid) {
        this.techid = techid;
    }

    public String getRegno() {
        return regno;
    }

    public void setRegno(String regno) {
        this.regno = regno;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getChassisno() {
        return chassisno;
    }

    public void setChassisno(String chassisno) {
        this.chassisno = chassisno;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getOwncnic() {
        return owncnic;
    }

    public void setOwncnic(String owncnic) {
        this.owncnic = owncnic;
    }

    public String getOwnaddress() {
        return ownaddress;
    }

    public void setOwnaddress(String ownaddress) {
        this.ownaddress = ownaddress;
    }

    public String getOwnmobile() {
        return ownmobile;
    }

    public void setOwnmobile(String ownmobile) {
        this.ownmobile = ownmobile;
    }

    public String getLicenseno() {
        return licenseno;
    }

    public void setLicenseno(String licenseno) {
        this.licenseno = licenseno;
    }

    public String getOffenname() {
        return offenname;
    }

    public void setOffenname(String offenname) {
        this.offenname = offenname;
    }

    public String getOffencnic() {
        return offencnic;
    }

    public void setOffencnic(String offencnic) {
        this.offencnic = offencnic;
    }

    public String getOffenaddress() {
        return offenaddress;
    }

    public void setOffenaddress(String offenaddress) {
        this.offenaddress = offenaddress;
    }

    public String getOffenmobile() {
        return offenmobile;
    }

    public void setOffenmobile(String offenmobile) {
        this.offenmobile = offenmobile;
    }

    public int getPaystatusid() {
        return paystatusid;
    }

    public void setPaystatusid(int paystatusid) {
        this.paystatusid = paystatusid;
    }

    public int getStationid() {
        return stationid;
    }

    public void setStationid(int stationid) {
        this.stationid = stationid;
    }

    public int getMediumid() {
        return mediumid;
    }

    public void setMediumid(int mediumid) {
        this.mediumid = mediumid;
    }

    public int getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(int deviceid) {
        this.deviceid = deviceid;
    }

    public int getVehicletypeid() {
        return vehicletypeid;
    }

    public void setVehicletypeid(int vehicletypeid) {
        this.vehicletypeid = vehicletypeid;
    }

    public int getZoneid() {
        return zoneid;
    }

    public void setZoneid(int zoneid) {
        this.zoneid = zoneid;
    }

    public String getComplainid() {
        return complainid;
    }

    public void setComplainid(String complainid) {
        this.complainid = complainid;
    }

    public VehicleType_Model gettWVehicletype() {
        return tWVehicletype;
    }

    public void settWVehicletype(VehicleType_Model tWVehicletype) {
        this.tWVehicletype = tWVehicletype;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * header's lines.
     */
    public List<TVViolationdtls_Model> gettVViolationdtls() {
        return tVViolationdtls;
    }

    /**
     * The list passed in is kept by reference, so later changes to the caller's list show up in
     * this header.
     */
    public void settVViolationdtls(List<TVViolationdtls_Model> tVViolationdtls) {
        this.tVViolationdtls = tVViolationdtls;
    }

    public List<TVViolationdocs_Model> gettVViolationdocs() {
        return tVViolationdocs;
    }

    public void settVViolationdocs(List<TVViolationdocs_Model> tVViolationdocs) {
        this.tVViolationdocs = tVViolationdocs;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

    /**
     * violationtypecode and stxt are plain strings held exactly as sent; nothing here ties
     * violationtypecode to the violationtypeid values on the lines.
     */
    public String getViolationtypecode() {
        return violationtypecode;
    }

    public void setViolationtypecode(String violationtypecode) {
        this.violationtypecode = violationtypecode;
    }
}
