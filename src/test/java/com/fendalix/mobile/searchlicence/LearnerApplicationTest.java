/*
 * Robolectric tests of the online learner-licence flow, run against the stub server that JobTest
 * starts and points the app at. Each test starts again from SplashActivity as Guest, opens
 * License_Application and searches a CNIC. A known CNIC leads to License_Application_Found. An
 * unknown one leads to OnlineRegistration, whose lookup spinners and category grid fill from
 * server answers that waitFor awaits by idling the main looper. The full-application test then
 * reads the saved record straight from the server over HTTP, keyed by the number at the end of the
 * process number, to check which fields went into the address and which into the contact.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Activity.License_Application;
import com.fendalix.mobile.searchlicence.Activity.License_Application_Found;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.OnlineRegistration;
import com.fendalix.mobile.searchlicence.Activity.Online_Registration_Result;
import com.fendalix.mobile.searchlicence.Dialog.LicenseFee_Dialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * Job C1, the online learner-licence application: License_Application's CNIC search, the found
 * record, and for an unknown CNIC the two-tab OnlineRegistration form, its fee dialog and its
 * result screen.
 */
public class LearnerApplicationTest extends JobTest {

    @Test
    public void knownCnicShowsLicenceOrApplicationFound() {
        License_Application screen = openFromTile();
        // This CNIC is a licence holder in the server data, so the found screen shows licence,
        // permit and passport numbers.
        search(screen, "42101-1234567-1");
        // waitNext rather than next, since the found screen starts only after the server's answer
        // reaches the main looper.
        License_Application_Found found = waitNext(screen, License_Application_Found.class);
        assertEquals("License Found", text(found, R.id.viewrecord));
        assertEquals("AHMED RAZA KHAN", text(found, R.id.viewusername));
        assertEquals("42101-1234567-1", text(found, R.id.viewcnicno));
        assertEquals("License Issued", text(found, R.id.viewappstatus));
        assertEquals("42101-1234567-1#102", text(found, R.id.viewlicno));
        assertEquals("IDP-2026-004512", text(found, R.id.viewpermitno));
        assertEquals("AB1234567", text(found, R.id.viewpassportno));
        click(found, R.id.btndetail);
        // Detail is expected to close the found screen; License_Application stays alive, so the
        // second search below runs on the same screen.
        assertTrue(found.isFinishing());

        // This CNIC has only an online application, so the licence-number row and the update
        // button are expected to be hidden.
        search(screen, "42201-3334445-6");
        found = waitNext(screen, License_Application_Found.class);
        assertEquals("Application Found", text(found, R.id.viewrecord));
        assertEquals("Online Application Submitted", text(found, R.id.viewappstatus));
        assertEquals("Learner", text(found, R.id.viewlictype));
        assertEquals(View.GONE, found.findViewById(R.id.rowlicno).getVisibility());
        assertEquals(View.GONE, found.findViewById(R.id.btnupdate).getVisibility());
    }

