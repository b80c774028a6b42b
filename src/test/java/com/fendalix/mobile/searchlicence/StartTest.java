package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;

import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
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
        prefs.edit().remove("token").commit();
        startSplash();
        assertNotEquals(token, prefs.getString("token", null));
    }

    @Test
    public void guestOpensTheHomeScreenWithItsThreeTabs() {
        MainActivityDrawer home = startAsGuest();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.maintab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Services", tabs.getTabAt(0).getText().toString());
        assertEquals("News", tabs.getTabAt(1).getText().toString());
        assertEquals("Facebook", tabs.getTabAt(2).getText().toString());
    }
}
