/*
 * Puts a string array or list into a Spinner through one of two custom adapter classes, both using
 * the platform's simple_spinner_dropdown_item layout for the closed view and the drop-down.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Custom.Custom_Spinner_array_layout_30;
import com.fendalix.mobile.searchlicence.Custom.Custom_Spinner_layout_30;

import java.util.List;

public class Spinner_Class {

    /**
     * The array overload uses Custom_Spinner_array_layout_30 and the list overload
     * Custom_Spinner_layout_30; no null or empty check is made before building the adapter.
     */
    public static void Fill_Spinner(Context con, String[] array, Spinner spinner)
    {
        ArrayAdapter<String> adapter = new Custom_Spinner_array_layout_30(con, android.R.layout.simple_spinner_dropdown_item,array);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void Fill_Spinner(Context con, List<String> lst, Spinner spinner)
    {
        ArrayAdapter<String> adapter = new Custom_Spinner_layout_30(con, android.R.layout.simple_spinner_dropdown_item,lst);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

}
