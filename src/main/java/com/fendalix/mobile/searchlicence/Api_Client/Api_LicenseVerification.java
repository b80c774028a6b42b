/*
 * Verifies a license and hands the converted reply to an IApiClient callback. GetVerification
 * optionally shows a progress dialog and sends typeid, refno and licensetypeid through Retrofit.
 * In onResponse it hides the dialog, then resends once on a 401 or else delivers. Whether a 401 is
 * retried depends on the instance field retryCount, shared by the original request and its resend.
 * Transport failures go to BaseClass.Retrofit_Failure instead of apiClient.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_Verification_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Verifies a license by type, reference number and license type. retryCount caps 401 handling at
 * one resend.
 */
public class Api_LicenseVerification {
    CShowProgress cShowProgress;
    /**
     * Counts resends already made for the pending request: 0 on a first reply and 1 after one
     * resend. Each delivery sets it back to 0.
     */
    int retryCount = 0;
    public Api_LicenseVerification(Context applicationContext) {

    }

    /**
     * The three request values are final because the anonymous callback reuses them for the
     * resend.
     */
    public  <T>void GetVerification(final int typeid, final String refno, final int licensetypeid, final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // Argument order matters: typeid, then refno, then licensetypeid, as the service
            // method takes them.
            Call<JsonConvert_Model<License_Verification_Model>> call = apiService.Lic_verification(typeid,refno, licensetypeid);
            call.enqueue(new Callback<JsonConvert_Model<License_Verification_Model>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<License_Verification_Model>> call, Response<JsonConvert_Model<License_Verification_Model>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Converted up front; when the 401 branch runs, this value is never delivered.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // retry once when unauthorized
                    if (response.code() == 401 && retryCount==0){
                        // Repeats the same verification with a new progress dialog. A second 401
                        // is then delivered instead of being retried.
                        GetVerification(typeid,refno,licensetypeid,progress,apiClient);
                        // Raising the counter after the recursive call is enough, because the
                        // resend's reply cannot be handled before this callback has finished.
                        retryCount = retryCount+1;
                    }else{
                        apiClient.GetResponse(j);
                        // Clearing here gives the next verification on this instance its own
                        // single resend.
                        retryCount = 0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<License_Verification_Model>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // apiClient hears nothing on a transport failure; retryCount stays as it was.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch(Exception exception){
            if(progress!=null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(),exception.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }
}
