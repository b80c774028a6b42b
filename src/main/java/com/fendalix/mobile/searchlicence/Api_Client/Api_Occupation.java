/*
 * Loads the occupation list and delivers the converted reply to an IApiClient callback.
 * GetOccupation optionally shows a progress dialog and enqueues the request through a
 * GitHubService from ApiClient. The reply is handled once the request completes: the dialog is
 * hidden, then a first 401 re-runs the method and any other reply is handed on. The instance field
 * retryCount carries the retry state between the two attempts. Network failures go to
 * BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Occupation_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the occupation list. retryCount allows a single resend after a 401.
 */
public class Api_Occupation {
    CShowProgress cShowProgress;
    /**
     * Tracks whether the pending reply belongs to the resend (1) or to a first attempt (0). Each
     * delivery sets it back to 0.
     */
    int retryCount = 0;
    public Api_Occupation(Context applicantioncontext) {

    }

    /**
     * Delivers asynchronously through apiClient; pass null as progress to run without a dialog.
     */
    public  <T>void GetOccupation(final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Occupation_Modal>>> call = apiService.GetOccupation();
            call.enqueue(new Callback<JsonConvert_Model<List<Occupation_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Occupation_Modal>>> call, Response<JsonConvert_Model<List<Occupation_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Conversion happens for every reply, but a first 401 never forwards it.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // Same request again with a fresh dialog. Traced: 401 then 200 gives one
                        // delivery, of the 200.
                        GetOccupation(progress,apiClient);
                        // Fine to set after the call since enqueue returns immediately. The second
                        // reply sees retryCount == 1 and goes to apiClient.
                        retryCount = retryCount+1;
                    }else{
                        apiClient.GetResponse(j);
                        // Resetting lets a later occupation load on this instance get its own
                        // single resend.
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Occupation_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // A transport failure never reaches apiClient, and retryCount keeps its value.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch(Exception exception){
            if(progress!=null) {
                cShowProgress.hideProgress();
            }
            // Shows the raw message of any exception thrown before or during enqueue.
            Toast.makeText(AppController.getInstance().getApplicationContext(),exception.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }
}
