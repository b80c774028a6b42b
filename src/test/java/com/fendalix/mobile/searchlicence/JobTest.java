package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;
import com.fendalix.mobile.searchlicence.Utility.Preference_Class;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the job tests: the stand-in server on 127.0.0.1, the app pointed at it, and the steps a
 * user takes from the launcher activity (SplashActivity) under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static StubServer server;

    @Before
    public void pointAppAtServer() {
        if (server == null) {
            server = StubServer.start();
        }
        BaseClass.mainurl = server.baseUrl() + "ut/api/";
        // a device always has a native library folder; Fresco.initialize (Facebook tab) reads it
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
        System.setProperty("searchlicence.graphurl", server.baseUrl() + "graph/");
    }

    /** Idles the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the launcher activity and waits for its login to store the API URL and token. */
    protected SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("login token", () -> Preference_Class.getPref(splash).getString("token", null) != null
                && Preference_Class.getPref(splash).getString("apiurl", null) != null);
        return splash;
    }

    /** SplashActivity → Guest → the home screen. */
    protected MainActivityDrawer startAsGuest() {
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_guest);
        return next(splash, MainActivityDrawer.class);
    }

    /** The activity that {@code from} started, checked for its class and built from its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent {@code from} started last (system intents such as ACTION_VIEW). */
    protected static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no intent started", intent);
        return intent;
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tile on the home screen's Services tab. */
    protected static void tapTile(MainActivityDrawer home, int id) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        click(home, id);
    }

    /** Waits until {@code from} starts an activity (after a server answer), then builds it. */
    protected static <T extends Activity> T waitNext(Activity from, Class<T> cls) {
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** The message of the latest dialog while it shows, else null (the progress dialog has none). */
    protected static String shownMessage() {
        Dialog d = latestDialog();
        return d != null && d.isShowing() ? dialogMessage() : null;
    }

    /** A drawer item, on the home screen or on a feature screen. */
    protected static void select(Activity a, int id) {
        NavigationView nav = (NavigationView) a.findViewById(R.id.nav_view);
        if (a instanceof MainActivityDrawer) {
            ((MainActivityDrawer) a).onNavigationItemSelected(nav.getMenu().findItem(id));
        } else {
            ((Navigation_BaseActivity) a).onNavigationItemSelected(nav.getMenu().findItem(id));
        }
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Types the cell no and password into Login_Dialog, taps Sign In and waits for the next screen. */
    protected static void signInThrough(Dialog login, Activity from, String cell, String password) {
        type(login, R.id.input_mobile, cell);
        type(login, R.id.input_password, password);
        click(login.getWindow().getDecorView(), R.id.btnsignin);
        waitFor("sign in", () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog that is showing (BaseClass.showDialog / showError). */
    protected static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog not showing", d.isShowing());
        TextView m = (TextView) d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Fragment fragment(android.support.v4.app.FragmentActivity a, int index) {
        return a.getSupportFragmentManager().getFragments().get(index);
    }
}
