/*
 * Builds the shared screen with a navigation drawer and sends drawer choices to other screens,
 * dialogs or outside links. onCreate inflates base_navigation_drawer, then shapes the menu from
 * the static BaseClass.login_Status, wires the header and footer, and styles the group headings,
 * so all of these depend on the layout's ids. onNavigationItemSelected picks an action from the
 * item id and then always closes the drawer. Sign-out and destruction also tear down state:
 * sign-out clears BaseClass.userdetail and login_Status and restarts at SplashActivity, and
 * onDestroy trims the cache.
 */
package com.fendalix.mobile.searchlicence.Utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.Activity_Subscribe;
import com.fendalix.mobile.searchlicence.Activity.ApplicantEnquiryDetail;
import com.fendalix.mobile.searchlicence.Activity.Branch_Address_Activity;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail;
import com.fendalix.mobile.searchlicence.Activity.DrivingTest_Language_Detail;
import com.fendalix.mobile.searchlicence.Activity.FAQs;
import com.fendalix.mobile.searchlicence.Activity.Fee_Calculation_new;
import com.fendalix.mobile.searchlicence.Activity.License_Application;
import com.fendalix.mobile.searchlicence.Activity.License_History;
import com.fendalix.mobile.searchlicence.Activity.License_Tracking;
import com.fendalix.mobile.searchlicence.Activity.License_Verification_Type;
import com.fendalix.mobile.searchlicence.Activity.Message;
import com.fendalix.mobile.searchlicence.Activity.Report_Complain;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
import com.fendalix.mobile.searchlicence.Activity.ViolationActivity;
import com.fendalix.mobile.searchlicence.Api_Client.Api_AuthMessage;
import com.fendalix.mobile.searchlicence.Dialog.ChangePassword_Dialog;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;

import java.io.Serializable;
import java.util.List;

