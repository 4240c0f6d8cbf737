/*
 * Handles a tap on one day cell of CollapseCalendarView. In month view, a day from a neighbouring
 * month first moves the calendar to that month. The day is then selected in the manager, and if
 * the selection changed, the view is refreshed and the date listener is told.
 */
package com.wefika.calendar;

import android.view.View;

import com.wefika.calendar.manager.CalendarManager;
import com.wefika.calendar.manager.Day;

import org.joda.time.LocalDate;

class DayClickListener implements View.OnClickListener {

    final CollapseCalendarView view;
    final Day day;

    DayClickListener(CollapseCalendarView view, Day day) {
        this.view = view;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        LocalDate selectedDate = day.getDate();
        // The months are compared by month number only. A day before the active month steps back
        // without notifying. A day on or after the active month date plus one month steps forward
        // and notifies.
        if (view.manager.getState() == CalendarManager.State.MONTH &&
                selectedDate.getMonthOfYear() != view.getActiveMonth().getMonthOfYear()) {
            if (selectedDate.isBefore(view.getActiveMonth())) {
                view.expand();
            }
            if (selectedDate.isAfter(view.getActiveMonth().plusMonths(1)) ||
                    selectedDate.equals(view.getActiveMonth().plusMonths(1))) {
                view.collapseAndNotify();
            }
        }

        // selectDay reports whether the selection changed; tapping the day that is already
        // selected skips the refresh and the listener call.
        if (view.manager.selectDay(selectedDate)) {
            view.refresh();
            if (view.dateListener != null) {
                view.dateListener.onDateSelected(selectedDate);
            }
        }
    }
}
