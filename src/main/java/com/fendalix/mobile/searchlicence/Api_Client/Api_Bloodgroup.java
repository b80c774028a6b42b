/*
 * Loads the blood-group list from the server and delivers the converted result to the caller's
 * IApiClient. GetBloodGroup shows the shared progress dialog for a non-null Context and enqueues
 * the request. In onResponse it hides the dialog and converts the reply through Return_Response.
 * It then either repeats itself once after a 401 or hands the model to the callback. Transport
 * failures go to BaseClass.Retrofit_Failure instead of the callback.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.BloodGroup_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The retry counter, retryCount, belongs to the instance and is shared by all calls through it.
 */
public class Api_Bloodgroup {
    /**
     * Set only when a progress Context is passed; every hide below checks that Context first.
     */
    CShowProgress cShowProgress;
    int retryCount=0;
    public Api_Bloodgroup(Context applicantioncontext) {

    }
    /**
     * A null progress means no dialog. T is fixed by the caller's callback because the body is
     * cast unchecked.
     */
    public  <T>  void GetBloodGroup(final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<BloodGroup_Modal>>> call = apiService.GetBloodGroup();
            call.enqueue(new Callback<JsonConvert_Model<List<BloodGroup_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<BloodGroup_Modal>>> call, Response<JsonConvert_Model<List<BloodGroup_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // A 401 here starts a login that saves the new token, and the retry waits for
                    // it.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // At most one automatic retry per run of 401s. A repeated 401 delivers the
                    // "Restart Application.." error, and each delivered result resets retryCount.
                    if(response.code()==401 && retryCount==0)
                    {
                        // The repeat passes the same progress Context, so the dialog reappears for
                        // the repeated request.
                        GetBloodGroup(progress, apiClient);
                        // Runs after the repeat is enqueued but before its reply can arrive, since
                        // enqueue is asynchronous, so that reply sees 1.
                        retryCount++;
                    } else {

                        apiClient.GetResponse(j);
                        retryCount=0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<BloodGroup_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // The callback is skipped, so the caller receives nothing for this request.
                    BaseClass.Retrofit_Failure(t);

                }
            });
        }catch (Exception e){
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            // Catches only errors from building or enqueuing the call, not from the later
            // callbacks.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }
}
