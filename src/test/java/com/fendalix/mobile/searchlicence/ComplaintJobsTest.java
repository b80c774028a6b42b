/*
 * Robolectric tests that drive the complaint screens through the app's own widgets, with the test
 * server answering the requests. Each test signs in from the guest drawer's Report Complaint tile
 * and then opens the user's complaint list. One path files a new complaint with a type, a site and
 * a camera photo and finds it at the top of the list. Another opens an existing complaint's detail
 * screen, whose first fragment shows the complaint and its photo slots and whose second holds the
 * message thread. Loads that run asynchronously are awaited with waitFor before any adapter is
 * read.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.fendalix.mobile.searchlicence.Activity.Activity_New_ReportComplain;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.Report_Complain;
import com.fendalix.mobile.searchlicence.Activity.Report_Complain_Detail;
import com.fendalix.mobile.searchlicence.Dialog.Login_Dialog;
import com.fendalix.mobile.searchlicence.Modal.ChatMessage;
import com.fendalix.mobile.searchlicence.Modal.Complain_Type_Model;
import com.fendalix.mobile.searchlicence.Modal.License_Branch_Modal;
import com.fendalix.mobile.searchlicence.Modal.Report_Complain_Modal;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;

/** Issue 12: file a complaint; follow my complaints and reply. Both start as a guest at the gate. */
public class ComplaintJobsTest extends JobTest {
    /** Subject of user 1's open complaint in the server's data. */
    private static final String OPEN = "Wrong way driving at Teen Talwar";

