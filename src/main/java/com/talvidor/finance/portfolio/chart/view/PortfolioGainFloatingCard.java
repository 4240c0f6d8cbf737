/*
 * A LinearLayout card that shows one gain item's full date, gain text and formatted gain ratio.
 * Three child TextViews are looked up by id after inflation, so setGain must not be called before
 * onFinishInflate, because the views are null until then.
 */
package com.talvidor.finance.portfolio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.chart.PortfolioGainItem;
import com.talvidor.finance.util.NumberFormatter;

import java.text.SimpleDateFormat;

public class PortfolioGainFloatingCard extends LinearLayout {
    private TextView dateView;
    private TextView gainView;
    private TextView ratioView;

    /**
     * The full year-month-day date, unlike the month-day or year-only labels that chart items
     * carry.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public PortfolioGainFloatingCard(Context context) {
        super(context);
    }

    public PortfolioGainFloatingCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortfolioGainFloatingCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must be present in the inflated layout, or the lookups return null and setGain
        // fails.
        dateView = (TextView)findViewById(R.id.gain_date);
        gainView = (TextView)findViewById(R.id.gain);
        ratioView = (TextView)findViewById(R.id.gain_ratio);
    }

    public void setGain(PortfolioGainItem gainItem) {
        dateView.setText(dateFormat.format(gainItem.date));
        // The gain text is shown as received, while the ratio is passed through NumberFormatter.
        gainView.setText(gainItem.gain);
        ratioView.setText(NumberFormatter.formatPercentString(gainItem.gainRatio));
    }
}
