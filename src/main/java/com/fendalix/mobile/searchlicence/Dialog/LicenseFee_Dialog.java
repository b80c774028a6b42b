/*
 * Shows a fee breakdown: three header labels from the constructor strings, one row per fee entry
 * with its name and amount, and a rupee total. onCreate inflates the layout and calls
 * initControls. initControls finds the views, lets workControls fill the headers and wire the
 * close button, then builds the rows from the response list. parse_array builds the same rows but
 * sums the JSON array's "FeeAmount" strings, and can only run after onCreate has found lm and
 * total_amount.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Modal.Post_Fee_Detail_Data;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LicenseFee_Dialog extends Dialog {
    private TextView total_amount, tv_Licence_Type, tv_Application_Type, tv_Category;
    private Button close;
    private LinearLayout lm;
    /**
     * Fee entries to display; the constructor replaces this empty list with the caller's list, so
     * a null argument ends up here.
     */
    List<Post_Fee_Detail_Data> response = new ArrayList<>();
    private String license, application, category;

    public LicenseFee_Dialog(Context context, String lic, String app, String cat, List<Post_Fee_Detail_Data> res) {
        super(context);
        this.license = lic;
        this.application = app;
        this.category = cat;
        this.response = res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.licensefee_dialog);
        setCancelable(true);
        // Back still closes the dialog but a tap outside does not, so the close button and back
        // are the ways out.
        setCanceledOnTouchOutside(false);
        initControls();
    }

    private void initControls() {
        total_amount = findViewById(R.id.total_amount);
        tv_Licence_Type = findViewById(R.id.tv_Licence_Type);
        tv_Application_Type = findViewById(R.id.tv_Application_Type);
        tv_Category = findViewById(R.id.tv_Category);
        lm = (LinearLayout) this.findViewById(R.id.category_list);
        close = findViewById(R.id.btnclose);
        // Runs outside the try below, so an exception from the header setup, such as a null
        // category, is not turned into the error dialog.
        workControls();
        try {
            int total = 0;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // A null response list fails at size() and lands in the outer catch, which shows
            // "Server not responding..." and leaves the total unset. An empty list yields no rows
            // and "Rs 0".
            for (int i = 0; i < response.size(); i++) {
                final Post_Fee_Detail_Data m1 = response.get(i);
                LinearLayout ll = new LinearLayout(getContext());
                ll.setPadding(10, 10, 10, 10);
                ll.setLayoutParams(params);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                try {
                    TextView product = new TextView(getContext());
                    product.setText(m1.getFee());
                    product.setTextSize(14.0f);
                    // Width 0 with weights 0.7 and 0.3 splits each row 70/30 between the fee name
                    // and its amount.
                    LinearLayout.LayoutParams childParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
                    product.setLayoutParams(childParam1);
                    product.setTextColor(getContext().getResources().getColor(R.color.white));
                    ll.addView(product);

                    TextView price = new TextView(getContext());
                    // Drops only a trailing ".0", so "500.0" shows as "500" while "500.5" is shown
                    // unchanged.
                    price.setText(String.valueOf(m1.getFeeAmount()).replaceAll("\\.0$", "").trim());
                    price.setTextSize(14.0f);
                    price.setGravity(Gravity.RIGHT);
                    price.setTextColor(getContext().getResources().getColor(R.color.pink_color));
                    LinearLayout.LayoutParams childParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
                    price.setLayoutParams(childParam2);
                    ll.addView(price);
                    lm.addView(ll);
                    // The running sum is cast to int after each addition, so fractional parts are
                    // dropped row by row. Amounts 100.5 and 200.5 give 100 and then 300, shown as
                    // "Rs 300".
                    total = (int) (total + m1.getFeeAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            total_amount.setText("Rs " + total);
        } catch (Exception e) {
            BaseClass.showDialog(getContext(), BaseClass.entityname, "Server not responding...", "OK", null).show();
        }
    }

    /**
     * Row i shows response.get(i), while the loop count and the summed amount come from jsonArray.
     * Both must list the same fees in the same order, and response needs at least
     * jsonArray.length() entries.
     */
    public void parse_array(final JSONArray jsonArray) {
        int total = 0;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        for (int i = 0; i < jsonArray.length(); i++) {
            final Post_Fee_Detail_Data m1 = response.get(i);
            LinearLayout ll = new LinearLayout(getContext());
            ll.setPadding(10, 10, 10, 10);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            try {
                TextView product = new TextView(getContext());
                product.setText(m1.getFee());
                product.setTextSize(14.0f);
                LinearLayout.LayoutParams childParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
                product.setLayoutParams(childParam1);
                product.setTextColor(getContext().getResources().getColor(R.color.white));
                ll.addView(product);

                TextView price = new TextView(getContext());
                price.setText(String.valueOf(m1.getFeeAmount()).replaceAll("\\.0$", "").trim());
                price.setTextSize(14.0f);
                price.setGravity(Gravity.RIGHT);
                price.setTextColor(getContext().getResources().getColor(R.color.pink_color));
                LinearLayout.LayoutParams childParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
                price.setLayoutParams(childParam2);
                ll.addView(price);
                lm.addView(ll);
                // String.replace removes every ".0" before parseInt, so "1500.0" becomes "1500"
                // and adds 1500 to the total.
                total = total + Integer.parseInt(jsonArray.getJSONObject(i).getString("FeeAmount").replace(".0", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        total_amount.setText("Rs " + total);
    }

    public void workControls() {
        tv_Licence_Type.setText(license);
        tv_Application_Type.setText(application);
        // Strips square brackets, so a list-style string "[A, B]" displays as "A, B".
        tv_Category.setText(category.replace("[", "").replace("]", ""));
        lm = (LinearLayout) this.findViewById(R.id.category_list);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        close.setOnTouchListener(BaseClass.mOnTouchListener1);
    }
}
