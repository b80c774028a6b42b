/*
 * Builds an AlertDialog whose only content is a DatePicker made in onCreateDialog, and routes the
 * outcome through the Callback given to setCallback. The positive listener turns the picker's
 * fields into a SelectedDate. The negative listener and onCancel each call onCancelled. Every call
 * is skipped when no callback is set.
 */
package com.fendalix.mobile.searchlicence.Dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * Date-picker dialog built on android.widget.DatePicker. The SublimeOptions in the arguments
 * ("SUBLIME_OPTIONS") only ever ask for the date picker, which is all this dialog shows. OK
 * reports the picked date; Cancel and back report onCancelled. The callback is not kept across
 * recreation.
 */
public class SublimePickerFragment extends DialogFragment {

    /**
     * Null until setCallback runs; each use checks it, so a dialog without a callback simply
     * closes.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getActivity());
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar date = Calendar.getInstance();
                        // Calendar.getInstance() starts at the current moment and set changes only
                        // year, month and day, so the time of day stays at now. Month is
                        // zero-based in both DatePicker and Calendar, so March passes through as
                        // 2.
                        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (mCallback != null) {
                            // Hour and minute go out as -1 and the recurrence as DOES_NOT_REPEAT
                            // with a null rule, since only a date is picked here.
                            mCallback.onDateTimeRecurrenceSet(new SelectedDate(date), -1, -1,
                                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onCancelled();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }
}
