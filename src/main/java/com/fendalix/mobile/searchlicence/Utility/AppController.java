/*
 * In onCreate the application object stores itself in a static, so that static getInstance can
 * hand out the application context anywhere after start-up, and it registers remote-config
 * defaults for the update check. The Api_Base, the Volley request queue and the image loader are
 * each created on first request and then reused. The image loader is built on that queue and an
 * in-memory LRU bitmap cache.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Base;
import com.fendalix.mobile.searchlicence.BuildConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Application class: the app-wide context, the shared Api_Base and the Volley image service.
 */
public class AppController extends Application {
    private static AppController mInstance;
    private static Api_Base base;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any code calls getInstance; until then getInstance returns null, and
        // callers such as the preference lookups that use the application context would fail.
        mInstance = this;
        // Update-check defaults: no update required until remote config says otherwise.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(ForceUpdateChecker.KEY_UPDATE_REQUIRED, false);
        defaults.put(ForceUpdateChecker.KEY_CURRENT_VERSION, BuildConfig.VERSION_NAME);
        defaults.put(ForceUpdateChecker.KEY_UPDATE_URL, "https://play.google.com/store/apps/details?id=com.fendalix.mobile.searchlicence&hl=en");
        defaults.put(ForceUpdateChecker.KEY_FORCE_UPDATE, "false");
        // Remote config returns these defaults until fetched values are activated. Because
        // KEY_UPDATE_REQUIRED is false here, ForceUpdateChecker.check never calls its listener on
        // defaults alone.
        FirebaseRemoteConfig.getInstance().setDefaults(defaults);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Synchronized, so two threads asking at the same moment both receive one shared Api_Base
     * instead of each creating its own.
     */
    public static synchronized Api_Base getbase() {
        if (base == null) {
            base = new Api_Base();
        }
        return base;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public synchronized ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // The limit is 4 * 1024 * 1024 = 4,194,304. Because sizeOf counts bytes, the limit
                // is bytes of bitmap data: one 1000x1000 ARGB_8888 bitmap takes 4,000,000 bytes,
                // so about one of that size fits before older entries are evicted.
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        // Without this override LruCache counts entries, and the same limit would
                        // allow about four million bitmaps.
                        return value.getByteCount();
                    }
                };

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }
}
