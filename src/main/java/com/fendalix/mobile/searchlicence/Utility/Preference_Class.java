/*
 * Every method opens the same private preferences file named Towing; getPref is a plain alias, and
 * setPref returns a new editor whose changes need commit or apply.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference_Class {
    public static SharedPreferences getPrefs_all(Context context) {

        return context.getSharedPreferences("Towing", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPref(Context context) {

        return getPrefs_all(context);
    }

    public static SharedPreferences.Editor setPref(Context context) {

        return getPrefs_all(context).edit();
    }
}
