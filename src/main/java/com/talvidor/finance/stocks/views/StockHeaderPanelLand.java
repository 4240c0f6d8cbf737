/*
 * Draws the landscape stock header: name and symbol, live price with change, and open, volume,
 * high and low. Selecting a chart candle swaps that area for a kline panel with the candle's open,
 * close, high, low, change and volume. Three flags, candleActive, sliceActive and trendActive,
 * record the chart touch states; a live quote is drawn only while all three are false, and
 * clearing any of them redraws currentQuote through applyIfIdle. Quotes come from
 * setTickerRealTime or from RealTimeEvent on the default EventBus, registered while attached.
 * setTickerInfo needs the views looked up in onFinishInflate and supplies the ticker used to build
 * quotes and format volume.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.chart.data.CandleHolder;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.chart.data.MinuteSliceEntry;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.RealTimeQuote;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockHeaderPanelLand extends LinearLayout {
    private TextView nameView;//股票名称
    private TextView symbolView;//股票简称
    private StockHeartbeatPrice heartbeatPrice;//金额
    private TextView updownPercent;//涨跌百分比
    private TextView updownPrice;//涨跌金额
    private ImageView regionImage;//地区图像
    /**
     * Hidden together with the price while the kline panel is shown.
     */
    private View updownContainer;

    /**
     * defaultLayout and klineTouchLayout are toggled as a pair: renderQuote shows the first and
     * setCandleInfo the second.
     */
    private View defaultLayout;//默认
    private TextView openView;//开盘
    private TextView volumeView;//成交量
    private TextView maxView;//最高
    private TextView minView;//最低

    private View klineTouchLayout;
    private TextView klineUpdownRatio;//涨跌幅
    private TextView klineVolume;//交易量
    private TextView klineOpen;//开盘
    private TextView klineClose;//收盘
    private TextView klineMax;//最高
    private TextView klineMin;//最低

    private TickerTuple ticker;

    /**
     * Latest live quote; RealTimeEvent updates it even while a touch state is active, so it can be
     * redrawn once the touch ends.
     */
    private RealTimeQuote currentQuote;
    private boolean candleActive;//是否处理十字状态
    private boolean sliceActive;
    private boolean trendActive;

    /**
     * One receiver instance, so onDetachedFromWindow unregisters exactly what onAttachedToWindow
     * registered.
     */
    private final LandEventHandler eventReceiver = new LandEventHandler();

    public StockHeaderPanelLand(Context context) {
        super(context);
    }

    public StockHeaderPanelLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeaderPanelLand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Single gate shared by every path that redraws the live quote after a touch state ends.
     */
    private void applyIfIdle(RealTimeQuote quote, boolean walk) {
        if (!candleActive && !sliceActive && !trendActive) {
            renderQuote(quote, walk);
        }
    }

    /**
     * 渲染行情
     * @param quote
     * @param walk true: 价格波动
     */
    private void renderQuote(RealTimeQuote quote, boolean walk) {
        // Visibilities are restored before the null check, so a null quote still switches back
        // from the kline panel, leaving the old texts in place.
        heartbeatPrice.setVisibility(VISIBLE);
        updownContainer.setVisibility(VISIBLE);
        defaultLayout.setVisibility(VISIBLE);

        klineTouchLayout.setVisibility(GONE);

        if (quote != null) {
            heartbeatPrice.updatePrice(quote, walk);

            updownPercent.setText(quote.formatChangeRatio());
            updownPercent.setTextColor(quote.changeRatioTrend());

            // Unlike the portrait header, the change text goes to formatWithSign without an
            // isFloat check.
            updownPrice.setText(com.talvidor.finance.util.NumberFormatter.formatWithSign(quote.formatChange()));
            updownPrice.setTextColor(quote.changeTrend());

            openView.setText(quote.formatOpen());
            openView.setTextColor(quote.openTrend());

            // The quote != null check is always true inside this block. Long.parseLong throws on
            // non-numeric volume text.
            String volume = quote != null && quote.volume != null ? com.talvidor.finance.util.NumberFormatter.formatLongWithOptions(
                    Long.parseLong(quote.volume), false, ticker != null && ticker.isSHAOrSHE()) : "-";
            // When ticker.isSHAOrSHE() is true, the label_volumn string is appended and
            // formatLongWithOptions also gets true as its third argument.
            if (ticker != null && ticker.isSHAOrSHE()) {
                volume += com.talvidor.finance.util.SystemUtils.getContext ().getString (R.string.label_volumn);
            }
            volumeView.setText(volume);

            maxView.setText(quote.formatHigh());
            maxView.setTextColor(quote.highTrend());

            minView.setText(quote.formatLow());
            minView.setTextColor(quote.lowTrend());
        }
    }

    private void onRealTimeEvent(RealTimeEvent event) {
        // Pushed quotes are always stored, but drawn with walk true only when no touch state is
        // active.
        currentQuote = new RealTimeQuote(event.quote, ticker);
        applyIfIdle(currentQuote, true);
    }

    /**
     * 设置实时行情
     * @param realtimeData
     */
    public void setTickerRealTime(RealTimeQuote realtimeData) {
        // Unlike onRealTimeEvent, a quote passed here while a touch state is active is dropped and
        // does not update currentQuote.
        if (!candleActive && !sliceActive && !trendActive) {
            currentQuote = realtimeData;
            renderQuote(realtimeData, false);
        }
    }

    private void onCandleEvent(IndexedCandle indexedCandle) {
        CandleQuote candle = indexedCandle.candle;
        if (candle != null) {
            candleActive = true;
            // The candle is converted with its index and the current ticker, then shown in the
            // kline panel.
            setCandleInfo(candle.toRealTimeQuote(indexedCandle.index, ticker));
        } else {
            candleActive = false;
            // Clearing only this flag redraws the live quote only if the slice and trend states
            // are also inactive.
            applyIfIdle(currentQuote, false);
        }
    }

    public void onTimeSliceEvent(MinuteSliceEntry sliceEntry) {
        // enabled marks the start of a time-slice touch; false ends it and tries to redraw the
        // live quote.
        if (sliceEntry.enabled) {
            sliceActive = true;
            setTimeSliceInfo(sliceEntry);
        } else {
            sliceActive = false;
            applyIfIdle(currentQuote, false);
        }
    }

    public void onTrendEvent(CandleHolder event) {
        // A non-null candle starts the trend touch state; null ends it.
        if (event.candle != null) {
            trendActive = true;
            setTouchingTrendSlice(event);
        } else {
            trendActive = false;
            applyIfIdle(currentQuote, false);
        }
    }

    /**
     * 设置十字状态
     * @param indexCandle
     */
    private void setCandleInfo(TickerRealTimeBase indexCandle) {
        // Hides the live-price views and shows the kline panel, the reverse of what renderQuote
        // does.
        heartbeatPrice.setVisibility(GONE);
        updownContainer.setVisibility(GONE);
        defaultLayout.setVisibility(GONE);

        klineTouchLayout.setVisibility(VISIBLE);

        // The base data is wrapped with the ticker so the same format and trend helpers as the
        // live view can be used.
        RealTimeQuote quoteData = new RealTimeQuote(indexCandle, ticker);

        klineOpen.setText(quoteData.formatOpen());
        klineOpen.setTextColor(quoteData.openTrend());

        klineClose.setText(quoteData.formatClose());
        klineClose.setTextColor(quoteData.closeTrend());

        klineMax.setText(quoteData.formatHigh());
        klineMax.setTextColor(quoteData.highTrend());

        klineMin.setText(quoteData.formatLow());
        klineMin.setTextColor(quoteData.lowTrend());

        klineUpdownRatio.setText(quoteData.calcChangeText());
        klineUpdownRatio.setTextColor(quoteData.changeRatioTrend());

        // Volume follows the same rules as renderQuote: Long.parseLong needs numeric text, and
        // isSHAOrSHE tickers get the label_volumn suffix.
        String volume = indexCandle == null ? "-" : com.talvidor.finance.util.NumberFormatter.formatLongWithOptions(Long.parseLong(indexCandle.volume),
                false, ticker != null && ticker.isSHAOrSHE());
        if (ticker != null && ticker.isSHAOrSHE()) {
            volume += com.talvidor.finance.util.SystemUtils.getContext ().getString (R.string.label_volumn);
        }
        klineVolume.setText(volume);
        klineVolume.setTextColor(quoteData.volumeTrend());
    }

    /**
     * 设置分时探测状态
     * @param trendHolder
     */
    private void setTouchingTrendSlice(CandleHolder trendHolder) {
        if (trendHolder.candle == null) {
            return;
        }
    }

    private void setTimeSliceInfo(MinuteSliceEntry sliceEntry) {
        if (sliceEntry.slice == null) {
            return;
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no EventBus registration is made.
        if (!isInEditMode()) {
            EventBus.getDefault().register(eventReceiver);
        }
    }

    @Override protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(eventReceiver);
        }
        super.onDetachedFromWindow();
    }

    public void setTickerInfo(TickerTuple tickerData) {
        // Stored first, because loadRegionImage reads ticker.exchangeCode.
        this.ticker = tickerData;

        nameView.setText(tickerData.name);

        // For symbol "ABC" and exchange "XY" the text is "ABC XY"; an empty symbol gives "XY", and
        // if both are empty the text is "".
        StringBuilder symbolBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(tickerData.symbol)) {
            symbolBuilder.append(tickerData.symbol + " ");
        }
        if (!TextUtils.isEmpty(tickerData.exchangeCode)) {
            symbolBuilder.append(tickerData.exchangeCode);
        }
        symbolView.setText(symbolBuilder.toString());

        loadRegionImage();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must finish before setTickerInfo or any quote, which use the views without
        // null checks.
        nameView = (TextView) findViewById(R.id.name);
        symbolView = (TextView) findViewById(R.id.symbol);
        heartbeatPrice = (StockHeartbeatPrice) findViewById(R.id.heartbeat_price_layout);
        updownPercent = (TextView) findViewById(R.id.updown_price_percent);
        updownPrice = (TextView) findViewById(R.id.updown_price);
        regionImage = (ImageView) findViewById(R.id.image_region);

        updownContainer = findViewById(R.id.updown_container);
        defaultLayout = findViewById(R.id.default_layout);
        openView = (TextView) findViewById(R.id.open);
        volumeView = (TextView) findViewById(R.id.volume);
        maxView = (TextView) findViewById(R.id.max);
        minView = (TextView) findViewById(R.id.min);

        klineTouchLayout = findViewById(R.id.kline_touch_layout);
        klineUpdownRatio = (TextView) findViewById(R.id.kline_current_updown_ratio);
        klineVolume = (TextView) findViewById(R.id.kline_volume);
        klineOpen = (TextView) findViewById(R.id.kline_open);
        klineClose = (TextView) findViewById(R.id.kline_close);
        klineMax = (TextView) findViewById(R.id.kline_max);
        klineMin = (TextView) findViewById(R.id.kline_min);

    }

    /**
     * 加载地区图片
     */
    private void loadRegionImage() {
        // Any exception, such as from a null ticker, is printed and ignored.
        try {
            CommonBindingAdapters.setRegionIconByExchange(regionImage, ticker.exchangeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards real-time and candle events to the panel; the slice and trend subscriptions have
     * empty bodies, so those events posted on the bus change nothing here.
     */
    public class LandEventHandler {
        @Subscribe public void onRealTimeEvent(RealTimeEvent event) {
            StockHeaderPanelLand.this.onRealTimeEvent(event);
        }

        @Subscribe public void onCandleEvent(IndexedCandle event) {
            StockHeaderPanelLand.this.onCandleEvent(event);
        }

        @Subscribe public void onTimeSliceEvent(MinuteSliceEntry sliceEntry) { }

        @Subscribe public void onTrendEvent(CandleHolder trendEvent) { }
    }
}
