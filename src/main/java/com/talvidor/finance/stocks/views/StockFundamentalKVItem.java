/*
 * Shows one summary entry as a title text and a content text, both found by id after inflation.
 * setTitleContent copies in the key and the value, showing "--" when the value is null. Clicks on
 * the content go to an ExpandClickListener that receives this row.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.willremove.entity.SummaryKeyValue;

public class StockFundamentalKVItem extends LinearLayout {

    private static final int DEFAULT_GONE = 0x08;
    protected TextView titleView;
    protected TextView contentView;
    boolean valid;

    public StockFundamentalKVItem(Context context) {
        super(context);
    }

    public StockFundamentalKVItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFundamentalKVItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        // Registered once at inflation, and the listener is handed the row itself rather than the
        // clicked text view.
        contentView.setOnClickListener(new ExpandClickListener(this));
    }

    public void setTitleContent(SummaryKeyValue title) {
        String key = title.getSum_key();
        // Only the value gets a fallback; a null key is passed to setText unchanged.
        String value = title.getSum_value() == null ? "--" : title.getSum_value();
        titleView.setText(key);
        contentView.setText(value);
    }
}
