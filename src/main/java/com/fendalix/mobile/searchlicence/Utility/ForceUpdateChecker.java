/*
 * Builder collects a context and a listener; Builder.check builds the checker and runs check at
 * once. check reads remote config values, which are the defaults from AppController until fetched
 * values are active. When an update is flagged and the remote version string differs from the
 * installed versionName, it passes the store URL and the force flag to the listener.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Compares the installed versionName with the latest version held in remote config and tells
 * the listener when an update is required.
 */
public class ForceUpdateChecker {
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";
    public static final String KEY_FORCE_UPDATE = "force_update";

    private final Context context;
    private final OnUpdateNeededListener onUpdateNeededListener;

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);

        void onUpdateNeeded(String updateUrl, String force);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public ForceUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Nothing happens unless this flag is true, so on the default values the listener is never
        // called.
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            // The test is plain string inequality, not an ordering: remote "1.2" against installed
            // "1.10" still triggers. A null listener means no call.
            if (!TextUtils.equals(currentVersion, getAppVersion(context)) && onUpdateNeededListener != null) {
                // The force value is passed on as a String ("false" by default); deciding what it
                // means is left to the listener.
                onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_UPDATE_URL), remoteConfig.getString(KEY_FORCE_UPDATE));
            }
        }
    }

    private String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty version differs from any non-empty remote version, so an update would be
            // reported.
            return "";
        }
    }

    public static class Builder {
        private final Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Runs the check synchronously and returns the checker afterwards.
         */
        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }
    }
}
