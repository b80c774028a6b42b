/*
 * Loads the list of relation types from the server and passes the converted reply to the caller's
 * IApiClient. GetRelationType can show a progress indicator, enqueues a Retrofit call with no
 * arguments, and in onResponse hides the indicator and converts the response with AppController's
 * base helper. A 401 is met with one repeat of the request, governed by this instance's retryCount
 * field. Transport failures go to BaseClass.Retrofit_Failure and setup exceptions to a short
 * toast, and neither reaches the caller.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.RelationType_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_RelationType {

    /**
     * Filled only when a progress context is supplied; the callbacks and catch block use it only
     * under the same null check.
     */
    CShowProgress cShowProgress;

    /**
     * 0 allows one retry after a 401; set to 1 once the repeat is enqueued and back to 0 when a
     * reply is delivered.
     */
    int retryCount = 0;

    public Api_RelationType(Context applicantioncontext) {

    }

    /**
     * Returns before the server answers; the relation-type list arrives later via
     * apiClient.GetResponse.
     */
    public <T> void GetRelationType(Context progress, final IApiClient<T> apiClient) {

        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<RelationType_Modal>>> call = apiService.GetRelationType();
            call.enqueue(new Callback<JsonConvert_Model<List<RelationType_Modal>>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<List<RelationType_Modal>>> call, Response<JsonConvert_Model<List<RelationType_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Built from the raw Retrofit response by the shared helper; the 401 check
                    // below uses the response code, not this object.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Reuses the same progress context, so the indicator hidden above is shown
                        // again for the repeat.
                        GetRelationType(progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<RelationType_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // After a transport failure the caller's apiClient receives nothing.
                    BaseClass.Retrofit_Failure(t);
                }
            });

        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Uses the application context because the progress argument may be null.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
