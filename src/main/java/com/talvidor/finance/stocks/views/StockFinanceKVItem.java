/*
 * A title and content row that, on every layout, caps the content text width at two thirds of the
 * row width.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;

public class StockFinanceKVItem extends LinearLayout {
    private static final float maxWidthRatio = 2f / 3;
    private TextView titleView;
    private TextView contentView;

    public StockFinanceKVItem(Context context) {
        super(context);
    }

    public StockFinanceKVItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFinanceKVItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Uses the width just laid out; e.g. a 900 px row lets the content grow to at most 600 px,
        // so the remaining third stays free.
        contentView.setMaxWidth((int) (getWidth() * maxWidthRatio));
    }
}
