/*
 * Drives the licence fee calculator through its three screens under Robolectric: from the home
 * menu as a guest to the fee form, then to the category grid, then to the fee breakdown. The
 * form's spinners are read and set by the text their rows show (items, pick), and category cells
 * are ticked by their vehicle name (tick). Each change idles the main looper so listeners run
 * before the next check. The tests cover how the licence type enables the application type, fills
 * the validity list and switches views, and how the ticked categories add up to the total.
 */
package com.fendalix.mobile.searchlicence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.Fee_Calculation_Category;
import com.fendalix.mobile.searchlicence.Activity.Fee_Calculation_Detail;
import com.fendalix.mobile.searchlicence.Activity.Fee_Calculation_new;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** Licence fee calculator (issue 10). */
public class FeeCalculatorJobTest extends JobTest {

    @Test
    public void feeOfAPermanentRenewalForFiveYearsAndTwoCategories() {
        Fee_Calculation_new fee = openFeeCalculator();
        // Permanent enables the application type, shows the permanent view and offers 3 and 5 year
        // validity.
        pick(fee, R.id.sp_Licence_Type, "Permanent");
        assertTrue(fee.findViewById(R.id.sp_Application_Type).isEnabled());
        assertEquals(View.VISIBLE, fee.findViewById(R.id.viewpermanent).getVisibility());
        assertEquals("3 year, 5 year", items(fee, R.id.sp_validity));
        pick(fee, R.id.sp_Application_Type, "Renew");
        pick(fee, R.id.sp_validity, "5 year");

        click(fee, R.id.Proceed);
        // Proceed finishes the form while it opens the category screen, so Back from the
        // categories does not return to it.
        assertTrue(fee.isFinishing());
        Fee_Calculation_Category categories = categories(next(fee, Fee_Calculation_Category.class));
        tick(categories, "Car");
        tick(categories, "HTV");
        click(categories, R.id.btnclose);
        // The breakdown screen starts only after the fees come back, so the test waits for a
        // started activity before taking it.
        waitFor("fees", () -> shadowOf(categories).peekNextStartedActivity() != null);
        Fee_Calculation_Detail detail = next(categories, Fee_Calculation_Detail.class);

        assertEquals("Permanent", text(detail, R.id.tv_Licence_Type));
        assertEquals("Renew", text(detail, R.id.tv_Application_Type));
        assertEquals("Car, HTV", text(detail, R.id.tv_Category));
        // Each row is a label and an amount: 1250 + 2500 + 700.05 = 4450.05, the total checked on
        // the next line.
        assertEquals("Car licence fee 1250\nHTV licence fee 2500\nLicence card fee 700.05", rows(detail));
        assertEquals("Rs 4450.05", text(detail, R.id.total_amount));

        // Close leads to the home menu. Recalculate finishes the breakdown and opens the fee form
        // again.
        click(detail, R.id.btnclose);
        assertEquals(MainActivityDrawer.class.getName(), nextIntent(detail).getComponent().getClassName());
        click(detail, R.id.btnrecalculate);
        assertTrue(detail.isFinishing());
        next(detail, Fee_Calculation_new.class);
    }

    @Test
    public void learnerAndIdpLockTheApplicationTypeAndCalculateNeedsACategory() {
        Fee_Calculation_new fee = openFeeCalculator();
        pick(fee, R.id.sp_Licence_Type, "IDP");
        // IDP disables the application type and offers only 1 year validity.
        assertFalse(fee.findViewById(R.id.sp_Application_Type).isEnabled());
        assertEquals("1 year", items(fee, R.id.sp_validity));
        pick(fee, R.id.sp_Licence_Type, "Learner");
        Spinner application = (Spinner) fee.findViewById(R.id.sp_Application_Type);
        assertFalse(application.isEnabled());
        // Learner also disables the application type and puts it back at position 0 ("New"). It
        // shows the learner view in place of the permanent one.
        assertEquals(0, application.getSelectedItemPosition());
        assertEquals(View.VISIBLE, fee.findViewById(R.id.viewlearner).getVisibility());
        assertEquals(View.GONE, fee.findViewById(R.id.viewpermanent).getVisibility());
        assertEquals("1 year", items(fee, R.id.sp_validity));

        click(fee, R.id.Proceed);
        Fee_Calculation_Category categories = categories(next(fee, Fee_Calculation_Category.class));
        // The learner category grid offers seven cells.
        assertEquals(7, ((GridView) categories.findViewById(R.id.gridview)).getCount());
        // With no category ticked, the close button shows "Select category" instead of
        // calculating.
        click(categories, R.id.btnclose);
        assertEquals("Select category", dialogMessage());
    }

    // --- steps shared by the tests above ---

    /** Guest → License Fee tile → the fee screen with its licence and application types. */
    private Fee_Calculation_new openFeeCalculator() {
        MainActivityDrawer home = startAsGuest();
        tapTile(home, R.id.imglicfee);
        Fee_Calculation_new fee = next(home, Fee_Calculation_new.class);
        // Both spinners get adapters only once their types have loaded, so both are awaited before
        // their rows are read.
        waitFor("licence and application types", () -> ((Spinner) fee.findViewById(R.id.sp_Licence_Type)).getAdapter() != null
                && ((Spinner) fee.findViewById(R.id.sp_Application_Type)).getAdapter() != null);
        assertEquals("Learner, Permanent, IDP", items(fee, R.id.sp_Licence_Type));
        assertEquals("New, Renew", items(fee, R.id.sp_Application_Type));
        return fee;
    }

    private static Fee_Calculation_Category categories(Fee_Calculation_Category screen) {
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        waitFor("categories", () -> grid.getAdapter() != null);
        return screen;
    }

    /** The texts a spinner offers, as its rows show them. */
    private static String items(Fee_Calculation_new screen, int id) {
        Spinner spinner = (Spinner) screen.findViewById(id);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // getView with a null convert view builds each row afresh, so the text is read as the
            // spinner would show it. Rows are joined with ", ".
            out.append(i > 0 ? ", " : "").append(label(spinner.getAdapter().getView(i, null, spinner)));
        }
        return out.toString();
    }

    /** Selects the spinner row that shows this text. */
    private static void pick(Fee_Calculation_new screen, int id, String label) {
        Spinner spinner = (Spinner) screen.findViewById(id);
        // Selects the first row whose text matches, then idles so the selection listener updates
        // the dependent views. If no row matches, the test fails.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (label.equals(label(spinner.getAdapter().getView(i, null, spinner)))) {
                spinner.setSelection(i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** Ticks the category cell that shows this text. */
    private static void tick(Fee_Calculation_Category screen, String name) {
        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.equals(text(cell, R.id.vehicle_name))) {
                // performItemClick runs the grid's item-click listener with the freshly built
                // cell, as a tap on that cell would.
                grid.performItemClick(cell, i, grid.getItemIdAtPosition(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static String label(View row) {
        // A row is either a plain TextView or a layout whose txt view holds the text.
        return row instanceof TextView ? ((TextView) row).getText().toString() : text(row, R.id.txt);
    }

    /** Each fee row as "label amount", one a line. */
    private static String rows(Fee_Calculation_Detail detail) {
        LinearLayout list = (LinearLayout) detail.findViewById(R.id.category_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) list.getChildAt(i);
            // Each child of category_list is a row whose first child is the fee label and whose
            // second is the amount. They are joined with a space, one row per line.
            out.append(i > 0 ? "\n" : "").append(((TextView) row.getChildAt(0)).getText()).append(' ')
                    .append(((TextView) row.getChildAt(1)).getText());
        }
        return out.toString();
    }
}
