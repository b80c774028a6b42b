/*
 * Requests the religion list from the server and gives the converted reply to the caller's
 * IApiClient. GetReligion can show a progress indicator, enqueues a Retrofit call without
 * arguments, and in onResponse hides the indicator and turns the response into a JsonConvert_Model
 * through AppController's base helper. A first 401 leads to one repeat of the request, with this
 * instance's retryCount field recording that the repeat was sent. Transport failures are passed to
 * BaseClass.Retrofit_Failure, setup exceptions shown as a toast, and the caller is not notified of
 * either.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Religion_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Relegion {

    CShowProgress cShowProgress;

    /**
     * Per-instance counter: 0 permits one retry on 401, 1 means the retry is out; reset when a
     * reply is delivered.
     */
    int retryCount = 0;

    public Api_Relegion(Context applicantioncontext) {

    }


    /**
     * Asynchronous; the result comes back only through apiClient.GetResponse.
     */
    public <T> void GetReligion(final Context progress, final IApiClient<T> apiClient) {


        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // The reply body is a list of Religion_Modal wrapped in JsonConvert_Model.
            Call<JsonConvert_Model<List<Religion_Modal>>> call = apiService.GetRelegion();
            call.enqueue(new Callback<JsonConvert_Model<List<Religion_Modal>>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<List<Religion_Modal>>> call, Response<JsonConvert_Model<List<Religion_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Conversion happens before the status check, so this object exists on the
                    // retry path too but is passed on only in the else branch.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Example: a 401 with retryCount 0 resends and sets the count to 1; a
                        // second 401 is then delivered to apiClient and the count returns to 0.
                        GetReligion(progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Religion_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // No GetResponse call follows, so the caller gets no reply after a transport
                    // failure.
                    BaseClass.Retrofit_Failure(t);
                }
            });


        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Shown on the application context, which is present even without a progress context.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
