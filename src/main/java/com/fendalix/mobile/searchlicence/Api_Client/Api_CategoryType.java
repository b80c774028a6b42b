/*
 * Fetches the category types that belong to one license type and passes the converted result to
 * the caller's IApiClient. GetCategoryType sends licensetypeid with the request and shows the
 * shared progress dialog when a Context is given. On reply it converts the response via
 * Return_Response. After a 401 it calls itself once more with the same arguments, and retryCount
 * on the instance stops a second repeat; any other outcome is delivered. Network failures are
 * reported through BaseClass.Retrofit_Failure and are not delivered.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.CategoryType_Modal;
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
 * The retry state, retryCount, is per instance, shared by every request made through it.
 */
public class Api_CategoryType {
    /**
     * Assigned only for a non-null progress Context; the hides below guard on the same Context.
     */
    CShowProgress cShowProgress;
    int retryCount=0;
    public Api_CategoryType(Context applicantioncontext) {
    }

    /**
     * licensetypeid is passed on unchanged with no range check, so an unknown id is left to the
     * server's reply. A null progress skips the dialog.
     */
    public  <T>  void GetCategoryType(final int licensetypeid, final Context progress, final IApiClient<T> apiClient){
        try{
            if(progress!=null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            Call<JsonConvert_Model<List<CategoryType_Modal>>> call = apiService.CategoryType(licensetypeid);
            call.enqueue(new Callback<JsonConvert_Model<List<CategoryType_Modal>>>() {
                @Override
                public void onResponse(Call<JsonConvert_Model<List<CategoryType_Modal>>> call, Response<JsonConvert_Model<List<CategoryType_Modal>>> response) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // On a 401 this starts a new login that stores the new token before the retry
                    // is sent.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // The first 401 retries with the same licensetypeid. A second consecutive 401
                    // passes the "Restart Application.." error to the caller, and any delivery
                    // resets retryCount to 0.
                    if(response.code()==401 && retryCount==0)
                    {
                        GetCategoryType(licensetypeid, progress, apiClient);
                        // enqueue returns at once, so this increment runs before the repeat's
                        // reply. That reply then sees 1 and is delivered, even if it is another
                        // 401.
                        retryCount++;
                    } else {

                        apiClient.GetResponse(j);
                        retryCount=0;
                    }
                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<CategoryType_Modal>>> call, Throwable t) {
                    if(progress!=null) {
                        cShowProgress.hideProgress();
                    }
                    // The callback is not called, so the caller gets no result for this license
                    // type.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        }catch (Exception e){
            if (progress != null) {
                cShowProgress.hideProgress();
            }

            // Covers only exceptions from building or enqueuing the call; callback errors occur
            // later, outside this try.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

}
