/*
 * Shows the quote maker and its address for a currency quote, kept current from RealTimeEvents on
 * the default EventBus while the panel is attached. The listener is registered in
 * onAttachedToWindow and unregistered in onDetachedFromWindow, both skipped in the layout editor,
 * and each event goes to updateQuoteMaker.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;

public class StockCurrencyPanel extends LinearLayout {
    private final CurrencyQuoteListener quoteListener = new CurrencyQuoteListener();
    private TextView quoteMakerView;

    public StockCurrencyPanel(Context context) {
        super(context);
    }

    public StockCurrencyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockCurrencyPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        quoteMakerView = (TextView) findViewById(R.id.quote_marker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(quoteListener);
        }

    }

    @Override
    protected void onDetachedFromWindow() {

        if (!isInEditMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(quoteListener);
        }
        super.onDetachedFromWindow();
    }

    private void updateQuoteMaker(RealTimeEvent event) {

        final TickerRealTimeBase quote = event.quote;
        // An event without a quote leaves the text as it was.
        if (quote != null) {
            // If either part is present the text reads maker(address) with each part passed
            // through NumberFormatter.orDash; only when both are empty is a single dash shown.
            if (!TextUtils.isEmpty(quote.quoteMaker) || !TextUtils.isEmpty(quote.quoteMakerAddress)) {
                quoteMakerView.setText(NumberFormatter.orDash(quote.quoteMaker) + "(" + NumberFormatter.orDash(quote.quoteMakerAddress) + ")");
            } else {
                quoteMakerView.setText("-");
            }
        }
    }


    public class CurrencyQuoteListener {
        @org.greenrobot.eventbus.Subscribe
        public void onQuoteEvent(RealTimeEvent event) {
            updateQuoteMaker(event);
        }
    }
}
