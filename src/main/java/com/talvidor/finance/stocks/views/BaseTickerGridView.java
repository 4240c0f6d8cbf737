/*
 * Abstract grid of ticker key/value cells that fills itself from two event-bus feeds: real-time
 * quotes and indexed chart candles. An inner subscriber is registered only while the view is
 * attached, and not in the layout editor, and it forwards each event to the overridable handlers.
 * A chart candle, when present, takes over the display and blocks quote updates until an event
 * without a candle arrives. Subclasses supply buildDataset for the cell layout and setValues to
 * render a quote, and page-info events can fill a missing security type and rebuild the cells.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;

import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.networkapi.beans.TickerPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.PageInfoHolder;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.views.GridTextView;

import java.util.List;

public abstract class BaseTickerGridView extends GridTextView {
    protected TickerTuple tickerInfo;
    /**
     * True while the last chart event carried a candle; onQuoteEvent checks it before drawing a
     * quote.
     */
    private boolean hasData;

    /**
     * One subscriber instance, so the object passed to unregister is the same one that was
     * registered.
     */
    private final BusSubscriber subscriber = new BusSubscriber();

    public BaseTickerGridView(Context context) {
        super(context);
    }

    public BaseTickerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTickerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(!isInEditMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if(!isInEditMode()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Draws the quote held by ChartFactory's exchange provider, not event.quote;
     * RealTimeRequestListener stores the same quote there before posting, so the two match.
     */
    public void onQuoteEvent(RealTimeEvent event) {
        if(!hasData) { // render quote only when chart has no data (chart quote has higher priority)
            setValues(ChartFactory.getExchangeProvider());
        }
    }

    /**
     * With a candle, converts it at its index into a quote for display; without one, clears
     * hasData so quote events draw again and shows the latest provider quote at once.
     */
    public void onDataEvent(IndexedCandle data) {
        if (data.candle != null) {
            hasData = true;
            setValues(data.candle.toRealTimeQuote(data.index, tickerInfo));
        }
        else {
            hasData = false;
            setValues(ChartFactory.getExchangeProvider());
        }
    }

    /**
     * Stores the tuple before building, so buildDataset and later page-info events see it; an
     * exception from building is printed and tickerInfo stays set.
     */
    public void setTickerInfo(TickerTuple info) {
        try {
            tickerInfo = info;
            setDataset(buildDataset(info));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract List<KeyValuePair> buildDataset(TickerTuple info);
    protected abstract void setValues(RealTimeQuote quote);

    /**
     * Hook called on every page-info event with an empty default body; subclasses override it to
     * show page-level values.
     */
    protected void setNonETFValue(TickerPageInfoBase pageInfo) {}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public class BusSubscriber {
        @org.greenrobot.eventbus.Subscribe
        public void onQuote(RealTimeEvent event) {
            try {
                // Events without a quote are dropped; exceptions from the handlers are caught and
                // printed here.
                if(event.quote != null) {
                    onQuoteEvent(event);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @org.greenrobot.eventbus.Subscribe
        public void onData(IndexedCandle data) {
            try {
                onDataEvent(data);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        @org.greenrobot.eventbus.Subscribe
        public void onPageInfo(PageInfoHolder holder) {
            // Fills secType only when the ticker lacks one and the page info has it, then rebuilds
            // the cells with the new type; tickerInfo must be set before this event arrives, since
            // it is dereferenced here.
            if(tickerInfo.secType == null && holder.pageInfo.secType != null) {
                tickerInfo.secType = holder.pageInfo.secType;
                setDataset(buildDataset(tickerInfo));
            }

            setNonETFValue(holder.pageInfo);
        }
    }
}
