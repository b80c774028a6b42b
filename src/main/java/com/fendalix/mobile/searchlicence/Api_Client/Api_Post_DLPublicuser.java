/*
 * Sends a public-user payload to the server through a Retrofit service and passes the parsed reply
 * to the caller's IApiClient. Post_Publicuser can show a progress indicator, enqueues the request,
 * and on reply hides the indicator and converts the response through AppController's base helper.
 * A 401 reply is answered once by sending the same payload again, and the per-instance retryCount
 * field records whether that repeat has already gone out. Transport failures go to
 * BaseClass.Retrofit_Failure and setup exceptions become a short toast; in both cases the caller's
 * IApiClient is not called.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Post_DLPublicuser {

    /**
     * Obtained from CShowProgress.getInstance() and kept here so the asynchronous callbacks can
     * hide the same indicator later; stays null if no progress context was given.
     */
    CShowProgress cShowProgress;
    /**
     * Zero means no retry has been sent yet; it becomes 1 after a repeat is enqueued and goes back
     * to 0 once a reply reaches the caller.
     */
    int retryCount = 0;

    /**
     * The context argument is neither stored nor used.
     */
    public Api_Post_DLPublicuser(Context applicantioncontext) {

    }


    /**
     * Returns at once, and the result arrives later through apiClient.GetResponse. A null progress
     * context skips the indicator and every later hide call.
     */
    public <T> void Post_Publicuser(JsonConvert_Model jsonConvert_model, final Context progress, final IApiClient<T> apiClient) {

        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<DLPublicuser_Modal>> call = apiService.Post_DLPublicuser(jsonConvert_model);
            call.enqueue(new Callback<JsonConvert_Model<DLPublicuser_Modal>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<DLPublicuser_Modal>> call, Response<JsonConvert_Model<DLPublicuser_Modal>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Example: a first 401 with retryCount 0 resends and sets the count to 1;
                        // if the repeat also answers 401, the else branch passes that reply on and
                        // resets the count to 0.
                        Post_Publicuser(jsonConvert_model, progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<DLPublicuser_Modal>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // The caller's apiClient gets no call here, so a screen waiting on GetResponse
                    // hears nothing after a transport failure.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Uses the application context rather than the progress argument, which may be null.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
