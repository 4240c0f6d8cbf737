/*
 * Shows the best bid and best ask price and volume of a quote, refreshed from real-time events.
 * While attached to a window the panel registers a QuoteListener with the default EventBus, and
 * each RealTimeEvent it receives goes to updateQuotePrices, which reads the first entry of the bid
 * and ask lists and colors each price against the previous close. The text views are found in
 * onFinishInflate, so events can only be handled after inflation.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.beans.TickerPriceVolumePair;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.widget.ResourceManager;

import java.util.List;

public class StockBuySellPanel extends LinearLayout {

    private final QuoteListener quoteListener = new QuoteListener();
    private ResourceManager colorTheme = ResourceManager.getInstance();
    private TextView bidPriceView;
    private TextView bidVolumeView;
    private TextView askPriceView;
    private TextView askVolumeView;

    public StockBuySellPanel(Context context) {
        super(context);
    }

    public StockBuySellPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockBuySellPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bidPriceView = (TextView) findViewById(R.id.price_buy);
        bidVolumeView = (TextView) findViewById(R.id.buy_volume);
        askPriceView = (TextView) findViewById(R.id.price_sell);
        askVolumeView = (TextView) findViewById(R.id.sell_volume);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the layout editor preview so EventBus is not touched there; paired with the
        // unregister in onDetachedFromWindow so a detached panel receives no further quotes.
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

    private void updateQuotePrices(RealTimeEvent event) {
        // A null price takes the empty-value color, a price above the previous close the
        // getFallChangeColor(true) color, and any other price, equal included, the
        // getFallChangeColor(false) color.
        int content_normal = colorTheme.getEmptyValueColor();
        int rise_color = colorTheme.getFallChangeColor(true);
        int fall_color = colorTheme.getFallChangeColor(false);

        TickerRealTimeBase quote = event.quote;

        List<TickerPriceVolumePair> askList = quote.askList;
        List<TickerPriceVolumePair> bidList = quote.bidList;

        final String nullLabel = "-";

        // Only the top entry of each side is shown; a null or empty list sets a dash as price and
        // leaves volume and color from the last event, while a null first entry leaves all three
        // unchanged.
        if (bidList != null && bidList.size() > 0) {
            TickerPriceVolumePair b = bidList.get(0);
            if (b != null) {
                int color = b.price == null ? content_normal : (PriceMath.compare(b.price, quote.preClose) > 0 ? rise_color : fall_color);
                bidPriceView.setText(b.price);
                bidPriceView.setTextColor(color);
                // The volume must be integer text for Long.parseLong; a null volume shows a dash.
                bidVolumeView.setText(b.volume == null ? nullLabel : NumberFormatter.formatLong(Long.parseLong(b.volume)));
            }

        } else {
            bidPriceView.setText(nullLabel);
        }
        if (askList != null && askList.size() > 0) {
            TickerPriceVolumePair a = askList.get(0);
            if (a != null) {
                int color = a.price == null ? content_normal : (PriceMath.compare(a.price, quote.preClose) > 0 ? rise_color : fall_color);
                askPriceView.setText(a.price);
                askPriceView.setTextColor(color);
                askVolumeView.setText(a.volume == null ? nullLabel : NumberFormatter.formatLong(Long.parseLong(a.volume)));
            }
        } else {
            askPriceView.setText(nullLabel);
        }
    }


    public class QuoteListener {
        @org.greenrobot.eventbus.Subscribe
        public void onQuoteEvent(RealTimeEvent event) {
            updateQuotePrices(event);
        }
    }
}
