/*
 * Turns Retrofit responses from the feature clients into JsonConvert_Model results and recovers
 * from expired sessions. Return_Response passes 2xx bodies through and parses error bodies for
 * other codes. On a 401 it enqueues a background login with the fixed credentials from
 * GenEnum.Login and publishes a fresh latch in relogin, which the login callback opens when it
 * finishes. Login_Working then copies the matching instance's API URL and the session token into
 * preferences for later requests. Callers get the error model at once and repeat their own request
 * themselves.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;

import com.fendalix.mobile.searchlicence.Enum.GenEnum;
import com.fendalix.mobile.searchlicence.Modal.Apps_Model;
import com.fendalix.mobile.searchlicence.Modal.Error_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Login_Model;
import com.fendalix.mobile.searchlicence.Modal.User_Model;
import com.fendalix.mobile.searchlicence.Modal.Utdatabase_Model;
import com.fendalix.mobile.searchlicence.Modal.Utinstances_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Retrofit2.Response_Class;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Preference_Class;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Base {
    utuser utuser;
    /** The latest 401's re-login, open once it is done (or when none was needed). */
    public static volatile CountDownLatch relogin = new CountDownLatch(0);

    public Api_Base(Context applicantioncontext) {
    }

    public Api_Base() {
    }

    /**
     * A 2xx returns the body as-is, which is null for an empty body. A 401 always returns a
     * "Restart Application.." error model, even when re-login succeeds; the callers' retry is what
     * fetches real data. Other codes return errors parsed from the error body.
     */
    public <T> JsonConvert_Model<T>  Return_Response(Response<?> response){
        // Stays null only for a 2xx reply with an empty body; every other branch assigns a model.
        JsonConvert_Model<T> data=null;


        // isSuccessful covers every 2xx code, not only 200.
        if(response.isSuccessful()) {
            data = (JsonConvert_Model<T>) response.body();
        }  else if(response.code()==401) {
            // Session expired: log in again in the background and store the new token. ApiClient
            // holds each request until that login is done, so the caller's repeat sends the new token.
            try {
                    // The login request wraps a User_Model inside a Login_Model inside the same
                    // JsonConvert_Model envelope used for responses.
                    JsonConvert_Model json = new JsonConvert_Model();
                    Login_Model login = new Login_Model();
                    User_Model user =new User_Model();
                    user.setUsername(GenEnum.Login.Username.getLogin());
                    user.setPassword(GenEnum.Login.Password.getLogin());
                    login.setUser(user);
                    json.setData(login);

                    // Uses ApiClient's separate login client rather than getClient.
                    GitHubService apiService = ApiClient.getClient_Login().create(GitHubService.class);
                    Call<JsonConvert_Model<Login_Model>> call = apiService.login(json);
                    final CountDownLatch done = new CountDownLatch(1);
                    // The new latch is stored before enqueue, so code reading relogin after this
                    // line sees it closed until the login callback runs. volatile makes the swap
                    // visible to other threads.
                    relogin = done;
                    call.enqueue(new Callback<JsonConvert_Model<Login_Model>>() {
                        @Override
                        public void onResponse(Call<JsonConvert_Model<Login_Model>> call, Response<JsonConvert_Model<Login_Model>> m1) {
                            try {
                                // A successful login updates stored URLs and token.
                                if(m1.code() == 200) {
                                    // Only a 200 stores anything. Other codes, or a null body that
                                    // throws here, leave the stored URLs and token unchanged.
                                    Login_Working(m1.body().getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // The countDown sits in finally so the latch opens even if
                                // Login_Working throws; otherwise anything waiting on relogin
                                // would block forever.
                                done.countDown();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonConvert_Model<Login_Model>> call, Throwable t) {
                            // A failed login also opens the latch, so a waiting request goes ahead
                            // with whatever token is already stored.
                            done.countDown();
                        }
                    });

                    // Built without waiting for the login, so the caller gets this error model
                    // immediately while the login may still be running.
                    List<Error_Modal> error =new ArrayList<>();
                    Error_Modal err=new Error_Modal();
                    error.add(err);
                    error.get(0).setDescription("Restart Application..");

                    data = new JsonConvert_Model<>();
                    data.setErrors(error);

            } catch (Exception e) {

                List<Error_Modal> error =new ArrayList<>();
                Error_Modal err=new Error_Modal();
                error.add(err);
                error.get(0).setDescription("Restart Application..");

                data = new JsonConvert_Model<>();
                data.setErrors(error);
                e.printStackTrace();

            }

        }else {
            // Response_Class.getError maps the status code and the raw error-body text to a list
            // of Error_Modal.
            Response_Class c=new Response_Class();
            try {
                data = new JsonConvert_Model<>();
                data.setErrors(c.getError(response.code(), response.errorBody().string().toString()));
            } catch (IOException e) {
                // data was created before errorBody().string() could throw, so it is not null
                // here. getError then receives code 0 and no body text.
                data.setErrors(c.getError(0, null));
                e.printStackTrace();
            }

        }
        return data;

    }

    private void Login_Working(Login_Model login) {


        if(login!=null) {

            // Walks every app, and one whose appcode matches BaseClass.appcode supplies its
            // instances. A later app with the same appcode would overwrite the URLs stored for an
            // earlier one.
            List<Apps_Model> apps_modals=login.getApps();
            for(int i=0;i<apps_modals.size();i++) {

                if (BaseClass.appcode.equals(apps_modals.get(i).getAppcode())) {
                    Utdatabase_Model utdatabase_modal = apps_modals.get(i).getUtdatabase();

                    List<Utinstances_Model> utinstances_modal = utdatabase_modal.getUtinstances();

                    for (int j = 0; j < utinstances_modal.size(); j++) {

                        // The null check lets instances without a code be skipped instead of
                        // throwing.
                        if ((utinstances_modal.get(j).getInstancecode() != null) && utinstances_modal.get(j).getInstancecode().equals(BaseClass.instancecode)) {

                            Preference_Class.setPref(AppController.getInstance().getApplicationContext()).putString("imageUrl", utinstances_modal.get(j).getApiurl()).commit();
                            // The same base URL is stored twice: as-is for images, and with "api/"
                            // appended for the API. For example, "X/" becomes "X/api/".
                            Preference_Class.setPref(AppController.getInstance().getApplicationContext()).putString("apiurl", utinstances_modal.get(j).getApiurl() + "api/").commit();

                            // Stops at the first matching instance within this app only; the outer
                            // loop still continues.
                            break;
                        }
                    }
                }
            }

            // Without a session the previous token stays in preferences.
            if(login.getSession()!=null) {

                Preference_Class.setPref(AppController.getInstance().getApplicationContext()).putString("token", login.getSession().getToken()).commit();
            }

        }


    }
}
