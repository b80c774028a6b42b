/*
 * Loads the list of education entries from the server's qualification endpoint, which takes no
 * arguments, and delivers the converted reply to the caller's IApiClient. GetQualification can
 * show a progress indicator, enqueues the Retrofit call, and in onResponse hides the indicator
 * before converting the response with AppController's base helper. A 401 triggers one repeat of
 * the same request, tracked by the retryCount field of this instance. Failures are routed to
 * BaseClass.Retrofit_Failure or a toast, and the caller is not told of them.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Education_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Qualification {

    /**
     * Set only when a progress context is passed, and read again by the callbacks to hide the
     * indicator.
     */
    CShowProgress cShowProgress;
    /**
     * Shared by every request made through this instance: 0 before a retry, 1 after one retry has
     * been enqueued, reset to 0 when a reply is delivered.
     */
    int retryCount = 0;

    public Api_Qualification(Context applicantioncontext) {

    }

    /**
     * Asynchronous; the education list comes back through apiClient.GetResponse, not as a return
     * value.
     */
    public <T> void GetQualification(final Context progress, final IApiClient<T> apiClient) {
        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Education_Modal>>> call = apiService.GetQualification();
            call.enqueue(new Callback<JsonConvert_Model<List<Education_Modal>>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<List<Education_Modal>>> call, Response<JsonConvert_Model<List<Education_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Converted even on the first 401, but then only used when the else branch
                    // delivers it.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // The repeat shows the indicator again, because this callback hid it
                        // above; the count is raised after enqueueing, so a second 401 is
                        // delivered instead of resent.
                        GetQualification(progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Education_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // No GetResponse call follows a transport failure.
                    BaseClass.Retrofit_Failure(t);
                }
            });

        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Shown through the application context so it works when progress is null.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
