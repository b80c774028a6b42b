/*
 * Sends two kinds of applicant lookup, both keyed by typeid and Cnic, to separate service
 * endpoints, and delivers the converted ApplicantEnquiry_Modal reply to an IApiClient callback.
 * GetApplicatEnquiry and GetOnlineEnquiry follow the same steps. Each optionally shows a progress
 * indicator, enqueues the call and hides the indicator in whichever callback runs. On a first 401
 * each calls itself again with the same arguments. Both methods read and write the one retryCount
 * field, so on a shared instance a 401 in one can change whether the other retries. Network
 * failures go to BaseClass.Retrofit_Failure, not to the caller.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.ApplicantEnquiry_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_applicantenquiry {
        /**
         * Both methods reassign this from CShowProgress.getInstance() whenever they are given a
         * progress Context.
         */
        CShowProgress cShowProgress;
        /**
         * Shared resend counter for both methods: 0 allows one resend on the next 401, and a
         * nonzero value makes that 401 go to the caller.
         */
        int retryCount = 0;

        public Api_applicantenquiry(Context applicationContext) {

        }

        /**
         * The request goes to the applciantenquiry endpoint; the progress Context is used only for
         * the indicator and may be null.
         */
        public  <T> void GetApplicatEnquiry(final int typeid, final String Cnic, final Context progress, final IApiClient<T> apiClient) {
            try {
                if (progress != null) {
                    cShowProgress = CShowProgress.getInstance();
                    cShowProgress.showProgress(progress);
                }
                GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
                Call<JsonConvert_Model<ApplicantEnquiry_Modal>> call = apiService.applciantenquiry(typeid,Cnic);
                call.enqueue(new Callback<JsonConvert_Model<ApplicantEnquiry_Modal>>() {
                    @Override
                    public void onResponse(Call<JsonConvert_Model<ApplicantEnquiry_Modal>> call, Response<JsonConvert_Model<ApplicantEnquiry_Modal>> response) {
                        if (progress != null) {
                            cShowProgress.hideProgress();
                        }
                        // Conversion happens before the 401 test, so a reply that triggers a
                        // resend is still converted and then discarded.
                        final JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                        if (!(response.code() == 401 && retryCount == 0)) {
                            apiClient.GetResponse(j);
                            retryCount = 0;
                        } else {
                            GetApplicatEnquiry(typeid,Cnic, progress, apiClient);
                            // Raised after the resend is queued; the callback runs only once
                            // enqueue has returned, so it sees retryCount = 1.
                            retryCount++;
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonConvert_Model<ApplicantEnquiry_Modal>> call, Throwable t) {
                        if (progress != null) {
                            cShowProgress.hideProgress();
                        }
                        BaseClass.Retrofit_Failure(t);
                    }
                });
            } catch (Exception e) {
                if (progress != null) {
                    cShowProgress.hideProgress();
                }
                Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * Same flow as GetApplicatEnquiry but against the GetOnlineEnquiry endpoint, with the same
     * argument types and reply model.
     */
    public  <T> void GetOnlineEnquiry(final int typeid, final String Cnic, final Context progress, final IApiClient<T> apiClient) {
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<ApplicantEnquiry_Modal>> call = apiService.GetOnlineEnquiry(typeid,Cnic);
            call.enqueue(new Callback<JsonConvert_Model<ApplicantEnquiry_Modal>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<ApplicantEnquiry_Modal>> call, Response<JsonConvert_Model<ApplicantEnquiry_Modal>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    final JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Example: 401 moves retryCount from 0 to 1 and resends; the next response, 200
                    // or 401, is delivered and retryCount returns to 0.
                    if (!(response.code() == 401 && retryCount == 0)) {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    } else {
                        // The resend repeats the full setup, so the indicator is shown again
                        // before the new call is queued.
                        GetOnlineEnquiry(typeid,Cnic, progress, apiClient);
                        retryCount++;
                    }
                }
                @Override
                public void onFailure(Call<JsonConvert_Model<ApplicantEnquiry_Modal>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // apiClient gets no callback here, and retryCount is left unchanged.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch (Exception e) {
            // Handles only exceptions from setup or enqueue; errors raised inside the callbacks
            // never reach this catch.
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
