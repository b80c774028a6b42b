/*
 * Verification-code step of registration. A non-empty trimmed code is forwarded to
 * Activity_Register, together with the cell number received in the launching intent, and this
 * screen then finishes. An empty entry shows an error dialog and stays on the screen.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class Activity_Pass_Code extends Navigation_BaseActivity {

    Button btnsave;
    EditText txtPasscode;
    private CShowProgress cShowProgress;
    String passcode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_passcode, contentFrameLayout);
        BaseClass.header(this,"We are all police",getResources().getDrawable(R.drawable.we_are_all_police_header));
        initcontrols();
    }

    private void initcontrols() {

        txtPasscode = (EditText) findViewById(R.id.txtPasscode);
        btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnTouchListener(BaseClass.mOnTouchListener1);
        getIntent().getStringExtra("passcode");
        getIntent().getStringExtra("cellno");
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code=txtPasscode.getText().toString().trim();
                // Only emptiness is checked here; the code is not compared against any value in
                // this class.
                if(!code.equals("")){
                    Intent cont=new Intent(Activity_Pass_Code.this,Activity_Register.class);
                    cont.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    cont.putExtra("passcode",code);
                    // The cell number is relayed unchanged from this screen's own intent, so
                    // Activity_Register receives null if the launcher did not supply it.
                    cont.putExtra("cellno",getIntent().getStringExtra("cellno"));
                    cont.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cont);
                    // Finishing removes this screen, so going back from registration does not
                    // return to it.
                    finish();
                }else{
                    BaseClass.showDialog(Activity_Pass_Code.this, BaseClass.entityname,"Verification code is not valid","OK",null).show();
                }
            }
        });


    }
}
