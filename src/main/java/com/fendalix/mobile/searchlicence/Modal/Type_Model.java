package com.fendalix.mobile.searchlicence.Modal;

/**
 * Search-type spinner item. The field must be named typename: Gen_Custom_Spinner reads it by
 * reflection. hinid tells apart items that share the same id (local and foreign licence no.).
 */
public class Type_Model {

    private int id;

    private String typename;

    private int hinid;

    public Type_Model(int id, String typename) {
        this.id = id;
        this.typename = typename;
    }

    public Type_Model(int id, String typename, int hinid) {
        this.id = id;
        this.typename = typename;
        this.hinid = hinid;
    }

    public int getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    public int getHinid() {
        return hinid;
    }
}
