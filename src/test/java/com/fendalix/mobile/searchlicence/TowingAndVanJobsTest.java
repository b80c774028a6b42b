/*
 * Robolectric tests of the lifted-vehicle search and of the activity request screen. The lifting
 * tests open Lifting_Activity from the guest home, search by plate, and check the booking fields,
 * the photo thumbnails, the image viewer and the map intent, plus the blank, not-found and
 * location-off messages. The request tests sign in through Login_Dialog first, because a guest is
 * turned away. They then fill the form through spinners, text fields and date pickers. Helpers
 * here switch device location through ShadowLocationManager and answer dialogs by clicking their
 * positive button and idling the main looper.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Activity.Display_Image;
import com.fendalix.mobile.searchlicence.Activity.Lifting_Activity;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.Map_Activity;
import com.fendalix.mobile.searchlicence.Activity.Request_for_Van;
import com.fendalix.mobile.searchlicence.Activity.SplashActivity;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Finding a lifted vehicle and requesting an awareness activity or driving van (issue 13). */
public class TowingAndVanJobsTest extends JobTest {

    @Test
    public void liftedVehicleShowsTheBookingPhotosAndTrack() {
        Lifting_Activity screen = openLifting();
        type(screen, R.id.txtlifting, "LEA-1234");
        click(screen, R.id.btntrack);
        // The fields below are read only once mainlayout is visible, which the test takes as the
        // sign that the search result has been drawn.
        waitFor("booking", () -> screen.findViewById(R.id.mainlayout).getVisibility() == View.VISIBLE);

        assertEquals("Car", text(screen, R.id.twvehtype));
        assertEquals("LEA-1234", text(screen, R.id.twvehno));
        assertEquals("10-Dec-2026 11:20 AM", text(screen, R.id.twdatetime));
        assertEquals("Clifton", text(screen, R.id.twdropzone));
        assertEquals("Clifton Lifter Yard, Block 8", text(screen, R.id.twdroploc));
        assertEquals("South", text(screen, R.id.twpickzone));
        assertEquals("Zamzama Boulevard", text(screen, R.id.twpickloc));
        assertEquals("Boat Basin Police Station", text(screen, R.id.twstation));
        assertEquals("1500.05", text(screen, R.id.twcharges));
        LinearLayout photos = (LinearLayout) screen.findViewById(R.id.mylayout);
        // mylayout must hold two children for this booking, and tapping the first must open
        // Display_Image.
        assertEquals(2, photos.getChildCount());

        // performClick returns true only when a click listener is set, so this also requires the
        // thumbnail to react to taps.
        assertTrue(photos.getChildAt(0).performClick());
        Display_Image image = next(screen, Display_Image.class);
        ImageView full = (ImageView) image.findViewById(R.id.viewimage1);
        // A non-null bitmap shows that the viewer really holds an image, not only that the screen
        // opened.
        assertNotNull(((BitmapDrawable) full.getDrawable()).getBitmap());

        // Location is switched on first so the track button starts Map_Activity; the off case,
        // which leads to the settings prompt, is tested below.
        device(true);
        click(screen, R.id.btnvehtrack);
        Intent map = nextIntent(screen);
        assertEquals(Map_Activity.class.getName(), map.getComponent().getClassName());
        assertEquals(24.8138, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(67.0299, map.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("Boat Basin Police Station", map.getStringExtra("station"));
    }

    @Test
    public void liftedVehicleMessagesAndLocationOff() {
        Lifting_Activity screen = openLifting();
        // Input of spaces only must give the same message as an empty field, with no search sent.
        type(screen, R.id.txtlifting, "  ");
        click(screen, R.id.btntrack);
        assertEquals("Enter Vehicle No", dialogMessage());

        // Unknown, and released (no longer held).
        for (String plate : new String[]{"XYZ-0000", "KHI-5678"}) {
            type(screen, R.id.txtlifting, plate);
            click(screen, R.id.btntrack);
            waitFor("not found " + plate, () -> "Record Not Found...".equals(shownMessage()));
            latestDialog().dismiss();
        }

        device(false);
        click(screen, R.id.btnvehtrack);
        assertTrue(dialogMessage().startsWith("Location is not enabled"));
        pressOk();
        // Pressing OK on the location prompt must open the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextIntent(screen).getAction());
    }

    /** On a French device: the pickers write English month names, which the request still reads. */
    @Test
    @Config(qualifiers = "fr")
    public void signedInUserRequestsAnActivity() {
        Request_for_Van screen = openRequestSignedIn();
        ((Spinner) screen.findViewById(R.id.spactivitytype)).setSelection(1);
        ((Spinner) screen.findViewById(R.id.sporganization)).setSelection(2);
        // Spinner selections reach their listeners through the main looper, so it is idled before
        // the other fields are typed.
        ShadowLooper.idleMainLooper();
        type(screen, R.id.txtorgname, "Govt Boys School Clifton");
        type(screen, R.id.txtlocation, "Block 5 Clifton");
        // The from date is three days ahead and the to date four, so the range runs forward by one
        // day.
        pickDate(screen, R.id.txtfromdate, 3);
        pickDate(screen, R.id.txttodate, 4);
        type(screen, R.id.txtaudience, "120");
        click(screen, R.id.btnsubmit);

        // The message is polled until it mentions Request No, then matched in full: the number may
        // be any run of non-space characters, and trailing whitespace is allowed.
        waitFor("request no", () -> shownMessage() != null && shownMessage().contains("Request No"));
        assertTrue(dialogMessage().matches("Your request has been successfully submitted against Request No : \\S+\\s*"));
        pressOk();
        // After OK the screen must start MainActivityDrawer.
        assertEquals(MainActivityDrawer.class.getName(), nextIntent(screen).getComponent().getClassName());
    }

    @Test
    public void activityRequestNeedsSignInAndItsFields() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgactivityvan);
        assertTrue(dialogMessage().startsWith("For \"Request for Activity\" register your self"));
        pressOk();
        assertTrue(latestDialog() instanceof Login_Dialog);

        Request_for_Van screen = openRequestSignedIn();
        click(screen, R.id.btnsubmit);
        // Submitting the empty form lists each missing field on its own line of one message, in
        // the order shown; the organisation name is not among them.
        assertEquals("Location required\nFrom Date required\nTo Date required\nAudience required", dialogMessage());
    }

