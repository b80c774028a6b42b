/*
 * Shows a value in a dialog whose single button dismisses it. The back key can close it, but
 * touching outside cannot. The value is stored by the constructor and written to the text view in
 * onCreate.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

public class Correct_Ans_Dialog extends Dialog {

    TextView txt_correctans;
    Button btnok;
    Context mactivity;
    String getValue;
    public Correct_Ans_Dialog(Context context,String Value) {
        super(context);
        mactivity = context;
        getValue = Value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_correct_ans);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        initControls();
    }

    private void initControls() {
        txt_correctans = findViewById(R.id.txt_correctans);
        Button btnsave = findViewById(R.id.btnsave);
        // String concatenation turns a null value into the text "null" instead of throwing.
        txt_correctans.setText(""+getValue);
        // The layout's btnsave button is the one wired here; the btnok field is never assigned.
        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The shared BaseClass touch listener is added next to the click listener; the click only
        // fires if that listener leaves the event unconsumed.
        btnsave.setOnTouchListener(BaseClass.mOnTouchListener1);
    }
}
