/*
 * A generic envelope for server responses. The payload sits in Data as type T, next to status
 * flags, paging counters, an error list and the server time. Because of type erasure, Gson can
 * only build a real T when the caller supplies the full parameterized type, for example through a
 * TypeToken. With only the raw class, Data comes back as maps and lists. Most fields are public
 * and also have accessors, so callers may read them either way; conditions is the exception and is
 * reachable only through its getter and setter.
 */
package com.fendalix.mobile.searchlicence.Modal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JsonConvert_Model<T> implements Serializable{

    @SerializedName("KeyValue")
    public String keyValue;

    /**
     * Holds the decoded payload. With the full generic type, Data is read as T; otherwise a JSON
     * object here becomes a map. Java serialization of the envelope also succeeds only when the
     * concrete T is Serializable.
     */
    @SerializedName("Data")
    public T data;

    @SerializedName("DataAddon")
    public String dataAddon;

    /**
     * IsSuccess and IsSuccessCall are separate keys and separate flags; each defaults to false
     * when its key is missing, so an empty response reads as unsuccessful.
     */
    @SerializedName("IsSuccess")
    public  boolean isSuccess;

    @SerializedName("IsSuccessCall")
    public boolean isSuccessCall;

    /**
     * These paging counters are boxed Integers, so a missing key leaves them null, and unboxing
     * them into an int would throw a NullPointerException.
     */
    @SerializedName("RecordPosition")
    public Integer recordPosition;

    @SerializedName("RecordCount")
    public Integer recordCount;

    @SerializedName("NumberField")
    public String numberField;

    @SerializedName("DocTypeCode")
    public String docTypeCode;

    @SerializedName("ReturnObject")
    public boolean returnObject;

    /**
     * The only private field in the envelope; code outside this class can reach it only through
     * its getter and setter.
     */
    @SerializedName("Conditions")
    private String conditions;

    /**
     * Each entry is an Error_Modal filled from its "Description" key; the list stays null, not
     * empty, when the key is absent.
     */
    @SerializedName("Errors")
    public List<Error_Modal> errors;

    @SerializedName("ServerDateTime")
    public String serverDateTime;

    public String getKeyValue() { return  keyValue; }

    public T getData() { return  data; }

    public String getDataAddon() { return  dataAddon; }

    /**
     * This getter has no "is" prefix, but it returns the same isSuccess flag that setSuccess
     * writes.
     */
    public boolean getSuccess() { return isSuccess; }

    public boolean getSuccessCall() { return  isSuccessCall; }

    public Integer getRecordPosition() { return recordPosition; }

    public Integer getRecordCount() {  return  recordCount; }

    public String getNumberField() { return  numberField; }

    public String getDocTypeCode() { return  docTypeCode; }

    public boolean getReturnObject() { return  returnObject; }

    public String getConditions() { return  conditions; }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDataAddon(String dataAddon) {
        this.dataAddon = dataAddon;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setSuccessCall(boolean successCall) {
        isSuccessCall = successCall;
    }

    public void setRecordPosition(Integer recordPosition) {
        this.recordPosition = recordPosition;
    }

    public void setRecordCount(Integer recordCount) {
        this.recordCount = recordCount;
    }

    public void setNumberField(String numberField) {
        this.numberField = numberField;
    }

    public void setDocTypeCode(String docTypeCode) {
        this.docTypeCode = docTypeCode;
    }

    public void setReturnObject(boolean returnObject) {
        this.returnObject = returnObject;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    /**
     * Returns the live list reference, so changes a caller makes show up in this envelope.
     */
    public List<Error_Modal> getErrors() {
        return errors;
    }

    public void setErrors(List<Error_Modal> errors) {
        this.errors = errors;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    public void setServerDateTime(String serverDateTime) {
        this.serverDateTime = serverDateTime;
    }
}
