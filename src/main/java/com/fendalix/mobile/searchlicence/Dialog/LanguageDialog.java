/*
 * Shows a two-button language picker, then opens one of three driving-test screens, chosen by the
 * screen name given to the constructor. Each button click stores a language code in lang_Val and
 * calls validate. validate builds the Intent, passes the code as the "Lang_val" extra, dismisses
 * the dialog and starts the activity.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.fendalix.mobile.searchlicence.Activity.DrivingTest;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail_Sign;
import com.fendalix.mobile.searchlicence.Activity.DrivingTestDetail_Theory;
import com.fendalix.mobile.searchlicence.R;
import com.fendalix.mobile.searchlicence.Utility.BaseClass;

public class LanguageDialog extends Dialog {
    Context mactivity;
    Button btnenglish, btnurdu;
    String lang_Val;
    /**
     * Screen name matched exactly against "DrivingTestDetail_Theory", "DrivingTestDetail_Sign" or
     * "DrivingTest". It must not be null, since validate calls equals on it.
     */
    String getValue;

    public LanguageDialog(Context context, String Value) {
        super(context);
        this.mactivity = context;
        this.getValue = Value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_language);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initControls();
    }

    private void initControls() {
        btnenglish = findViewById(R.id.btnenglish);
        btnurdu = findViewById(R.id.btnurdu);
        btnenglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" comes from the English button and "2" from the Urdu button; the button
                // pressed last sets the value sent on.
                lang_Val = "1";
                validate();
            }
        });
        btnenglish.setOnTouchListener(BaseClass.mOnTouchListener1);
        btnurdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang_Val = "2";
                validate();
            }
        });
        btnurdu.setOnTouchListener(BaseClass.mOnTouchListener1);
    }

    /**
     * If getValue matches none of the three names, no activity starts and the dialog stays open.
     * Putting the extra before or after dismiss makes no difference, because the Intent is only
     * read when startActivity runs.
     */
    public void validate() {
        if (getValue.equals("DrivingTestDetail_Theory")) {
            Intent i = new Intent(getContext(), DrivingTestDetail_Theory.class);
            i.putExtra("Lang_val", lang_Val);
            dismiss();
            getContext().startActivity(i);
        } else if (getValue.equals("DrivingTestDetail_Sign")) {
            Intent i = new Intent(getContext(), DrivingTestDetail_Sign.class);
            dismiss();
            i.putExtra("Lang_val", lang_Val);
            getContext().startActivity(i);
        } else if (getValue.equals("DrivingTest")) {
            Intent i = new Intent(getContext(), DrivingTest.class);
            dismiss();
            i.putExtra("Lang_val", lang_Val);
            getContext().startActivity(i);
        }
    }
}
