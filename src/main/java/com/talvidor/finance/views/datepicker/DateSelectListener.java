/*
 * The Calendar passed on selection carries only year, month and day.
 */
package com.talvidor.finance.views.datepicker;

import java.util.Calendar;

/**
 * Told once per shown {@link DatePicker}: either the chosen date or a cancel.
 */
public interface DateSelectListener {
    void onDateSelected(Calendar calendar);

    void onCancelled();
}