public class Navigation_BaseActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Assigned in onCreate; hideItem, Front_Header, Header_style and the sign-in branch all read
     * it, so they must run after that assignment.
     */
    NavigationView navigationView;
    DrawerLayout drawerLayout;
    ImageView viewdrawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_navigation_drawer);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        viewdrawer=(ImageView)findViewById(R.id.drawer);


        // Routes drawer item taps to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // Must follow the navigationView assignment above; the menu reflects login state only as
        // it is at creation, since hideItem runs from here alone.
        hideItem();

        Front_Header(Navigation_BaseActivity.this);
        //FOR IMPLEMENT TextAppearance44 style to navigation drawer  heads//
        Header_style(R.id.licheader);Header_style(R.id.trafheader);Header_style(R.id.compheader);Header_style(R.id.accheader);



    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_activity_drawer, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The keyboard is hidden for every toolbar item before the id is checked.
        BaseClass.hide_keyboard(Navigation_BaseActivity.this);

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed here with no action; other items go to the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each branch handles one item; an id matching none of them still reaches the
        // drawer-closing code at the end.
        if (id == R.id.licverification) {
            Intent i = new Intent(getApplicationContext(), License_Verification_Type.class);
            startActivity(i);
        }
         else if (id == R.id.licfee) {
            Intent i = new Intent(getApplicationContext(), Fee_Calculation_new.class);
            startActivity(i);
        }
        else if (id == R.id.appenquiry) {
            Intent i = new Intent(getApplicationContext(), ApplicantEnquiryDetail.class);
            startActivity(i);
        }
        else if (id == R.id.lichistory) {

            Intent i = new Intent(getApplicationContext(), License_History.class);
            startActivity(i);
        }
        else if (id == R.id.drivtheory) {
            Intent i = new Intent(getApplicationContext(), DrivingTestDetail.class);
            startActivity(i);
        }

        else if (id == R.id.drivtest) {
           Intent i = new Intent(getApplicationContext(), DrivingTest_Language_Detail.class);
           i.putExtra("getvalue", "DrivingTest");
           i.putExtra("screen", "drivingtest");
           startActivity(i);
        }
         else if (id == R.id.learnapp) {
            Intent i = new Intent(getApplicationContext(), License_Application.class);
            startActivity(i);
        }

         else if (id == R.id.licbranch) {
            Intent i = new Intent(getApplicationContext(), Branch_Address_Activity.class);
            startActivity(i);
        }
        else if (id == R.id.lictrack) {
            Intent i = new Intent(getApplicationContext(), License_Tracking.class);
            startActivity(i);
        }
        else if (id == R.id.pp) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The link comes from the pp_url string resource and opens in whichever app handles
            // ACTION_VIEW for it.
            i.setData(Uri.parse(getApplicationContext().getResources().getString(R.string.pp_url)));
            startActivity(i);
        }
        else if (id == R.id.viocharges) {
            Intent i = new Intent(getApplicationContext(), ViolationActivity.class);
            startActivity(i);
        }
        else if (id == R.id.repcomplain) {

           // Report_Complain opens only for a signed-in user; otherwise OK in the notice opens
           // Login_Dialog instead.
           if(BaseClass.login_Status) {
               Intent i = new Intent(getApplicationContext(), Report_Complain.class);
               startActivity(i);
            }
           else
           {
               BaseClass.showDialog(Navigation_BaseActivity.this, BaseClass.entityname, "For using this feature first Register your self with 'We all are Police' or 'Sign-In'",
                       new DialogButton("OK", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialogInterface, int i) {
                               Login_Dialog ld = new Login_Dialog(Navigation_BaseActivity.this);
                               ld.show();

                           }
                       }), null).show();
           }
        }
        else if (id == R.id.allpolice) {
            Intent i = new Intent(getApplicationContext(), Activity_Subscribe.class);
            startActivity(i);
        }
        else if (id == R.id.message) {
            // The result arrives through a callback in GetAuthMessage; the drawer is closed below
            // in either case.
            GetAuthMessage();
        }

        else if (id == R.id.shareapp) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Driving Licence Sindh");
            String sAux = "\nDriving License Sindh - Android App on Google Play\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.fendalix.mobile.searchlicence&hl=en \n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            // The chooser lets the user pick the sharing app each time, with the subject and store
            // link as text.
            startActivity(Intent.createChooser(i, "choose one"));

        }
        else if (id == R.id.faqs) {
            Intent i = new Intent(this, FAQs.class);
            startActivity(i);
        }

        else if (id == R.id.signin) {
            // Sign-in versus sign-out is read from the item's title, so the text must match
            // exactly what hideItem sets: "Sign In" opens the login dialog, and any other title
            // signs out.
            String getsigninsignout=navigationView.getMenu().findItem(R.id.signin).getTitle().toString();
            if(getsigninsignout.equals("Sign In")){
                Login_Dialog ld = new Login_Dialog(Navigation_BaseActivity.this);
                ld.show();
            }
            else {
                Intent i = new Intent(this, SplashActivity.class);
                // CLEAR_TASK with NEW_TASK drops every activity in the task, so back cannot return
                // to a signed-in screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                // The static login state is reset before the splash screen starts, so hideItem in
                // any new drawer screen sees a signed-out user.
                BaseClass.userdetail.clear();
                BaseClass.login_Status = false;
                BaseClass.trimCache(getApplicationContext());
                finish();
                startActivity(i);
            }
        }
        else if (id == R.id.changepassword) {
            ChangePassword_Dialog changepassword_dailog = new ChangePassword_Dialog(Navigation_BaseActivity.this);
            changepassword_dailog.show();
        }

        // Runs for every item, and returning true marks the tapped item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Signed in: hides allpolice and titles the sign item "Sign Out". Signed out: hides
     * changepassword and titles it "Sign In"; onNavigationItemSelected relies on these exact
     * titles.
     */
    private void hideItem()
    {
        Menu nav_Menu = navigationView.getMenu();
        if(BaseClass.login_Status){
            nav_Menu.findItem(R.id.allpolice).setVisible(false);
            nav_Menu.findItem(R.id.signin).setTitle("Sign Out");
        }else{
            nav_Menu.findItem(R.id.changepassword).setVisible(false);
            nav_Menu.findItem(R.id.signin).setTitle("Sign In");
        }
    }

    /**
     * Sets up the toolbar drawer button and the footer link on the given activity; the button
     * hides the keyboard, then opens the drawer from the start edge.
     */
    private void Front_Header(final Activity act) {
        act.findViewById(R.id.test1);
        ImageView opendrawer=(ImageView) act.findViewById(R.id.drawer);
        View footer = act.findViewById(R.id.test2);
        TextView viewname= (TextView)(act.findViewById(R.id.viewtitleusername));
        TextView view2= (TextView)(navigationView.findViewById(R.id.viewusername));
        TextView view3= (TextView)( navigationView.findViewById(R.id.viewemailid));
        opendrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseClass.hide_keyboard(Navigation_BaseActivity.this);
                DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // When signed in, the first entry of BaseClass.userdetail supplies the name, so that list
        // must hold at least one user whenever login_Status is true.
        if(BaseClass.login_Status) {
            DLPublicuser_Modal dl = BaseClass.userdetail.get(0);
            viewname.setText(dl.getName());
        }

         // The footer opens the info_Url string resource in an outside viewer.
         footer.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setData(Uri.parse(getResources().getString(R.string.info_Url)));
                 startActivity(i);
             }
         });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Trims the cache and asks for garbage collection on every destroy; any exception is printed
     * rather than thrown.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            BaseClass.trimCache(getApplicationContext());
            Runtime.getRuntime().gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restyles one menu item by wrapping its whole title in a TextAppearanceSpan of
     * TextAppearance44; the id must be in the drawer menu, or getTitle fails on null.
     */
    public void Header_style(int id) {
        Menu m = navigationView.getMenu();
        MenuItem tools= m.findItem(id);
        SpannableString s = new SpannableString(tools.getTitle());
        s.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, s.length(), 0);
        tools.setTitle(s);
    }

    /** Loads the messages and opens Message with them, as the home screen's drawer item does. */
    public void GetAuthMessage() {
        new Api_AuthMessage(this).GetAuthMessage(this, new IApiClient<List<DLAuthMessage_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<DLAuthMessage_Modal>> response) {
                // Null errors means success: a non-empty list opens Message with it as the modal
                // extra, and an empty one does nothing. Otherwise the errors are shown through
                // BaseClass.showError.
                if (response.getErrors() == null) {
                    List<DLAuthMessage_Modal> model = response.getData();
                    if (model.size() > 0) {
                        Intent i = new Intent(Navigation_BaseActivity.this, Message.class);
                        // The cast needs the list's runtime class to implement Serializable, or it
                        // throws ClassCastException here.
                        i.putExtra("modal", (Serializable) model);
                        startActivity(i);
                    }
                } else {
                    BaseClass.showError(Navigation_BaseActivity.this, response.getErrors());
                }
            }
        });
    }
}
