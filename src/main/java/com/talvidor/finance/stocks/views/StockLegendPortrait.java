/*
 * Shows the legend line above a portrait stock chart and keeps it in step with chart events from
 * EventBus. Candle events and time-chart events each build a PriceLabel and set the flag that
 * marks their legend as active. refreshLegends then swaps in the chart's own label only while
 * neither flag is set. setLegends writes the result into line1, so onFinishInflate must have found
 * line1 before any legend is set. The subscriber is registered on attach and unregistered on
 * detach, so events reach the view only while it is in a window.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.chart.data.MinuteSliceEntry;
import com.talvidor.finance.chart.label.PriceLabel;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.MinuteSliceQuote;
import com.talvidor.finance.utils.ChartTextUtils;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.RequestConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 竖屏的图例控件
 */
public class StockLegendPortrait extends LinearLayout {
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Read once when the class loads, as a pixel size. setLegends multiplies it by each label's
     * spacing.
     */
    private static float captionTextSize = SystemUtils.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_caption);

    /**
     * The object EventBus registers instead of the view. Its handlers forward into the private
     * setLegends methods.
     */
    private final LegendEventSubscriber eventSubscriber = new LegendEventSubscriber();

    private TextView line1;
    private TextView line2;

    private ResourceManager colorTheme = ResourceManager.getInstance();

    /**
     * While this or showIndexLegend is true, refreshLegends leaves the shown legend alone instead
     * of replacing it with the chart's label.
     */
    private boolean hasCandleData; // 当前是否显示 k 线数据的图例
    /**
     * Must be set before a candle or time-slice event with data arrives, because both paths call
     * isStock on it.
     */
    private TickerTuple tickerInfo;
    private boolean showIndexLegend; // 当前是否显示分时图的图例

    private BaseChart chart;

    public StockLegendPortrait(Context context) {
        super(context);
    }

    public StockLegendPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockLegendPortrait(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按当前宽度重新生成图表的图例
     */
    private void refreshLegends() {
        // Example: after a candle event with no candle, hasCandleData is false, so the blank label
        // just set is replaced by chart.createLabel sized to line1's width.
        if (chart != null && !hasCandleData && !showIndexLegend) {
            setLegends(chart.createLabel(getLegendWidth(), captionTextSize));
        }

    }

    /**
     * 当前选择的图表
     */
    public void setCurrentChart(BaseChart chart) {
        // Passing the chart already held, or null, changes nothing on screen. Null only drops the
        // reference.
        if (this.chart != chart) {
            this.chart = chart;
            if (chart != null) {
                // Clears to a blank label first, so text from the previous chart is not left
                // behind when refreshLegends declines to replace it.
                setLegends(getInitParams());
                refreshLegends();
            }
        }
    }

    /**
     * 初始化的图例
     */
    private PriceLabel getInitParams() {
        // Empty title and subtitle with spacing 1, so setLegends falls through to the empty
        // subtitle at plain caption size.
        return new PriceLabel(new SpannableString(""), new SpannableString(""), 1);
    }

    /**
     * 将已绘制的图例填入
     */
    private void setLegends(PriceLabel label) {
        // Example: spacing 1 gives exactly captionTextSize; spacing 1.2 gives 20% larger text. The
        // size is applied in raw pixels.
        float textSize = captionTextSize * label.spacing;

        // line1 shows either the title or, when the title is null or empty, the subtitle. The two
        // are never shown together.
        if (!TextUtils.isEmpty(label.title)) {
            line1.setText(label.title);
            line1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            line1.setText(label.subtitle);
            line1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        line1 = (TextView) findViewById(R.id.line1);
        line2 = (TextView) findViewById(R.id.line2);
    }

    public void setTickerInfo(TickerTuple tickerInfo) {
        this.tickerInfo = tickerInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipped in the layout editor preview, where no EventBus subscription should be made.
        if (!isInEditMode())
            EventBus.getDefault().register(eventSubscriber);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode())
            EventBus.getDefault().unregister(eventSubscriber);
        super.onDetachedFromWindow();
    }

    /**
     * K 线图上 ma(MA) 的图例
     */
    private void setLegendsFromCandle(IndexedCandle event) {
        PriceLabel label;
        // A candle event without a candle clears the candle legend and hands control back to the
        // chart's own label through refreshLegends.
        if (event.candle == null) {
            hasCandleData = false;
            label = getInitParams();
        } else {
            hasCandleData = true;
            // Reads the moving-average values at the event's index in the candle data.
            TickerCandleRestorationBase base = event.candle.kDataAt(event.index);
            label = ChartTextUtils.buildMaLegend(base.ma5, base.ma10, base.ma20, base.ma30, tickerInfo.isStock(), getLegendWidth(), captionTextSize);
        }
        setLegends(label);
        // Has no effect while hasCandleData is true; it matters only in the no-candle branch.
        refreshLegends();
    }

    private int getLegendWidth() {
        // Returns 0 before inflation or before line1 has been laid out, so labels built that early
        // are sized for zero width.
        return line1 == null ? 0 : line1.getWidth();
    }


    /**
     * 时间轴的图例
     */
    private void setLegendsFromChartData(MinuteSliceEntry event) {
        PriceLabel label;

        // Events whose index is not a stock time chart leave the legend and showIndexLegend
        // untouched.
        if (RequestConstants.isStockTimeChart(event.index)) {
            if (!event.enabled) {
                showIndexLegend = false;
                label = getInitParams();
            } else {
                showIndexLegend = true;

                //指数的图例，分时图 和 多日的都一样
                String indexLabel = "";

                Resources res = getResources();

                SpannableString indexSpanLabel = new SpannableString(indexLabel);
                indexSpanLabel.setSpan(new ForegroundColorSpan(res.getColor(R.color.time_chart_index_line_color_day)), 0, indexLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Each start/end pair marks one segment of legendText for colouring. A start of -1
                // means that segment was not added, and its span is skipped below.
                int timeStart = -1, timeEnd = -1;
                int avgStart = -1, avgEnd = -1;
                int priceStart = -1, priceEnd = -1;
                int ratioStart = -1, ratioEnd = -1;
                int volumeStart = -1, volumeEnd = -1;
                int ratioColor = Color.BLACK;

                String legendText = "";

                // With no slice, legendText stays empty and every start stays -1, so the label is
                // blank but showIndexLegend is still true.
                if (event.slice != null) {
                    MinuteSliceQuote tick = new MinuteSliceQuote(event.slice);

                    Date tradeTime = tick.tradeTime;

                    String timeStr;
                    if (RequestConstants.isDailyTimeChart(event.index)) {
                        // Example: the daily chart shows "10:30"; other time charts show "03-14
                        // 10:30".
                        timeStr = timeFormat.format(tradeTime);
                    } else {
                        timeStr = dateTimeFormat.format(tradeTime);
                    }

                    String timeLabelText = "";
                    // The time segment starts at 0, because the prefix is empty. Example: "10:30"
                    // gives timeStart 0 and timeEnd 5.
                    timeStart = timeLabelText.length();
                    legendText = timeLabelText + timeStr;
                    timeEnd = legendText.length();

                    if (tickerInfo.isStock()) {
                        //均价
                        avgStart = legendText.length();
                        legendText = legendText + " " + res.getString(R.string.stock_legend_mean_price) + tick.formatAvg();
                        avgEnd = legendText.length();
                    }

                    String priceLabelText = res.getString(R.string.stock_legend_price);
                    priceStart = legendText.length();
                    legendText = legendText + " " + priceLabelText + tick.formatClose();
                    priceEnd = legendText.length();

                    if (RequestConstants.isDailyTimeChart(event.index)) {
                        String dayStr = res.getString(R.string.stock_legend_updown_ratio);
                        ratioStart = legendText.length();
                        legendText = legendText + " " + dayStr + tick.changeRatioText(event.label);
                        ratioEnd = legendText.length();

                        // Only the daily chart sets a ratio colour from the trend against
                        // event.label; otherwise the ratio span is never added and the black
                        // default goes unused.
                        ratioColor = tick.closeTrendAgainst(event.label);
                    }

                    volumeStart = legendText.length();
                    // A missing volume is shown as "-" instead of a formatted number.
                    String volumeStr = tick.volume == null ? "-" : NumberFormatter.formatDouble(Double.valueOf(tick.volume));
                    legendText = legendText + " " + res.getString(R.string.stock_legend_volume) + volumeStr;
                    volumeEnd = legendText.length();
                }

                SpannableString basePriceSpanLabel = new SpannableString(legendText);
                if (timeStart >= 0) {
                    basePriceSpanLabel.setSpan(new ForegroundColorSpan(colorTheme.getNeutralTextColor()), timeStart, timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (avgStart >= 0) {
                    basePriceSpanLabel.setSpan(new ForegroundColorSpan(colorTheme.getPriceLineColor()), avgStart, avgEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (priceStart >= 0) {
                    basePriceSpanLabel.setSpan(new ForegroundColorSpan(colorTheme.getNeutralStrongColor()), priceStart, priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (ratioStart >= 0) {
                    basePriceSpanLabel.setSpan(new ForegroundColorSpan(ratioColor), ratioStart, ratioEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (volumeEnd >= 0) {
                    basePriceSpanLabel.setSpan(new ForegroundColorSpan(colorTheme.getNeutralStrongColor()), volumeStart, volumeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The title is built from an empty string, so setLegends displays this subtitle in
                // line1.
                label = new PriceLabel(indexSpanLabel, basePriceSpanLabel, 1F);


            }

            setLegends(label);
            // With showIndexLegend true this does nothing; in the disabled branch it lets the
            // chart's label replace the blank one.
            refreshLegends();
        }
    }

    /**
     * EventBus 注册类
     */
    public class LegendEventSubscriber {

        @Subscribe
        public void onLoadResult(LoadResult event) {

        }

        @Subscribe
        public void onCandleEvent(IndexedCandle event) {
            // Candle events flow to the MA legend builder.
            setLegendsFromCandle(event);
        }

        @Subscribe
        public void onTimeSliceEvent(MinuteSliceEntry event) {
            // Minute-slice events flow to the time-chart legend builder.
            setLegendsFromChartData(event);
        }

        @Subscribe
        public void onRealTimeEvent(RealTimeEvent event) {
        }

    }

}
