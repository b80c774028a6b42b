/*
 * Sends a mobile number to the server's login-user endpoint and passes the converted string reply
 * to the caller's IApiClient. GetSubscribUser can show a progress indicator, enqueues the Retrofit
 * call, and in onResponse hides the indicator and converts the response with AppController's base
 * helper. A first 401 causes the same number to be sent once more, tracked by this instance's
 * retryCount field. Transport failures go to BaseClass.Retrofit_Failure and setup exceptions to a
 * toast, and the caller receives nothing in those cases.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_SubscribeUser {
    CShowProgress cShowProgress;

    /**
     * 0 before any retry, 1 once a retry after a 401 has been enqueued; reset to 0 when a reply is
     * handed to the caller.
     */
    int retryCount = 0;

    public Api_SubscribeUser(Context applicantioncontext) {

    }

    /**
     * The mobile string is passed unchanged to the service and kept final so the callback can
     * resend it; the reply arrives through apiClient.GetResponse.
     */
    public <T> void GetSubscribUser(final String mobile, final Context progress,
                                                      final IApiClient<T> apiClient) {


        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // The reply body is a plain String wrapped in JsonConvert_Model.
            Call<JsonConvert_Model<String>> call = apiService.GetLoginUser(mobile);
            call.enqueue(new Callback<JsonConvert_Model<String>>() {


                @Override
                public void onResponse(Call<JsonConvert_Model<String>> call, Response<JsonConvert_Model<String>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Converted by the shared helper before the status check, whether or not it is
                    // later delivered.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // The repeat shows the indicator again through the same progress context,
                        // since this callback has just hidden it.
                        GetSubscribUser(mobile, progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<String>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // The caller's apiClient is not called after a transport failure.
                    BaseClass.Retrofit_Failure(t);
                }
            });


        } catch (Exception e) {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Uses the application context so the toast works even when progress is null.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
