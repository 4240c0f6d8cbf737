/*
 * Builds the dialog from an inflated layout, with one object serving as value listener, OK handler
 * and dismiss listener. Year and month changes recompute the day wheel's maximum, and OK reads the
 * three wheels into a Calendar. Dismissal also follows OK, so it reports a cancel only when OK has
 * not set selected.
 */
package com.talvidor.finance.views.datepicker;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.talvidor.finance.R;

import java.util.Calendar;

/**
 * Year, month and day wheels in a dialog, starting at today. The listener hears exactly once per
 * dialog: the chosen date on OK, otherwise a cancel.
 */
public class DatePicker implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener {
    static final int MIN_YEAR = 1900;
    /**
     * The year wheel ends ten years after the start year, so it spans 1900 to the start year plus
     * 10.
     */
    static final int YEARS_AHEAD = 10;

    private final DateSelectListener listener;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Set by OK so that the dismiss that follows does not also report a cancel.
     */
    private boolean selected;

    DatePicker(View view, Calendar start, DateSelectListener listener) {
        this.listener = listener;
        yearPicker = (NumberPicker) view.findViewById(R.id.scrollerNumberPicker_year);
        monthPicker = (NumberPicker) view.findViewById(R.id.scrollerNumberPicker_month);
        dayPicker = (NumberPicker) view.findViewById(R.id.scrollerNumberPicker_day);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(start.get(Calendar.YEAR) + YEARS_AHEAD);
        yearPicker.setValue(start.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar months run 0..11 while the wheel shows 1..12, hence the +1 here and the -1 when
        // the wheels are read.
        monthPicker.setValue(start.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        // Ranges are set before values because NumberPicker keeps values inside its range, and
        // year and month must already hold their values for updateDayRange to count the right
        // month.
        updateDayRange();
        dayPicker.setValue(start.get(Calendar.DAY_OF_MONTH));
        // Only year and month affect the day range, so the day wheel gets no listener.
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
    }

    public static void show(Context context, DateSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.date_picker_view, null);
        DatePicker picker = new DatePicker(view, Calendar.getInstance(), listener);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, picker)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(picker);
        dialog.show();
    }

    /**
     * The day wheel never offers a day the chosen month lacks (Feb 29 only in leap years).
     */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        // clear drops the current time and day, so only the year, the month and day 1 count, and
        // day 1 exists in every month.
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // When the new maximum is below the shown day, NumberPicker lowers the value to it, so day
        // 31 becomes 30 after switching to a 30-day month.
        dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    Calendar getDate() {
        Calendar date = Calendar.getInstance();
        // The returned date has its time fields cleared, so it stands at midnight.
        date.clear();
        date.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return date;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateDayRange();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selected = true;
        listener.onDateSelected(getDate());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!selected) {
            listener.onCancelled();
        }
    }
}
