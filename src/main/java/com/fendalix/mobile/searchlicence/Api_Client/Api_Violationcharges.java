/*
 * Fetches the violation charges list, parsed as Violation_Type_Modal items, and passes the
 * converted reply to an IApiClient callback. GetVioCharges takes no query arguments. It shows an
 * optional progress indicator and enqueues the call. On a response it hides the indicator and
 * delivers the result, except that a first 401 leads to one resend. Failures go to
 * BaseClass.Retrofit_Failure instead of the caller.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_Type_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//getViolationCharges
public class Api_Violationcharges {
    CShowProgress cShowProgress;
    /**
     * Example: the first reply is a 401 with retryCount 0, so the count becomes 1 and the call is
     * sent again; a second reply of 200 is delivered and retryCount returns to 0.
     */
    int retryCount = 0;

    public Api_Violationcharges(Context applicantioncontext) {

    }

    /**
     * Since no arguments are sent, the resend is identical to the first request apart from a new
     * Call object.
     */
    public  <T> void GetVioCharges(final Context progress, final IApiClient<T> apiClient) {
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
             GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Violation_Type_Modal>>> call = apiService.Violation_Charges();
            call.enqueue(new Callback<JsonConvert_Model<List<Violation_Type_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Violation_Type_Modal>>> call, Response<JsonConvert_Model<List<Violation_Type_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // The result is assigned to the caller's T with no check in this code, so the
                    // caller picks T to match the list payload.
                    final JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    if (!(response.code() == 401 && retryCount == 0)) {
                        apiClient.GetResponse(j);
                        retryCount = 0;

                    } else {
                        // Here retryCount is raised before resending; either order works since the
                        // callback runs only after enqueue returns.
                        retryCount++;
                        GetVioCharges(progress,apiClient);
                    }
                }
                @Override
                public void onFailure(Call<JsonConvert_Model<List<Violation_Type_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown synchronously while building or enqueuing the
            // request.
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
