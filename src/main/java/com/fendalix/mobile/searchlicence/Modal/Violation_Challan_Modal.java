/*
 * Plain holder of a violation code, name and charge, all kept as strings; it has no Gson
 * annotations and does not implement Serializable, so Java-serializing it throws
 * NotSerializableException.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class Violation_Challan_Modal {

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String ViolationCode;
    String Violationname;
    String Charges;


    public String getViolationCode() {
        return ViolationCode;
    }

    public void setViolationCode(String violationCode) {
        ViolationCode = violationCode;
    }

    public String getViolationname() {
        return Violationname;
    }

    public void setViolationname(String violationname) {
        Violationname = violationname;
    }

    public String getCharges() {
        return Charges;
    }

    public void setCharges(String charges) {
        Charges = charges;
    }
}
