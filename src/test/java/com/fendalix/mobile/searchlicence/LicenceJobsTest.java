/*
 * Robolectric tests of the Guest Services screens that search licence records on the stub server:
 * verification, history with its detail, card tracking and application enquiry. Each screen shares
 * one layout pattern: a search-type spinner, the field txtcnicno, btnsearch, and a result panel ll
 * that turns visible once an answer arrives. Input is typed key by key so the screen's watcher
 * inserts separators. Checks made before any request show a dialog that can be read at once, while
 * a "Record Not Found..." answer arrives later and must be waited for. Both kinds of message
 * dialog are dismissed after checking, so a later wait cannot match one still showing.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.ApplicantEnquiryDetail;
import com.fendalix.mobile.searchlicence.Activity.Licence_Verification;
import com.fendalix.mobile.searchlicence.Activity.License_History;
import com.fendalix.mobile.searchlicence.Activity.License_History_Detail;
import com.fendalix.mobile.searchlicence.Activity.License_Tracking;
import com.fendalix.mobile.searchlicence.Activity.License_Verification_Type;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;

import org.junit.Test;

import java.time.Duration;

/**
 * Licence verification (driving licence and IDP), licence history with its detail, licence card
 * tracking and application enquiry with its Detail button, from Guest's Services tab. People and
 * numbers: stubs/data/stubdata.json (_testFacts).
 */
public class LicenceJobsTest extends JobTest {

    @Test
    public void verifiesADrivingLicenceByCnic() {
        Licence_Verification screen = verification(R.id.btndrivlic);
        // Thirteen bare digits; the next check expects the watcher to insert dashes as 5-7-1.
        keyIn(screen, "4210112345671");
        assertEquals("42101-1234567-1", text(screen, R.id.txtcnicno));
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("AHMED RAZA KHAN", text(screen, R.id.viewusername));
        assertEquals("License No :", text(screen, R.id.viewlicheader));
        assertEquals("42101-1234567-1#102", text(screen, R.id.viewlicno));
        assertEquals("Permanent", text(screen, R.id.viewlictype));
        assertEquals("Valid", text(screen, R.id.viewlicstatus));
        assertEquals("Clifton Licence Branch", text(screen, R.id.viewbranch));
    }

