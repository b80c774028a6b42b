/*
 * Sends three complaint requests through the GitHubService Retrofit interface. One fetches a list
 * of Report_Complain_Modal records for a user id, and two post a JsonConvert_Model body, one
 * expecting a Report_Complain_Modal and one a TVComplain_Response_Modal. Each method can show a
 * progress dialog, then enqueues its call asynchronously. The callback hides the dialog, converts
 * the response with AppController.getbase().Return_Response, and either repeats the request once
 * after a first 401 or passes the result to the caller's IApiClient listener. All three methods on
 * one instance share the retryCount field, and transport failures go to BaseClass.Retrofit_Failure
 * rather than to the listener.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;
import com.fendalix.mobile.searchlicence.Modal.TVComplain_Response_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Complain {

    /**
     * Shared by GetComplain, Post_Complain and Post_Response. If one method's repeat is pending
     * and a 401 arrives in another, that second 401 goes straight to its listener without a
     * repeat.
     */
    int retryCount = 0;
    /**
     * Set from CShowProgress.getInstance() only when a progress context is given, and every
     * hideProgress call below is behind the same null check.
     */
    CShowProgress cShowProgress;

    public Api_Complain(Context applicantioncontext) {

    }

    /**
     * Passing null for progress runs the request without a dialog. T is chosen by the caller's
     * listener and is the type Return_Response is asked to yield.
     */
    public <T> void GetComplain(final int userid, final Context progress, final IApiClient<T> apiClient) {

        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            // A service proxy is built on every call. enqueue returns at once, so the callbacks
            // run later and outside this try block.
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<Report_Complain_Modal>>> call = apiService.GetComplain(userid);
            call.enqueue(new Callback<JsonConvert_Model<List<Report_Complain_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<Report_Complain_Modal>>> call, Response<JsonConvert_Model<List<Report_Complain_Modal>>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    // The conversion runs before the 401 check, so it also happens for an answer
                    // that is then dropped in favour of a repeat.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    // A first 401 repeats the same request once and retryCount goes from 0 to 1.
                    // A second 401 is passed to the listener, and retryCount goes back to 0.
                    if (response.code() == 401 && retryCount == 0) {
                        // The repeat is enqueued before retryCount is incremented. Its response
                        // arrives in a later callback, which then sees retryCount == 1.
                        GetComplain(userid, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                // The listener is never called on a transport failure. The counter is cleared so a
                // later request may repeat again, and the Throwable goes to
                // BaseClass.Retrofit_Failure.
                @Override
                public void onFailure(Call<JsonConvert_Model<List<Report_Complain_Modal>>> call, Throwable t) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    retryCount = 0;

                    BaseClass.Retrofit_Failure(t);
                }
            });

        } catch (Exception e) {
            // This path catches only exceptions thrown while building or enqueueing the request.
            // Its message is toasted through the application context because progress may be null.
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same jsonConvert_model instance is posted again, unchanged, if the first answer is 401.
     */
    public <T> void Post_Complain(final JsonConvert_Model jsonConvert_model, final Context progress, final IApiClient<T> apiClient) {

        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<Report_Complain_Modal>> call = apiService.Post_TVComplain(jsonConvert_model);
            call.enqueue(new Callback<JsonConvert_Model<Report_Complain_Modal>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<Report_Complain_Modal>> call, Response<JsonConvert_Model<Report_Complain_Modal>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    // This is the same rule as in GetComplain. A 401 with retryCount 0 repeats the
                    // post and sets the counter to 1, and any other code, or a second 401, reaches
                    // the listener and resets it to 0.
                    if (response.code() == 401 && retryCount == 0) {
                        Post_Complain(jsonConvert_model, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<Report_Complain_Modal>> call, Throwable t) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    retryCount = 0;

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
     * Retry, progress and failure handling are the same as in the two methods above. Only the
     * endpoint and the declared response body differ.
     */
    public <T> void Post_Response(final JsonConvert_Model jsonConvert_model, final Context progress, final IApiClient<T> apiClient) {

        try {

            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<TVComplain_Response_Modal>> call = apiService.Post_Response(jsonConvert_model);
            call.enqueue(new Callback<JsonConvert_Model<TVComplain_Response_Modal>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<TVComplain_Response_Modal>> call, Response<JsonConvert_Model<TVComplain_Response_Modal>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    if (response.code() == 401 && retryCount == 0) {
                        // The repeat goes through Post_Response again, so the dialog is shown
                        // again with the same progress context before the new call is enqueued.
                        Post_Response(jsonConvert_model, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<TVComplain_Response_Modal>> call, Throwable t) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    retryCount = 0;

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


}
