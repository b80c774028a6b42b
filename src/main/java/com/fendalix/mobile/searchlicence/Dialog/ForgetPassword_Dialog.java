/*
 * Dialog that requests a forgotten password from a cell number and CNIC. Both fields get
 * hyphen-inserting watchers, so the CNIC forms as 12345-1234567-8 and the cell number as
 * 1234-1234567. Verify collects every validation error, then either shows them together or calls
 * GetForgetPassword. That call sends both values to Api_DLPublicuser.GetForgetPassword and acts on
 * its Boolean reply. The dialog is 80% of the screen width and cannot be cancelled by back or
 * outside touch.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_DLPublicuser;
import com.fendalix.mobile.searchlicence.Custom.Custom_CellNo_Class;
import com.fendalix.mobile.searchlicence.Custom.CustomCnic_Lic_Textwatcher;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Error_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.ArrayList;
import java.util.List;

public class ForgetPassword_Dialog extends Dialog{
    Context mactivity;
    EditText etcellno,etcnic;
    ImageView btnclose;
    Button btnverify;
    String oldpassword;
    Api_DLPublicuser api_dlPublicuser;
    TextView txtcellno,txtname;
    TextView tvforget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgetpassword);
        // Example: a 1080 px wide screen gives an 864 px dialog; the cast truncates any fraction.
        int width = (int)(getContext().getResources().getDisplayMetrics().widthPixels*0.80);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initcontrols();
    }

    public ForgetPassword_Dialog(Context context) {
        super(context);
        mactivity = context;
    }

    public void initcontrols(){
        etcellno = (EditText)findViewById(R.id.etcellno);
        etcnic = (EditText)findViewById(R.id.etcnic);
        btnclose = (ImageView) findViewById(R.id.btnclose);
        btnverify = (Button) findViewById(R.id.btnverify);
        btnverify = (Button) findViewById(R.id.btnverify);
        tvforget=(TextView)findViewById(R.id.tvforget);
        // The CNIC watcher inserts hyphens when the text reaches 6 and 14 characters; the cell
        // watcher appends one after the fourth character.
        etcnic.addTextChangedListener(new CustomCnic_Lic_Textwatcher(etcnic));
        etcellno.addTextChangedListener(new Custom_CellNo_Class(etcellno));
        api_dlPublicuser = new Api_DLPublicuser(getContext());
        // The values 15 and 12 match the exact lengths checked in the verify handler.
        BaseClass.Edittext_property(etcnic, 15, false, 1);
        BaseClass.Edittext_property(etcellno, 12, false, 1);
        // Asks for the soft keyboard to be visible when the dialog window appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors are collected rather than stopping at the first one, so two empty fields
                // produce two messages in one report.
                List<Error_Modal> error_modals = new ArrayList<>();
                if (etcellno.getText().toString().equals("")){
                    error_modals.add(new Error_Modal("Enter Cell No."));
                }
                if (etcnic.getText().toString().equals("")){
                    error_modals.add(new Error_Modal("Enter CNIC No."));
                }
                if (!etcellno.getText().toString().equals("")){
                    // Length is counted with the hyphen included: "1234-1234567" is 12.
                    if (etcellno.getText().toString().length()!=12){
                        error_modals.add(new Error_Modal("Invalid Cell No."));
                    }
                }
                if (!etcnic.getText().toString().equals("")){
                    // "12345-1234567-8" is 15 characters, hyphens included.
                    if (etcnic.getText().toString().length()!=15){
                        error_modals.add(new Error_Modal("Invalid CNIC No."));
                    }
                }
                if (error_modals.size() == 0){
                    // Both values are sent exactly as typed, hyphens included.
                    GetForgetpassword(etcnic.getText().toString(),etcellno.getText().toString(),getContext());
                }else {
                    BaseClass.showError(getContext(),error_modals);
                }
            }
        });
    }

    private void GetForgetpassword(String cnicno, String mobile, Context context) {
        api_dlPublicuser.GetForgetPassword(cnicno, mobile, context, new IApiClient<Boolean>() {
            @Override
            public void GetResponse(JsonConvert_Model<Boolean> response) {
                // Only no errors plus a true result counts as success. A false or null result
                // gives the same invalid-input message and keeps the dialog open for correction.
                if (response.getErrors() == null){
                    if (response.getData() != null){
                        Boolean status = response.getData();
                        if (status){
                            BaseClass.showDialog(getContext(),getContext().getResources().getString(R.string.app_name),"You will soon receive your password on your Cell No").show();
                            // Only the success path closes this dialog, after asking BaseClass to
                            // show the confirmation message.
                            dismiss();
                        }else
                            BaseClass.showDialog(getContext(),getContext().getResources().getString(R.string.app_name),"Your Cell No. or CNIC No. is invalid").show();
                    }else
                        BaseClass.showDialog(getContext(),getContext().getResources().getString(R.string.app_name),"Your Cell No. or CNIC No. is invalid").show();
                }else
                    BaseClass.showError(getContext(),response.getErrors());
            }
        });
    }
}
