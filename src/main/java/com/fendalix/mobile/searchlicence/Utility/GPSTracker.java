/*
 * The constructor reads location state once: whether the GPS or network provider is enabled, and
 * the last known fix, preferring GPS. The getters then return those stored values without
 * refreshing them, so a fresh position needs a new instance. showSettingsAlert offers to open the
 * system location settings.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Tells whether a location provider is on and gives the last known position.
 */
public class GPSTracker {
    private final Context mContext;
    private boolean canGetLocation = false;
    /**
     * Stays at 0 when there is no fix or no permission, and callers cannot tell that apart from a
     * real position at 0,0.
     */
    private double latitude = 0;
    private double longitude = 0;

    public GPSTracker(Context context) {
        mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // This is true when a provider is merely enabled, even if no last fix exists, so the
        // coordinates can still be 0.
        canGetLocation = gps || network;
        try {
            // The network fix is used only when GPS gave none; a newer network fix does not
            // replace an older GPS one.
            Location location = gps ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (location == null && network) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // No location permission: the position stays 0.
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Asks the user to turn location on in Settings. */
    public void showSettingsAlert() {
        // Needs the tracker to have been built with an Activity context, since a dialog is
        // attached to a window.
        new AlertDialog.Builder(mContext)
                .setTitle("GPS settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
