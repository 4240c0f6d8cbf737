/*
 * A horizontal LinearLayout row. Orientation is set after super has read the XML attributes, so it
 * is always horizontal.
 */
package com.wefika.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of the calendar holding its seven DayViews side by side. */
public class WeekView extends LinearLayout {

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
