/*
 * Declares an activity with no layout, fields or overridden methods, so it adds nothing to
 * AppCompatActivity.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.support.v7.app.AppCompatActivity;

public class Fee_Calculation extends AppCompatActivity {
}
