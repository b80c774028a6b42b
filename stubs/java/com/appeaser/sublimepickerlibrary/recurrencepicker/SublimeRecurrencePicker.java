// Stand-in for SublimeRecurrencePicker of the sublimepicker library (com.appeaser:sublimepickerlibrary),
// which is not served here: only the RecurrenceOption type that picker callbacks receive.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
