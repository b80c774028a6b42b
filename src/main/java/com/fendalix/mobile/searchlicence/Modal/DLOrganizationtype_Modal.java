/*
 * Holds an organization id and its stxt label as plain strings, with no Gson annotations and no
 * Serializable marker.
 */
package com.fendalix.mobile.searchlicence.Modal;

public class DLOrganizationtype_Modal {

    /**
     * The id is kept as a String, so comparing it with numeric ids elsewhere needs a conversion.
     */
    String organizationid;

    String stxt;

    public String getOrganizationid() {
        return organizationid;
    }

    public void setOrganizationid(String organizationid) {
        this.organizationid = organizationid;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }

}
