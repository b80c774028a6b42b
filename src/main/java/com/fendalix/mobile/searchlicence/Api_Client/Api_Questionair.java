/*
 * Fetches question-and-answer lists from two server endpoints and hands the converted reply to the
 * caller's IApiClient. GetQuestionair asks by questionnaire type, question and language ids, while
 * GetQuestionTest asks by question and language ids only; both build a Retrofit service, enqueue
 * the call and return at once. Each can show a progress indicator that the callbacks hide, and
 * each resends its request once when the server answers 401. The two methods share one
 * cShowProgress field and one retryCount field, so a retry recorded by one method is seen by the
 * next reply handled by either. Transport failures go to BaseClass.Retrofit_Failure, setup
 * exceptions to a toast, and the caller hears of neither.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Quest_Ans_Modal;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_Questionair {
    /**
     * Replaced by each method that receives a progress context, so the most recent indicator is
     * the one the callbacks hide.
     */
    CShowProgress cShowProgress;

    /**
     * One counter for both methods: 0 means a 401 may still be retried, 1 means a retry has
     * already been enqueued; delivering any reply sets it back to 0.
     */
    int retryCount = 0;

    public Api_Questionair(Context applicantioncontext) {

    }

    /**
     * All three ids are passed unchanged to the service call and kept final so the callback can
     * reuse them for the repeat request.
     */
    public <T> void GetQuestionair(final int questionairtypeid, final int questionid,final int langid, final Context progress,
                                   final IApiClient<T> apiClient) {


        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // The reply body is a list of Quest_Ans_Modal wrapped in JsonConvert_Model.
            Call<JsonConvert_Model<List<Quest_Ans_Modal>>> call = apiService.GetQuestionList(questionairtypeid,questionid,langid);
            call.enqueue(new Callback<JsonConvert_Model<List<Quest_Ans_Modal>>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<List<Quest_Ans_Modal>>> call, Response<JsonConvert_Model<List<Quest_Ans_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Example: first reply 401 with retryCount 0 enqueues the same three ids
                        // again and the count becomes 1; a second 401 reaches the else branch, is
                        // delivered to apiClient, and the count returns to 0.
                        GetQuestionair(questionairtypeid,questionid,langid, progress, apiClient);
                        retryCount++;
                    } else {
                        // Here the caller gets the converted reply whatever its status code,
                        // including a repeated 401.
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Quest_Ans_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Transport errors are handled only by BaseClass.Retrofit_Failure;
                    // apiClient.GetResponse is not called.
                    BaseClass.Retrofit_Failure(t);
                }
            });



        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as GetQuestionair but with no questionnaire type id, calling the test endpoint of
     * the service.
     */
    public <T> void GetQuestionTest(final int questionid,final int langid, final Context progress,
                                   final IApiClient<T> apiClient) {


        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // The reply type matches GetQuestionair's, so the same kind of apiClient can take
            // either result.
            Call<JsonConvert_Model<List<Quest_Ans_Modal>>> call = apiService.GetQuestionairTest(questionid,langid);
            call.enqueue(new Callback<JsonConvert_Model<List<Quest_Ans_Modal>>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<List<Quest_Ans_Modal>>> call, Response<JsonConvert_Model<List<Quest_Ans_Modal>>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Resends with the same question and language ids; because retryCount is
                        // shared, this branch is skipped if a GetQuestionair retry has left the
                        // count at 1.
                        GetQuestionTest(questionid,langid, progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<List<Quest_Ans_Modal>>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    BaseClass.Retrofit_Failure(t);
                }
            });



        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // The message comes from the application context, so no progress context is needed to
            // show it.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
