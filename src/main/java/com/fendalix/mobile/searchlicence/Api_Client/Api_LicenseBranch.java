/*
 * Fetches branch lists from the REST service through Retrofit and hands the converted reply to a
 * caller-supplied IApiClient callback. Both request methods follow the same path: optionally show
 * the CShowProgress dialog, build a GitHubService from ApiClient, enqueue the call, then hide the
 * dialog and pass AppController.getbase().Return_Response(response) to apiClient.GetResponse.
 * Transport failures end in a short error Toast and never reach the callback. Unlike the other
 * request classes in this package, neither method resends on a 401.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.License_Branch_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_LicenseBranch {
    /**
     * Set only when a non-null progress context is passed; every hide below checks the same
     * progress argument, so a null progress never reads this field.
     */
    CShowProgress cShowProgress;
    public Api_LicenseBranch(Context applicationContext) {

    }

    /**
     * Requests the branches for entityid; the result arrives later through apiClient, not as a
     * return value. A null progress skips the dialog.
     */
    public  <T>void GetLicBranch(int entityid, final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            // A fresh service proxy is built per request, and enqueue lets this method return
            // before any reply exists.
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<License_Branch_Modal>>> call = apiService.LicenseBranch(entityid);
            call.enqueue(new Callback<JsonConvert_Model<List<License_Branch_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<License_Branch_Modal>>> call, Response<JsonConvert_Model<List<License_Branch_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // Delivered for any HTTP status, including error codes, because Retrofit calls
                    // onResponse for every completed exchange and no status check is made here.
                    apiClient.GetResponse(AppController.getbase().Return_Response(response));
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<License_Branch_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // A transport failure shows the generic R.string.Error text, and apiClient is
                    // never called.
                    Toast.makeText(AppController.getInstance().getApplicationContext(), AppController.getInstance().getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch(Exception exception){
            // Reached only for exceptions thrown while building or enqueueing the call; the raw
            // exception message is shown.
            if(progress!=null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(),exception.getMessage() , Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as GetLicBranch but without parameters. It overwrites the same cShowProgress field
     * that GetLicBranch uses.
     */
    public  <T>void GetAllSite(final Context progress, final IApiClient<T> apiClient){
        try {
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<License_Branch_Modal>>> call = apiService.GetAllSite();
            call.enqueue(new Callback<JsonConvert_Model<List<License_Branch_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<License_Branch_Modal>>> call, Response<JsonConvert_Model<List<License_Branch_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // As in GetLicBranch, the caller receives the converted reply whatever the
                    // status code.
                    apiClient.GetResponse(AppController.getbase().Return_Response(response));
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<License_Branch_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    Toast.makeText(AppController.getInstance().getApplicationContext(), AppController.getInstance().getResources().getString(R.string.Error), Toast.LENGTH_SHORT).show();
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
