/*
 * Landscape legend line that swaps places with a separate pre-panel view while a chart point is
 * selected. An EventBus subscriber, registered on attach and unregistered on detach, receives
 * minute-slice entries and candle holders. When an event carries data, its bind method shows this
 * view and hides the pre-panel; otherwise it does the reverse and clears the text. The legend is a
 * SpannableString built by appending labelled segments to one string while recording each
 * segment's start and end offsets, which then drive the coloring. setTickerInfo has to run before
 * the first minute event, and text is only cleared once setCurrentChart has supplied a chart.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.data.CandleHolder;
import com.talvidor.finance.chart.data.MinuteSliceEntry;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.MinuteSliceQuote;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.RequestConstants;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;

public class StockHeaderPrePanelLand extends AutofitTextView {
    private static final String TAG = StockHeaderPanel.class.getSimpleName();

    /**
     * Read by buildMinuteLegend to decide whether to add the mean-price segment, so it must be set
     * before minute events arrive or that call dereferences null.
     */
    private TickerTuple tickerInfo;
    private static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private ResourceManager theme = ResourceManager.getInstance();
    /**
     * Chart last passed to setCurrentChart; while it is null, resetText leaves the text as it is.
     */
    private BaseChart currentChart;
    private final PriceEventSubscriber eventSubscriber = new PriceEventSubscriber();
    /**
     * Companion view kept in the opposite visibility to this one; every toggle of it is skipped
     * while it is unset.
     */
    private View prePanelView ;

    public StockHeaderPrePanelLand(Context context) {
        super(context);
        // Starts hidden and appears only once an event with data arrives.
        setVisibility(GONE);
    }

    public StockHeaderPrePanelLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public StockHeaderPrePanelLand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    public class PriceEventSubscriber {
        @Subscribe
        public void onMinuteEvent(MinuteSliceEntry minuteEntry) {
            bindMinuteEvent(minuteEntry);
        }

        @Subscribe
        public void onTickerEvent(CandleHolder candle) {
            bindTickerEvent(candle);
        }
    }

    /**
     * The enabled flag decides the swap: when it is set, the legend replaces the pre-panel; when
     * it is cleared, the pre-panel returns and the text is emptied.
     */
    private void bindMinuteEvent(MinuteSliceEntry minuteEntry) {
        if (minuteEntry.enabled) {
            setVisibility(View.VISIBLE);
            if(prePanelView!=null){
                prePanelView.setVisibility(View.GONE);
            }
            setText(buildMinuteLegend(minuteEntry));
        } else {
            setVisibility(View.GONE);
            if(prePanelView!=null){
                prePanelView.setVisibility(View.VISIBLE);
            }
            resetText();
        }
    }

    /**
     * Same swap as bindMinuteEvent, but driven by whether the holder contains a candle.
     */
    private void bindTickerEvent(CandleHolder candle) {
        if (candle.candle != null) {
            setVisibility(View.VISIBLE);
            if(prePanelView!=null){
                prePanelView.setVisibility(View.GONE);
            }
            setText(buildTickerLegend(candle));
        } else {
            setVisibility(View.GONE);
            if(prePanelView!=null){
                prePanelView.setVisibility(View.VISIBLE);
            }
            resetText();
        }
    }



    /**
     * Builds "date price change volume" for a candle. Each segment after the date starts with a
     * space and its localized label, and its offsets are taken before and after appending, so the
     * space falls inside the colored range; with the 10-character yyyy-MM-dd date, the price span
     * starts at offset 10.
     */
    private SpannableString buildTickerLegend(CandleHolder candle) {
        String text = dateFormat.format(candle.candle.tradeTime);
        int startDate = 0;
        int endDate = text.length();

        int startPrice = -1;
        int endPrice = -1;

        int startChange = -1;
        int endChange = -1;

        int startVolume = -1;
        int endVolume = -1;

        // Fallback colors that stay in effect if no quote segments are appended.
        int priceColor = theme.getNeutralStrongColor();
        int changeColor = priceColor;
        int volumeColor = priceColor;
        CandleQuote quote = new CandleQuote(candle.candle);
        if (quote != null) {
            String priceText = getResources().getString(R.string.stock_legend_price);
            startPrice = text.length();
            text += " " + priceText + quote.formatClose(1);
            endPrice = text.length();
            // Each segment's color comes from the quote using the same argument 1 as the
            // formatting call for that segment.
            priceColor = quote.trendColorAt(1);

            String changeText = getResources().getString(R.string.stock_legend_updown_ratio);
            startChange = text.length();
            text += " " + changeText + quote.changeRatioText(1);
            endChange = text.length();
            changeColor = quote.changeColorAt(1);

            startVolume = text.length();
            // A missing volume prints as "-"; otherwise the string is parsed with Double.valueOf
            // before formatting, which throws on non-numeric text.
            String volumeValue = quote.volume == null ? "-" : NumberFormatter.formatDouble(Double.valueOf(quote.volume));
            String vol = getResources().getString(R.string.stock_legend_volume);
            text += " " + vol + volumeValue;
            endVolume = text.length();
            volumeColor = quote.volumeTrend();
        }

        // set color
        int neutralColor = theme.getNeutralTextColor();

        SpannableString span = new SpannableString(text);
        // The date is always drawn in the neutral text color; the later spans are applied only
        // when their offsets were recorded and are no longer -1.
        span.setSpan(new ForegroundColorSpan(neutralColor), startDate, endDate, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (startPrice >= 0) {
            span.setSpan(new ForegroundColorSpan(priceColor), startPrice, endPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startChange >= 0) {
            span.setSpan(new ForegroundColorSpan(changeColor), startChange, endChange, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (endVolume >= 0) {
            span.setSpan(new ForegroundColorSpan(volumeColor), startVolume, endVolume, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Builds the minute-chart legend: time, the mean price for stocks, the price, a change ratio
     * only on the daily time chart, then the volume. The time prefix depends on the chart index:
     * HH:mm gives 5 characters on the daily time chart, and MM-dd HH:mm gives 11 otherwise.
     */
    private SpannableString buildMinuteLegend(MinuteSliceEntry sliceEntry) {
        int index = sliceEntry.index;

        TickerMinuteSliceBase slice = sliceEntry.slice;
        String text = formatTime(slice, index);

        int startDate = 0;
        int endDate = text.length();

        int startAvg = -1;
        int endAvg = -1;

        int startPrice = -1;
        int endPrice = -1;

        int startChange = -1;
        int endChange = -1;

        int startVolume = -1;
        int endVolume = -1;

        // For a stock with a null slice only a single space is appended, because meanPriceLabel
        // returns an empty string.
        if (tickerInfo.isStock()) {
            startAvg = text.length();
            text += " " + meanPriceLabel(slice);
            endAvg = text.length();
        }

        int priceColor = theme.getNeutralStrongColor();
        int changeColor = priceColor;
        int volumeColor = priceColor;

        // Without a slice the legend ends after the time and mean segments.
        if (slice != null) {
            MinuteSliceQuote quote = new MinuteSliceQuote(sliceEntry.slice);
            String priceText = getResources().getString(R.string.stock_legend_price);
            startPrice = text.length();
            text += " " + priceText + quote.formatClose();
            endPrice = text.length();

            // The ratio and its color are both computed against the entry's label value.
            if (RequestConstants.isDailyTimeChart(sliceEntry.index)) {
                String changeText = getResources().getString(R.string.stock_legend_updown_ratio);
                startChange = text.length();
                text += " " + changeText + quote.changeRatioText(sliceEntry.label);
                endChange = text.length();
                changeColor = quote.closeTrendAgainst(sliceEntry.label);
            }

            startVolume = text.length();

            String volumeValue = quote.volume == null ? "-" : NumberFormatter.formatDouble(Double.valueOf(quote.volume));
            String vol = getResources().getString(R.string.stock_legend_volume);
            text += " " + vol + volumeValue;
            endVolume = text.length();
        }

        // set color
        int neutralColor = theme.getNeutralTextColor();
        int meanPriceColor = theme.getPriceLineColor();

        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(neutralColor), startDate, endDate, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The strict > 0 test skips the mean-price color when the time text is empty, which
        // happens when the slice is null.
        if (startAvg > 0 && endAvg > 0) {
            span.setSpan(new ForegroundColorSpan(meanPriceColor), startAvg, endAvg, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startPrice >= 0) {
            span.setSpan(new ForegroundColorSpan(priceColor), startPrice, endPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startChange >= 0) {
            span.setSpan(new ForegroundColorSpan(changeColor), startChange, endChange, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // priceColor and volumeColor are never reassigned in this method, so both segments keep
        // the neutral strong color.
        if (endVolume >= 0) {
            span.setSpan(new ForegroundColorSpan(volumeColor), startVolume, endVolume, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * A null slice yields an empty string, which makes the date span zero-length.
     */
    private String formatTime(TickerMinuteSliceBase slice, int index) {
        if (slice == null) {
            return "";
        }

        if (RequestConstants.isDailyTimeChart(index)) {
            return timeFormat.format(slice.tradeTime);
        } else {
            return monthDayFormat.format(slice.tradeTime);
        }
    }

    private String meanPriceLabel(TickerMinuteSliceBase slice) {
        if (slice == null) {
            return "";
        }

        // slice.avg is joined to the label by plain string conversion, with no number formatting.
        return SystemUtils.getContext().getResources().getString(R.string.stock_legend_mean_price) + slice.avg;
    }


    public void setTickerInfo(TickerTuple tickerInfo) {
        this.tickerInfo = tickerInfo;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor's edit mode; onDetachedFromWindow applies the same check,
        // so register and unregister stay paired.
        if (!isInEditMode()) {
            EventBus.getDefault().register(eventSubscriber);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach, mirroring registration after the superclass
        // attach.
        if (!isInEditMode()) {
            EventBus.getDefault().unregister(eventSubscriber);
        }

        super.onDetachedFromWindow();
    }

    /**
     * Only a change of chart clears the text; passing the same chart again keeps the current
     * legend.
     */
    public void setCurrentChart(BaseChart chart) {
        if (currentChart != chart) {
            currentChart = chart;
            resetText();
        }
    }

    /**
     * Does nothing until a chart has been set through setCurrentChart.
     */
    private void resetText() {
        if (currentChart != null) {
            setText("");
        }
    }

    /**
     * Once a companion is set, the bind methods hide and show it; passing null stops those
     * toggles.
     */
    public void setPrePanelLand(View prePanelView){
        this.prePanelView = prePanelView;
    }

}
