/*
 * Links a category to a licence type, decoded by Gson and Serializable. It carries the category's
 * id and stxt together with the licence type's id and licensetypestxt. Both ids are primitive ints
 * that fall back to 0 when their key is absent.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryType_Modal implements Serializable {


    @SerializedName("categoryid")
    private int categoryid;
    @SerializedName("stxt")
    private String stxt;

    /**
     * The licensetypeid accessors come before the field. They read and write the field bound to
     * key "licensetypeid".
     */
    public int getLicensetypeid() {
        return licensetypeid;
    }

    public void setLicensetypeid(int licensetypeid) {
        this.licensetypeid = licensetypeid;
    }

    @SerializedName("licensetypeid")
    private int licensetypeid;

    public String getLicensetypestxt() {
        return licensetypestxt;
    }

    public void setLicensetypestxt(String licensetypestxt) {
        this.licensetypestxt = licensetypestxt;
    }

    /**
     * This field is bound to key "licensetypestxt", separate from "stxt". The two Strings can
     * differ.
     */
    @SerializedName("licensetypestxt")
    private String licensetypestxt;

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getStxt() {
        return stxt;
    }

    public void setStxt(String stxt) {
        this.stxt = stxt;
    }
}
