/*
 * Routes both the closed spinner view and each drop-down row through one style step. That step
 * looks up the standard text1 TextView and, where a subclass has set them, forces its height to
 * tvsize dp and its colour to the tvcolor resource. Subclasses set these fields in their
 * constructors.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * String spinner adapter. Subclasses set a fixed row height (tvsize, dp) and/or a text colour
 * resource (tvcolor); 0 leaves the platform row as it is.
 */
public class Custom_Spinner extends ArrayAdapter<String> {
    protected int tvsize;
    protected int tvcolor;

    public Custom_Spinner(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    public Custom_Spinner(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return style(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return style(super.getDropDownView(position, convertView, parent));
    }

    private View style(View view) {
        // Rows from a layout without android.R.id.text1 give null here and are returned unstyled.
        TextView main_text = (TextView) view.findViewById(android.R.id.text1);
        if (main_text != null) {
            // Only the height of the existing layout params changes; a view with no params keeps
            // its size.
            if (tvsize != 0 && main_text.getLayoutParams() != null) {
                main_text.getLayoutParams().height = convDpToPx(getContext(), tvsize);
            }
            if (tvcolor != 0) {
                main_text.setTextColor(getContext().getResources().getColor(tvcolor));
            }
        }
        return view;
    }

    public int convDpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies dp by the display density and the cast truncates: 30 dp at
        // density 2.0 gives 60 px, and 10 dp at 1.33 gives 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }
}
