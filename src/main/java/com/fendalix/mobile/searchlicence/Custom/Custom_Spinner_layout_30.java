/*
 * Sets tvsize to 30 in the constructor, so style() gives every shown row's text1 a height of 30 dp
 * converted to pixels.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.content.Context;

import java.util.List;

/**
 * String spinner adapter with fixed 30 dp rows.
 */
public class Custom_Spinner_layout_30 extends Custom_Spinner {

    public Custom_Spinner_layout_30(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        tvsize = 30;
    }
}
