/*
 * Loads the violation history list for a typeid and Cnicno and hands the converted reply to an
 * IApiClient callback. GetViolationHistory shows an optional progress indicator, enqueues the call
 * and returns. The callbacks later hide the indicator and either deliver the result or, on a first
 * 401, call the method again with the same arguments. retryCount is an instance field, so its
 * value carries over between calls on one instance.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Violation_History_Detail_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//getViolationHistory
public class Api_ViolationHistory {
    CShowProgress cShowProgress;
    int retryCount = 0;

    public Api_ViolationHistory(Context applicantioncontext) {

    }

    /**
     * Both typeid and Cnicno go to the service unchanged and are reused as-is when a 401 causes a
     * resend.
     */
    public  <T> void GetViolationHistory(final int typeid, final String Cnicno, final Context progress, final IApiClient<T> apiClient) {
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            // A new service proxy is built on each call, including each retry.
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Violation_History_Detail_Model>>> call = apiService.GetViolationHistory(typeid,Cnicno);
            call.enqueue(new Callback<JsonConvert_Model<List<Violation_History_Detail_Model>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Violation_History_Detail_Model>>> call, Response<JsonConvert_Model<List<Violation_History_Detail_Model>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    final JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Example: a 401 with retryCount = 0 resends and sets it to 1; the next 401
                    // sees 1, is delivered and resets retryCount to 0.
                    if (!(response.code() == 401 && retryCount == 0)) {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    } else {
                        GetViolationHistory(typeid,Cnicno, progress, apiClient);
                        retryCount++;
                    }
                }
                @Override
                public void onFailure(Call<JsonConvert_Model<List<Violation_History_Detail_Model>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // apiClient is not called on failure, and retryCount keeps whatever value it
                    // had.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch (Exception e) {
            // hideProgress here relies on cShowProgress having been assigned above under the same
            // null check.
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
