/*
 * Loads the list of complaint types from the server and hands the converted reply to the caller's
 * IApiClient. GetComplainType can show a progress indicator, enqueues a Retrofit call with no
 * arguments, and in onResponse hides the indicator before converting the response through
 * AppController's base helper. On a first 401 the request is sent once more, with the retryCount
 * field of this instance marking that the repeat has happened. Transport failures are handed to
 * BaseClass.Retrofit_Failure and setup exceptions shown as a toast; neither path calls the
 * caller's IApiClient.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Complain_Type_Model;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_TvComplainType {
    /**
     * Assigned only when a progress context is passed, and hidden by the callbacks under the same
     * null check.
     */
    CShowProgress cShowProgress;

    /**
     * Per-instance retry marker: 0 allows one resend after a 401, 1 blocks a second; reset to 0 on
     * delivery.
     */
    int retryCount = 0;

    public Api_TvComplainType(Context applicantioncontext) {

    }
    /**
     * Returns immediately; the complaint-type list comes back later through apiClient.GetResponse.
     */
    public <T> void GetComplainType(final Context progress, final IApiClient<T> apiClient) {

        try{

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // The reply body is a list of Complain_Type_Model wrapped in JsonConvert_Model.
            Call<JsonConvert_Model<List<Complain_Type_Model>>> call = apiService.GetComplainType();
            call.enqueue(new Callback<JsonConvert_Model<List<Complain_Type_Model>>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<List<Complain_Type_Model>>> call, Response<JsonConvert_Model<List<Complain_Type_Model>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Built before the status check; on the retry path it is not passed on.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Example: a 401 with retryCount 0 enqueues a new request and the count
                        // becomes 1; if that request also answers 401, it is delivered to
                        // apiClient and the count goes back to 0.
                        GetComplainType(progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Complain_Type_Model>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // After a transport failure the caller receives no GetResponse call.
                    BaseClass.Retrofit_Failure(t);
                }
            });



        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Shown on the application context, which is available even when progress is null.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
