/*
 * Gson-mapped address record of seven fields, each with a plain getter and setter and no checks.
 * The SerializedName values fix the JSON keys, so renaming a Java field keeps the wire format. It
 * is Serializable, so it can be put into an Intent or Bundle.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address row of the online applicant profile. Ids are boxed, so keys left unset are not sent.
 */
public class DLApplicantaddressonline implements Serializable {

    /**
     * Integer rather than int: an id that was never set reads back as null, not 0, so callers must
     * unbox with care.
     */
    @SerializedName("addressid")
    private Integer addressid;

    @SerializedName("adtypeid")
    private Integer adtypeid;

    @SerializedName("countryid")
    private Integer countryid;

    @SerializedName("cityid")
    private Integer cityid;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("email")
    private String email;

    /**
     * The text is stored and returned exactly as given, with no length or format check.
     */
    @SerializedName("ltxt")
    private String ltxt;

    public Integer getAddressid() {
        return addressid;
    }

    public void setAddressid(Integer addressid) {
        this.addressid = addressid;
    }

    public Integer getAdtypeid() {
        return adtypeid;
    }

    public void setAdtypeid(Integer adtypeid) {
        this.adtypeid = adtypeid;
    }

    public Integer getCountryid() {
        return countryid;
    }

    public void setCountryid(Integer countryid) {
        this.countryid = countryid;
    }

    public Integer getCityid() {
        return cityid;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLtxt() {
        return ltxt;
    }

    public void setLtxt(String ltxt) {
        this.ltxt = ltxt;
    }
}