    @Test
    public void fileComplaint() {
        // Type 3 and site 1 are chosen and a 48 by 48 bitmap is returned as the camera result, and
        // the saved complaint must carry that type, that site and the photo.
        Activity_New_ReportComplain form = newComplaint(signInAtGate("0300-1234567", "Karachi@2024"));
        Spinner types = (Spinner) form.findViewById(R.id.spcomplaintype);
        Spinner sites = (Spinner) form.findViewById(R.id.spsite);
        choose(types, 3);
        choose(sites, 1);

        click(form, R.id.viewimg);
        Intent camera = nextIntent(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // The thumbnail travels in the result's "data" extra, the way ACTION_IMAGE_CAPTURE returns
        // one when no output URI is given.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(((ImageView) form.findViewById(R.id.viewimg)).getDrawable() instanceof BitmapDrawable);

        // nanoTime % 100000 adds a number from 0 to 99999, so the subject differs between runs and
        // row() finds this complaint.
        String subject = "BLOCKED LANE " + System.nanoTime() % 100000;
        type(form, R.id.txtsubject, subject);
        type(form, R.id.txtviodetail, "Cars park on the bus lane near Latifabad Unit 7 every morning.");
        click(form, R.id.btnsubmit);
        // Polls until a showing dialog's message contains Complaint No, the success text.
        waitFor("complaint no", () -> shown() != null && shown().contains("Complaint No"));
        assertTrue(dialogMessage().matches("Complaint successfully registered against Complaint No : CMP-\\d{4}-\\d{6}"));
        // The complaint number is everything after the message's last space.
        String no = dialogMessage().substring(dialogMessage().lastIndexOf(' ') + 1);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        MainActivityDrawer home = next(form, MainActivityDrawer.class);

        // The new complaint heads the user's list, saved with the chosen type and site.
        Report_Complain list = openComplaints(home);
        assertEquals(no, text(row(list, subject), R.id.complain_no));
        // Item 0 is the head of the list, where the new complaint must be.
        Report_Complain_Modal saved = (Report_Complain_Modal) ((ListView) list.findViewById(R.id.lvReportComplain)).getAdapter().getItem(0);
        assertEquals(subject, saved.getSubject());
        assertEquals(((Complain_Type_Model) types.getSelectedItem()).getComplaincatid(), saved.getComplaincatid());
        assertEquals(((License_Branch_Modal) sites.getSelectedItem()).getSiteid(), saved.getSiteid());
        // and with the photo taken as its evidence
        assertEquals(1, saved.gettVComplainimages().size());
        assertFalse(saved.gettVComplainimages().get(0).getImage().isEmpty());
    }

    @Test
    public void complaintFormRules() {
        Activity_New_ReportComplain form = newComplaint(signInAtGate("0300-1234567", "Karachi@2024"));
        click(form, R.id.btnsubmit);
        // Both missing fields are listed together, each line ending with a newline.
        assertEquals("Subject required\nComplaint Detail required\n", dialogMessage());

        type(form, R.id.txtsubject, "Signal out of order");
        click(form, R.id.btnsubmit);
        // Once a subject is typed, only the detail line remains.
        assertEquals("Complaint Detail required\n", dialogMessage());

        type(form, R.id.txtviodetail, "The signal at Do Talwar has been dark for two days.");
        // Reset clears both text fields without submitting.
        click(form, R.id.btnreset);
        assertEquals("", text(form, R.id.txtsubject));
        assertEquals("", text(form, R.id.txtviodetail));
    }

    @Test
    public void followComplaintAndReply() {
        Report_Complain list = openComplaints(signInAtGate("0300-1234567", "Karachi@2024"));
        View row = row(list, OPEN);
        assertTrue(text(row, R.id.complain_no).matches("CMP-\\d{4}-000501"));
        assertTrue(text(row, R.id.date).matches("02-Oct-\\d{4}"));

        // proceed opens the detail screen, whose fragment 0 repeats the row's number and shows the
        // subject in upper case.
        click(row, R.id.proceed);
        Report_Complain_Detail detail = next(list, Report_Complain_Detail.class);
        View complaint = fragment(detail, 0).getView();
        assertEquals(text(row, R.id.complain_no), text(complaint, R.id.txtcomplain_no));
        assertEquals("Open", text(complaint, R.id.txtcomplain_status));
        assertEquals(OPEN.toUpperCase(), text(complaint, R.id.txtsubject));

        // A photo is cancelled, then the second slot takes a gallery picture: it lands in that slot.
        click(complaint, R.id.viewimg);
        // A cancelled result leaves the first slot empty and, as checked below, raises no message.
        shadowOf(detail).receiveResult(nextIntent(detail), Activity.RESULT_CANCELED, null);
        ImageView slot = (ImageView) complaint.findViewById(R.id.viewimg2);
        Drawable empty = slot.getDrawable();
        click(complaint, R.id.viewimg2);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.item_gallery, 0);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Opening this URI through the content resolver now yields the given bytes.
        shadowOf(detail.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[] {1}));
        shadowOf(detail).receiveResult(nextIntent(detail), Activity.RESULT_OK, new Intent().setData(picture));
        // The second slot now holds a new bitmap drawable, not the drawable it had before.
        assertTrue(slot.getDrawable() instanceof BitmapDrawable && slot.getDrawable() != empty);
        assertEquals(null, ((ImageView) complaint.findViewById(R.id.viewimg)).getDrawable());
        assertEquals(null, shownMessage());

