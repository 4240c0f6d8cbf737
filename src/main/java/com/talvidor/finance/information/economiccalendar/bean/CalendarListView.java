/*
 * A ListView that always measures to the full height of all its rows instead of scrolling itself.
 * This lets it sit inside a scrolling parent such as a RecyclerView card and show every entry at
 * once.
 */
package com.talvidor.finance.information.economiccalendar.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CalendarListView extends ListView {
    public CalendarListView(Context context) {
        super(context);
    }

    public CalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size asks the list to measure every row; the value is shifted
        // right by 2 because MeasureSpec keeps its mode in the top two bits of the int.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
