/*
 * Loads the list of person titles and delivers the converted reply to an IApiClient callback.
 * GetPersonTitle optionally shows a progress dialog and enqueues a parameterless request. On reply
 * it hides the dialog, then either calls itself once more after a 401 or passes the result on. The
 * instance field retryCount links the first reply to the resend. Transport failures go to
 * BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Relation_Title_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the person title list. retryCount caps 401 handling at one resend.
 */
public class Api_Persontitle {
    CShowProgress cShowProgress;
    /**
     * 0 lets a 401 trigger a resend; 1 means the next reply is delivered regardless of code. It is
     * reset on delivery.
     */
    int retryCount = 0;
    public Api_Persontitle(Context applicantioncontext) {

    }

    /**
     * Returns at once; apiClient receives at most one result per outer call.
     */
    public  <T>void GetPersonTitle(final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // Typed as a list of Relation_Title_Modal, so the delivered body holds those entries.
            Call<JsonConvert_Model<List<Relation_Title_Modal>>> call = apiService.GetPersonTitle();
            call.enqueue(new Callback<JsonConvert_Model<List<Relation_Title_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Relation_Title_Modal>>> call, Response<JsonConvert_Model<List<Relation_Title_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // Resends the same request with a new progress dialog. For example, 401
                        // then 200 delivers the 200 once.
                        GetPersonTitle(progress,apiClient);
                        // Incrementing after the resend is enough, because its reply is handled
                        // only after this callback finishes.
                        retryCount = retryCount+1;
                    }else{
                        apiClient.GetResponse(j);
                        // Clearing the counter lets the next title load on this instance retry
                        // once as well.
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Relation_Title_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // No callback to apiClient on a transport failure; retryCount stays unchanged.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch(Exception exception){
            if(progress!=null) {
                cShowProgress.hideProgress();
            }
            // Handles exceptions thrown while the request is set up, showing their message text.
            Toast.makeText(AppController.getInstance().getApplicationContext(),exception.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }
}
