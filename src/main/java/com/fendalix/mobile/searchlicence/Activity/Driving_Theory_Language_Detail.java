/*
 * Shows the language detail layout on its own, without the navigation frame; initcontrols is
 * empty, so the screen only displays it.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendalix.mobile.searchlicence.R;

public class Driving_Theory_Language_Detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_theory_language_detail_new);
        initcontrols();
    }

    private void initcontrols() {
    }
}