    @Test
    public void cnicSearchRejectsEmptyAndShortEntries() {
        MainActivityDrawer home = startAsGuest();
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        // Uses the drawer item rather than the Services tile, so both ways of reaching
        // License_Application are covered.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.learnapp));
        License_Application screen = next(home, License_Application.class);
        search(screen, "");
        // Checks run before any request, so the dialog can be read at once without waiting.
        assertEquals("Enter CNIC No:", dialogMessage());
        // Only twelve digits with the dash, one short of a full CNIC.
        search(screen, "42101-123456");
        assertEquals("Invalid CNIC No:", dialogMessage());
        // Neither rejected entry may start another screen.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void unknownCnicAppliesOnlineAndGetsProcessNoAndFee() throws Exception {
        // A new CNIC on each run, so the server has no record of it and the form opens.
        String cnic = freshCnic();
        OnlineRegistration form = openForm(cnic);
        assertEquals(cnic, text(form, R.id.txtcnicno));
        type(form, R.id.txtfirstname, "Zara");
        type(form, R.id.txtlastname, "Iqbal");
        type(form, R.id.txtfname, "Javed Iqbal");
        type(form, R.id.txtcuraddress, "House 9, Street 4, Karachi");
        type(form, R.id.txtmobileno, "0300-5551234");
        type(form, R.id.txtemail, "zara@example.pk");
        type(form, R.id.txtrelname, "Javed Iqbal");
        type(form, R.id.txtrelcnicno, "42101-5550001-3");
        type(form, R.id.txtrelcellno, "0321-5554321");
        ((Spinner) form.findViewById(R.id.sprelation)).setSelection(1); // Husband (id 2)
        ((Spinner) form.findViewById(R.id.spbloodgrp)).setSelection(5); // O- (id 6)
        // Expiry five years ahead and birth date twenty years back; both pass the date rules that
        // the next test exercises.
        pickDate(form, R.id.txtcnicexpiry, 5);
        pickDate(form, R.id.txtdob, -20);
        assertFalse(text(form, R.id.txtcnicexpiry).isEmpty());
        assertFalse(text(form, R.id.txtdob).isEmpty());

        // Opening the second tab waits for the category grid to load from the server.
        GridView grid = nextTab(form);
        tapCategory(grid, 0); // Motor Cycle
        click(form, R.id.btnlicdetail);
        // The fee dialog appears only after a server answer, so the wait checks both its type and
        // that it is showing.
        waitFor("fee dialog", () -> latestDialog() instanceof LicenseFee_Dialog && latestDialog().isShowing());
        Dialog fee = latestDialog();
        assertEquals("Learner", text(fee.getWindow().getDecorView(), R.id.tv_Licence_Type));
        assertEquals("Motor Cycle", text(fee.getWindow().getDecorView(), R.id.tv_Category));
        assertEquals("Rs 250", text(fee.getWindow().getDecorView(), R.id.total_amount));
        // The fee dialog must be closed before the form's own button can be reached.
        click(fee.getWindow().getDecorView(), R.id.btnclose);

        // On this form btnclose submits: the test expects it to start Online_Registration_Result
        // and finish the form.
        click(form, R.id.btnclose);
        Online_Registration_Result result = waitNext(form, Online_Registration_Result.class);
        assertTrue(form.isFinishing());
        assertEquals("Rs 250", text(result, R.id.txtfee));
        String processNo = text(result, R.id.txtappprocessno);
        assertTrue(processNo, processNo.startsWith("OL-"));

        // What was saved: the chosen blood group; the address carries the applicant's own details, the contact the relative's.
        JsonObject saved = savedApplication(processNo);
        // Spinner position 5 is expected to map to blood-group id 6, as the comment at the spinner
        // notes.
        assertEquals(6, saved.get("bloodgroupid").getAsInt());
        JsonObject address = saved.getAsJsonArray("DLApplicantaddressonlines").get(0).getAsJsonObject();
        JsonObject contact = saved.getAsJsonArray("DLApplicantcontactonlines").get(0).getAsJsonObject();
        assertEquals(1, address.get("adtypeid").getAsInt());
        assertEquals("0300-5551234", address.get("mobile").getAsString());
        assertEquals("zara@example.pk", address.get("email").getAsString());
        // The relation type belongs only on the contact, and the address type only on the address.
        assertFalse(address.has("relationtypeid"));
        assertEquals(2, contact.get("relationtypeid").getAsInt());
        // The relative's name was typed in mixed case; the saved value is expected in upper case.
        assertEquals("JAVED IQBAL", contact.get("name").getAsString());
        assertEquals("42101-5550001-3", contact.get("cnic").getAsString());
        assertEquals("0321-5554321", contact.get("contactno").getAsString());
        assertFalse(contact.has("adtypeid"));
    }

