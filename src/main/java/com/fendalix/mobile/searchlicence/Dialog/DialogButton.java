/*
 * Holds the label and the DialogInterface listener of one dialog button. The constructor sets both
 * once and the getters only read them. Neither is checked for null.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.content.DialogInterface;

/**
 * Text and click listener of one button of BaseClass.showDialog.
 */
public class DialogButton {

    private String text;

    private DialogInterface.OnClickListener listener;

    public DialogButton(String text, DialogInterface.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public String getText() {
        return text;
    }

    public DialogInterface.OnClickListener getListener() {
        return listener;
    }
}
