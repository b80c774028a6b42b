/*
 * Sets tvcolor to R.color.black after the base constructor, so style() colours the text of the
 * closed view and of every drop-down row.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.content.Context;

import com.fendalix.mobile.searchlicence.R;

/**
 * String spinner adapter with black text.
 */
public class Custom_Spinner_array_black extends Custom_Spinner {

    public Custom_Spinner_array_black(Context context, int resource, String[] objects) {
        super(context, resource, objects);
        tvcolor = R.color.black;
    }
}
