/*
 * Builds CollapseCalendarView in code around a CalendarManager that starts on 14 December 2026 in
 * month state, within ten years either side, and records picked dates. The tests check four
 * things: the month's rows and title with a tap on a day, the prev button moving back a month,
 * collapsing to a single week, and a view built without onFinishInflate. Two more tests use the
 * manager alone, checking which week a collapse shows and that days outside the range are refused.
 */
package com.wefika.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.wefika.calendar.manager.CalendarManager;
import com.wefika.calendar.manager.Week;
import com.wefika.calendar.widget.WeekView;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollapseCalendarViewTest {

    /**
     * A fixed date keeps row counts and weekdays the same on every run.
     */
    private final LocalDate start = new LocalDate(2026, 12, 14);
    private CollapseCalendarView view;
    /**
     * A one-element array is a holder the anonymous listener can write into, since a local
     * variable could not be assigned from there.
     */
    private final LocalDate[] picked = new LocalDate[1];

    @Before
    public void setUp() {
        view = new CollapseCalendarView(RuntimeEnvironment.getApplication());
        // Called by hand because no layout inflation runs here; aCalendarMadeInCodeShowsItsMonth
        // covers a view that skips this call.
        view.onFinishInflate();
        view.setListener(new CollapseCalendarView.DateSelectedListener() {
            @Override
            public void onDateSelected(LocalDate date) {
                picked[0] = date;
            }
        });
        view.setManager(new CalendarManager(start, CalendarManager.State.MONTH, start.minusYears(10), start.plusYears(10)));
    }

    @Test
    public void monthShowsItsWeeksAndATapPicksTheDay() {
        LinearLayout weeks = view.getWeeksView();
        assertEquals(5, weeks.getChildCount()); // 30 Nov 2026 to 3 Jan 2027
        assertEquals("December 2026", ((TextView) view.findViewById(CalendarResourceIds.IdResources.title)).getText());
        // third row starts on Monday 14 December; its Wednesday is the 16th
        ((WeekView) weeks.getChildAt(2)).getChildAt(2).performClick();
        assertEquals(new LocalDate(2026, 12, 16), picked[0]);
        assertEquals(new LocalDate(2026, 12, 16), view.getSelectedDate());
    }

    @Test
    public void prevGoesBackAMonthAndCollapsingShowsOneWeek() {
        view.findViewById(CalendarResourceIds.IdResources.prev).performClick();
        // Going back a month keeps the day of month, so 14 November is reported through the
        // listener.
        assertEquals(new LocalDate(2026, 11, 14), picked[0]);
        assertEquals("November 2026", view.getManager().getHeaderText());

        view.getManager().toggleView();
        // The view is refreshed by hand after the manager's state changes; it then shows one row
        // in week state.
        view.refresh();
        assertEquals(1, view.getWeeksView().getChildCount());
        assertEquals(CalendarManager.State.WEEK, view.getState());
    }

    @Test
    public void aCalendarMadeInCodeShowsItsMonth() {
        CollapseCalendarView made = new CollapseCalendarView(RuntimeEnvironment.getApplication());
        made.setManager(new CalendarManager(start, CalendarManager.State.MONTH, start.minusYears(1), start.plusYears(1)));
        assertEquals(5, made.getWeeksView().getChildCount());
    }

    @Test
    public void collapsingAfterPickingADayOfAnotherWeekShowsThatWeek() {
        CalendarManager manager = view.getManager();
        manager.selectDay(new LocalDate(2026, 12, 23));
        manager.toggleView();
        // 23 December 2026 is a Wednesday, so the week shown after collapsing starts on Monday 21
        // December, not on the week of the start day.
        assertEquals(new LocalDate(2026, 12, 21), ((Week) manager.getCurrentUnit()).getFirstDay());
    }

    @Test
    public void daysOutsideTheRangeCannotBePicked() {
        // The range is 14 to 17 December, Monday to Thursday, all in one week and month. So there
        // is neither a previous nor a next unit, and the day before the start is refused.
        CalendarManager manager = new CalendarManager(start, CalendarManager.State.MONTH, start, start.plusDays(3));
        assertFalse(manager.selectDay(start.minusDays(1)));
        assertFalse(manager.hasPrev());
        assertFalse(manager.hasNext());
    }
}
