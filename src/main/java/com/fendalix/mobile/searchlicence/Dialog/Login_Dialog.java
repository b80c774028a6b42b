/*
 * Shows a login form for mobile number and password and signs the user in through
 * Api_DLPublicuser. The sign-in button checks the two fields, then GetPublicuser sends them. On a
 * response with no errors and with user data, it writes the user into BaseClass's shared static
 * login fields and restarts the app at MainActivityDrawer in a fresh task. Other controls open the
 * forgot-password dialog or the subscribe screen, or close the form. GetLogin is an AsyncTask that
 * does the same login through WebService with a URL-encoded GET and handles the raw response
 * string the same way.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fendalix.mobile.searchlicence.Activity.Activity_Subscribe;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Api_Client.Api_DLPublicuser;
import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Custom.Custom_CellNo_Class;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Service.WebService;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.net.URLEncoder;

public class Login_Dialog extends Dialog {
    EditText input_mobile, input_password;
    TextView tvforget;
    Context mactivity;
    private CShowProgress cShowProgress;
    private boolean isFormatting;
    private boolean deletingHyphen;
    private int hyphenStart;
    private boolean deletingBackward;
    private String _cellNo;
    /**
     * Created anew on each sign-in attempt in GetPublicuser.
     */
    Api_DLPublicuser api_dlPublicuser;

    public Login_Dialog(Context context) {
        super(context);
        this.mactivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        // Dialog width is 80% of the screen width, truncated to whole pixels; a 1080-pixel-wide
        // screen gives 864.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.80);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back and outside taps are both ignored. Only the close icon, a successful login or the
        // forgot-password link dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initControls();
    }

    private void initControls() {
        try {
            input_mobile = findViewById(R.id.input_mobile);
            input_password = findViewById(R.id.input_password);
            tvforget = findViewById(R.id.tvforget);
            tvforget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The forgot-password dialog is shown first and this one dismissed after, so
                    // the user goes straight from one form to the other.
                    new ForgetPassword_Dialog(getContext()).show();
                    dismiss();
                }
            });
            // Requests that the soft keyboard be shown when the window opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            input_mobile.addTextChangedListener(new Custom_CellNo_Class(input_mobile));

            Button btnsignin = findViewById(R.id.btnsignin);
            Button btnsignup = findViewById(R.id.btnsignup);
            ImageView btnclose = findViewById(R.id.btnclose);
            btnclose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btnsignin.setOnTouchListener(BaseClass.mOnTouchListener1);
            btnsignup.setOnTouchListener(BaseClass.mOnTouchListener1);

            btnsignin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When both fields are empty the user gets a combined message. Otherwise the
                    // mobile field is checked as typed, while the password is checked after
                    // trimming, so a password of only spaces counts as empty.
                    if (TextUtils.isEmpty(input_mobile.getText()) && TextUtils.isEmpty(input_password.getText())) {
                        BaseClass.showDialog(getContext(), BaseClass.entityname, "Please enter mobile number and password", "OK", null).show();
                    } else {
                        if (TextUtils.isEmpty(input_mobile.getText())) {
                            BaseClass.showDialog(getContext(), BaseClass.entityname, "Enter mobile number", "OK", null).show();
                        } else if (TextUtils.isEmpty(input_password.getText().toString().trim())) {
                            BaseClass.showDialog(getContext(), BaseClass.entityname, "Enter password", "OK", null).show();
                        } else {
                            GetPublicuser(input_mobile.getText().toString().trim(), input_password.getText().toString().trim());
                        }
                    }
                }
            });

            btnsignup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscribe screen on top without closing this dialog.
                    Intent i = new Intent(getContext(), Activity_Subscribe.class);
                    getContext().startActivity(i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the number in _cellNo so the asynchronous callback can store it in
     * BaseClass.login_cell_no when the server answers.
     */
    public void GetPublicuser(String mobile, String password) {
        _cellNo = mobile;
        api_dlPublicuser = new Api_DLPublicuser(getContext());
        api_dlPublicuser.GetPublicUser(mobile, password, getContext(), new IApiClient<DLPublicuser_Modal>() {
            @Override
            public void GetResponse(JsonConvert_Model<DLPublicuser_Modal> response) {
                // There are three outcomes. Errors go to BaseClass.showError, no data means the
                // credentials did not match, and data means a successful login.
                if (response.getErrors() == null) {
                    DLPublicuser_Modal modal = response.getData();
                    if (modal != null) {
                        // Clearing before adding leaves BaseClass.userdetail with exactly one
                        // entry, the user who just logged in.
                        BaseClass.userdetail.clear();
                        BaseClass.userdetail.add(modal);
                        BaseClass.login_user_id = modal.getUserid();
                        BaseClass.login_Status = true;
                        BaseClass.login_cell_no = _cellNo;

                        Intent i = new Intent(getContext(), MainActivityDrawer.class);
                        BaseClass.trimCache(getContext());
                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                        // FLAG_ACTIVITY_NEW_TASK. Together they finish every activity already in
                        // the task, so back cannot return to pre-login screens.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dismiss();
                        getContext().startActivity(i);
                    } else BaseClass.showDialog(getContext(), BaseClass.entityname, "Invalid mobile number or Password", "OK", null).show();
                } else {
                    BaseClass.showError(getContext(),response.getErrors());
                }
            }
        });
    }


    public class GetLogin extends AsyncTask<String, Void, String> {
        public String response = null;

        @Override
        protected String doInBackground(String... params) {
            try {

                // Both values pass through URLEncoder with UTF-8, so spaces become "+" and an "&"
                // or "=" in a password cannot break the query string.
                String url = "DLPublicuser/ValidLogin?Cellno=" + URLEncoder.encode(params[0], "UTF-8")
                        + "&password=" + URLEncoder.encode(params[1], "UTF-8");
                _cellNo = params[0];
                WebService webService = new WebService();
                response = webService.GetMethod(url, com.fendalix.mobile.searchlicence.Utility.Enum.Get, null);
            } catch (Exception e) {
            } finally {
                // Returning from finally swallows any exception, and the result is whatever
                // response holds, which stays null if the request failed before assignment.
                return response;
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground; the same progress instance is hidden at
            // the end of onPostExecute.
            cShowProgress = CShowProgress.getInstance();
            cShowProgress.showProgress(getContext());
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // The status is read from WebService's static responsecode field, not from the
                // returned string.
                if (WebService.responsecode == 200) {
                    // A body of the literal text "null" means no user matched. A null s throws
                    // here and falls to the catch, which shows the connection message.
                    if (!s.trim().equals("null")) {
                        BaseClass.userdetail.clear();
                        Gson gson = new Gson();
                        DLPublicuser_Modal dl = new Gson().fromJson(s, DLPublicuser_Modal.class);
                        BaseClass.userdetail.add(dl);
                        BaseClass.login_user_id = dl.getUserid();
                        BaseClass.login_Status = true;
                        BaseClass.login_cell_no = _cellNo;

                        Intent i = new Intent(getContext(), MainActivityDrawer.class);
                        BaseClass.trimCache(getContext());
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        dismiss();
                        getContext().startActivity(i);
                    } else {
                        BaseClass.showDialog(getContext(), BaseClass.entityname, "Invalid mobile number or Password", "OK", null).show();
                    }

                } else {
                    // For any other status the raw response text itself is shown as the message.
                    BaseClass.showDialog(getContext(), BaseClass.entityname, s.toString(), "OK", null).show();
                }

            } catch (Exception e) {
                BaseClass.showDialog(getContext(), BaseClass.entityname, "Check your Internet Connection...", "OK", null).show();
            }
            // Placed after the try/catch so the progress indicator is hidden after success and
            // after handled errors alike.
            cShowProgress.hideProgress();
        }
    }
}
