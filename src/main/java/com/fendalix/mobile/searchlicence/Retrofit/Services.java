/*
 * Declares Retrofit 1 endpoints for announcements and lookup lists; each method returns void and
 * hands back the raw, untyped JSON through its Callback once the request completes.
 */
package com.fendalix.mobile.searchlicence.Retrofit;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;

public interface Services {

    /**
     * Only this call sends an explicit JSON content-type header.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @GET("/TVAnnouncement/AnnouncementforPublic")
    void Announcement(
            Callback<JsonElement> callback);

    @GET("/DLApplicationType/ApplicationType")
    void ApplicationType_Spinner(
            Callback<JsonElement> callback);

    @GET("/DLLicenseCategory/LicenseCategory")
    void VehicleType_Spinner(
            Callback<JsonElement> callback);

    @GET("/DLLicenseType/LicenseType")
    void LicenseType_Spinner(
            Callback<JsonElement> callback);

    @GET("/TVChargeshdr/ViolationDetail")
    void Violation_Type(
            Callback<JsonElement> callback);
}
