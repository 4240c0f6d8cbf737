/*
 * Builds the weeks of a month by stepping a week at a time from its first day, each Week snapping
 * back to its Monday. If the steps stopped short of the last day, the week of the last day is
 * added.
 */
package com.wefika.calendar.manager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/** A month laid out as the weeks, Monday first, that cover it: the unit of the expanded calendar. */
public class Sortable {

    private final LocalDate month;
    private final List<Week> weeks = new ArrayList<>(6);

    Sortable(LocalDate anyDay, LocalDate selected, LocalDate minDate, LocalDate maxDate) {
        month = anyDay.withDayOfMonth(1);
        LocalDate last = month.dayOfMonth().withMaximumValue();
        for (LocalDate day = month; !day.isAfter(last); day = day.plusWeeks(1)) {
            weeks.add(new Week(day, selected, minDate, maxDate, month));
        }
        // e.g. a 31-day month that starts on a Sunday: steps at 1, 8, 15, 22 and 29 cover up to
        // the 29th, so the week of the 31st is added, making six rows.
        if (weeks.get(weeks.size() - 1).getLastDay().isBefore(last)) {
            weeks.add(new Week(last, selected, minDate, maxDate, month));
        }
    }

    public List<Week> getWeeks() {
        return weeks;
    }

    public LocalDate getMonth() {
        return month;
    }

    public LocalDate getFirstDay() {
        return weeks.get(0).getFirstDay();
    }

    public LocalDate getLastDay() {
        return weeks.get(weeks.size() - 1).getLastDay();
    }

    public boolean isInMonth(LocalDate date) {
        return date.getYear() == month.getYear() && date.getMonthOfYear() == month.getMonthOfYear();
    }

    void select(LocalDate date) {
        for (Week week : weeks) {
            week.select(date);
        }
    }
}
