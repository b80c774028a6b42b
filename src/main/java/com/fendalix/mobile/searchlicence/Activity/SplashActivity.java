/*
 * Shows the splash screen and, in parallel, runs a login call whose callback saves the API and
 * image base URLs and a session token to preferences. The callback picks the URLs from the
 * instance whose code matches BaseClass.instancecode, inside the app whose code matches
 * BaseClass.appcode. From the buttons, a guest enters the drawer screen with user data cleared,
 * and sign-in opens a login dialog. Tapping the footer image opens an info URL.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fendalix.mobile.searchlicence.Api_Client.utuser;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.Apps_Model;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.Modal.Login_Model;
import com.fendalix.mobile.searchlicence.Modal.Utdatabase_Model;
import com.fendalix.mobile.searchlicence.Modal.Utinstances_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Preference_Class;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private ImageView imageView, footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        imageView = (ImageView) findViewById(R.id.imageView);
        footer = (ImageView) findViewById(R.id.imageView4);

        // Login is asynchronous: its callback may arrive after the buttons are wired, so a user
        // can leave before the preferences are written.
        Login(SplashActivity.this);
        initControls();
    }

    private void initControls() {
        Button btn_guest = (Button) findViewById(R.id.btn_guest);
        btn_guest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLogin();
            }
        });
        btn_guest.setOnTouchListener(BaseClass.mOnTouchListener1);
        Button btn_signin = (Button) findViewById(R.id.btn_signin);
        btn_signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSignIN();
            }
        });
        btn_signin.setOnTouchListener(BaseClass.mOnTouchListener1);

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getResources().getString(R.string.info_Url)));
                startActivity(i);
            }
        });
    }

    /**
     * Guest entry clears the shared user list and marks the user as logged out before starting the
     * drawer.
     */
    private void toLogin() {

        Intent i = new Intent(this, MainActivityDrawer.class);
        BaseClass.userdetail.clear();
        BaseClass.login_Status = false;
        // NEW_TASK with CLEAR_TASK starts the drawer in a fresh task with no earlier activities
        // left beneath it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
        startActivity(i);

    }

    private void toSignIN() {
        Login_Dialog cdd = new Login_Dialog(this);
        cdd.show();
    }

    public void Login(final Context con) {
        utuser utuser = new utuser();
        utuser.Login(con, new IApiClient<Login_Model>() {
            @Override
            public void GetResponse(JsonConvert_Model<Login_Model> response) {
                // Only an error-free response is read; otherwise the errors are shown on this
                // screen and nothing is saved.
                if (response.getErrors() == null) {
                    final Login_Model login = response.getData();
                    if (login != null) {
                        List<Apps_Model> apps_modals = login.getApps();
                        for (int i = 0; i < apps_modals.size(); i++) {
                            if (BaseClass.appcode.equals(apps_modals.get(i).getAppcode())) {
                                Utdatabase_Model utdatabase_modal = apps_modals.get(i).getUtdatabase();

                                List<Utinstances_Model> utinstances_modal = utdatabase_modal.getUtinstances();
                                for (int j = 0; j < utinstances_modal.size(); j++) {
                                    // Instances without a code are skipped, so equals is never
                                    // called on null.
                                    if (utinstances_modal.get(j).getInstancecode() != null) {
                                        if (utinstances_modal.get(j).getInstancecode().equals(BaseClass.instancecode)) {
                                            Preference_Class.setPref(con).putString("imageUrl", utinstances_modal.get(j).getApiurl()).commit();
                                            // The stored apiurl is the instance URL with "api/"
                                            // appended directly, while imageUrl keeps the bare
                                            // URL.
                                            Preference_Class.setPref(con).putString("apiurl", utinstances_modal.get(j).getApiurl() + "api/").commit();
                                            // Exits only the instance loop; the outer loop still
                                            // checks the remaining apps, so a later matching app
                                            // can overwrite both URLs.
                                            break;

                                        }
                                    }

                                }
                            }
                        }
                        // Saved whenever login data is present, even if no app or instance
                        // matched.
                        Preference_Class.setPref(con).putString("token",login.getSession().getToken()).commit();
                    }

                } else
                    BaseClass.showError(SplashActivity.this, response.getErrors());
            }
        });
    }

}
