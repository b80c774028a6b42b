/*
 * Posts a JsonConvert_Model body, expecting a list of Post_Fee_Detail_Data, and passes the
 * converted result to the caller's IApiClient listener. The call is enqueued asynchronously behind
 * an optional progress dialog. The callback hides the dialog, converts the response with
 * AppController.getbase().Return_Response and repeats the post once after a first 401. Transport
 * failures go to BaseClass.Retrofit_Failure instead of the listener.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Post_Fee_Detail_Data;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_FeeCalculation {

    /**
     * 0 allows one repeat after a 401, and 1 marks the repeat as sent.
     */
    int retryCount = 0;
    CShowProgress cShowProgress;

    public Api_FeeCalculation(Context applicantioncontext) {
    }

    /**
     * A null progress runs without a dialog, and the same body instance is reused for a repeat.
     */
    public <T> void GetFeeCalculation(final JsonConvert_Model jsonConvert_model, final Context progress, final IApiClient<T> apiClient) {
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }

            // Only this setup and the enqueue call are covered by the try block. The callbacks run
            // later, outside it.
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Post_Fee_Detail_Data>>> call = apiService.FeeCalculation(jsonConvert_model);

            call.enqueue(new Callback<JsonConvert_Model<List<Post_Fee_Detail_Data>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Post_Fee_Detail_Data>>> call, Response<JsonConvert_Model<List<Post_Fee_Detail_Data>>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    // The conversion happens before the 401 decision, so even an answer that is
                    // then repeated is converted.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    // At most one repeat in a row. The first 401 sets retryCount to 1, and the next
                    // result reaches the listener and resets retryCount to 0.
                    if (response.code() == 401 && retryCount == 0) {
                        GetFeeCalculation(jsonConvert_model, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }

                }

                // The listener is not called on a transport failure. Only
                // BaseClass.Retrofit_Failure receives the Throwable.
                @Override
                public void onFailure(Call<JsonConvert_Model<List<Post_Fee_Detail_Data>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    BaseClass.Retrofit_Failure(t);
                }
            });

        } catch (Exception e) {
            // Exceptions raised while building or enqueueing the request are shown as a short
            // toast through the application context.
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


}
