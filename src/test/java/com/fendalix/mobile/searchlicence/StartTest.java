/*
 * Robolectric tests of start-up, built on the JobTest base class. The splash login must write the
 * image and API URLs and a token into the preferences read through Preference_Class. An expired
 * token must be replaced while the violation charges still load, and a guest must reach a home
 * screen with three tabs.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
import com.fendalix.mobile.searchlicence.Activity.ViolationActivity;
import com.fendalix.mobile.searchlicence.Utility.Preference_Class;

import org.junit.Test;

/** The start: SplashActivity's guest login against the stand-in server, then Guest's home screen. */
public class StartTest extends JobTest {

    @Test
    public void splashLoginStoresTheInstanceUrlsAndAFreshToken() {
        SplashActivity first = startSplash();
        SharedPreferences prefs = Preference_Class.getPref(first);
        assertEquals(server.baseUrl() + "ut/", prefs.getString("imageUrl", null));
        assertEquals(server.baseUrl() + "ut/api/", prefs.getString("apiurl", null));
        String token = prefs.getString("token", null);
        // Only the token is removed before the splash starts again, so the value read afterwards
        // must come from that second start and differ from the first.
        prefs.edit().remove("token").commit();
        startSplash();
        assertNotEquals(token, prefs.getString("token", null));
    }

    @Test
    public void anExpiredTokenLogsInAgainAndTheCallIsSentOnceMore() {
        MainActivityDrawer home = startAsGuest();
        SharedPreferences prefs = Preference_Class.getPref(home);
        // Overwrites the stored token with one the charges call is expected to refuse; the checks
        // below need the list to load anyway and the stored token to change.
        prefs.edit().putString("token", "expired-token").commit();
        // a device's main thread detects network use; the re-login must leave that check in place
        StrictMode.ThreadPolicy device = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(device);
        tapTile(home, R.id.imgviolationfee);
        ViolationActivity charges = next(home, ViolationActivity.class);
        ListView list = (ListView) charges.findViewById(R.id.violation);
        waitFor("violation charges", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertNotEquals("expired-token", prefs.getString("token", null));
        // Policies are compared by their toString text, which carries the policy's flags, so this
        // passes only if the re-login left the same detections and penalties in force.
        assertEquals(device.toString(), StrictMode.getThreadPolicy().toString());
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
    }

    @Test
    public void guestOpensTheHomeScreenWithItsThreeTabs() {
        MainActivityDrawer home = startAsGuest();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.maintab);
        // Exactly three tabs are expected, and the labels are checked by position, so reordering
        // the tabs breaks this test.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Services", tabs.getTabAt(0).getText().toString());
        assertEquals("News", tabs.getTabAt(1).getText().toString());
        assertEquals("Facebook", tabs.getTabAt(2).getText().toString());
    }
}
