/*
 * Loads the marital status list and passes the converted reply to an IApiClient callback.
 * GetMartialStatus optionally shows a progress dialog and enqueues a parameterless request. On
 * reply it hides the dialog, then either re-invokes itself once after a 401 or delivers the
 * result. The field retryCount is shared between the first attempt and the resend, so the decision
 * depends on this instance's state. Transport failures are handled by BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Martial_Status_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the marital status list. retryCount limits a 401 to one automatic resend.
 */
public class Api_MartialStatus {
    CShowProgress cShowProgress;
    /**
     * 0 allows one resend and 1 forces the next reply to be delivered. It is cleared to 0 after
     * each delivery.
     */
    int retryCount = 0;
    public Api_MartialStatus(Context applicantioncontext) {

    }

    /**
     * Nothing is returned; results reach apiClient asynchronously, and a null progress skips the
     * dialog.
     */
    public  <T>void GetMartialStatus(final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Martial_Status_Modal>>> call = apiService.GetMartialStatus();
            call.enqueue(new Callback<JsonConvert_Model<List<Martial_Status_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Martial_Status_Modal>>> call, Response<JsonConvert_Model<List<Martial_Status_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // Repeats the identical request and shows the dialog again. For example,
                        // 401 then 401 still ends in one delivery, of the second 401.
                        GetMartialStatus(progress,apiClient);
                        // Incremented after the resend is enqueued, which works because the
                        // resend's reply cannot be handled before this callback returns.
                        retryCount = retryCount+1;
                    }else{
                        apiClient.GetResponse(j);
                        // Set back to 0 so that a later list load starts with its single resend
                        // available again.
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Martial_Status_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // apiClient is not called on a transport failure, and the counter is left
                    // untouched.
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
