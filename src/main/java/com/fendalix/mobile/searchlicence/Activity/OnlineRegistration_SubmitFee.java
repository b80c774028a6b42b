/*
 * Shows a fee summary built from a JSON array passed in the launching intent under "response".
 * onCreate sets the layout and wires the header's back image, then initcontrols looks up the
 * views, attaches the close handler and hands the parsed array to parse_array. parse_array adds
 * one row per fee to the category list and writes the summed total. The close button asks for
 * confirmation before returning to MainActivityDrawer.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Dialog.DialogButton;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

import org.json.JSONArray;
import org.json.JSONException;

import java.math.BigDecimal;

public class OnlineRegistration_SubmitFee extends AppCompatActivity {

    private LinearLayout lm;
    private TextView total_amount, tv_Licence_Type, tv_Application_Type, tv_Category;
    private Button close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because header and initcontrols both look up views in
        // this layout.
        setContentView(R.layout.activity_online_registration__submit_fee);
        header();
        initcontrols();

    }

    private void initcontrols() {
        total_amount = (TextView) findViewById(R.id.total_amount);
        tv_Licence_Type = (TextView) findViewById(R.id.tv_Licence_Type);
        tv_Application_Type = (TextView) findViewById(R.id.tv_Application_Type);
        tv_Category = (TextView) findViewById(R.id.tv_Category);
        lm = (LinearLayout) findViewById(R.id.category_list);
        close = (Button) findViewById(R.id.btnclose);
        // Runs after the lookups above because it attaches a listener to close. Parsing comes
        // after it, so a bad payload still leaves a working close button.
        workControls();
        try {


            // A missing or malformed extra lands in the catch. So does a NumberFormatException
            // from parse_array (an amount that is no number); rows already added stay visible and
            // the total text is not set.
            String response = getIntent().getStringExtra("response");
            JSONArray js = new JSONArray(response);
            parse_array(js);

        } catch (Exception ex) {
            BaseClass.showDialog(this, BaseClass.entityname, "Server not responding...", "OK", null).show();
        }

    }

    /**
     * Each element is read as an object with a "Fee" label and a "FeeAmount" value. A row is
     * attached to lm only once both are read, and only attached rows count toward the total. An
     * empty array adds no rows and shows "Rs 0".
     */
    public void parse_array(JSONArray jsonArray) {
        BigDecimal total = BigDecimal.ZERO;
        // One params object is shared by every row: full width and wrapped height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        for (int i = 0; i < jsonArray.length(); i++) {

            LinearLayout ll = new LinearLayout(this);
            ll.setPadding(10, 10, 10, 10);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            // A JSONException on one element (not an object, or a key missing) skips that row and
            // its amount, and the loop goes on to the next element. If "FeeAmount" is missing, the
            // label already added to ll is dropped with it, because ll is never attached.
            try {
                TextView product = new TextView(this);
                product.setText(jsonArray.getJSONObject(i).getString("Fee").trim());
                product.setTextSize(14);
                // Width 0 with weights 0.7 and 0.3 splits the row, so the label takes 70% of the
                // width and the amount 30%.
                LinearLayout.LayoutParams childParam1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);
                product.setLayoutParams(childParam1);
                product.setTextColor(getResources().getColor(R.color.white));
                ll.addView(product);

                TextView price = new TextView(OnlineRegistration_SubmitFee.this);
                // Drops a trailing ".0", so "500.0" is shown as "500" and "1500.05" as it is.
                price.setText(jsonArray.getJSONObject(i).getString("FeeAmount").replaceAll("\\.0$","").trim());
                price.setTextSize(14);
                price.setGravity(Gravity.RIGHT);
                price.setTextColor(getResources().getColor(R.color.red));
                LinearLayout.LayoutParams childParam2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
                price.setLayoutParams(childParam2);
                ll.addView(price);

                lm.addView(ll);

                // Amounts of "500.0" and "200.05" add up to 700.05 exactly, shown as "Rs 700.05";
                // a whole total shows without decimals ("Rs 700"). An amount that is no number
                // throws outside this catch.
                total = total.add(new BigDecimal(jsonArray.getJSONObject(i).getString("FeeAmount")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // stripTrailingZeros turns 700.00 into 7E+2; toPlainString prints that as "700" rather
        // than in exponent form.
        total_amount.setText("Rs "+total.stripTrailingZeros().toPlainString());
    }

    public void workControls() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing close does not leave at once; only the dialog's OK button starts the
                // navigation.
                BaseClass.showDialog(OnlineRegistration_SubmitFee.this, BaseClass.entityname, "Close", new DialogButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(OnlineRegistration_SubmitFee.this, MainActivityDrawer.class);
                        // If MainActivityDrawer is already in the back stack, the activities above it are
                        // finished, including this one.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                }), null).show();
            }
        });

        close.setOnTouchListener(BaseClass.mOnTouchListener1);
    }


    private void header() {
        // The header lives in the included view test1, so its logo and back image are looked up
        // inside it.
        View test1View = findViewById(R.id.test1);
        ImageView imgtask = (ImageView) test1View.findViewById(R.id.imglogo);
        imgtask.setBackgroundResource(R.drawable.learner_application_logo);
        ImageView imgback = (ImageView) test1View.findViewById(R.id.imgback);
        imgback.setOnTouchListener(BaseClass.mOnTouchListener);
        imgback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ends this screen, going back to the activity below it in the back stack.
                finish();
            }
        });
    }


}
