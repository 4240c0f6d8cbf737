/*
 * Fills a list of key/value rows from a SummaryList, choosing each row's layout from the summary
 * type set earlier. onFinishInflate finds the title and an empty-state placeholder, setType stores
 * the type, and setData rebuilds the rows. setType must be called with a non-null type before
 * setData gets non-empty data, because the type is read while the rows are inflated.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;

public class StockFundamentalHorizontalKVItem extends StockFundamentalKVItem {

    // The content text may take at most two thirds of the row width.
    private static final float WIDTH_RATIO = 2.0f / 3.0f;

    public StockFundamentalHorizontalKVItem(Context context) {
        super(context);
    }

    public StockFundamentalHorizontalKVItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFundamentalHorizontalKVItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The limit comes from the width this layout pass just gave the row, truncated to an int:
        // a 900 px row gives setMaxWidth(600).
        contentView.setMaxWidth((int) (getWidth() * WIDTH_RATIO));
    }
}
