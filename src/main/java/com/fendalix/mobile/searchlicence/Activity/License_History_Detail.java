/*
 * Shows one licence record passed from License_History under the "licdetail" extra. initcontrols
 * binds the views, makes the back button finish the activity, then copies the record's fields into
 * them. The passport and permit rows appear only when their value is non-null and non-empty, and
 * the CNIC row is hidden for foreign holders.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Modal.License_History_Modal;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

public class License_History_Detail extends Navigation_BaseActivity {
    /**
     * Optional rows whose visibility depends on the record.
     */
    TableRow rowpassportno,rowcnicno,rowpermitno;
    TextView txtlicno,txtapptype,txtlictype,txtliccategory,txtbranch,
    txtissuedate,txtexpdate,txtstatus,txtname,txtfname,txtcnic,txtpassportno,txtpermitno,txtlicstatus;

    Button btnback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        // The detail layout is added inside content_frame, as on the list screen.
        getLayoutInflater().inflate(R.layout.activity_license__history__detail, contentFrameLayout);
        BaseClass.header(this, "License History", getResources().getDrawable(R.drawable.license_history_logo));

        initcontrols();
    }

    public void initcontrols(){
        txtlicno=(TextView)findViewById(R.id.txtlicno);
        txtapptype=(TextView)findViewById(R.id.txtapptype);
        txtlictype=(TextView)findViewById(R.id.txtlictype);
        txtliccategory=(TextView)findViewById(R.id.txtliccategory);
        txtbranch=(TextView)findViewById(R.id.txtbranch);
        txtissuedate=(TextView)findViewById(R.id.txtissuedate);
        txtexpdate=(TextView)findViewById(R.id.txtexpdate);
        txtstatus=(TextView)findViewById(R.id.txtstatus);
        txtname=(TextView)findViewById(R.id.txtname);
        txtfname=(TextView)findViewById(R.id.txtfname);
        txtcnic=(TextView)findViewById(R.id.txtcnic);
        txtpassportno=(TextView)findViewById(R.id.txtpassportno);
        txtpermitno=(TextView)findViewById(R.id.txtpermitno);
        txtlicstatus=(TextView)findViewById(R.id.txtlicstatus);
        rowpassportno=(TableRow)findViewById(R.id.rowpassportno);
        rowpermitno=(TableRow)findViewById(R.id.rowpermitno);
        rowcnicno=(TableRow)findViewById(R.id.rowcnicno);
        btnback=(Button) findViewById(R.id.btnback);
        btnback.setOnTouchListener(BaseClass.mOnTouchListener1);
        // Back closes only this screen, returning to the list with its results still shown.
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                License_History_Detail.this.finish();
            }
        });

        // Any exception while reading or showing the record is caught, so fields set before it
        // keep their values and the rest stay as inflated.
        try {

            // The same record object the list adapter put into the intent.
            License_History_Modal licmodal = (License_History_Modal) getIntent().getSerializableExtra("licdetail");
            txtlicno.setText(licmodal.getLicenseno());
            txtapptype.setText(licmodal.getApplicationtypestxt());
            txtlictype.setText(licmodal.getLicensetypestxt());
            txtliccategory.setText(licmodal.getLicensecatstxt());
            txtbranch.setText(licmodal.getSitestxt());
            txtissuedate.setText(licmodal.getIssuedate());
            txtexpdate.setText(licmodal.getExpirtydatestr());
            txtstatus.setText(licmodal.getStatustypestxt());
            txtname.setText(licmodal.getFirstname());
            txtfname.setText(licmodal.getFathername());
            txtcnic.setText(licmodal.getCnic());
            txtlicstatus.setText(licmodal.getLicensestatus());

            // An empty passport number is treated like a missing one and hides the row.
            if(licmodal.getPassportno()!=null && !licmodal.getPassportno().equals("")){
                rowpassportno.setVisibility(View.VISIBLE);
                txtpassportno.setText(licmodal.getPassportno());
            }else{
                rowpassportno.setVisibility(View.GONE);
            }
            // The permit row follows the same non-null, non-empty rule.
            if(licmodal.getPermitno()!=null && !licmodal.getPermitno().equals("")){
                rowpermitno.setVisibility(View.VISIBLE);
                txtpermitno.setText(licmodal.getPermitno());
            }else{
                rowpermitno.setVisibility(View.GONE);
            }
            // Foreign holders get no CNIC row; everyone else sees it, even when the value is
            // empty.
            if(licmodal.isforeigner()){
                rowcnicno.setVisibility(View.GONE);
            }else {
                rowcnicno.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){
            Toast.makeText(this, "", Toast.LENGTH_SHORT);
        }


    }
}
