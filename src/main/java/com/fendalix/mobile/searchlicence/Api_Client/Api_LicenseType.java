/*
 * Loads the license type list and passes the converted reply to an IApiClient callback.
 * GetLicenseType optionally shows a progress dialog, enqueues a parameterless request and, on
 * reply, hides the dialog. After a 401 it calls itself once again; otherwise it delivers the
 * result. The instance field retryCount connects the first reply to the resend, so the resend runs
 * on the same object. Network failures are passed to BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.LicenceType_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the license type list. retryCount allows a single resend after a 401.
 */
public class Api_LicenseType {
    CShowProgress cShowProgress;
    /**
     * 0 means a resend is still allowed; 1 means the pending reply comes from the resend. It is
     * reset to 0 on every delivery.
     */
    int retryCount = 0;
    public Api_LicenseType(Context applicantioncontext) {

    }

    /**
     * The result comes later through apiClient. A null progress means no dialog is shown or
     * hidden.
     */
    public  <T>void GetLicenseType(final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // Takes no arguments, so the resend below repeats an identical request.
            Call<JsonConvert_Model<List<LicenceType_Modal>>> call = apiService.GetLicenseType();
            call.enqueue(new Callback<JsonConvert_Model<List<LicenceType_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<LicenceType_Modal>>> call, Response<JsonConvert_Model<List<LicenceType_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Computed before the branch; a first 401 drops this value unused.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // Shows the progress dialog again for the second attempt. Example: 401
                        // then 200 yields a single delivery of the 200 reply.
                        GetLicenseType(progress,apiClient);
                        // Safe after the call because enqueue is asynchronous. The second reply
                        // finds retryCount == 1 and is handed over whatever its code.
                        retryCount = retryCount+1;
                    }else{
                        // Reached for any non-401 code, or for a 401 when retryCount is already 1.
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<LicenceType_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // The callback is skipped on a transport failure, and the counter keeps its
                    // current value.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch(Exception exception){
            if(progress!=null) {
                cShowProgress.hideProgress();
            }
            // Covers errors raised before enqueue returns; the exception text is shown directly.
            Toast.makeText(AppController.getInstance().getApplicationContext(),exception.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }

}
