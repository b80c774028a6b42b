/*
 * Shows a quiz result: total questions, correct and wrong counts, and a whole-number percentage.
 * It then leaves for one of two screens, depending on the _Class code. All values come from the
 * constructor. initControls fills the views once in onCreate and wires the button that dismisses
 * the dialog and starts the next activity.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail;
import com.fendalix.mobile.searchlicence.Activity.MainActivityDrawer;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

public class ResultDialog extends Dialog {
    Context mactivity;
    Button btnok;
    TextView txt_total_ques, txt_right, txt_wrong, txt_result, txt_percentage;

    int _click_points,_correct,_wrong;
    /**
     * _Total_Question is a numeric string used as the percentage divisor. _Class "2" makes the
     * percentage visible and sends the user back to MainActivityDrawer.
     */
    String _Total_Question,_Class;
    public ResultDialog(Context context, int click_points, int correct, int wrong,String Total_Question,String Class) {
        super(context);
        this.mactivity=context;
        this._click_points=click_points;
        this._correct=correct;
        this._wrong=wrong;
        this._Total_Question=Total_Question;
        this._Class=Class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_status);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initControls();
    }

    private void initControls() {
        txt_total_ques = findViewById(R.id.txt_total_ques);
        txt_right = findViewById(R.id.txt_right);
        txt_wrong = findViewById(R.id.txt_wrong);
        txt_result = findViewById(R.id.txt_result);
        txt_percentage = findViewById(R.id.txt_percentage);
        Button btnsave = findViewById(R.id.btnsave);
        btnsave.setOnTouchListener(BaseClass.mOnTouchListener1);
        try {
            txt_total_ques.setText("Total Questions " + _Total_Question);
            txt_right.setText("" + _correct);
            txt_wrong.setText("" + _wrong);

            // Computes correct over total times 100 in float, so 7 correct of 10 gives 70.0. A
            // non-numeric total throws NumberFormatException, which is caught below and leaves the
            // percentage text unset.
            float ans = (float) Float.valueOf(_correct) / (float) Float.valueOf(_Total_Question) * 100;

            // Keeps the digits before the decimal point, so the value is truncated, not rounded: 2
            // of 3 gives 66.66667 and shows "66%".
            String[] percentage = String.valueOf(ans).split("\\.");
            txt_percentage.setText(percentage[0] + "%");
            if (_Class.equals("2")) {
                // Only class "2" makes the percentage view visible here; for other classes its
                // visibility stays as the layout sets it.
                txt_percentage.setVisibility(View.VISIBLE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (_Class.equals("2")) {
                        Intent intent = new Intent(getContext(), MainActivityDrawer.class);
                        dismiss();
                        // FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance
                        // of the target in the task, so back does not return to the quiz screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);
                    }
                    else
                    {
                        Intent intent = new Intent(getContext(), DrivingTestDetail.class);
                        dismiss();
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getContext().startActivity(intent);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });

    }
}
