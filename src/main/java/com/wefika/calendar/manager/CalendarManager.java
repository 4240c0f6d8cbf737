/*
 * Holds the selected date, clamped to minDate..maxDate, plus a Sortable month and a Week both
 * built around it. The state picks which of the two getCurrentUnit returns, and which one prev,
 * next, hasPrev and hasNext step over. A change that stays inside the unit on show only moves the
 * selection marks. Anything else goes through setSelectedDay, which clamps the date and rebuilds
 * both units.
 */
package com.wefika.calendar.manager;

import org.joda.time.LocalDate;

/**
 * Keeps the selected day, the dates that may be picked and the unit on show: a whole month when the
 * calendar is expanded, the selected day's week when it is collapsed.
 */
public class CalendarManager {

    public enum State {
        MONTH, WEEK
    }

    private final LocalDate minDate;
    private final LocalDate maxDate;
    private final CalendarFormatter formatter = new CalendarFormatter();
    private LocalDate selected;
    private State state;
    private Sortable month;
    private Week week;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.state = state;
        // Goes through setSelectedDay so that an out-of-range start date is clamped, and month and
        // week exist before any getter runs.
        setSelectedDay(selected);
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    public void setSelectedDay(LocalDate date) {
        selected = clamp(date);
        build();
    }

    /** Selects a date that may be picked; returns false for one outside the range or already selected. */
    public boolean selectDay(LocalDate date) {
        if (date.equals(selected) || date.isBefore(minDate) || date.isAfter(maxDate)) {
            return false;
        }
        // Staying inside the unit on show keeps the existing objects and only moves the marks. If
        // the date falls outside the current week, the week is rebuilt around it, so a later
        // collapse shows the week of the selection.
        if (state == State.MONTH && month.isInMonth(date) || state == State.WEEK && contains(week, date)) {
            selected = date;
            month.select(date);
            if (contains(week, date)) {
                week.select(date);
            } else {
                week = new Week(date, date, minDate, maxDate, month.getMonth());
            }
        } else {
            setSelectedDay(date);
        }
        return true;
    }

    public boolean hasPrev() {
        return getFirstShown().isAfter(minDate);
    }

    public boolean hasNext() {
        return getLastShown().isBefore(maxDate);
    }

    /** Goes back a month (expanded) or a week (collapsed); false when nothing lies before. */
    public boolean prev() {
        if (!hasPrev()) {
            return false;
        }
        // Joda shifts by calendar month or week and keeps the day where it exists; going back from
        // the 31st into a 30-day month gives the 30th. setSelectedDay then clamps the result to
        // the range.
        setSelectedDay(state == State.MONTH ? selected.minusMonths(1) : selected.minusWeeks(1));
        return true;
    }

    /** Goes on a month (expanded) or a week (collapsed); false when nothing lies after. */
    public boolean next() {
        if (!hasNext()) {
            return false;
        }
        setSelectedDay(state == State.MONTH ? selected.plusMonths(1) : selected.plusWeeks(1));
        return true;
    }

    /** Switches between the month and the week of the selected day. */
    public void toggleView() {
        // Nothing is rebuilt: month and week are both kept around the selected day, so either can
        // be shown at once.
        state = state == State.MONTH ? State.WEEK : State.MONTH;
    }

    public State getState() {
        return state;
    }

    public Object getCurrentUnit() {
        return state == State.MONTH ? month : week;
    }

    public LocalDate getActiveMonth() {
        return month.getMonth();
    }

    public String getHeaderText() {
        return formatter.getHeaderText(getActiveMonth());
    }

    public CalendarFormatter getFormatter() {
        return formatter;
    }

    private void build() {
        month = new Sortable(selected, selected, minDate, maxDate);
        week = new Week(selected, selected, minDate, maxDate, month.getMonth());
    }

    /**
     * Leading and trailing days of other months count, so hasPrev turns false once minDate is on
     * or after the Monday that opens the unit on show.
     */
    private LocalDate getFirstShown() {
        return state == State.MONTH ? month.getFirstDay() : week.getFirstDay();
    }

    private LocalDate getLastShown() {
        return state == State.MONTH ? month.getLastDay() : week.getLastDay();
    }

    private LocalDate clamp(LocalDate date) {
        return date.isBefore(minDate) ? minDate : date.isAfter(maxDate) ? maxDate : date;
    }

    private static boolean contains(Week week, LocalDate date) {
        return !date.isBefore(week.getFirstDay()) && !date.isAfter(week.getLastDay());
    }
}
