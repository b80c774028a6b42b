/*
 * Robolectric tests of three guest screens reached from the home tiles: the violation charges
 * list, the challan status search by ticket number, and the violation history search by CNIC,
 * licence or vehicle number. Each test opens its screen through a helper here, types into the
 * search field and clicks the search image. It then waits until the result layout is visible or
 * the not-found message appears, and reads text from views and adapter rows. History rows open
 * Challan_Status for their ticket, so both screens share waitForChallan.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.Challan_Status;
import com.fendalix.mobile.searchlicence.Activity.Location_Map;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.Activity.ViolationActivity;
import com.fendalix.mobile.searchlicence.Activity.Violation_History;
import com.fendalix.mobile.searchlicence.Dialog.Violation_Challan_Dialog_new;

import org.junit.Test;

/** Violation charges, challan status by ticket no and violation history (issue 11). */
public class ViolationJobsTest extends JobTest {

    @Test
    public void violationChargesListsEveryViolationWithItsCharges() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgviolationfee);
        ViolationActivity screen = next(home, ViolationActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.violation);
        // Only the adapter's presence is awaited, so the full count of nine must already be there
        // when it appears.
        waitFor("charges list", () -> list.getAdapter() != null);

        assertEquals(9, list.getAdapter().getCount());
        // Rows are taken straight from the adapter with getView and no view to reuse, so they can
        // be read even if the ListView has not laid them out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("V-101", text(row, R.id.violationcode));
        assertEquals("Signal Violation", text(row, R.id.stxt));
        assertEquals("500", text(row, R.id.charges));
        // Index 8 is the last of the nine rows; its charge must keep its decimal part.
        assertEquals("3000.05", text(list.getAdapter().getView(8, null, list), R.id.charges));
    }

    @Test
    public void challanStatusShowsTheTicketItsViolationsAndItsPlace() {
        Challan_Status screen = openChallanStatus();
        type(screen, R.id.etticketno, "KHI-2026-100877");
        click(screen, R.id.imgsearch);
        waitForChallan(screen);

        assertEquals("KHI-2026-100877", text(screen, R.id.tvticketno));
        assertEquals("Unpaid", text(screen, R.id.tvstatus));
        assertEquals("2250", text(screen, R.id.tvamount));
        assertEquals("01-Dec-2026", text(screen, R.id.tvdate));
        assertEquals("10:10 PM", text(screen, R.id.tvtime));
        assertEquals("Car", text(screen, R.id.tvvehtype));
        assertEquals("LEA-4521", text(screen, R.id.tvvehno));
        assertEquals("37405-9876543-5#501", text(screen, R.id.tvlicenseno));
        assertEquals("37405-9876543-5", text(screen, R.id.tvcnicno));
        assertEquals("Usman Tariq", text(screen, R.id.tvoffender));
        assertEquals("Korangi Road near Qayyumabad", text(screen, R.id.tvlocation));
        assertEquals("2", text(screen, R.id.tvviolation));
        assertEquals("SI Nasir Hussain", text(screen, R.id.tvofficer));
        LinearLayout docs = (LinearLayout) screen.findViewById(R.id.lldocumentdetail);
        // One document is listed for this ticket, shown as a checked CheckBox labelled with its
        // name.
        assertEquals(1, docs.getChildCount());
        CheckBox doc = (CheckBox) docs.getChildAt(0);
        assertEquals("Driving Licence", doc.getText().toString());
        assertTrue(doc.isChecked());

        click(screen, R.id.imgviodetail);
        Dialog dialog = latestDialog();
        // The detail dialog must be the newest one; its list holds one line per violation,
        // matching the count of 2 shown on the screen.
        assertTrue(dialog instanceof Violation_Challan_Dialog_new);
        ListView lines = (ListView) dialog.findViewById(R.id.lvviolationchallan);
        assertEquals(2, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(1, null, lines);
        // txtsno counts from 1, so the row at index 1 shows 2.
        assertEquals("2", text(line, R.id.txtsno));
        assertEquals("V-108", text(line, R.id.txtcode));
        assertEquals("Tinted Glasses", text(line, R.id.txtviolation));
        assertEquals("1500", text(line, R.id.txtcharges));
        // The close button lives in the dialog's window, so the lookup starts at its decor view,
        // not at the activity.
        click(dialog.getWindow().getDecorView(), R.id.btnclose);

        click(screen, R.id.imglocation);
        Intent map = nextIntent(screen);
        assertEquals(Location_Map.class.getName(), map.getComponent().getClassName());
        // Coordinates travel as double extras and are compared with a 1e-9 tolerance.
        assertEquals(24.839, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(67.09, map.getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void challanStatusMessages() {
        Challan_Status screen = openChallanStatus();
        click(screen, R.id.imgsearch);
        // An empty ticket field is refused at once, without waiting for any response.
        assertEquals("Enter Ticket No", dialogMessage());

        type(screen, R.id.etticketno, "KHI-0000-000000");
        click(screen, R.id.imgsearch);
        waitFor("not found", () -> "Record Not Found...".equals(shownMessage()));
        // After a ticket that is not found, the result layout must stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llmainlayout).getVisibility());

        // A ticket recorded without coordinates has no place to show.
        type(screen, R.id.etticketno, "KHI-2024-087654");
        click(screen, R.id.imgsearch);
        waitForChallan(screen);
        click(screen, R.id.imglocation);
        // For that ticket, pressing the location image must show a message instead of starting a
        // map.
        assertEquals("Location not Found", dialogMessage());
    }

    @Test
    public void violationHistoryByCnicShowsTotalsAndOpensAChallan() {
        Violation_History screen = openHistory();
        type(screen, R.id.etcnic, "42101-1234567-1");
        click(screen, R.id.imgnewsearch);
        waitFor("history", () -> screen.findViewById(R.id.llmainlayout).getVisibility() == View.VISIBLE);

        // Two challans split into one paid and one unpaid; the black point total is read as a
        // figure of its own.
        assertEquals("2", text(screen, R.id.tvtotalchallan));
        assertEquals("1", text(screen, R.id.tvtotalpaid));
        assertEquals("1", text(screen, R.id.tvtotalunpaid));
        assertEquals("5", text(screen, R.id.tvtotalblackpoint));
        ListView list = (ListView) screen.findViewById(R.id.lvviohistory);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the unpaid ticket and row 1 the paid one; the status text is coloured redshine
        // for Unpaid and yellowamber for Paid.
        View unpaid = list.getAdapter().getView(0, null, list);
        assertEquals("KHI-2026-100231", text(unpaid, R.id.tvticketno));
        assertEquals("14-Nov-2026 06:40 PM", text(unpaid, R.id.tvdated));
        assertEquals("BKR-512", text(unpaid, R.id.tvvehno));
        assertEquals("2", text(unpaid, R.id.tvnoofviolation));
        assertEquals("Unpaid", text(unpaid, R.id.tvstatus));
        assertEquals(screen.getResources().getColor(R.color.redshine),
                ((TextView) unpaid.findViewById(R.id.tvstatus)).getCurrentTextColor());
        View paid = list.getAdapter().getView(1, null, list);
        assertEquals("Paid", text(paid, R.id.tvstatus));
        assertEquals(screen.getResources().getColor(R.color.yellowamber),
                ((TextView) paid.findViewById(R.id.tvstatus)).getCurrentTextColor());

        // As with any View, performClick is true only if a click listener is set, so the row must
        // be clickable to open the challan.
        assertTrue(unpaid.performClick());
        Challan_Status challan = next(screen, Challan_Status.class);
        // Opened from a history row, Challan_Status hides its search header and loads the ticket
        // with nothing typed, so the test only waits.
        assertEquals(View.GONE, challan.findViewById(R.id.llheader).getVisibility());
        waitForChallan(challan);
        assertEquals("KHI-2026-100231", text(challan, R.id.tvticketno));
    }

    @Test
    public void violationHistoryByLicenceAndVehicleNo() {
        Violation_History screen = openHistory();
        selectType(screen, 1, "License No.");
        type(screen, R.id.etcnic, "37405-9876543-5#501");
        click(screen, R.id.imgnewsearch);
        waitFor("history", () -> screen.findViewById(R.id.llmainlayout).getVisibility() == View.VISIBLE);
        // Switching to licence mode at position 1 keeps the same search field and image; one
        // challan is expected for this licence.
        assertEquals("1", text(screen, R.id.tvtotalchallan));

        selectType(screen, 2, "Vehicle No.");
        type(screen, R.id.etcnic, "khs-7788");
        // In vehicle mode the field reads back in upper case, whatever case was typed.
        assertEquals("KHS-7788", text(screen, R.id.etcnic));
        click(screen, R.id.imgnewsearch);
        // Waits on the paid total rather than on visibility, because the layout is already visible
        // from the licence search.
        waitFor("vehicle history", () -> "1".equals(text(screen, R.id.tvtotalpaid)));
        assertEquals("0", text(screen, R.id.tvtotalunpaid));

        // Nothing found: the earlier totals and tickets are hidden.
        type(screen, R.id.etcnic, "XYZ-0000");
        click(screen, R.id.imgnewsearch);
        waitFor("not found", () -> "Record Not Found...".equals(shownMessage()));
        // A failed search hides the layout again even though an earlier search had filled it.
        assertEquals(View.GONE, screen.findViewById(R.id.llmainlayout).getVisibility());
    }

    @Test
    public void violationHistoryMessages() {
        Violation_History screen = openHistory();
        click(screen, R.id.imgnewsearch);
        assertEquals("Enter CNIC No.", dialogMessage());

        type(screen, R.id.etcnic, "42101-12345");
        click(screen, R.id.imgnewsearch);
        // A CNIC that is too short is refused at once, before any wait.
        assertEquals("Invalid CNIC No.", dialogMessage());

        type(screen, R.id.etcnic, "11111-1111111-1");
        click(screen, R.id.imgnewsearch);
        waitFor("not found", () -> "Record Not Found...".equals(shownMessage()));
        // After a not-found CNIC, rlrecord must still be visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlrecord).getVisibility());

        selectType(screen, 1, "License No.");
        type(screen, R.id.etcnic, "42101-1234567-1");
        click(screen, R.id.imgnewsearch);
        // In licence mode a CNIC-shaped value is refused, so the format check follows the chosen
        // search type.
        assertEquals("Invalid License No.", dialogMessage());
    }

    private Challan_Status openChallanStatus() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgchallan);
        return next(home, Challan_Status.class);
    }

    private Violation_History openHistory() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imgvio_history);
        Violation_History screen = next(home, Violation_History.class);
        // Returns only once the label shows the default CNIC No. type, so a test never types
        // before the initial selection is applied.
        waitFor("search type", () -> "CNIC No.".equals(text(screen, R.id.tvtypename)));
        return screen;
    }

    /** Picks a search type in the spinner; the screen takes it when the spinner lays out the choice. */
    private static void selectType(Violation_History screen, int position, String label) {
        ((Spinner) screen.findViewById(R.id.sptype)).setSelection(position, false);
        waitFor(label, () -> label.equals(text(screen, R.id.tvtypename)));
    }

    private static void waitForChallan(Challan_Status screen) {
        // Needs both visibility and a non-empty ticket number, because the layout alone may be
        // visible before its fields are filled or still show an earlier result.
        waitFor("challan", () -> screen.findViewById(R.id.llmainlayout).getVisibility() == View.VISIBLE
                && text(screen, R.id.tvticketno).length() > 0);
    }
}
