/*
 * A TextView day cell with a current flag. When set, the flag adds one extra drawable state, so
 * state-list backgrounds and text colours can mark the days of the shown month. Changing the flag
 * refreshes the drawable state, which calls back into onCreateDrawableState.
 */
package com.wefika.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wefika.calendar.CalendarResourceIds;

/** A day cell; it adds the state_current drawable state for a day of the month on show. */
public class DayView extends TextView {

    private boolean current;

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrent(boolean current) {
        if (this.current != current) {
            this.current = current;
            refreshDrawableState();
        }
    }

    public boolean isCurrent() {
        return current;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // It asks the superclass for one spare slot, which mergeDrawableStates fills only while
        // current is true.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (current) {
            mergeDrawableStates(state, CalendarResourceIds.StyleableResources.day);
        }
        return state;
    }
}
