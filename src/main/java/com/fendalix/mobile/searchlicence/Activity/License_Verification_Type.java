/*
 * Shows two buttons, btndrivlic and btnintdrivpermit, and each one opens Licence_Verification.
 * Both pass "bit" as "1"; "type" is "1" for the first button and "2" for the second.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class License_Verification_Type extends Navigation_BaseActivity {

    /**
     * Holds the activity itself, so the anonymous click listeners can build intents without naming
     * the outer class.
     */
    private Context con = this;
    private Button btndrivlic, btnintdrivpermit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content_Frame = findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_license__verification__type, content_Frame);
        initcontrols();
    }

    public void initcontrols() {

        BaseClass.header(this, "License Verification", getResources().getDrawable(R.drawable.license_verification));

        btndrivlic = findViewById(R.id.btndrivlic);
        btnintdrivpermit = findViewById(R.id.btnintdrivpermit);

        btndrivlic.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnintdrivpermit.setOnTouchListener(BaseClass.mOnTouchListener1);

        btndrivlic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(con, Licence_Verification.class);
                // The two buttons send identical extras except "type", so that value alone tells
                // the next screen which button was pressed.
                i.putExtra("bit", "1");
                i.putExtra("type", "1");
                startActivity(i);
            }
        });

        btnintdrivpermit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(con, Licence_Verification.class);
                i.putExtra("bit", "1");
                i.putExtra("type", "2");
                startActivity(i);
            }
        });
    }
}
