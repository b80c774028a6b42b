/*
 * Fills a Spinner with a Gen_Custom_Spinner adapter over a list of any type, with or without a
 * text color.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.content.Context;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Custom.Gen_Custom_Spinner;
import com.fendalix.mobile.searchlicence.R;

import java.util.List;

public class General_Method {

    public <OT> void Fill_Spinner_Gen(Context con, List<OT> lst, Spinner sp, String stxt, int tvsize) {
        try {
            // An empty list leaves the spinner's current adapter unchanged; a null list or any
            // adapter failure is swallowed by the empty catch and also leaves it unchanged.
            if (lst.size() > 0) {
                Gen_Custom_Spinner<OT> myAdapter = new Gen_Custom_Spinner<OT>(con, R.layout.custom_spinner_gen, lst, stxt, tvsize);
                sp.setAdapter(myAdapter);

            }
        } catch (Exception m) {

        }

    }

    public <OT> void Fill_Spinner_Gen(Context con, List<OT> lst, Spinner sp, String stxt, int tvsize, int tvcolor) {
        try {
            if (lst.size() > 0) {
                Gen_Custom_Spinner<OT> myAdapter = new Gen_Custom_Spinner<OT>(con, R.layout.custom_spinner_gen, lst, stxt, tvsize, tvcolor);
                sp.setAdapter(myAdapter);

            }
        } catch (Exception m) {

        }

    }
}