    @Test
    public void verifiesAnInternationalDrivingPermitByPassport() {
        Licence_Verification screen = verification(R.id.btnintdrivpermit);
        // Position 2 is the passport search, checked through the label the screen shows.
        pick(screen, 2, "Passport No:");
        // Typed in lower case; the result is expected to show it in upper case.
        keyIn(screen, "ab1234567");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("Permit No :", text(screen, R.id.viewlicheader));
        assertTrue(text(screen, R.id.viewlicno).startsWith("IDP-"));
        assertEquals("AB1234567", text(screen, R.id.viewpassportno));
        // For a permit the licence it rests on is shown in its own field.
        assertEquals("42101-1234567-1#102", text(screen, R.id.viewidplicno));
        assertEquals("IDP", text(screen, R.id.viewlictype));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rowpassport).getVisibility());
    }

    @Test
    public void verificationChecksTheNumberForTheChosenType() {
        Licence_Verification screen = verification(R.id.btndrivlic);
        click(screen, R.id.btnsearch);
        assertMessage("Enter CNIC No:");
        // Eight digits is short of a CNIC, so the check fails before any request.
        keyIn(screen, "42101123");
        click(screen, R.id.btnsearch);
        assertMessage("Invalid CNIC No:");
        // keyIn appends, so the field is cleared first to hold only the new number.
        clear(screen);
        keyIn(screen, "1111111111111");
        click(screen, R.id.btnsearch);
        // An unknown but well-formed CNIC reaches the server, so the message is waited for.
        waitForMessage("Record Not Found...");

        pick(screen, 1, "License No:");
        // Ten digits is short of a licence number.
        keyIn(screen, "4210112345");
        click(screen, R.id.btnsearch);
        assertMessage("Invalid License No:");

        // The foreign-licence type takes letters and dashes as typed.
        pick(screen, 3, "Foreign License No:");
        keyIn(screen, "FRN-2024-00077");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("LI WEI", text(screen, R.id.viewusername));
    }

    @Test
    public void showsLicenceHistoryAndARecordsDetail() {
        License_History screen = open(R.id.imglichistory, License_History.class);
        keyIn(screen, "4210112345671");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("Ahmed Raza Khan", text(screen, R.id.viewname));
        assertEquals("Muhammad Raza Khan", text(screen, R.id.viewfname));
        ListView rows = (ListView) screen.findViewById(R.id.lvlichistory);
        // This CNIC is expected to have three history rows, the first of them the IDP.
        assertEquals(3, rows.getAdapter().getCount());
        View first = row(rows, 0);
        assertEquals("IDP", text(first, R.id.txtlictype));

        // The row view is built away from the list, so its click must come from a listener the
        // adapter set on the row itself.
        assertTrue(first.performClick());
        License_History_Detail detail = next(screen, License_History_Detail.class);
        assertEquals("IDP", text(detail, R.id.txtlictype));
        assertEquals("42101-1234567-1", text(detail, R.id.txtcnic));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rowpermitno).getVisibility());
        assertTrue(text(detail, R.id.txtpermitno).startsWith("IDP-"));
    }

    @Test
    public void historyChecksTheNumberAndHidesAForeignersCnic() {
        License_History screen = open(R.id.imglichistory, License_History.class);
        click(screen, R.id.btnsearch);
        assertMessage("Enter CNIC No:");
        keyIn(screen, "421011234");
        click(screen, R.id.btnsearch);
        assertMessage("Invalid CNIC No:");
        clear(screen);
        keyIn(screen, "1111111111111");
        click(screen, R.id.btnsearch);
        waitForMessage("Record Not Found...");

        // backspace over the licence number's '#' removes it with the digit before it
        pick(screen, 1, "License No:");
        keyIn(screen, "4210112345671");
        // Under the licence type, a full thirteen digits is expected to gain a trailing '#'.
        assertEquals("42101-1234567-1#", text(screen, R.id.txtcnicno));
        EditText e = (EditText) screen.findViewById(R.id.txtcnicno);
        e.setSelection(e.length());
        e.getText().delete(e.length() - 1, e.length());
        assertEquals("42101-1234567-", text(screen, R.id.txtcnicno));
        // Typed after the deletion, so the watcher is expected to rebuild the full licence number.
        keyIn(screen, "1102");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("Ahmed Raza Khan", text(screen, R.id.viewname));

        pick(screen, 2, "Passport No:");
        keyIn(screen, "EA7654321");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        // The passport holder's first row is a foreign licence, whose detail hides the CNIC row.
        assertTrue(row((ListView) screen.findViewById(R.id.lvlichistory), 0).performClick());
        License_History_Detail detail = next(screen, License_History_Detail.class);
        assertEquals("FRN-2024-00077", text(detail, R.id.txtlicno));
        assertEquals(View.GONE, detail.findViewById(R.id.rowcnicno).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rowpassportno).getVisibility());
    }

    @Test
    public void tracksTheLicenceCardByCnic() {
        // Card tracking has its own tile, lictrack, on the Services tab.
        License_Tracking screen = open(R.id.lictrack, License_Tracking.class);
        keyIn(screen, "4210112345671");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("7788123456", text(screen, R.id.viewconsigmentno));
        assertEquals("Delivered", text(screen, R.id.viewdeliverystatus));
        assertEquals("Self", text(screen, R.id.viewreceivedby));
        assertEquals("42101-1234567-1#102", text(screen, R.id.viewlicno));
    }

    @Test
    public void trackingChecksTheNumberForTheChosenType() {
        License_Tracking screen = open(R.id.lictrack, License_Tracking.class);
        click(screen, R.id.btnsearch);
        assertMessage("Enter CNIC No:");
        // The CNIC check is made empty first; then a licence-number type rejects an eight-digit
        // entry.
        pick(screen, 1, "License No:");
        keyIn(screen, "42101123");
        click(screen, R.id.btnsearch);
        assertMessage("Invalid License No:");

        pick(screen, 2, "Tracking No:");
        // A well-formed tracking number unknown to the server gives the server's not-found
        // message.
        keyIn(screen, "0000000000");
        click(screen, R.id.btnsearch);
        waitForMessage("Record Not Found...");
        clear(screen);
        // A second tracking number whose card is expected to be still in transit.
        keyIn(screen, "7788990011");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("In Transit", text(screen, R.id.viewdeliverystatus));
    }

    @Test
    public void enquiryShowsAnIssuedPermitAndItsDetailVerifiesIt() {
        ApplicantEnquiryDetail screen = open(R.id.imgappenquiry, ApplicantEnquiryDetail.class);
        keyIn(screen, "4210112345671");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        assertEquals("License Issued", text(screen, R.id.viewappstatus));
        assertEquals("IDP", text(screen, R.id.viewlictype));
        assertEquals("Ahmed Raza Khan", text(screen, R.id.viewusername));
        // Detail is expected to show only for an issued record; the pending case below checks it
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btndetail).getVisibility());

        click(screen, R.id.btndetail);
        // The verification screen runs its own search from the intent, so no typing is needed
        // before waiting for the result.
        Licence_Verification verification = next(screen, Licence_Verification.class);
        waitForResult(verification);
        // Opened this way, the search row is hidden and a back button shows instead.
        assertEquals(View.GONE, verification.findViewById(R.id.llsearchvalue).getVisibility());
        assertEquals(View.VISIBLE, verification.findViewById(R.id.btnback).getVisibility());
        assertEquals("Permit No :", text(verification, R.id.viewlicheader));
        assertEquals("AHMED RAZA KHAN", text(verification, R.id.viewusername));
    }

    @Test
    public void enquiryChecksTheNumberAndShowsPendingAndForeignApplicants() {
        ApplicantEnquiryDetail screen = open(R.id.imgappenquiry, ApplicantEnquiryDetail.class);
        // Five digits is too short, checked before any request.
        keyIn(screen, "42101");
        click(screen, R.id.btnsearch);
        assertMessage("Invalid CNIC No:");
        clear(screen);
        keyIn(screen, "1111111111111");
        click(screen, R.id.btnsearch);
        waitForMessage("Record Not Found...");

        clear(screen);
        keyIn(screen, "3520276543212");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        // An applicant still in process: the status shows, and Detail stays hidden.
        assertEquals("Documents Verified", text(screen, R.id.viewappstatus));
        assertEquals(View.GONE, screen.findViewById(R.id.btndetail).getVisibility());

        // On this screen position 1 is the passport search, unlike verification's position 2.
        pick(screen, 1, "Passport No:");
        keyIn(screen, "EA7654321");
        click(screen, R.id.btnsearch);
        waitForResult(screen);
        // A passport search relabels the CNIC header, and the number appears in its place.
        assertEquals("Passport No:", text(screen, R.id.viewcnicheader));
        assertEquals("EA7654321", text(screen, R.id.viewcnicno));
    }

    /** Guest's home → the Services tile → the screen it opens. */
    private <T extends Activity> T open(int tile, Class<T> cls) {
        // Each call starts a fresh Splash and Guest login before tapping the tile.
        MainActivityDrawer home = startAsGuest();
        tapTile(home, tile);
        return next(home, cls);
    }

    /** License_Verification_Type → the Driving Licence or International Driving Permit button. */
    private Licence_Verification verification(int button) {
        // Both verification kinds pass through License_Verification_Type first.
        License_Verification_Type type = open(R.id.imglicverification, License_Verification_Type.class);
        click(type, button);
        return next(type, Licence_Verification.class);
    }

    /** Chooses another search type (the screen clears the field) and waits for its label. */
    private static void pick(Activity a, int position, String label) {
        ((Spinner) a.findViewById(R.id.sptype)).setSelection(position, false);
        // Each pass moves the main looper clock on by 20 ms, so work the screen posts with a delay
        // can run before the label is read again.
        waitFor(label, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return label.equals(text(a, R.id.txtsearchtypename));
        });
    }

    /**
     * Empties the field so the next keyIn starts from nothing.
     */
    private static void clear(Activity a) {
        ((EditText) a.findViewById(R.id.txtcnicno)).getText().clear();
    }

    /** Types the value key by key, so the screen's own watcher inserts the separators. */
    private static void keyIn(Activity a, String keys) {
        EditText e = (EditText) a.findViewById(R.id.txtcnicno);
        for (char c : keys.toCharArray()) {
            // Inserting one character at the end each time fires the field's text watchers once
            // per key, as typing would.
            e.getText().insert(e.getText().length(), String.valueOf(c));
        }
    }

    /** A row of the list as the screen's adapter builds it. */
    private static View row(ListView rows, int position) {
        // A fresh row view from the adapter, with no recycled view passed in.
        return rows.getAdapter().getView(position, null, rows);
    }

    private static void waitForResult(Activity a) {
        // The result panel is ll on every screen these tests use.
        waitFor("result panel", () -> a.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
    }

    /** The message dialog that is showing now; it is then closed. */
    private static void assertMessage(String message) {
        assertEquals(message, dialogMessage());
        // Dismissing keeps this dialog from being read as the latest showing one by a later check.
        latestDialog().dismiss();
    }

    /** Waits for the server's answer to end in this message; the dialog is then closed. */
    private static void waitForMessage(String message) {
        waitFor(message, () -> {
            Dialog d = latestDialog();
            // A missing or hidden dialog, or one without a message view such as the progress
            // dialog, counts as not yet answered.
            TextView m = d == null || !d.isShowing() ? null : (TextView) d.findViewById(android.R.id.message);
            return m != null && message.equals(m.getText().toString());
        });
        // The matched dialog is closed so the screen can be used again.
        latestDialog().dismiss();
    }
}
