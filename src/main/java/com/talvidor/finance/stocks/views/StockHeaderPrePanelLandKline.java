/*
 * Landscape K-line legend that shows the moving-average title for a selected candle. A subscriber
 * registered on attach and unregistered on detach receives IndexedCandle events. An event with a
 * candle makes the view visible and sets the title from the averages at the event's index, while
 * an event without one hides it. setCurrentChart clears the text only when the chart actually
 * changes and is non-null.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.ChartTextUtils;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.widget.ResourceManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockHeaderPrePanelLandKline extends AutofitTextView {
    private static final String TAG = StockHeaderPanel.class.getSimpleName();

    private TickerTuple tickerInfo;
    private ResourceManager theme = ResourceManager.getInstance();
    private BaseChart currentChart;
    /**
     * The same instance must be passed to register and to unregister, so it is created once and
     * kept final.
     */
    private final KlineEventSubscriber eventSubscriber = new KlineEventSubscriber();

    public StockHeaderPrePanelLandKline(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public StockHeaderPrePanelLandKline(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public StockHeaderPrePanelLandKline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public class KlineEventSubscriber {
        @Subscribe
        public void onKlineEvent(IndexedCandle event) {
            bindKlineEvent(event);
        }
    }

    /**
     * Unlike the minute legend, no companion view is toggled here, and hiding leaves the old text
     * in place.
     */
    private void bindKlineEvent(IndexedCandle event) {
        if (event.candle != null) {
            setVisibility(View.VISIBLE);
            // kDataAt(index) supplies the MA5, MA10, MA20 and MA30 values; the title also takes
            // the candle's trade time as a getTime() value in milliseconds.
            TickerCandleRestorationBase base = event.candle.kDataAt(event.index);
            setText(ChartTextUtils.buildMaTitle(event.candle.tradeTime.getTime(), base.ma5, base.ma10, base.ma20, base.ma30));
        } else {
            setVisibility(View.GONE);
        }
    }


    public void setTickerInfo(TickerTuple tickerInfo) {
        this.tickerInfo = tickerInfo;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            EventBus.getDefault().register(eventSubscriber);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(eventSubscriber);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Repeated calls with the same chart keep the current text.
     */
    public void setCurrentChart(BaseChart chart) {
        if (currentChart != chart) {
            currentChart = chart;
            resetText();
        }
    }

    private void resetText() {
        if (currentChart != null) {
            setText("");
        }
    }


}
