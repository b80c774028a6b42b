/*
 * Fetches the application-type list from the server over Retrofit and hands the converted result
 * to the caller's IApiClient callback. GetApplicationType can show the shared progress dialog,
 * then enqueues the request. On reply it passes the response through Return_Response on the app's
 * base object, which turns the status code into a JsonConvert_Model. A 401 triggers one automatic
 * repeat of the whole method, and retryCount on the instance decides whether a reply is repeated
 * or delivered. Network failures only hide the dialog and show a generic toast; the callback is
 * not called then.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.ApplicationType_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps a per-instance retry counter, retryCount, shared by every call made through the same
 * instance.
 */
public class Api_ApplicationType {
    /**
     * Assigned only when a progress Context is passed, and each hide below is guarded by the same
     * check.
     */
    CShowProgress cShowProgress;
    int retryCount=0;
    public Api_ApplicationType(Context applicantioncontext) {
    }

    /**
     * A null progress runs the request with no dialog. T is whatever the caller's callback
     * expects, because Return_Response casts the body unchecked.
     */
    public  <T>  void GetApplicationType(final Context progress, final IApiClient<T> apiClient){
        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }

            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<ApplicationType_Modal>>> call = apiService.GetApplicationType();
            call.enqueue(new Callback<JsonConvert_Model<List<ApplicationType_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<ApplicationType_Modal>>> call, Response<JsonConvert_Model<List<ApplicationType_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // A 401 starts a background re-login inside Return_Response; the retry below
                    // waits in ApiClient for its token store.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // The increment runs after the repeat is enqueued, but enqueue returns at
                    // once, so the counter is already 1 before the repeated reply arrives. A
                    // second 401 then reaches the caller as the "Restart Application.." model, and
                    // the counter drops back to 0.
                    if(response.code()==401 && retryCount==0)
                    {
                        // The repeat passes the same progress Context, so the dialog hidden just
                        // above is shown again for the second request.
                        GetApplicationType(progress, apiClient);
                        retryCount++;
                    } else {

                        apiClient.GetResponse(j);
                        retryCount=0;
                    }

                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<ApplicationType_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Failures show a fixed string resource rather than the Throwable's message.
                    // apiClient.GetResponse is not called, so the caller receives no result.
                    Toast.makeText(AppController.getInstance().getApplicationContext(), AppController.getInstance().getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();

                }
            });
        }catch (Exception e){
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Reached only for exceptions thrown while building or enqueuing the call; the
            // callbacks run later, outside this try.
            Toast.makeText(AppController.getInstance().getApplicationContext(),e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
