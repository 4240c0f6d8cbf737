/*
 * Builds seven Day cells from the Monday of the given date, marking each as today, inside
 * minDate..maxDate (inclusive) and inside the given month. select then moves the single selected
 * mark.
 */
package com.wefika.calendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** Seven days from a Monday: the unit shown when the calendar is collapsed, and a row of a month. */
public class Week {

    private final LocalDate firstDay;
    private final List<Day> days = new ArrayList<>(7);

    Week(LocalDate anyDay, LocalDate selected, LocalDate minDate, LocalDate maxDate, LocalDate month) {
        firstDay = anyDay.withDayOfWeek(DateTimeConstants.MONDAY);
        // Read once, so a Week built before midnight keeps the previous day as today until it is
        // rebuilt.
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            LocalDate date = firstDay.plusDays(i);
            boolean enabled = !date.isBefore(minDate) && !date.isAfter(maxDate);
            boolean current = date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear();
            days.add(new Day(date, date.equals(today), enabled, current, date.equals(selected)));
        }
    }

    public List<Day> getDays() {
        return days;
    }

    public LocalDate getFirstDay() {
        return firstDay;
    }

    public LocalDate getLastDay() {
        return firstDay.plusDays(6);
    }

    public boolean isInActiveMonth(CalendarManager manager, LocalDate date) {
        // Tests against the manager's active month, not the month this Week was built for.
        LocalDate month = manager.getActiveMonth();
        return date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear();
    }

    void select(LocalDate date) {
        for (Day day : days) {
            // Leaves exactly one day selected when the date lies in this week, and none otherwise.
            day.setSelected(day.getDate().equals(date));
        }
    }
}
