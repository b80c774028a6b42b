package com.fendalix.mobile.searchlicence.Retrofit2;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.fendalix.mobile.searchlicence.Api_Client.Api_Base;
import com.fendalix.mobile.searchlicence.Retrofit.Constants;
import com.fendalix.mobile.searchlicence.Utility.AppController;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Preference_Class;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients. The base URL is read on every call, since login may change it;
 * the token is read on every request, after any 401 re-login under way, since it stores a new one.
 */
public class ApiClient {
    private static OkHttpClient tokenClient;
    private static OkHttpClient loginClient;

    private static SharedPreferences pref() {
        return Preference_Class.getPref(AppController.getInstance().getApplicationContext());
    }

    /** Base = the apiurl preference, or BaseClass.mainurl; sends "Authorization: Bearer token". */
    public static synchronized Retrofit getClient() {
        if (tokenClient == null) {
            tokenClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    try {
                        Api_Base.relogin.await();
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                    String token = pref().getString(Constants.token, "");
                    Request.Builder request = chain.request().newBuilder();
                    if (token != null && !token.isEmpty()) {
                        request.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(request.build());
                }
            }).build();
        }
        String base = pref().getString(Constants.apiurl, "");
        return build(base == null || base.isEmpty() ? BaseClass.mainurl : base, tokenClient);
    }

    /** Login client on BaseClass.mainurl, without token. */
    public static synchronized Retrofit getClient_Login() {
        if (loginClient == null) {
            loginClient = new OkHttpClient();
        }
        return build(BaseClass.mainurl, loginClient);
    }

    private static Retrofit build(String base, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(base.endsWith("/") ? base : base + "/")
                .client(client)
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Answers arrive on the main thread, as Retrofit does by itself on a device. Retrofit only
     * detects Android on the Dalvik VM, so under a plain JVM it would answer on OkHttp's thread.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };
}
