package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Announcement_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance per request flow; retryCount lives on the instance, so concurrent calls on
 * the same instance share it.
 */
public class Api_Announcement {
    CShowProgress cShowProgress;
    int retryCount=0;
    public Api_Announcement(Context applicantioncontext) {
    }

    /**
     * A null progress context means no progress dialog. Results reach apiClient.GetResponse;
     * transport failures go to BaseClass.Retrofit_Failure and never reach apiClient.
     */
    public  <T>  void GetAnnouncement(final Context progress, final IApiClient<T> apiClient){
        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }

            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Announcement_Modal>>> call = apiService.GetAnnouncement();
            call.enqueue(new Callback<JsonConvert_Model<List<Announcement_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Announcement_Modal>>> call, Response<JsonConvert_Model<List<Announcement_Modal>>> response) {
                    // Hidden before any retry, because the retried call shows the dialog again.
                    if (progress != null) {
                        cShowProgress.hideProgress();

                    }
                    // On a 401 this first starts a new login that stores the new token, and the
                    // retry below waits for it, so it runs with the renewed session.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Only the first 401 in a row triggers a retry. enqueue returns at once, so
                    // retryCount is raised before the retried response arrives. A second 401 passes
                    // the "Restart Application.." error to the caller and resets retryCount.
                    if(response.code()==401 && retryCount==0)
                    {
                        GetAnnouncement(progress, apiClient);
                        retryCount++;
                    } else {

                        apiClient.GetResponse(j);
                        retryCount=0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Announcement_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    BaseClass.Retrofit_Failure(t);

                }
            });
        }catch (Exception e){
            // Only errors thrown while building or enqueuing the call land here. Exceptions inside
            // the callbacks are not caught.
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
