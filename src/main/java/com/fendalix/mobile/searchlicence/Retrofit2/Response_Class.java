/*
 * Turns a failed HTTP status and its body into user-facing error text: getResponse builds one
 * numbered string, and getError builds a list of Error_Modal. Status 0 maps to
 * BaseClass.internetissue. For 400 and 401 the body is parsed as JsonConvert_Model and its errors
 * are used. 404, 500, 502 and 503 get fixed messages. Any other status gives an empty result, and
 * any exception is printed and swallowed.
 */
package com.fendalix.mobile.searchlicence.Retrofit2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendalix.mobile.searchlicence.Modal.Error_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Response_Class {

    /**
     * Puts each server error on its own line as "n) description"; for example, two errors "A" and
     * "B" give "1) A\n2) B\n".
     */
    public String getResponse(int status, String response) {

        // Returned as it stands when no branch matches or an exception cuts the work short, so the
        // caller may get an empty or partial string.
        String res = "";
        try {
            if (status == 0) {
                res = BaseClass.internetissue;
            } else if (status == HTTP_BAD_REQUEST || status == HTTP_UNAUTHORIZED) {
                Gson gson = new Gson();
                Type listType = new TypeToken<JsonConvert_Model>() {}.getType();
                JsonConvert_Model posts = gson.fromJson(response, listType);
                List<Error_Modal> g = posts.getErrors();
                for(int i = 0; i <g.size(); i++){
                    res = res + String.valueOf(i+1) + ")"+ " " + g.get(i).getDescription() + "\n";
                }

            } else if (status == HTTP_NOT_FOUND) {
                res = "Service not available";
            } else if (status == HTTP_INTERNAL_ERROR) {
                res = "Internal server error";

            } else if (status == HTTP_UNAVAILABLE || status == HTTP_BAD_GATEWAY) {
                res = "Service unavailable";
            }

        } catch (Exception e1) {
            e1.printStackTrace();


        }
        return res;
    }

    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_UNAVAILABLE = 503;
    public static final int HTTP_BAD_GATEWAY = 502;


    public static final int HTTP_BAD_REQUEST = 400;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_INTERNAL_ERROR = 500;

    /**
     * Unmapped statuses yield an empty list, not null.
     */
    public <T> List<Error_Modal> getError(int status, String response) {
        List<Error_Modal> error = new ArrayList<Error_Modal>();
        try {
            if (status == 0) {
                error.add(new Error_Modal());
                error.get(0).setDescription(BaseClass.internetissue);
            } else if (status == HTTP_BAD_REQUEST || status == HTTP_UNAUTHORIZED) {
                error.add(new Error_Modal());
                Gson gson = new Gson();
                Type listType = new TypeToken<JsonConvert_Model>() {}.getType();
                JsonConvert_Model posts = gson.fromJson(response, listType);
                // Replaces the list and drops the blank entry added above; if parsing throws
                // first, that blank entry is what gets returned.
                error = posts.getErrors();

            } else if (status == HTTP_NOT_FOUND) {
                error.add(new Error_Modal());
                error.get(0).setDescription("Service not available");

            } else if (status == HTTP_INTERNAL_ERROR) {
                error.add(new Error_Modal());
                error.get(0).setDescription("Internal server error");

            } else if (status == HTTP_UNAVAILABLE || status == HTTP_BAD_GATEWAY) {
                error.add(new Error_Modal());
                error.get(0).setDescription("Service unavailable");

            }


        } catch (Exception e1) {
            e1.printStackTrace();
            e1.getCause();


        }


        return error;
    }



}
