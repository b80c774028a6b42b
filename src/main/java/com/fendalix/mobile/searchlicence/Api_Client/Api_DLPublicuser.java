/*
 * Sends three public-user requests through the GitHubService Retrofit interface. The first is a
 * query with mobile and password, the second a query with cnicno and mobileno that yields a
 * Boolean, and the third a post of a JsonConvert_Model body that yields a DLPublicuser_Modal. Each
 * call is enqueued asynchronously. Its callback hides the optional progress dialog, converts the
 * response with AppController.getbase().Return_Response, and either repeats the identical request
 * once after a first 401 or hands the result to the caller's IApiClient listener. Transport
 * failures skip the listener and go to BaseClass.Retrofit_Failure.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Public-user client for login, forgotten password and password change. All three methods share
 * the counter retryCount.
 */
public class Api_DLPublicuser {

    /**
     * A value of 0 means a 401 may still trigger a repeat, and 1 means one has been sent.
     */
    int retryCount = 0;
    /**
     * Assigned only when a progress context is passed, and each hideProgress call is guarded by
     * the same null check.
     */
    CShowProgress cShowProgress;

    public Api_DLPublicuser(Context applicantioncontext) {

    }

    /**
     * mobile and password are final so the 401 repeat can resend exactly the same values. A null
     * progress skips the dialog.
     */
    public <T> void GetPublicUser(final String mobile, final String password, final Context progress, final IApiClient<T> apiClient) {

        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            // The proxy is rebuilt on each call. Because enqueue returns immediately, the
            // callbacks run after this method has returned.
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<DLPublicuser_Modal>> call = apiService.GetLogin(mobile, password);
            call.enqueue(new Callback<JsonConvert_Model<DLPublicuser_Modal>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<DLPublicuser_Modal>> call, Response<JsonConvert_Model<DLPublicuser_Modal>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    // The response is converted before the status check, so a 401 answer is
                    // converted even when it is then dropped for a repeat.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    if (response.code() == 401 && retryCount == 0) {
                        // Example: the request answers 401 while retryCount is 0, so it is
                        // enqueued again and the counter becomes 1. The repeat's answer, whether
                        // 200 or another 401, then takes the else branch.
                        GetPublicUser(mobile, password, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        // retryCount is reset before handing over, so a request the listener starts
                        // on this instance begins with its repeat available.
                        retryCount = 0;
                        apiClient.GetResponse(j);
                    }

                }

                // The listener is not called on this path. The dialog is hidden and the Throwable
                // goes to BaseClass.Retrofit_Failure.
                @Override
                public void onFailure(Call<JsonConvert_Model<DLPublicuser_Modal>> call, Throwable t) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    BaseClass.Retrofit_Failure(t);
                }
            });

        } catch (Exception e) {
            // This path catches only exceptions from building or enqueueing the request, and shows
            // their message in a short toast through the application context.
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The envelope is declared with a Boolean body, but the listener receives it as
     * JsonConvert_Model<T> for whatever T the caller chose.
     */
    public <T> void GetForgetPassword(final String cnicno, final String mobileno, final Context progress, final IApiClient<T> apiClient) {

        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<Boolean>> call = apiService.GetForget_Password(cnicno, mobileno);
            call.enqueue(new Callback<JsonConvert_Model<Boolean>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<Boolean>> call, Response<JsonConvert_Model<Boolean>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    // The single-repeat rule is the same as in GetPublicUser.
                    if (response.code() == 401 && retryCount == 0) {
                        GetForgetPassword(cnicno, mobileno, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        retryCount = 0;
                        apiClient.GetResponse(j);
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<Boolean>> call, Throwable t) {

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
     * Posts jsonConvert_model and expects a DLPublicuser_Modal. The same body instance is sent
     * again if the first answer is 401.
     */
    public <T> void ChangePassword(final JsonConvert_Model jsonConvert_model, final Context progress, final IApiClient<T> apiClient) {

        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<DLPublicuser_Modal>> call = apiService.ChangePassword(jsonConvert_model);
            call.enqueue(new Callback<JsonConvert_Model<DLPublicuser_Modal>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<DLPublicuser_Modal>> call, Response<JsonConvert_Model<DLPublicuser_Modal>> response) {

                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }

                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);

                    if (response.code() == 401 && retryCount == 0) {
                        ChangePassword(jsonConvert_model, progress, apiClient);
                        retryCount = retryCount + 1;
                    } else {
                        apiClient.GetResponse(j);
                        // Unlike the two methods above, retryCount is reset only after the listener
                        // has run.
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<DLPublicuser_Modal>> call, Throwable t) {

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


}
