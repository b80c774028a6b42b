/*
 * Requests the list of authentication messages from the server and passes the converted result to
 * the caller's IApiClient. GetAuthMessage shows the shared progress dialog when given a Context,
 * then enqueues the call. In onResponse it converts the reply via Return_Response and then chooses
 * between one automatic repeat and delivery. retryCount, kept per instance, links the first 401 to
 * its repeat. Transport failures go to BaseClass.Retrofit_Failure and never reach the callback.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_AuthMessage {
    /**
     * Obtained from CShowProgress.getInstance() only when a progress Context is passed; the hides
     * below check that same Context first.
     */
    CShowProgress cShowProgress;
    /**
     * At 0 the next 401 is retried. It becomes 1 right after a repeat is enqueued and returns to 0
     * whenever a reply is delivered.
     */
    int retryCount = 0;
    public Api_AuthMessage(Context applicantioncontext) {

    }

    /**
     * A null progress skips the dialog. T is whatever the caller's callback expects, since
     * Return_Response casts the body unchecked.
     */
    public  <T>  void GetAuthMessage(final Context progress, final IApiClient<T> apiClient){
        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }

            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<DLAuthMessage_Modal>>> call = apiService.AuthMessage();
            call.enqueue(new Callback<JsonConvert_Model<List<DLAuthMessage_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<DLAuthMessage_Modal>>> call, Response<JsonConvert_Model<List<DLAuthMessage_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // For a 401 this starts the login that saves the token the retry then uses
                    // (the retry waits for it).
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // A single retry per run of 401s. A second consecutive 401 delivers the
                    // "Restart Application.." error model, and any delivery sets retryCount back
                    // to 0.
                    if(response.code()==401 && retryCount==0)
                    {
                        GetAuthMessage(progress, apiClient);
                        // enqueue returns at once, so this increment happens before the repeated
                        // reply can arrive. A 401 on the repeat therefore falls through to
                        // delivery.
                        retryCount++;
                    } else {

                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }

                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<DLAuthMessage_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // The callback is not called on failure, so the caller gets no result for this
                    // request.
                    BaseClass.Retrofit_Failure(t);

                }
            });
        }catch (Exception e){
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            // Catches only errors raised while creating or enqueuing the call; exceptions inside
            // the callbacks happen later and are not caught here.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
