package com.fendalix.mobile.searchlicence.Utility;

import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and email helpers.
 */
public class Helper {

    /** yyyy-MM-dd for the server date fields. */
    public static String FormatDateToSQL(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    /** Parses yyyy-MM-dd; null on error. */
    public static Date ParseDate(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** dd-MMM-yyyy, the date-picker format; "" for null. */
    public static String NewFormatDate(Date d) {
        return d == null ? "" : new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(d);
    }

    public static boolean isValidEmail(CharSequence s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }
}
