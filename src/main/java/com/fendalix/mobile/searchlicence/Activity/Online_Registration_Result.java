/*
 * Turns three string extras into a result screen with one button. initcontrols finds the views and
 * fills the process number. It prefixes the fee with "Rs ". It then either fills the branch or
 * hides its row. Close starts the home screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this
 * activity.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

/**
 * Shown after Frag_FeeCategory saved an online application: the application process number, the
 * total fee and the branch (extras app_process_no, fee, branch; branch may be null). Close goes
 * back to the home screen.
 */
public class Online_Registration_Result extends AppCompatActivity {

    private TextView txtappprocessno, txtfee, txtbranch;
    private LinearLayout llbranch;
    private Button close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_registration_result);
        BaseClass.header(this, getResources().getString(R.string.title_learner_application), getResources().getDrawable(R.drawable.learner_application_logo));
        // initcontrols must run after setContentView, since findViewById looks the views up in
        // that layout.
        initcontrols();
    }

    private void initcontrols() {
        txtappprocessno = (TextView) findViewById(R.id.txtappprocessno);
        txtfee = (TextView) findViewById(R.id.txtfee);
        txtbranch = (TextView) findViewById(R.id.txtbranch);
        llbranch = (LinearLayout) findViewById(R.id.llbranch);
        close = (Button) findViewById(R.id.btnclose);

        txtappprocessno.setText(getIntent().getStringExtra("app_process_no"));
        // Example: a fee extra of "1500" shows as "Rs 1500".
        txtfee.setText("Rs " + getIntent().getStringExtra("fee"));
        String branch = getIntent().getStringExtra("branch");
        // A null branch hides the whole llbranch row, not just the text view, so no empty label is
        // left on screen.
        if (branch != null) {
            txtbranch.setText(branch);
        } else {
            llbranch.setVisibility(View.GONE);
        }

        close.setOnTouchListener(BaseClass.mOnTouchListener1);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Online_Registration_Result.this, MainActivityDrawer.class);
                // Finishes every screen above the home screen, including this one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // finish() ends this screen even when the home screen is not in the back stack,
                // where CLEAR_TOP has nothing above it to clear.
                finish();
            }
        });
    }
}
