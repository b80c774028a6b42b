/*
 * Appends a hyphen after the fourth character typed, so "1234" becomes "1234-". Seven more
 * characters then give the 12-character form that ForgetPassword_Dialog accepts.
 */
package com.fendalix.mobile.searchlicence.Custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class Custom_CellNo_Class implements TextWatcher {
    private EditText mEditText;

    public Custom_CellNo_Class(EditText e) {
        mEditText = e;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String str1 = mEditText.getText().toString();
        len = str1.length();
    }

    int len = 0;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String str = s.toString();
            String val = mEditText.getText().toString();
            // Only growth to exactly 4 triggers the hyphen. Deleting back to 4 leaves len at 5, so
            // no hyphen is added. The setText below re-enters this watcher at length 5, so it does
            // not repeat.
            if ((val.length() == 4 && len < val.length())) {
                str = str + "-";
                mEditText.setText(str);
                mEditText.setSelection(str.length());
            }
        } catch (Exception e) {
        }
    }

    public void afterTextChanged(Editable editable) {

    }
}
