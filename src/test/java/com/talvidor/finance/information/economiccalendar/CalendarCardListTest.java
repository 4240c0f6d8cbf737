/*
 * Measures a CalendarListView holding five rows of 40 pixels under an AT_MOST height limit of 100
 * and expects 200. In other words, the list reports the full height of its rows instead of
 * clamping to the parent's limit, as a scrolling list would.
 */
package com.talvidor.finance.information.economiccalendar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvidor.finance.information.economiccalendar.bean.CalendarListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarCardListTest {

    /** A calendar card sits in a scrolling list, so its event list must be as tall as all its rows. */
    @Test
    public void cardListMeasuresAllItsEventsInsteadOfScrolling() {
        final Context context = RuntimeEnvironment.getApplication();
        CalendarListView list = new CalendarListView(context);
        // With no divider the expected height is just the rows: 5 × 40 = 200. With dividers, the
        // four gaps would add to it.
        list.setDividerHeight(0);
        list.setAdapter(new ArrayAdapter<String>(context, 0, new String[]{"a", "b", "c", "d", "e"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(context);
                // ListView children take AbsListView.LayoutParams, and the fixed height of 40
                // makes every row's size known.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                row.setText(getItem(position));
                return row;
            }
        });

        // The AT_MOST limit of 100 is below the rows' 200, so a list that honoured the limit would
        // measure at most 100.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));

        assertEquals(5 * 40, list.getMeasuredHeight());
    }
}
