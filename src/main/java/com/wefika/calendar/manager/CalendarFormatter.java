/*
 * Both texts come from Joda-Time in the default locale: the short weekday name, and the full month
 * name with a four-digit year.
 */
package com.wefika.calendar.manager;

import org.joda.time.LocalDate;

/** Formats the texts of the calendar: the day names of its header row and the title. */
public class CalendarFormatter {

    public String getDayName(LocalDate date) {
        return date.dayOfWeek().getAsShortText();
    }

    public String getHeaderText(LocalDate month) {
        return month.toString("MMMM yyyy");
    }
}