        View chat = fragment(detail, 1).getView();
        ListAdapter thread = ((ListView) chat.findViewById(R.id.msgview)).getAdapter();
        int before = thread.getCount();
        // The thread holds the other side's message first and the user's own second, and the reply
        // box shows while the complaint is open.
        assertFalse(((ChatMessage) thread.getItem(0)).isMine());
        assertEquals("Your complaint has been forwarded to the Clifton sector in-charge.", ((ChatMessage) thread.getItem(0)).getContent());
        assertTrue(((ChatMessage) thread.getItem(1)).isMine());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llchat).getVisibility());

        String reply = "Seen again tonight " + System.nanoTime() % 100000;
        ((EditText) chat.findViewById(R.id.msg)).setText(reply);
        click(chat, R.id.send);
        // Sending is asynchronous, so the test waits until exactly one message has been added.
        waitFor("reply in thread", () -> thread.getCount() == before + 1);
        ChatMessage last = (ChatMessage) thread.getItem(before);
        assertEquals(reply, last.getContent());
        assertTrue(last.isMine());
        // The input is cleared after sending.
        assertEquals("", text(chat, R.id.msg));
    }

    @Test
    public void replyRules() {
        Report_Complain list = openComplaints(signInAtGate("0300-1234567", "Karachi@2024"));
        Report_Complain_Detail open = detail(list, OPEN);
        View chat = fragment(open, 1).getView();
        ((EditText) chat.findViewById(R.id.msg)).setText("   ");
        click(chat, R.id.send);
        assertEquals("Please input some text...", toast());

        // A closed complaint shows its status and hides the reply box.
        Report_Complain_Detail closed = detail(list, "Long queue at licence counter");
        assertEquals("Closed", text(fragment(closed, 0).getView(), R.id.txtcomplain_status));
        assertEquals(View.GONE, fragment(closed, 1).getView().findViewById(R.id.llchat).getVisibility());
    }

    /** Guest → Report Complaint tile → the prompt → OK → Login_Dialog → sign in → the new home screen. */
    private MainActivityDrawer signInAtGate(String mobile, String password) {
        // A guest tapping the tile gets a prompt whose OK opens the login dialog, and signing in
        // there starts a new home drawer.
        MainActivityDrawer guest = startAsGuest();
        tapTile(guest, R.id.imgreportviolation);
        assertEquals("For \"Report Complaint\" register your self with \"We are all Police\" or \"Sign In\".", dialogMessage());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog login = latestDialog();
        assertTrue(login instanceof Login_Dialog);
        signInThrough(login, guest, mobile, password);
        return next(guest, MainActivityDrawer.class);
    }

    /** Report Complaint tile → the user's complaint list, loaded. */
    private Report_Complain openComplaints(MainActivityDrawer home) {
        tapTile(home, R.id.imgreportviolation);
        Report_Complain list = next(home, Report_Complain.class);
        ListView lv = (ListView) list.findViewById(R.id.lvReportComplain);
        // The list loads asynchronously, so the test waits for a non-empty adapter.
        waitFor("complaints", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return list;
    }

    /** The list's add button → the new-complaint form with both spinners filled. */
    private Activity_New_ReportComplain newComplaint(MainActivityDrawer home) {
        Report_Complain list = openComplaints(home);
        click(list, R.id.fab);
        Activity_New_ReportComplain form = next(list, Activity_New_ReportComplain.class);
        Spinner types = (Spinner) form.findViewById(R.id.spcomplaintype);
        Spinner sites = (Spinner) form.findViewById(R.id.spsite);
        // Both spinners fill from server data, so the test waits for their adapters.
        waitFor("types and sites", () -> types.getAdapter() != null && sites.getAdapter() != null);
        return form;
    }

    /**
     * Picks a spinner item. Robolectric's own spinner hands listeners no view; the real selection
     * runs at the next layout, as on a device.
     */
    private static void choose(Spinner spinner, int position) {
        // Set only for this one call and cleared in finally, so other spinners keep Robolectric's
        // default even when an assertion fails.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            spinner.setSelection(position);
            // Runs 100 ms of main-looper time so the layout that applies the selection takes
            // place.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The selection took effect only if the spinner reports the same position.
        assertEquals(position, spinner.getSelectedItemPosition());
    }

    /** The list row showing the subject. */
    private static View row(Report_Complain list, String subject) {
        ListView lv = (ListView) list.findViewById(R.id.lvReportComplain);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built afresh with no recycled view and matched on its subject text; the
            // first match wins, and no match fails the test.
            View row = lv.getAdapter().getView(i, null, lv);
            if (subject.equals(text(row, R.id.subject))) return row;
        }
        throw new AssertionError("no row " + subject);
    }

    private static Report_Complain_Detail detail(Report_Complain list, String subject) {
        // This path opens the detail screen through the row's viocharges view instead of proceed.
        click(row(list, subject), R.id.viocharges);
        return next(list, Report_Complain_Detail.class);
    }

    private static String shown() {
        Dialog d = latestDialog();
        // Returns null when no dialog is showing, so waitFor can poll it before any dialog exists.
        return d != null && d.isShowing() ? dialogMessage() : null;
    }
}
