/*
 * Collects a public user's registration details, checks them in a fixed order and posts them to
 * the server. On success it opens MainActivityDrawer as a fresh task. The cell number and passcode
 * come from the launching Intent's "cellno" and "passcode" extras, and the form is inflated into
 * the content frame of Navigation_BaseActivity. The save button's handler feeds Save, which wraps
 * a DLPublicuser_Modal in JsonConvert_Model and hands it to Api_Post_DLPublicuser with a callback.
 * The inner Register task posts the same fields as hand-built JSON through WebService; on a
 * positive reply it writes login state into static fields of BaseClass.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.fendalix.mobile.searchlicence.Api_Client.Api_Post_DLPublicuser;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Custom.CustomTextwatcher;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Helper;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Register extends Navigation_BaseActivity {
    EditText txtEmail;
    EditText txtName;
    EditText txtcnicno;
    EditText txtPassword;
    EditText txtconPassword;
    Api_Post_DLPublicuser api_post_dlPublicuser;
    String passcode = "";
    Button btnsave;
    EditText txtcell_no;
    /**
     * Refers to this activity so that the anonymous listeners below, where `this` is the listener,
     * can still build dialogs and Intents.
     */
    private Context con = this;
    private LinearLayout mainlayout;
    private CShowProgress cShowProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup relies on super.onCreate having set a layout that contains content_frame;
        // otherwise the inflate target would be null.
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_registration, contentFrameLayout);
        BaseClass.header(this, "We are all police", this.getResources().getDrawable(R.drawable.we_are_all_police_header));
        initcontrols();
    }

    private void initcontrols() {
        txtcell_no = findViewById(R.id.txtcell_no);
        txtName = findViewById(R.id.txtName);
        txtcnicno = findViewById(R.id.txtCNIC);
        txtPassword = findViewById(R.id.txtPassword);
        txtconPassword = findViewById(R.id.txtconPassword);
        txtEmail = findViewById(R.id.txtEmail);
        mainlayout = findViewById(R.id.mainlayout);
        // Only these four fields get a label tag; the email and cell number fields are left
        // without one.
        txtName.setTag("Name");
        txtcnicno.setTag("CNIC");
        txtPassword.setTag("Password");
        txtconPassword.setTag("Confirm Password");
        btnsave = (Button) findViewById(R.id.btnsave);
        btnsave.setOnTouchListener(BaseClass.mOnTouchListener1);
        // The cell number is pre-filled from the "cellno" extra; a missing extra gives null, which
        // shows as an empty field.
        txtcell_no.setText(getIntent().getStringExtra("cellno"));
        BaseClass.Edittext_property(txtName, 50, true, 2);
        getIntent().getStringExtra("passcode");
        txtcnicno.addTextChangedListener(new CustomTextwatcher(txtcnicno));
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and only the first failure is reported: mandatory fields,
                // password length, confirmation match, email format, then connectivity. Save is
                // reached only when all of them pass.
                String error = BaseClass.Mandatory(mainlayout);
                if (!error.equals("")) {
                    BaseClass.showDialog(con, BaseClass.entityname, error.toString(), "OK", null)
                            .show();
                } else if (txtPassword.length() < 8) {
                    // Reached when the password has fewer than 8 characters; exactly 8 passes this
                    // check, as does any length up to 50.
                    BaseClass.showDialog(con, BaseClass.entityname, "Password must be greater than 8 character", "OK", null)
                            .show();
                } else if (txtPassword.length() > 50) {
                    BaseClass.showDialog(con, BaseClass.entityname, "Password must be less than 50 character", "OK", null)
                            .show();
                } else if (!txtPassword.getText().toString().equals(txtconPassword.getText().toString())) {
                    BaseClass.showDialog(con, BaseClass.entityname, "Password Mismatch", "OK", null)
                            .show();
                } else if (!txtEmail.getText().toString().trim().isEmpty() & !Helper.isValidEmail(txtEmail.getText().toString())) {
                    BaseClass.showDialog(con, BaseClass.entityname, "Invalid Email", "OK", null)
                            .show();
                } else if (BaseClass.isNetworkConnected(Activity_Register.this)) {
                    // The confirmation text is sent as the password, which the mismatch check has
                    // already made equal to the password field. The passcode is read again from
                    // the launching Intent on each click.
                    Save(txtcell_no.getText().toString(), txtName.getText().toString(), txtcnicno.getText().toString(),
                            txtconPassword.getText().toString(), txtEmail.getText().toString(), getIntent().getStringExtra("passcode"));
                } else {
                    BaseClass.showDialog(Activity_Register.this, BaseClass.entityname, "Check your internet connection", "OK", null)
                            .show();
                }
            }
        });
    }

    /**
     * Packs the fields into DLPublicuser_Modal and sets it as the data of a JsonConvert_Model,
     * then posts it; the outcome arrives later in GetResponse. A new Api_Post_DLPublicuser is
     * built on every call and kept in the field.
     */
    public void Save(String CellNo, String Name, String Cnic, String password,
                     String email, String passcod) {
        DLPublicuser_Modal model = new DLPublicuser_Modal();
        model.setCellno(CellNo);
        model.setName(Name);
        model.setCnic(Cnic);
        model.setPassword(password);
        model.setEmail(email);
        model.setPasscode(passcod);
        JsonConvert_Model jsonConvert_model = new JsonConvert_Model();
        jsonConvert_model.setData(model);
        api_post_dlPublicuser = new Api_Post_DLPublicuser(this);
        api_post_dlPublicuser.Post_Publicuser(jsonConvert_model, this, new IApiClient<DLPublicuser_Modal>() {
            @Override
            public void GetResponse(JsonConvert_Model<DLPublicuser_Modal> response) {
                // A null error list counts as success. Any errors go to BaseClass.showError and
                // the user stays on the form, so the user can correct the fields and press save
                // again.
                if (response.getErrors() == null) {
                    BaseClass.showDialog(Activity_Register.this, BaseClass.entityname,
                            "You have successfully registered in \"We are all police\".", new DialogButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialogInterface,
                                                int i) {
                                            Intent intent = new Intent(con,
                                                    MainActivityDrawer.class);
                                            // NEW_TASK together with CLEAR_TASK empties the back
                                            // stack, so Back from the main screen cannot return to
                                            // this form or to earlier sign-up screens.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }), null).show();
                } else {
                    BaseClass.showError(Activity_Register.this, response.getErrors());
                }
            }
        });
    }

    /**
     * Posts the registration as JSON to DLPublicuser/Save on a background thread. execute needs
     * six strings in this order: cell number, name, CNIC, password, email, passcode, matching
     * args[0] to args[5].
     */
    class Register extends AsyncTask<String, Void, String> {
        String response = null;

        @Override
        protected String doInBackground(String... args) {
            String apiUrl = "DLPublicuser" + "/" + "Save";
            JSONObject jsonObject = new JSONObject();
            String record = "";
            try {
                JSONObject returnJson = new JSONObject();
                returnJson.put("ReturnObject", "true");
                BaseClass.requestheaders = returnJson.toString();
                jsonObject.put("cellno", args[0]);
                jsonObject.put("Name", args[1]);
                jsonObject.put("Cnic", args[2]);
                jsonObject.put("password", args[3]);
                jsonObject.put("email", args[4]);
                jsonObject.put("passcode", args[5]);
                record = jsonObject.toString();
            } catch (JSONException e) {
                // If building the JSON fails, record stays empty and the empty string is still
                // posted.
                e.printStackTrace();
            }
            WebService wb = new WebService();
            response = wb.GetMethod(apiUrl, com.fendalix.mobile.searchlicence.Utility.Enum.Post, record);
            return response;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress indicator is visible
            // for the whole request.
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(con);

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The status is read from the static WebService.responsecode, not from the
                // returned text. Any reply other than 200 shows the raw body as the message.
                if (WebService.responsecode == 200) {
                    // Login state is cleared and set to true before the body is read, so
                    // login_Status stays true even when "registered" is not "true".
                    BaseClass.userdetail.clear();
                    BaseClass.login_Status = true;
                    JSONObject jsonObject = new JSONObject(result);
                    // A null or non-JSON body, or a missing "registered" key, throws here and
                    // lands in the catch, which shows the internet-issue message.
                    String response = jsonObject.getString("registered");
                    if (response.equals("true")) {
                        Gson gson = new Gson();
                        DLPublicuser_Modal li = new DLPublicuser_Modal();
                        // Gson maps the whole reply onto DLPublicuser_Modal; its userid then
                        // becomes the global login_user_id.
                        DLPublicuser_Modal userModel= gson.fromJson(result,DLPublicuser_Modal.class);
                        BaseClass.userdetail.add(userModel);
                        BaseClass.login_user_id = userModel.getUserid();
                        BaseClass.login_Status = true;

                        BaseClass.showDialog(Activity_Register.this, BaseClass.entityname,
                                "You have successfully registered in \"We are all police\".", new DialogButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialogInterface,
                                                    int i) {
                                                Intent intent = new Intent(con,
                                                        MainActivityDrawer.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }), null).show();
                    }
                   else {
                        BaseClass.showDialog(con, BaseClass.entityname, "Registration failed!", "OK", null)
                                .show();
                    }
                }
                else {
                    BaseClass.showDialog(con, BaseClass.entityname, result.toString(), "OK", null)
                            .show();
                }
            } catch (Exception ex) {
                BaseClass.showDialog(con, BaseClass.entityname, BaseClass.internetissue, "OK", null)
                        .show();
            }
            // Runs after every branch, including the catch, so the progress indicator is dismissed
            // whether or not the reply could be parsed.
            cShowProgress.hideProgress();

        }
    }
}