    @Test
    public void formChecksDatesRequiredFieldsAndCategories() {
        OnlineRegistration form = openForm("11111-1111111-1");
        // An expiry a year in the past is rejected with a toast and the field stays empty; a birth
        // date a year ahead is rejected likewise.
        pickDate(form, R.id.txtcnicexpiry, -1);
        assertEquals("Select date after current date", toast());
        assertEquals("", text(form, R.id.txtcnicexpiry));
        pickDate(form, R.id.txtdob, 1);
        assertEquals("Select date before current date", toast());
        assertEquals("", text(form, R.id.txtdob));

        // The second tab is opened with nothing filled in, so every later check meets empty
        // fields.
        nextTab(form);
        click(form, R.id.btnlicdetail);
        assertEquals("Select Category.", dialogMessage());
        // Submitting gathers all missing-field messages into one dialog, so each is checked with
        // contains.
        click(form, R.id.btnclose);
        String all = dialogMessage();
        for (String m : new String[]{"Required First Name", "Required Father/Husband Name", "Required CNIC Expiry",
                "Required Residential Address", "Required Date of Birth", "Required Cell No", "Required License Category"}) {
            assertTrue(all, all.contains(m));
        }
        // Ten digits with the dash is short of a full cell number.
        type(form, R.id.txtmobileno, "0300-12345");
        click(form, R.id.btnclose);
        assertTrue(dialogMessage().contains("Invalid Cell No"));
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    private License_Application openFromTile() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imglicapplication);
        return next(home, License_Application.class);
    }

    /** License_Application with an unknown CNIC, then the form with its lookup spinners filled. */
    private OnlineRegistration openForm(String cnic) {
        License_Application screen = openFromTile();
        search(screen, cnic);
        OnlineRegistration form = waitNext(screen, OnlineRegistration.class);
        // Waits on the religion spinner, then expects the blood-group spinner to be filled by the
        // same time.
        waitFor("lookup lists", () -> ((Spinner) form.findViewById(R.id.spreligion)).getCount() > 0);
        assertTrue(((Spinner) form.findViewById(R.id.spbloodgrp)).getCount() > 0);
        return form;
    }

    private static void search(License_Application screen, String cnic) {
        type(screen, R.id.txtcnicno, cnic);
        click(screen, R.id.btnproceed);
    }

    /** Next on the personal page, then the category grid of the second tab once it has loaded. */
    private static GridView nextTab(OnlineRegistration form) {
        click(form, R.id.btnnext);
        // The tab layout is a static field on OnlineRegistration, read here without an instance.
        assertEquals(1, OnlineRegistration.tabLayout.getSelectedTabPosition());
        GridView grid = (GridView) form.findViewById(R.id.gridview);
        waitFor("categories", () -> grid.getCount() > 0);
        return grid;
    }

    private static void tapCategory(GridView grid, int position) {
        // Builds the item view from the adapter and routes the click through the grid's item-click
        // listener, as a tap on that cell would.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a date field and sets today's date moved by {@code years} in the picker, then OK. */
    private static void pickDate(OnlineRegistration form, int field, int years) {
        click(form, field);
        AlertDialog picker = (AlertDialog) latestDialog();
        // Today's date moved by the given years, e.g. 5 gives the same day five years on; a
        // negative value moves it back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        // The picker's DatePicker is not reached by id, so it is found by type in the dialog's
        // view tree.
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button hands the chosen date to the form's listener; idling lets the field
        // or a toast update.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first walk that returns the first match in pre-order, or null when the tree holds no
     * view of that class.
     */
    private static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String freshCnic() {
        // Thirteen digits: "3" and the last twelve digits of the clock, zero-padded; e.g. a
        // remainder of 712345678901 gives "3712345678901".
        String d = "3" + String.format("%012d", System.currentTimeMillis() % 1000000000000L);
        // Splits as 5-7-1, so "3712345678901" becomes "37123-4567890-1".
        return d.substring(0, 5) + "-" + d.substring(5, 12) + "-" + d.substring(12);
    }

    /** The saved online application as the server's legacy profile call returns it. */
    private static JsonObject savedApplication(String processNo) throws Exception {
        // Takes the part after the last dash, e.g. "OL-42" gives 42; a non-numeric tail would
        // throw NumberFormatException.
        int id = Integer.parseInt(processNo.substring(processNo.lastIndexOf('-') + 1));
        // Same ut/api/ base that pointAppAtServer gives the app, so the test reads what the app
        // saved.
        URL url = new URL(server.baseUrl() + "ut/api/DLApplicantprofilehdronline?id=" + id);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
