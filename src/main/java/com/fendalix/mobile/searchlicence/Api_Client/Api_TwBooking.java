/*
 * Looks up a booking by vehicle number on the server and passes the converted booking reply to the
 * caller's IApiClient. GetBookingVehicle can show a progress indicator, enqueues the Retrofit
 * call, and in onResponse hides the indicator and converts the response with AppController's base
 * helper. A first 401 leads to one resend of the same vehicle number, recorded in this instance's
 * retryCount field. Transport failures go to BaseClass.Retrofit_Failure and setup exceptions to a
 * short toast, so in those cases the caller never receives a reply.
 */
package com.fendalix.mobile.searchlicence.Api_Client;

import android.content.Context;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.TWBooking_Model;
import com.fendalix.mobile.searchlicence.Retrofit2.ApiClient;
import com.fendalix.mobile.searchlicence.Retrofit2.GitHubService;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Api_TwBooking {


    CShowProgress cShowProgress;

    /**
     * 0 permits one retry after a 401; 1 means the repeat has been enqueued; set back to 0 when a
     * reply is delivered.
     */
    int retryCount = 0;
    public Api_TwBooking(Context applicationContext) {

    }

    /**
     * The vehicle number is kept final so the callback can resend it; the result is delivered
     * asynchronously through apiClient.GetResponse.
     */
    public <T> void GetBookingVehicle(final String vehicleno, final Context progress, final IApiClient<T> apiClient) {


        try{
            if (progress != null) {
                cShowProgress = CShowProgress.getInstance();
                cShowProgress.showProgress(progress);
            }
            final GitHubService apiService = ApiClient.getClient().create(GitHubService.class);
            // The reply body is a single TWBooking_Model wrapped in JsonConvert_Model.
            Call<JsonConvert_Model<TWBooking_Model>> call = apiService.GetBookingVehicle(vehicleno);
            call.enqueue(new Callback<JsonConvert_Model<TWBooking_Model>>() {



                @Override
                public void onResponse(Call<JsonConvert_Model<TWBooking_Model>> call, Response<JsonConvert_Model<TWBooking_Model>> response) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // Converted before the status check; on the retry path this object is not
                    // delivered.
                    JsonConvert_Model<T> j = AppController.getbase().Return_Response(response);
                    // Retry once when the server answers 401
                    if (response.code() == 401 && retryCount == 0) {
                        // Example: a first 401 with retryCount 0 resends the same vehicle number
                        // and sets the count to 1; a second 401 then goes to apiClient and the
                        // count resets to 0.
                        GetBookingVehicle(vehicleno, progress, apiClient);
                        retryCount++;
                    } else {
                        apiClient.GetResponse(j);
                        retryCount = 0;
                    }


                }

                @Override
                public void onFailure(Call<JsonConvert_Model<TWBooking_Model>> call, Throwable t) {
                    if (progress != null) {
                        cShowProgress.hideProgress();
                    }
                    // The caller's apiClient gets no call after a transport failure.
                    BaseClass.Retrofit_Failure(t);
                }
            });
        }
        catch (Exception e)
        {
            if (progress != null) {
                cShowProgress.hideProgress();
            }
            // Uses the application context, since the progress context may be null.
            Toast.makeText(AppController.getInstance().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
