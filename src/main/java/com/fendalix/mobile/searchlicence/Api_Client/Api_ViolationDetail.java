/*
 * Requests the details of one violation by ticket number and passes the converted reply to a
 * caller-supplied IApiClient callback. GetViolationDetail can show a progress indicator, then
 * enqueues the Retrofit call. The indicator is hidden when onResponse or onFailure runs, or when
 * setup throws. A first HTTP 401 makes the method call itself once more. The instance field
 * retryCount carries that state between the asynchronous callbacks and is shared by every call
 * made on the same instance.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.ViolationDetail_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//getViolationDetail
public class Api_ViolationDetail {
    CShowProgress cShowProgress;
    /**
     * 0 means a 401 may still trigger a resend; any other value means the next 401 is delivered as
     * a normal result.
     */
    int retryCount = 0;
    public Api_ViolationDetail(Context applicationContext) {

    }

    /**
     * A null progress Context skips the indicator on every path. apiClient hears only about HTTP
     * responses, because onFailure reports through BaseClass.Retrofit_Failure and never calls
     * GetResponse.
     */
    public  <T> void GetViolationDetail(final String ticketno, final Context progress, final IApiClient<T> apiClient) {
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<ViolationDetail_Model>> call = apiService.GetViolationDetail(ticketno);
            call.enqueue(new Callback<JsonConvert_Model<ViolationDetail_Model>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<ViolationDetail_Model>> call, Response<JsonConvert_Model<ViolationDetail_Model>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Conversion runs before the 401 check, so it also happens for a reply that is
                    // then dropped in favour of a retry.
                    final JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // A first 401 triggers exactly one resend; a 401 on that retry
                    // (retryCount == 1) is handed to the caller and retryCount goes back to 0.
                    if (!(response.code() == 401 && retryCount == 0)) {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    } else {
                        GetViolationDetail(ticketno,progress, apiClient);
                        // Raising retryCount after the resend still works because enqueue returns
                        // before the retry's response can arrive.
                        retryCount++;
                    }
                }
                @Override
                public void onFailure(Call<JsonConvert_Model<ViolationDetail_Model>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch (Exception e) {
            // Catches only errors thrown while setting up or enqueuing the call; errors inside the
            // callbacks run later and are not caught here.
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
