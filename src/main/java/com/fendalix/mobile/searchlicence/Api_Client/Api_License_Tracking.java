/*
 * Tracks a license by type id and reference number and delivers the converted reply to an
 * IApiClient callback. GetLicenseTracking optionally shows a progress dialog, enqueues the request
 * and waits for the reply. On a reply it hides the dialog, then either repeats the request once
 * after a 401 or passes the result on. The repeat and the first call must share an instance,
 * because the limit lives in the field retryCount. Transport failures are routed to
 * BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.LicenseTracking_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tracks a license by type and reference number. retryCount permits one resend after a 401.
 */
public class Api_License_Tracking {
    CShowProgress cShowProgress;
    /**
     * Holds 0 before any resend and 1 while the resend's reply is pending. Every delivery returns
     * it to 0.
     */
    int retryCount = 0;
    public Api_License_Tracking(Context applicationcontext) {

    }

    /**
     * Asynchronous: the caller gets the tracking result only through apiClient.GetResponse, at
     * most once per outer call.
     */
    public <T> void GetLicenseTracking(final int typeid, final String referenceno, final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // Sends typeid and referenceno in that order to the tracking endpoint.
            Call<JsonConvert_Model<LicenseTracking_Modal>> call = apiService.GetLicenseTracking(typeid, referenceno);
            call.enqueue(new Callback<JsonConvert_Model<LicenseTracking_Modal>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<LicenseTracking_Modal>> call, Response<JsonConvert_Model<LicenseTracking_Modal>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Built before the status check, so a retried 401 discards it.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // Same arguments and a new progress dialog. Example: a 401 followed by a
                        // 200 delivers only the 200 reply.
                        GetLicenseTracking(typeid,referenceno,progress,apiClient);
                        // Set after the call because enqueue returns first. The resend's reply
                        // sees retryCount == 1 and is delivered even on another 401.
                        retryCount = retryCount+1;
                    }else{
                        apiClient.GetResponse(j);
                        // Resetting after delivery lets the next tracking request on this instance
                        // retry once again.
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<LicenseTracking_Modal>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Failure ends here without calling apiClient, and retryCount is not changed.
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
