/*
 * Shows the fee breakdown returned by the calculation request: one row per fee with its name and
 * amount, and the total below. onCreate inflates the layout into the base activity's content
 * frame, sets the header and calls initcontrols, which looks up the views, takes the fee list from
 * the "data" extra and hands off to GetLicenseFee. GetLicenseFee fills the licence, application
 * and category labels from the Intent, adds a row to the category_list layout for each entry, sums
 * the amounts and wires the close and recalculate buttons. parse_array builds the same kind of
 * rows from a JSON array instead of the fee list.
 */
package com.fendalix.mobile.searchlicence.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Custom.CShowProgress;
import com.fendalix.mobile.searchlicence.Modal.Post_Fee_Detail_Data;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;
import com.fendalix.mobile.searchlicence.Utility.Navigation_BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Fee_Calculation_Detail extends Navigation_BaseActivity {

    private LinearLayout lm;
    private TextView total_amount;
    private TextView tv_Licence_Type;
    private TextView tv_Application_Type;
    private TextView tv_Category;
    private Button close;
    private Button btnrecalculate;
    private String value;
    private ProgressDialog progressDialog;
    private CShowProgress cShowProgress;

    /**
     * Replaced in initcontrols by the list from the "data" extra; the empty list here is only the
     * value before that.
     */
    List<Post_Fee_Detail_Data> FeeDetail=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentFrameLayout = (FrameLayout) findViewById(R.id.content_frame);
        getLayoutInflater().inflate(R.layout.activity_fee_challan_detail, contentFrameLayout);

        BaseClass.header(this, "License Fee", getResources().getDrawable(R.drawable.licience_fee_logo));

        initcontrols();

    }

    public void initcontrols() {

        tv_Licence_Type = (TextView) findViewById(R.id.tv_Licence_Type);
        tv_Application_Type = (TextView) findViewById(R.id.tv_Application_Type);
        tv_Category = (TextView) findViewById(R.id.tv_Category);
        total_amount = (TextView) findViewById(R.id.total_amount);
        close = (Button) findViewById(R.id.btnclose);
        btnrecalculate = (Button) findViewById(R.id.btnrecalculate);
        lm = (LinearLayout) findViewById(R.id.category_list);

        // Expects the "data" extra put by Fee_Calculation_Category.FeeCalculation; GetLicenseFee
        // reads its size straight away.
        FeeDetail=(List<Post_Fee_Detail_Data>)getIntent().getSerializableExtra("data");
        GetLicenseFee();

    }


    /**
     * Each element must have "Fee" and "FeeAmount". ".0" is removed from the fee name, and a
     * trailing ".0" from the amount, so "1500.0" shows as "1500" and "1500.05" as it is. The sum
     * is exact; an amount that is no number throws NumberFormatException.
     */
    public void parse_array(JSONArray jsonArray) {
        int i;
        BigDecimal total = BigDecimal.ZERO;
        // One LayoutParams instance is shared by every row, each filling the parent's width.
        LinearLayout.LayoutParams LLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );

        for (i = 0; i < jsonArray.length(); i++) {
            //dynamically creating LinearLayout
            LinearLayout ll = new LinearLayout(this);
            ll.setPadding(10, 10, 10, 10);
            ll.setLayoutParams(LLayoutParams);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            try {
                //dynamically creating TextView
                TextView product = new TextView(this);
                product.setText(jsonArray.getJSONObject(i).getString("Fee").replace(".0", "").trim());
                product.setTextSize(14);

                // Zero width with weights 0.8 and 0.2 splits each row four to one between the fee
                // name and its amount.
                LinearLayout.LayoutParams prod_params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f
                );
                product.setLayoutParams(prod_params);
                product.setTextColor(getResources().getColor(R.color.white));
                ll.addView(product);

                TextView price = new TextView(this);
                price.setText(jsonArray.getJSONObject(i).getString("FeeAmount").replaceAll("\\.0$", "").trim());

                price.setTextSize(14);
                price.setGravity(Gravity.RIGHT);
                price.setTextColor(getResources().getColor(R.color.pink_color));
                LinearLayout.LayoutParams prop_price = new
                        LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f
                );

                price.setLayoutParams(prop_price);
                ll.addView(price);

                //adding the new LinearLayout to parent LinearLayout
                lm.addView(ll);

                // The amount is added after the row is in the layout, so a row is already shown
                // when its number is parsed.
                total = total.add(new BigDecimal(jsonArray.getJSONObject(i).getString("FeeAmount")));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // stripTrailingZeros alone would turn 1500 into 1.5E+3; toPlainString prints it as "1500",
        // and 1500.50 as "1500.5".
        total_amount.setText("Rs " + total.stripTrailingZeros().toPlainString());
        progressDialog.dismiss();
    }

    /**
     * Binds the same close and recalculate actions as GetLicenseFee, plus the shared touch
     * listener from BaseClass.
     */
    public void workControls() {

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Fee_Calculation_Detail.this, MainActivityDrawer.class);
                // NEW_TASK with CLEAR_TASK empties the task before MainActivityDrawer starts, so
                // Back cannot return to the fee screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        btnrecalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fee_Calculation_Detail.this, Fee_Calculation_new.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The flags clear the task, so the calculation restarts from Fee_Calculation_new
                // with nothing behind it.
                finish();
                startActivity(intent);
            }
        });

        close.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnrecalculate.setOnTouchListener(BaseClass.mOnTouchListener1);
    }

    /**
     * With an empty list no row is added and neither button gets a click handler here. Each
     * entry's failure is caught on its own, so a bad entry is skipped and the loop goes on; for
     * amounts 1500.0 and 250.5 the rows read "1500" and "250.5" and the total "Rs 1750.5".
     */
    public void GetLicenseFee(){


        if(FeeDetail.size()>0){
            BigDecimal total=BigDecimal.ZERO;

            LinearLayout.LayoutParams LLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f
            );

            tv_Licence_Type.setText(getIntent().getStringExtra("Licence"));
            tv_Application_Type.setText(getIntent().getStringExtra("Application"));
            // Turns the list text "[Car, Tractor]" from the category screen into "Car, Tractor".
            tv_Category.setText(getIntent().getStringExtra("Category").replace("[","").replace("]",""));
            for (int i=0;i<FeeDetail.size();i++){

                Post_Fee_Detail_Data postFeeDetailData=FeeDetail.get(i);
                LinearLayout ll = new LinearLayout(this);
                ll.setPadding(10, 10, 10, 10);
                ll.setLayoutParams(LLayoutParams);
                ll.setOrientation(LinearLayout.HORIZONTAL);

                try {
                    //dynamically creating TextView
                    TextView product = new TextView(this);
                    product.setText(postFeeDetailData.getFee());
                    product.setTextSize(14);

                    LinearLayout.LayoutParams prod_params = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f
                    );
                    product.setLayoutParams(prod_params);
                    product.setTextColor(getResources().getColor(R.color.white));
                    ll.addView(product);

                    TextView price = new TextView(this);
                    // A value such as 1500.0 is shown as "1500", and 1500.05 as it is.
                    price.setText(String.valueOf(postFeeDetailData.getFeeAmount()).replaceAll("\\.0$",""));

                    price.setTextSize(14);
                    price.setGravity(Gravity.RIGHT);
                    price.setTextColor(getResources().getColor(R.color.pink_color));
                    LinearLayout.LayoutParams prop_price = new
                            LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f
                    );

                    price.setLayoutParams(prop_price);
                    ll.addView(price);

                    //adding the new LinearLayout to parent LinearLayout
                    lm.addView(ll);

                    // When the amount is a double, BigDecimal.valueOf uses its shortest decimal
                    // text, so 0.1 is added as exactly 0.1 rather than its binary approximation.
                    total = total.add(BigDecimal.valueOf(postFeeDetailData.getFeeAmount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            total_amount.setText("Rs " + total.stripTrailingZeros().toPlainString());


            // Recalculate finishes this screen and restarts the flow at Fee_Calculation_new in a
            // cleared task.
            btnrecalculate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Fee_Calculation_Detail.this, Fee_Calculation_new.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    finish();
                    startActivity(intent);
                }
            });

            // Close returns to MainActivityDrawer in a cleared task; this activity is not finished
            // first, and the CLEAR_TASK flag removes it with the rest of the task.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Fee_Calculation_Detail.this, MainActivityDrawer.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });

        }


    }





}
