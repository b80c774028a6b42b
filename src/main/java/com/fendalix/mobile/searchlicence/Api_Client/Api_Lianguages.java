/*
 * Requests a list of Language_Model records with no arguments and passes the converted result to
 * the caller's IApiClient listener. The call is enqueued asynchronously behind an optional
 * progress dialog. The callback hides the dialog, converts the response with
 * AppController.getbase().Return_Response and repeats the request once after a first 401.
 * Transport failures go to BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Language_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Lianguages {

    /**
     * 0 lets a 401 trigger one repeat, and 1 means the repeat has been sent.
     */
    int retryCount = 0;
    CShowProgress cShowProgress;

    public Api_Lianguages(Context applicantioncontext) {
    }

    /**
     * A null progress skips the dialog. T is the type the caller's listener expects from
     * Return_Response.
     */
    public <T> void GetLanguage(final Context progress, final IApiClient<T> apiClient) {
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Language_Model>>> call = apiService.GetLanguage();
            call.enqueue(new Callback<JsonConvert_Model<List<Language_Model>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Language_Model>>> call, Response<JsonConvert_Model<List<Language_Model>>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    // Trace: a first 401 with retryCount 0 calls GetLanguage again and sets the
                    // counter to 1. The next answer, whatever its code, reaches the listener and
                    // resets the counter to 0.
                    if (response.code() == 401 && retryCount == 0) {
                        GetLanguage(progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }

                }

                // The listener is not called here. The Throwable goes only to
                // BaseClass.Retrofit_Failure.
                @Override
                public void onFailure(Call<JsonConvert_Model<List<Language_Model>>> call, Throwable t) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    BaseClass.Retrofit_Failure(t);
                }
            });

        } catch (Exception e) {
            // This path is reached only for exceptions while building or enqueueing the request,
            // and their message is toasted through the application context.
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

}
