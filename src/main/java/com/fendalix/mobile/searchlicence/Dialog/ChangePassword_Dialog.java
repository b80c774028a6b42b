/*
 * Dialog for changing the signed-in user's password, working from the first entry of
 * BaseClass.userdetail. That entry fills the name and cell number labels and supplies the stored
 * password to compare against. Confirm checks, in order, for empty fields, a matching old
 * password, equal new and confirm values, and a new password of at least 8 characters. It then
 * sends a copy of the user with the new password through Api_DLPublicuser.ChangePassword. On
 * success the cached user is replaced by the server's copy, and an OK dialog closes this one;
 * server errors go to BaseClass.showError. The dialog can only be left through the close button or
 * that success path.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Api_Client.Api_DLPublicuser;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.google.gson.Gson;

public class ChangePassword_Dialog extends Dialog {
    Context mactivity;
    EditText old_password,new_password,confirm_password;
    ImageView btnclose;
    TextView txtcellno,txtname;
    Button btnconfirm;
    String oldpassword;
    Api_DLPublicuser api_dlPublicuser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.changepassword);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        initcontrols();
    }
    /**
     * The findViewById calls need the layout, so this runs only after setContentView in onCreate.
     */
    public void initcontrols(){
        old_password = (EditText)findViewById(R.id.input_oldpassword);
        new_password = (EditText)findViewById(R.id.input_new_password);
        confirm_password = (EditText)findViewById(R.id.input_confirmPassword);
        btnclose = (ImageView) findViewById(R.id.btnclose);
        txtcellno = (TextView)findViewById(R.id.txtcell_no);
        txtname = (TextView)findViewById(R.id.txtname);
        btnconfirm = (Button) findViewById(R.id.btnconfirm);

        // This guard covers only the labels. The confirm path reads get(0) without checking, so it
        // needs at least one cached user entry.
        if (BaseClass.userdetail !=null && BaseClass.userdetail.size()>0){
            txtcellno.setText(BaseClass.userdetail.get(0).getCellno());
            txtname.setText(BaseClass.userdetail.get(0).getName());
        }
        api_dlPublicuser = new Api_DLPublicuser(getContext());

        btnclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The combined message appears only when all three fields are empty. Otherwise the
                // first empty field is reported, in the order old, new, confirm. For example, old
                // filled with new and confirm empty gives "Please enter new password".
                if(TextUtils.isEmpty(old_password.getText())&& TextUtils.isEmpty(new_password.getText()) &&
                        TextUtils.isEmpty(confirm_password.getText())){
                    BaseClass.showDialog(getContext(), BaseClass.entityname,"Please enter old password,new password and confirm password").show();
                }
                else if (TextUtils.isEmpty(old_password.getText())){
                    BaseClass.showDialog(getContext(),BaseClass.entityname,"Please enter old password").show();
                }
               else if(TextUtils.isEmpty(new_password.getText())){
                    BaseClass.showDialog(getContext(), BaseClass.entityname,"Please enter new password").show();
                }
               else if(TextUtils.isEmpty(confirm_password.getText())){
                    BaseClass.showDialog(getContext(), BaseClass.entityname,"Please enter confirm password").show();
                }else{

                    oldpassword = old_password.getText().toString();
                // The old password is checked only against the cached copy, by exact string
                // comparison, before any network call.
                if (oldpassword.equals(BaseClass.userdetail.get(0).getPassword())){
                    if (new_password.getText().toString().equals(confirm_password.getText().toString())){

                    // The limit counts characters: "abcd1234" (8) passes and "abcd123" (7) is
                    // rejected.
                    if (new_password.getText().length()>=8) {
                        // The Gson round trip makes a separate object. Setting the new password on
                        // it leaves the cached entry unchanged until the server confirms.
                        DLPublicuser_Modal dlPublicuser_modal = new Gson().fromJson(new Gson().toJson(BaseClass.userdetail.get(0)), DLPublicuser_Modal.class);
                        dlPublicuser_modal.setPassword(new_password.getText().toString());
                        JsonConvert_Model<DLPublicuser_Modal> jsonConvert_model = new JsonConvert_Model<DLPublicuser_Modal>();
                        jsonConvert_model.setData(dlPublicuser_modal);
                        jsonConvert_model.returnObject = true;
                        api_dlPublicuser.ChangePassword(jsonConvert_model, getContext(), new IApiClient<DLPublicuser_Modal>() {
                            @Override
                            public void GetResponse(JsonConvert_Model<DLPublicuser_Modal> response) {
                                // A null error list counts as success. The cached entry is
                                // replaced with the returned user, so a later change in this
                                // session compares against the new password.
                                if (response.getErrors() == null) {
                                BaseClass.userdetail.clear();
                                BaseClass.userdetail.add(response.getData());
                                BaseClass.showDialog(getContext(), BaseClass.entityname, "Your Password Successfully Changed", new DialogButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        // DialogInterface.OnClickListener has no dismiss method,
                                        // so this call closes the enclosing ChangePassword_Dialog.
                                        dismiss();
                                    }
                                }), null).show();
                        }
                                else {
                                    BaseClass.showError(getContext(),response.getErrors());
                                }
                            }
                        });
                    }else
                        BaseClass.showDialog(getContext(),BaseClass.entityname,"New password must be greater than or equal to 8 characters").show();
                    }else
                        BaseClass.showDialog(getContext(), BaseClass.entityname, "New password and confirm password must be same").show();

                }else
                    BaseClass.showDialog(getContext(),BaseClass.entityname,"Invalid Old Password").show();
            }
            }
        });
    }

    /**
     * Only stores the context; views and listeners are created in onCreate when the dialog is
     * first shown.
     */
    public ChangePassword_Dialog(Context context) {
        super(context);
        mactivity = context;
    }


}
