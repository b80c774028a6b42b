// Stand-in for SelectedDate of the sublimepicker library (com.appeaser:sublimepickerlibrary),
// which is not served here: a single picked date.
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

public class SelectedDate {
    private final Calendar firstDate;

    public SelectedDate(Calendar date) {
        firstDate = date;
    }

    public Calendar getFirstDate() {
        return firstDate;
    }
}
