/*
 * Logs in by posting a body built from fixed credential values and hands the converted Login_Model
 * reply to an IApiClient callback. Login fills a User_Model, wraps it in a Login_Model and then in
 * a JsonConvert_Model, and sends it through the login-specific Retrofit client. It hides the
 * optional progress indicator when a callback runs. A first 401 rebuilds and resends the same
 * request once, tracked by the instance field retryCount.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Enum.GenEnum;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Login_Model;
import com.fendalix.mobile.searchlicence.Modal.User_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class utuser {
    CShowProgress cShowProgress;
    int retryCount = 0;

    /*LOGIN*/
    public  <T> void Login(final Context progress, final IApiClient<T> apiClient) {
        // Nothing is read from the caller except the progress Context and the callback, so each
        // call, retry included, sends the same username and password.
        try {
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            JsonConvert_Model json = new JsonConvert_Model();
            Login_Model login = new Login_Model();
            User_Model user = new User_Model();
            user.setUsername(GenEnum.Login.Username.getLogin());
            user.setPassword(GenEnum.Login.Password.getLogin());
            login.setUser(user);
            json.setData(login);
            // Uses getClient_Login instead of the getClient factory used by the other Api_Client
            // classes.
            GitHubService apiService = ApiClient.getClient_Login().create(GitHubService.class);
            Call<JsonConvert_Model<Login_Model>> call = apiService.login(json);
            call.enqueue(new Callback<JsonConvert_Model<Login_Model>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<Login_Model>> call, Response<JsonConvert_Model<Login_Model>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // On a login retry this conversion still runs on the 401 reply before that
                    // reply is discarded.
                    final JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // A first 401 resends the login once; a second 401 is delivered to apiClient
                    // and retryCount is reset to 0.
                    if (!(response.code() == 401 && retryCount == 0)) {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    } else {
                        Login(progress, apiClient);
                        retryCount++;
                    }

                }

                @Override
                public void onFailure(Call<JsonConvert_Model<Login_Model>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // A failed login does not reach apiClient; only the shared failure handler
                    // sees it.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        } catch (Exception e) {
            // Reached only when building or enqueuing the request throws before any callback runs.
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
