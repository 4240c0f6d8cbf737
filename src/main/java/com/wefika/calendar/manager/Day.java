/*
 * An immutable date with today, enabled and current flags fixed by its Week, plus two mutable
 * marks. selected changes only through the package-private setter that Week.select uses; flagged
 * is set freely from outside.
 */
package com.wefika.calendar.manager;

import org.joda.time.LocalDate;

/** One cell of the calendar: a date and how it is shown. */
public class Day {

    private final LocalDate date;
    private final boolean today;
    private final boolean enabled;
    private final boolean current;
    private boolean selected;
    private boolean flagged;

    public Day(LocalDate date, boolean today, boolean enabled, boolean current, boolean selected) {
        this.date = date;
        this.today = today;
        this.enabled = enabled;
        this.current = current;
        this.selected = selected;
    }

    public LocalDate getDate() {
        return date;
    }

    public String getText() {
        // The day of the month without padding, e.g. "7".
        return String.valueOf(date.getDayOfMonth());
    }

    public boolean isToday() {
        return today;
    }

    /** Whether the date lies between the manager's first and last date, so it can be picked. */
    public boolean isEnabled() {
        return enabled;
    }

    /** Whether the date belongs to the month on show. */
    public boolean isCurrent() {
        return current;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Package-private so that the selection moves only through Week and Sortable, which keep one
     * selected day per week.
     */
    void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
