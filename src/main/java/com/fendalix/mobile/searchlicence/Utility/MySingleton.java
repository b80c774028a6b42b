/*
 * Gives callers one lazily created shared instance whose methods forward to AppController, so any
 * request added here joins the app-wide Volley queue.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley access point; the queue and image loader live in AppController.
 */
public class MySingleton {
    private static MySingleton mInstance;

    private MySingleton() {
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton();
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return AppController.getInstance().getRequestQueue();
    }

    /**
     * Looks the queue up on every call, so this object holds no queue of its own and uses whatever
     * AppController returns at that moment.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return AppController.getInstance().getImageLoader();
    }
}
