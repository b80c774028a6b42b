/*
 * Fetches license history for a Cnic and type id and delivers the converted reply to an IApiClient
 * callback. GetLicHistory shows an optional progress dialog and enqueues the request. In
 * onResponse it either resends itself once on a 401 or hands the result over. The original call
 * and its resend share the instance field retryCount, so both must run on the same object.
 * Transport failures go to BaseClass.Retrofit_Failure, not to the callback.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_History_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches license history. The field retryCount limits a 401 to one automatic resend.
 */
public class Api_LicenseHistory {
    CShowProgress cShowProgress;
    /**
     * Goes from 0 to 1 when a 401 triggers the resend, and back to 0 once a reply is delivered, so
     * the next search starts with a fresh allowance.
     */
    int retryCount = 0;
    public Api_LicenseHistory(Context applicantioncontext) {

    }


    /**
     * Returns immediately; apiClient receives at most one result per outer call, even when a
     * resend happens.
     */
    public  <T>void GetLicHistory(final String Cnic, final int typeid, final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<License_History_Modal>>> call = apiService.licensehistory(Cnic, typeid);
            call.enqueue(new Callback<JsonConvert_Model<List<License_History_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<License_History_Modal>>> call, Response<JsonConvert_Model<List<License_History_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Converted before the status check, so on the first 401 this value is simply
                    // discarded.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // The resend reuses the same arguments and shows the dialog again. Traced:
                        // 401 then 200 delivers the 200 once; 401 then 401 delivers the second
                        // 401.
                        GetLicHistory(Cnic,typeid,progress,apiClient);
                        // Incrementing after the resend still works because enqueue returns before
                        // any callback runs. The resend's reply sees retryCount == 1 and is
                        // delivered, even if it is another 401.
                        retryCount = retryCount+1;
                    }else{
                        apiClient.GetResponse(j);
                        // Reset after delivery so that a later call on this instance can again
                        // resend once.
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<License_History_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // No GetResponse call on a transport failure, and retryCount is left
                    // unchanged.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch(Exception exception){
            if(progress!=null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(),exception.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }
}
