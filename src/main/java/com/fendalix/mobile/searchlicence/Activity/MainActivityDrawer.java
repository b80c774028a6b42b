/*
 * Runs the app's home screen: a three-page ViewPager (Services, News, Facebook) tied to a tab bar,
 * plus a navigation drawer whose items open feature screens, dialogs or links. Its behaviour
 * depends on the shared BaseClass login state. hideItem and Front_Header read it at start-up to
 * adjust the menu and show the user's name, and the Sign Out item clears it and restarts from
 * SplashActivity. ForceUpdateChecker reports back through the two onUpdateNeeded overloads. The
 * back key closes the drawer, steps back in the Facebook WebView, or exits only on a second press
 * within two seconds.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendalix.mobile.searchlicence.Api_Client.Api_AuthMessage;
import com.fendalix.mobile.searchlicence.Dialog.ChangePassword_Dialog;
import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;
import com.fendalix.mobile.searchlicence.Fragment.Facebook_Web;
import com.fendalix.mobile.searchlicence.Fragment.Frag_News;
import com.fendalix.mobile.searchlicence.Fragment.Fragment_Main_Menu_New;
import com.fendalix.mobile.searchlicence.Interface.IApiClient;
import com.fendalix.mobile.searchlicence.Modal.DLAuthMessage_Modal;
import com.fendalix.mobile.searchlicence.Modal.DLPublicuser_Modal;
import com.fendalix.mobile.searchlicence.Modal.JsonConvert_Model;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.AppRater;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.ForceUpdateChecker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainActivityDrawer extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ForceUpdateChecker.OnUpdateNeededListener {

    /**
     * True for two seconds after a first back press; a second press while it is set exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    NavigationView navigationView;

    /**
     * Static, so it holds the tab bar of the most recently created instance and is reachable
     * without a reference to this activity.
     */
    public static TabLayout tabLayout;
    ViewPagerAdapter adapter;
    ViewPager viewPager;

    Api_AuthMessage authMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_drawer);

        onstart();
        // The check reports through this activity's onUpdateNeeded methods, which show the update
        // prompt.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
        AppRater.app_launched(this);
        BaseClass.hide_keyboard(this);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // hideItem and Front_Header both use navigationView, so they must follow its lookup on the
        // line above.
        hideItem();
        Front_Header(this);

        // Restyles the four drawer section headers through Header_style.
        Header_style(R.id.licheader);
        Header_style(R.id.trafheader);
        Header_style(R.id.compheader);
        Header_style(R.id.accheader);
        navigationView.setNavigationItemSelectedListener(this);
    }
    private void onstart()
    {
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        // The adapter must be attached before setupWithViewPager, which builds one tab per page.
        setupViewPager(viewPager);

        tabLayout = (TabLayout)findViewById(R.id.maintab);
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager because the tabs are created there; getTabAt(0)
        // to getTabAt(2) rely on the adapter reporting exactly three pages.
        tabLayout.getTabAt(0).setText("Services");
        tabLayout.getTabAt(1).setText("News");
        tabLayout.getTabAt(2).setText("Facebook");
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new Fragment_Main_Menu_New(), "Services");
        adapter.addFrag(new Frag_News(), "News");
        adapter.addFrag(new Facebook_Web(), "Facebook");
        viewPager.setAdapter(adapter);
    }

    /**
     * This variant offers no way to continue: declining finishes this activity.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue reposting.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();
        dialog.show();
    }

    /**
     * With force equal to "true", declining finishes the activity; any other value just dismisses
     * the prompt. force must not be null, since equals is called on it.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl, final String force) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update a new version.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (force.equals("true"))
                                    finish();
                                else
                                    dialog.dismiss();
                            }
                        }).create();
        // Stops a tap outside from closing the prompt; a forced update can't be dismissed with
        // Back either.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(!force.equals("true"));
        dialog.show();

    }



    /**
     * Opens the update link in whatever app handles it; FLAG_ACTIVITY_NEW_TASK starts that app in
     * its own task.
     */
    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only with it closed does the press reach
        // Backbutton.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Backbutton();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_drawer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent i;
        // Each drawer item starts an activity, opens a dialog or an external link, or calls the
        // API; after any branch the drawer is closed and true is returned so the item is shown as
        // selected.
        if (id == R.id.licverification) {
            i = new Intent(MainActivityDrawer.this, License_Verification_Type.class);
            startActivity(i);
        } else if (id == R.id.licfee) {
            i = new Intent(MainActivityDrawer.this, Fee_Calculation_new.class);
            startActivity(i);
        } else if (id == R.id.appenquiry) {
            i = new Intent(MainActivityDrawer.this, ApplicantEnquiryDetail.class);
            startActivity(i);

        } else if (id == R.id.lichistory) {
            i = new Intent(MainActivityDrawer.this, License_History.class);
            startActivity(i);
        } else if (id == R.id.drivtheory) {
            i = new Intent(MainActivityDrawer.this, DrivingTestDetail.class);
            startActivity(i);
        } else if (id == R.id.drivtest) {
            // The driving-test screen is told which flow to show through the "getvalue" and
            // "screen" extras.
            i = new Intent(MainActivityDrawer.this, DrivingTest_Language_Detail.class);
            i.putExtra("getvalue", "DrivingTest");
            i.putExtra("screen", "drivingtest");
            startActivity(i);
        } else if (id == R.id.learnapp) {
            i = new Intent(MainActivityDrawer.this, License_Application.class);
            startActivity(i);
        } else if (id == R.id.licbranch) {
            i = new Intent(MainActivityDrawer.this, Branch_Address_Activity.class);
            startActivity(i);
        } else if (id == R.id.lictrack) {
            i = new Intent(MainActivityDrawer.this, License_Tracking.class);
            startActivity(i);
        } else if (id == R.id.pp) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getResources().getString(R.string.pp_url)));
            startActivity(i);
        } else if (id == R.id.changepassword) {
            new ChangePassword_Dialog(this).show();
        } else if (id == R.id.viocharges) {
            i = new Intent(MainActivityDrawer.this, ViolationActivity.class);
            startActivity(i);
        } else if (id == R.id.repcomplain) {

            // Reporting a complaint needs a signed-in user; otherwise a dialog explains this and
            // its OK button opens the login dialog.
            if (BaseClass.login_Status) {
                i = new Intent(MainActivityDrawer.this, Report_Complain.class);
                startActivity(i);
            } else {

                BaseClass.showDialog(this, BaseClass.entityname, "For \"Report Complaint\" register your self with \"We are all Police\" or \"Sign In\".", new DialogButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        new Login_Dialog(MainActivityDrawer.this).show();
                    }
                }), null).show();

            }
        } else if (id == R.id.allpolice) {

            i = new Intent(MainActivityDrawer.this, Activity_Subscribe.class);
            startActivity(i);

        } else if (id == R.id.message) {
            // Opens the message screen only if the server returns at least one message; see
            // GetAuthMessage.
            GetAuthMessage();

        } else if (id == R.id.shareapp) {
            i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Driving Licence Sindh");
            // The share text is a fixed description plus the store link, sent through a chooser.
            String sAux = "\nDriving License Sindh - Android App on Google Play\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.fendalix.mobile.searchlicence&hl=en \n\n";
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "choose one"));
        } else if (id == R.id.faqs) {
            i = new Intent(MainActivityDrawer.this, FAQs.class);
            startActivity(i);
        } else if (id == R.id.signin) {
            // Sign in and sign out share one item and are told apart by the title that hideItem
            // set, so this comparison depends on that exact "Sign In" text.
            String title = (String) navigationView.getMenu().findItem(R.id.signin).getTitle();
            if (title.equals("Sign In")) {
                new Login_Dialog(this).show();
            } else {
                // Signing out clears the cached user list and login flag, trims the cache and
                // restarts at SplashActivity; NEW_TASK with CLEAR_TASK removes every screen
                // already on the back stack.
                i = new Intent(this, SplashActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseClass.userdetail.clear();
                BaseClass.login_Status = false;
                BaseClass.trimCache(getApplicationContext());
                finish();
                startActivity(i);
            }
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void hideItem() {
        Menu nav_Menu = navigationView.getMenu();
        // Signed-in users lose the subscribe item and see "Sign Out"; guests lose Change Password
        // and see "Sign In".
        if (BaseClass.login_Status) {
            nav_Menu.findItem(R.id.allpolice).setVisible(false);
            nav_Menu.findItem(R.id.signin).setTitle("Sign Out");
        } else {
            nav_Menu.findItem(R.id.changepassword).setVisible(false);
            nav_Menu.findItem(R.id.signin).setTitle("Sign In");
        }

    }

    private void Backbutton() {
        try {
            // A back press first steps back through the Facebook page's browsing history, if it
            // has any.
            if (Facebook_Web.webfb.canGoBack()) {
                Facebook_Web.webfb.goBack();
            } else if (doubleBackToExitPressedOnce) {
                BaseClass.trimCache(getApplicationContext());
                super.onBackPressed();
            } else {
                // First press at t=0 shows the toast and sets the flag; a press at t=1.5 s exits;
                // after the posted reset at t=2 s, a press shows the toast again.
                doubleBackToExitPressedOnce = true;
                Toast.makeText(MainActivityDrawer.this, "Click back again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        } catch (Exception ex) {
            // Any exception from the WebView step falls back to the same double-press logic
            // without it.
            if (doubleBackToExitPressedOnce) {
                BaseClass.trimCache(getApplicationContext());
                super.onBackPressed();
            } else {
                doubleBackToExitPressedOnce = true;
                Toast.makeText(MainActivityDrawer.this, "Click back again to exit", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Supplies the pages in the order addFrag was called; getItem(position) returns the fragment
     * at that index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
        private final List<String> mFragmentTitleList = new ArrayList<String>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three to match the three addFrag calls in setupViewPager; changing the page
            // list means changing this count too.
            return 3;
        }

        /**
         * Fragments and titles are appended as a pair, so index i in both lists refers to the same
         * page.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        // tab titles are set directly on the TabLayout instead
        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }


    }
    private void Front_Header(Activity act)
    {
        View header = act.findViewById(R.id.test2);
        View footer = act.findViewById(R.id.footer);

        final LinearLayout layout =  (LinearLayout) act.findViewById(R.id.lltitle);
        final TextView viewname =  (TextView) act.findViewById(R.id.viewtitleusername);
        ImageView opendrawer = (ImageView) act.findViewById(R.id.opendrawer);

        final TextView view2 = (TextView) navigationView.findViewById(R.id.viewusername);
        final TextView view3 = (TextView) navigationView.findViewById(R.id.viewemailid);

        // The toolbar icon opens the drawer from the start edge.
        opendrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // When signed in, the title shows the name of the first entry in BaseClass.userdetail, so
        // that list must be non-empty whenever login_Status is true.
        if (BaseClass.login_Status)
        {
            DLPublicuser_Modal dl = BaseClass.userdetail.get(0);
            viewname.setText(dl.getName());
        }


        // The footer opens the info page link in an external viewer.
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
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public void Header_style(int id)
    {
        Menu menu = navigationView.getMenu();
        MenuItem tools= menu.findItem(id);
         // The span covers the whole title, from 0 to its length, giving the header item the
         // TextAppearance44 style.
         SpannableString s = new SpannableString(tools.getTitle());
        s.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance44), 0, s.length(), 0);
        tools.setTitle(s);}

    public void GetAuthMessage() {

        // A new Api_AuthMessage is created per call; the result comes back in the callback below.
        authMessage = new Api_AuthMessage(this);
        authMessage.GetAuthMessage(this, new IApiClient<List<DLAuthMessage_Modal>>() {
            @Override
            public void GetResponse(JsonConvert_Model<List<DLAuthMessage_Modal>> response) {
                if (response.getErrors() == null) {
                    List<DLAuthMessage_Modal> model = response.getData();
                    // An empty list does nothing, showing no screen and no message. A non-empty
                    // list is passed to Message as a Serializable extra under "modal".
                    if (model.size() > 0) {
                        Intent i = new Intent(MainActivityDrawer.this, Message.class);
                        i.putExtra("modal", (Serializable) model);
                        startActivity(i);
                    }

                } else {
                    // Server errors are shown through BaseClass.showError.
                    BaseClass.showError(MainActivityDrawer.this, response.getErrors());
                }
            }
        });
    }
}