    private Lifting_Activity openLifting() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgliftveh);
        return next(home, Lifting_Activity.class);
    }

    /** Splash → Sign In with a user of the server's data → home → the activity tile, types loaded. */
    private Request_for_Van openRequestSignedIn() {
        SplashActivity splash = startSplash();
        click(splash, R.id.btn_signin);
        Dialog login = latestDialog();
        assertTrue(login instanceof Login_Dialog);
        signInThrough(login, splash, "0300-1234567", "Karachi@2024");
        MainActivityDrawer home = next(splash, MainActivityDrawer.class);
        tapTile(home, R.id.imgactivityvan);
        Request_for_Van screen = next(home, Request_for_Van.class);
        Spinner organizations = (Spinner) screen.findViewById(R.id.sporganization);
        // The helper returns only once the organisation spinner has at least one entry, so callers
        // can select positions in it at once.
        waitFor("types", () -> organizations.getAdapter() != null && organizations.getAdapter().getCount() > 0);
        return screen;
    }

    /** Taps the date field and picks today + days in its picker. */
    private static void pickDate(Request_for_Van screen, int id, int days) {
        click(screen, id);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Counted from the device's current day; Calendar.add rolls over month and year, so day 30
        // of a 31-day month plus 3 gives day 2 of the next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog.updateDate takes.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's button click is queued on the main looper, and idling it runs the date-set
        // callback before the next field is touched.
        ShadowLooper.idleMainLooper();
    }

    /** Location on the device (GPS and network providers) on or off. */
    private static void device(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);
        // The global switch and both providers are set alike, so on or off holds whichever of them
        // the screen checks.
        shadow.setLocationEnabled(on);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /** The positive button of the latest dialog (its click is delivered through the main looper). */
    private static void pressOk() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
