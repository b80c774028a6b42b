/*
 * Posts an applicant-profile body, expecting a DLApplicantprofilehdronline in the envelope, and
 * delivers the converted result to the caller's IApiClient listener. The request is enqueued
 * asynchronously with an optional progress dialog. The callback hides the dialog, converts the
 * response with AppController.getbase().Return_Response and repeats the post once after a first
 * 401. Transport failures go to BaseClass.Retrofit_Failure, not to the listener.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLApplicantprofilehdronline;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_DLApplicantProfilehdrOnline {

    /**
     * A value of 0 lets a 401 trigger one repeat, and 1 marks a repeat as already sent.
     */
    int retryCount = 0;
    CShowProgress cShowProgress;

    public Api_DLApplicantProfilehdrOnline(Context applicantioncontext) {
    }

    /**
     * A null progress runs the request without a dialog. The same jsonConvert_model object is
     * reused for the repeat.
     */
    public <T> void Post_ApplicantProfile(final JsonConvert_Model jsonConvert_model, final Context progress, final IApiClient<T> apiClient) {

        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<DLApplicantprofilehdronline>> call = apiService.Post_ApplicantProfile(jsonConvert_model);
            call.enqueue(new Callback<JsonConvert_Model<DLApplicantprofilehdronline>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<DLApplicantprofilehdronline>> call, Response<JsonConvert_Model<DLApplicantprofilehdronline>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    // Trace: a first 401 with retryCount 0 enqueues a second post and sets the
                    // counter to 1. If that post also answers 401, the else branch delivers it and
                    // resets the counter to 0.
                    if (response.code() == 401 && retryCount == 0) {
                        Post_ApplicantProfile(jsonConvert_model, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                // The listener is not called here. Only BaseClass.Retrofit_Failure receives the
                // Throwable.
                @Override
                public void onFailure(Call<JsonConvert_Model<DLApplicantprofilehdronline>> call, Throwable t) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    BaseClass.Retrofit_Failure(t);
                }
            });

        } catch (Exception e) {
            // This path is reached only for exceptions raised while building or enqueueing the
            // request, and the message is toasted through the application context.
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
