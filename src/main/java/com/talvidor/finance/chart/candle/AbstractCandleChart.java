/*
 * Draws a line chart of the first ticker's closing prices as percent change from the first close,
 * with time-axis labels, vertical grid lines, a crosshair, a price box and a candle info strip.
 * attach creates a TickerTrendSeries, seeds the realtime quote and registers an EventBus
 * subscriber, and onSelect starts the load. onAttach turns the loaded quotes into a sorted set of
 * aligned times and a time-to-candle map, then derives the high and low closes as changes relative
 * to the first close. relayout then sizes candles, the vertical scale and the label set, and
 * onGridReady builds the line path that drawContent strokes and fills. Subclasses decide how times
 * are bucketed, where periods break and how many slots the width holds.
 */
package com.talvidor.finance.chart.candle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartDimens;
import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.base.PercentChart;
import com.talvidor.finance.chart.TickerTrendSeries;
import com.talvidor.finance.chart.data.CandleHolder;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.gesture.PanTouchListener;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.portfolio.filter.DateFormatProvider;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.CandleQuoteList;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.RequestConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class AbstractCandleChart extends PercentChart implements DateFormatProvider {

    /**
     * With fewer points than this (one or two), computeLabelTimestamps labels every point instead
     * of filtering candidates by period boundaries.
     */
    private static final int MIN_LINE_POINTS = 3;
    /**
     * Minimum gap in pixels, set from 5 dp in the static block, added to one label width to give
     * the distance needed between kept labels; getLabelSpacing lets subclasses replace it.
     */
    private static final float LABEL_SPACING;
    /**
     * Inset from chartBounds, set from 3 dp, that limits how close to either edge a time label's
     * center may sit.
     */
    private static final float LABEL_PADDING;
    /**
     * Default format returned by getDateFormat; it is used both to render axis labels and to
     * measure the space one label needs.
     */
    protected static final SimpleDateFormat MONTH_FORMAT;
    protected static final int DAY_POINTS_1 = 241;
    protected static final int DAY_POINTS_2 = 241;
    protected static final int DAY_POINTS_3 = 241;
    protected static final int DAY_POINTS_4 = 241;
    protected static final int DAY_POINTS_5 = 241;
    protected static final int DAY_POINTS_6 = 241;
    /**
     * Formats the selected candle's trade time in the crosshair info strip, whatever format the
     * subclass uses for axis labels.
     */
    protected static final SimpleDateFormat DAY_FORMAT;
    protected static final SimpleDateFormat YEAR_FORMAT;
    protected static final SimpleDateFormat MONTH_DAY_FORMAT;
    /**
     * Tolerance used by getPriceAtPixel to treat the minimum and maximum prices as equal.
     */
    private static final double EPSILON = 1.0E-9;

    /**
     * Aligned trade times in ascending order; iteration order defines each point's index, and the
     * first element is the reference close for every relative change.
     */
    private final NavigableSet<Long> timestamps;
    /**
     * Maps each entry of timestamps to its position; every x calculation reads this map, so it
     * must be rebuilt after timestamps changes and before positions are computed.
     */
    private final Map<Long, Integer> timeIndexMap;
    /**
     * Subset of timestamps picked by computeLabelTimestamps; both the axis text and the vertical
     * grid lines are drawn at these times.
     */
    private final List<Long> labelTimestamps;
    private TickerTrendSeries dataProvider;
    private final EventSubscriber eventSubscriber;
    protected boolean crosshairEnabled;
    /**
     * Aligned time to quote; when two quotes align to the same time, the later one in the result
     * list replaces the earlier through put.
     */
    private final TreeMap<Long, CandleQuote> candleByTime;
    /**
     * Snapped crosshair position and selected candle shared by the draw methods and postSelection.
     */
    private final CrosshairState crosshair;
    /**
     * Latest realtime quote for the first ticker; its close and preClose texts feed
     * buildLegendParams.
     */
    private TickerRealTimeBase realtimeQuote;
    private final Paint paint;
    /**
     * Array handed to toArray to read the first timestamp; resizeTimestampArray keeps its length
     * equal to timestamps.size() so toArray fills it in place.
     */
    private Long[] timestampArray;
    /**
     * Width of one slot, chart width divided by updateScale() in relayout; for example 482 px over
     * 241 slots gives 2 px.
     */
    private float candleWidth;
    /**
     * Crosshair drawing needs both touch coordinates non-null and inside gridBounds, as
     * isCrosshairVisible checks.
     */
    Float touchX;
    Float touchY;
    /**
     * Grid pixels per unit of relative change; null until both lastPrice and previousClose are
     * set, which disables the scaled line and the crosshair price.
     */
    private Double pixelsPerUnit;
    /**
     * Price box size, computed in updatePriceTextSize from the widest possible maximum-price text.
     */
    private float legendWidth;
    private float legendHeight;
    private String maxPriceText;
    private String minPriceText;
    /**
     * Highest and lowest close from onAttach, widened by 10% each way when they are equal.
     */
    private Double maxPrice;
    private Double minPrice;
    /**
     * Cached size of a sample time label, measured once in getTimeLabelBounds.
     */
    private Rect timeLabelBounds;

    /**
     * Holds the snapped crosshair x and the candle under it; each setter refreshes the chart only
     * when its value changes, so repeated touches on the same point do not redraw.
     */
    private class CrosshairState {
        private Float selectedX;
        private TickerCandleBase selectedCandle;

        CrosshairState() {
        }

        void setX(Float x) {
            // A null current value always counts as a change, so setting null over null still
            // triggers a refresh.
            if (this.selectedX == null || !this.selectedX.equals(x)) {
                this.selectedX = x;
                AbstractCandleChart.this.refresh(false);
            }

        }

        void setCandle(TickerCandleBase candle) {
            // Candles are compared by reference, so an equal but distinct candle object still
            // counts as a change.
            if (this.selectedCandle != candle) {
                this.selectedCandle = candle;
                AbstractCandleChart.this.refresh(false);
            }

        }
    }

    /**
     * Registered on the default EventBus in attach outside edit mode and unregistered in detach;
     * each handler forwards its event to the chart.
     */
    public class EventSubscriber {
        private EventSubscriber() {
        }

        @Subscribe
        public void onRealtimeQuote(RealTimeEvent event) {
            AbstractCandleChart.this.updateRealtimeQuote(event);
        }

        @Subscribe
        public void onDataLoaded(LoadResult result) {
            AbstractCandleChart.this.handleLoadResult(result);
        }
    }

    /**
     * rightListener and touchListener are base-class fields; the pan listener reports taps and
     * releases back to this chart.
     */
    public AbstractCandleChart() {
        this.timestamps = new TreeSet<>();
        this.timeIndexMap = new HashMap<>();
        this.labelTimestamps = new ArrayList<>();
        this.eventSubscriber = new EventSubscriber();
        this.candleByTime = new TreeMap<>();
        this.crosshair = new CrosshairState();
        this.paint = new Paint();
        this.timestampArray = new Long[0];
        this.paint.setAntiAlias(true);
        this.rightListener = this.createGestureListener();
        PanTouchListener panListener = new PanTouchListener();
        panListener.setTapListener(this);
        panListener.setReleaseListener(this);
        this.touchListener = panListener;
    }

    @Override
    public List<Refreshable> getRefreshables() {
        return new ArrayList<>();
    }

    /**
     * The returned listener is bound to this chart instance.
     */
    private BaseGestureListener.ReleaseListener createGestureListener() {
        return new ExtendedValueRangeListener(this);
    }

    /**
     * Recomputes the snapped selection from touchX, then posts a CandleHolder only when both an x
     * and a candle were found. With two or more timestamps updateSelection reads touchX directly,
     * so it must be set before this runs.
     */
    final void postSelection() {
        this.updateSelection();
        CrosshairState state = this.crosshair;
        if (state.selectedX != null && state.selectedCandle != null) {
            EventBus.getDefault().post(new CandleHolder(state.selectedCandle));
        }

    }

    /**
     * Accepts the quote only when its ticker id matches the first ticker's, compared as int
     * values; no refresh is requested here.
     */
    private void updateRealtimeQuote(RealTimeEvent event) {
        TickerRealTimeBase quote = event.quote;
        long tickerId = quote.tickerId.intValue();
        if (this.getFirstTicker().tickerId.intValue() == tickerId) {
            TickerRealTimeBase previousQuote = this.realtimeQuote;
            this.realtimeQuote = quote;
        }

    }

    private void handleLoadResult(LoadResult result) {
        // Only results whose requestId equals the first ticker's id act on this chart. The chart
        // always refreshes, but the state is set only until the first success: a failure leaves
        // selected false so a later result can still set the state.
        if (result.requestId == this.getFirstTicker().tickerId.intValue()) {
            this.refresh(true);
            if (!this.selected) {
                this.setState(result.success ? BaseChart.ChartState.SUCCEEDED : BaseChart.ChartState.FAILED);
                if (result.success) {
                    this.selected = true;
                }
            }
        }

    }

    /**
     * Always false, overriding the base class.
     */
    @Override
    protected boolean isDrawable() {
        return false;
    }

    /**
     * Rebuilds the point data from the provider's current result; dataProvider must already exist,
     * which attach arranges.
     */
    @Override
    protected void onAttach() {
        NavigableSet<Long> times = this.timestamps;
        // Cleared before the empty check, so an empty or missing result leaves no points to draw
        // even though candleByTime keeps its old entries.
        times.clear();
        CandleQuoteList result = this.dataProvider.getResult();
        Map<Long, CandleQuote> candles = this.candleByTime;
        this.getDateFormat();
        if (result != null && result.hasItems()) {
            candles.clear();
            List<CandleQuote> items = result.getItems();
            int size = items.size();
            String highest = null;
            String lowest = null;

            for (int index = 0; index < size; ++index) {
                CandleQuote quote = items.get(index);
                // The subclass alignment buckets quotes by period; quotes aligning to the same
                // time collapse into one entry in both the set and the map.
                long time = this.alignTimestamp(quote.tradeTime.getTime());
                TickerCandleRestorationBase restoration = toRestorationData(quote);
                // Running lowest and highest closes are kept as strings, starting from null.
                lowest = PriceMath.min(restoration.close, lowest);
                highest = PriceMath.max(restoration.close, highest);
                candles.put(time, quote);
                times.add(time);
            }

            if (this.shouldRelayout()) {
            }

            this.resizeTimestampArray();
            // Reference close is the close stored under the earliest aligned time.
            double firstClose = Double.valueOf(toRestorationData(candles.get(times.toArray(this.timestampArray)[0])).close);
            double high = Double.valueOf(highest);
            double low = Double.valueOf(lowest);
            // Widen a flat range so the line does not collapse
            if (high == low) {
                high += high * 0.1;
                low -= 0.1 * low;
            }

            // lastPrice becomes the low's change from the first close and previousClose the
            // high's. Example: first 10, low 9, high 12 gives -0.1 and 0.2; a flat close of 10 is
            // widened to 9 and 11, giving -0.1 and 0.1.
            this.lastPrice = (low - firstClose) / firstClose;
            this.previousClose = (high - firstClose) / firstClose;
            this.maxPrice = high;
            this.minPrice = low;
        } else if (this.shouldRelayout()) {
        }

        // The index is rebuilt after timestamps is filled so relayout's position lookups find
        // every time.
        this.refreshIndex();
        this.relayout();
    }

    /**
     * Collects up to three texts (ticker price, realtime close, realtime preClose), skipping
     * nulls; returns null when none exist. The result is passed with each price to
     * NumberFormatter.formatWithMinDigits.
     */
    private String[] buildLegendParams() {
        List<String> params = new ArrayList<>();
        String priceText = this.getPriceText();
        if (priceText != null) {
            params.add(priceText);
        }

        String closeText = this.getRealtimeCloseText();
        if (closeText != null) {
            params.add(closeText);
        }

        String preCloseText = this.getRealtimePreCloseText();
        if (preCloseText != null) {
            params.add(preCloseText);
        }

        String[] result;
        if (params.size() == 0) {
            result = null;
        } else {
            result = new String[params.size()];
            params.toArray(result);
        }

        return result;
    }

    private String getPriceText() {
        // Null when the chart has no tickers; otherwise the first ticker's price text.
        return this.getTickers() != null && this.getTickers().size() != 0 ? this.getFirstTicker().price.get() : null;
    }

    private String getRealtimeCloseText() {
        return this.realtimeQuote != null ? this.realtimeQuote.close : null;
    }

    private String getRealtimePreCloseText() {
        return this.realtimeQuote != null ? this.realtimeQuote.preClose : null;
    }

    private void refreshIndex() {
        this.rebuildTimeIndex();
        this.resizeTimestampArray();
    }

    /**
     * Assigns indexes 0 to n-1 in ascending time order, matching the TreeSet iteration.
     */
    private void rebuildTimeIndex() {
        Set<Long> times = this.timestamps;
        Map<Long, Integer> indexMap = this.timeIndexMap;
        indexMap.clear();
        int index = 0;

        for (Long time : times) {
            indexMap.put(time, index);
            index++;
        }

    }

    /**
     * Always allocates a new array, so it must be called after timestamps changes size.
     */
    private void resizeTimestampArray() {
        this.timestampArray = new Long[this.timestamps.size()];
    }

    /**
     * collectLabelTimestamps passes the later time first and the earlier second; true marks the
     * later time as the first point of a new period.
     */
    protected abstract boolean isNewPeriod(long first, long second);

    /**
     * Maps a raw trade time in milliseconds to the key used to bucket quotes.
     */
    protected abstract long alignTimestamp(long time);

    /**
     * Number of slots the chart width is divided into; it also sets the point capacity checked by
     * isPointsUnderCapacity.
     */
    protected abstract int updateScale();

    /**
     * Base grid first, then the top, bottom and baseline price lines, then vertical lines at the
     * current label times.
     */
    @Override
    protected void addGridLines() {
        super.addGridLines();
        this.drawPriceLines();
        this.addVerticalGridLines();
    }

    /**
     * Builds one path with a vertical segment per label time, using the labels chosen at the last
     * relayout.
     */
    protected void addVerticalGridLines() {
        Rect bounds = this.gridBounds;
        float top = bounds.top;
        float bottom = bounds.bottom;
        Path path = new Path();

        for (Long time : this.labelTimestamps) {
            float x = this.timestampToX(time);
            path.moveTo(x, top);
            path.lineTo(x, bottom);
        }

        this.gridLines.add(new BaseChart.GridLine(path));
    }

    /**
     * The upper change gets an explicit plus sign, while the lower one keeps its own sign.
     * Example: previousClose 0.2 gives "+20.00%", lastPrice -0.1 gives "-10.00%". The price box is
     * resized afterwards because it depends on maxPriceText.
     */
    @Override
    protected void updatePercentTexts() {
        if (this.previousClose == null) {
            this.upPercentText = "+0.00%";
        } else {
            this.upPercentText = String.format("+%.2f%%", this.previousClose * 100.0);
        }

        if (this.lastPrice == null) {
            this.downPercentText = "-0.00%";
        } else {
            this.downPercentText = String.format("%.2f%%", this.lastPrice * 100.0);
        }

        if (this.maxPrice == null) {
            this.maxPriceText = "0.00";
        } else {
            this.maxPriceText = NumberFormatter.formatWithMinDigits(this.maxPrice, this.buildLegendParams());
        }

        if (this.minPrice == null) {
            this.minPriceText = "0.00";
        } else {
            this.minPriceText = NumberFormatter.formatWithMinDigits(this.minPrice, this.buildLegendParams());
        }

        this.updatePriceTextSize();
    }

    /**
     * One point gives one label and two points give both; three or more go through period
     * candidates filtered for spacing. Candidates arrive latest first, so the first kept label is
     * the rightmost; its x is clamped to maxX for spacing but not checked against minX. Example: a
     * 60 px label with 10 px spacing needs 70 px from the last kept label.
     */
    private void computeLabelTimestamps() {
        if (this.hasTimestamps()) {
            this.labelTimestamps.clear();
            if (this.timestamps.size() == 1) {
                Long first = this.timestamps.first();
                this.labelTimestamps.add(first);
            } else if (this.timestamps.size() < MIN_LINE_POINTS) {
                for (Long time : this.timestamps) {
                    this.labelTimestamps.add(time);
                }
            } else {
                List<Long> candidates = this.collectLabelTimestamps();
                if (candidates != null && candidates.size() != 0) {
                    Long previous = null;
                    float labelWidth = this.getTimeLabelBounds().width();
                    float halfWidth = labelWidth / 2.0F;
                    float lastX = 0.0F;
                    float minX = this.getLeftBound() + halfWidth;
                    float maxX = this.getRightBound() - halfWidth;
                    int index = 0;

                    // Keep only labels that do not overlap the last kept one and fit inside the chart
                    while (index < candidates.size()) {
                        Long time = candidates.get(index);
                        float x = this.timestampToX(time);
                        if (previous == null) {
                            this.labelTimestamps.add(time);
                            lastX = Math.min(x, maxX);
                        } else {
                            float candidateX = this.timestampToX(time);
                            if (Math.abs(lastX - candidateX) >= this.getLabelSpacing() + labelWidth && x >= minX && x <= maxX) {
                                this.labelTimestamps.add(time);
                                lastX = candidateX;
                            } else {
                                // A rejected candidate sets time back to previous, so previous
                                // stays non-null and only the null check on it matters.
                                time = previous;
                            }
                        }

                        index++;
                        previous = time;
                    }
                }
            }
        }

    }

    private String formatTimestamp(long time) {
        return this.getDateFormat().format(new Date(time));
    }

    /**
     * With one point, x is half a slot from the right edge. With up to three points, or fewer
     * points than slots, points spread evenly: width 400, candleWidth 4 and 5 points give step 396
     * / 4 = 99, so index 2 sits at left + 200. Otherwise each index owns a slot of the base scale
     * width and x is that slot's center.
     */
    private float timestampToX(Long time) {
        Rect bounds = this.gridBounds;
        int left = bounds.left;
        int width = bounds.width();
        NavigableSet<Long> times = this.timestamps;
        float x;
        if (times.size() <= 3) {
            if (times.size() == 1) {
                x = width + left - this.candleWidth / 2.0F;
            } else {
                float step = (width - this.candleWidth) / (this.timestamps.size() - 1);
                Map<Long, Integer> indexMap = this.timeIndexMap;
                float halfCandle = this.candleWidth / 2.0F;
                x = indexMap.get(time).intValue() * step + (left + halfCandle);
            }
        } else if (this.isPointsUnderCapacity()) {
            float step = (width - this.candleWidth) / (this.timestamps.size() - 1);
            float halfCandle = this.candleWidth / 2.0F;
            x = this.timeIndexMap.get(time).intValue() * step + (left + halfCandle);
        } else {
            Map<Long, Integer> indexMap = this.timeIndexMap;
            double scale = this.scale;
            float start = (float) indexMap.get(time).intValue() * (float) scale + left;
            x = (start + ((float) scale + start)) / 2.0F;
        }

        return x;
    }

    private float getLeftBound() {
        return this.chartBounds.left + LABEL_PADDING;
    }

    private float getRightBound() {
        return this.chartBounds.right - LABEL_PADDING;
    }

    /**
     * Writes into the shared textRect, so the next measurement overwrites it; getTimeLabelBounds
     * copies the result into its own Rect for that reason.
     */
    private Rect measureText(String text) {
        ChartStyles.setTitleTextStyle(this.paint, Paint.Align.CENTER);
        this.paint.getTextBounds(text, 0, text.length(), this.textRect);
        return this.textRect;
    }

    /**
     * Measured once and cached, so a date format change after the first call does not resize
     * labels.
     */
    private Rect getTimeLabelBounds() {
        if (this.timeLabelBounds == null) {
            // Measure a wide sample date to reserve space for each time label
            SimpleDateFormat format = this.getDateFormat();
            Date date = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.set(1, 2222);
            calendar.set(2, 12);
            calendar.set(5, 22);
            calendar.set(11, 22);
            calendar.set(12, 22);
            calendar.set(13, 22);
            calendar.set(14, 222);
            this.timeLabelBounds = new Rect(this.measureText(format.format(calendar.getTime())));
        }

        return this.timeLabelBounds;
    }

    /**
     * Walks times from latest to earliest and returns candidates in that order, or null when there
     * are no times. In the default branch a time is added when it starts a new period relative to
     * the earlier one, so the earliest time is never a candidate.
     */
    private List<Long> collectLabelTimestamps() {
        List<Long> result = null;
        Long previous = null;
        if (this.hasTimestamps()) {
            result = new ArrayList<>();
            int size = this.timestamps.size();
            Iterator<Long> iterator = this.timestamps.descendingIterator();

            while (iterator.hasNext()) {
                Long time = iterator.next();
                Long next = time;
                // As called from computeLabelTimestamps there are at least three points, so this
                // branch adds every time only for exactly three; setting next to previous keeps
                // previous null throughout.
                if (this.getChartType() == RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE_NON_ETF && size <= 3) {
                    result.add(next);
                    next = previous;
                } else if (previous != null && this.isNewPeriod(previous.longValue(), time.longValue())) {
                    result.add(previous);
                }

                previous = next;
            }
        }

        return result;
    }

    private boolean hasTimestamps() {
        return this.timestamps.size() > 0;
    }

    /**
     * maxPriceText must be set first, as updatePercentTexts does. The height comes from font
     * metrics, not the text, so it stays constant, and PADDING is added on each side of both
     * dimensions.
     */
    private void updatePriceTextSize() {
        ChartStyles.setLabelStyle(this.paint);
        String maxText = this.maxPriceText;
        int length = maxText.length();
        StringBuilder builder = new StringBuilder();

        // Use the widest digit in place of each digit to size the price box
        for (int index = 0; index < length; ++index) {
            if (maxText.charAt(index) != '.') {
                builder.append('8');
            } else {
                builder.append('.');
            }
        }

        String sample = builder.toString();
        this.paint.getTextBounds(sample, 0, sample.length(), this.textRect);
        this.legendWidth = this.textRect.width() + PADDING * 2.0F;
        Paint.FontMetricsInt metrics = this.paint.getFontMetricsInt();
        this.legendHeight = metrics.bottom - metrics.top + PADDING * 2.0F;
    }

    /**
     * Maximum price top-left, minimum price bottom-left, upper change top-right, lower change
     * bottom-right. The top texts use their measured height as the baseline offset so they sit
     * inside the grid, while the bottom ones are handed to ViewUtils.drawTextCentered at the
     * grid's bottom edge.
     */
    @Override
    protected void drawLabels(Canvas canvas, Paint paint) {
        this.updatePercentTexts();
        String maxText = this.maxPriceText;
        String minText = this.minPriceText;
        String upText = this.upPercentText;
        String downText = this.downPercentText;
        Rect bounds = this.gridBounds;
        int left = bounds.left;
        int top = bounds.top;
        int width = bounds.width();
        int height = bounds.height();
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Paint.Align.LEFT);
        paint.getTextBounds(maxText, 0, maxText.length(), this.textRect);
        canvas.drawText(maxText, left, this.textRect.height() + top, paint);
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Paint.Align.LEFT);
        ViewUtils.drawTextCentered(canvas, minText, left, top + height, paint);
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Paint.Align.RIGHT);
        paint.getTextBounds(upText, 0, upText.length(), this.textRect);
        canvas.drawText(upText, left + width, this.textRect.height() + top, paint);
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Paint.Align.RIGHT);
        paint.getTextBounds(downText, 0, downText.length(), this.textRect);
        ViewUtils.drawTextCentered(canvas, downText, left + width, top + height, paint);
    }

    /**
     * The top and bottom lines are inset by half the grid line width so their strokes stay inside
     * gridBounds. The highlighted baseline then marks the first close level.
     */
    private void drawPriceLines() {
        Rect bounds = this.gridBounds;
        float halfLine = ChartDimens.GRID_LINE_WIDTH / 2.0F;
        float left = bounds.left;
        float right = bounds.right;
        float top = bounds.top + halfLine;
        float bottom = bounds.bottom - halfLine;
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.moveTo(left, bottom);
        path.lineTo(right, bottom);
        this.gridLines.add(new BaseChart.GridLine(path));
        Double pixelsPerUnit = this.pixelsPerUnit;
        float baseY;
        // previousClose times pixelsPerUnit is the distance from top to zero change. Example: a
        // 300 px grid with changes from -0.1 to 0.2 gives 1000 px per unit, so the baseline is 200
        // px below the top plus the half-line offset; without a scale or positive previousClose it
        // falls back to the vertical center.
        if (pixelsPerUnit != null && this.previousClose != null && this.previousClose > 0.0) {
            baseY = (ChartDimens.GRID_LINE_WIDTH + 1) / 2.0F + ((float) (this.previousClose * pixelsPerUnit) + top);
        } else {
            baseY = bounds.centerY();
        }

        path.moveTo(left, baseY);
        path.lineTo(right, baseY);
        this.gridLines.add(new BaseChart.HighlightLine(path));
    }

    /**
     * The full range of relative changes spans the grid height; height 300 and changes -0.1 to 0.2
     * give 300 / 0.3 = 1000.
     */
    private void updatePixelsPerUnit() {
        if (this.lastPrice != null && this.previousClose != null) {
            this.pixelsPerUnit = this.gridBounds.height() / (this.previousClose - this.lastPrice);
        } else {
            this.pixelsPerUnit = null;
        }

    }

    /**
     * The vertical line uses the snapped x from updateSelection, while the horizontal line follows
     * the raw touchY.
     */
    @Override
    protected void drawTop(Canvas canvas, Paint paint) {
        if (this.isCrosshairVisible()) {
            CrosshairState state = this.crosshair;
            if (state.selectedX != null) {
                float x = state.selectedX;
                float y = this.touchY;
                Rect bounds = this.gridBounds;
                int left = bounds.left;
                int top = bounds.top;
                int width = bounds.width();
                int height = bounds.height();
                ChartStyles.setOutlineStyle(paint);
                canvas.drawLine(x, top, x, height + top, paint);
                canvas.drawLine(left, y, left + width, y, paint);
            }
        }

    }

    /**
     * Draws a translucent band (alpha 204 of 255) across the top of the grid, as tall as the
     * sample text "XX:XX" plus a gap, then lays out date, price and change ratio from left to
     * right, each separated by twice PADDING.
     */
    @Override
    protected void drawBackground(Canvas canvas, Paint paint) {
        if (this.isCrosshairVisible()) {
            CrosshairState state = this.crosshair;
            if (state.selectedX != null && state.selectedCandle != null) {
                TickerCandleBase candle = state.selectedCandle;
                if (candle != null) {
                    CandleQuote quote = new CandleQuote(candle);
                    Rect bounds = this.gridBounds;
                    int left = bounds.left;
                    int top = bounds.top;
                    int gap = (int) PADDING * 2;
                    int contentTop = top + gap;
                    int right = bounds.right;
                    ChartStyles.setTextStyle(paint, Paint.Align.LEFT, this.textStyle.getNeutralIndicatorColor());
                    paint.getTextBounds("XX:XX", 0, "XX:XX".length(), this.textRect);
                    int baseline = bounds.top + this.textRect.height() + gap;
                    paint.setColor(ResourceManager.getInstance().getTextPrimaryColor());
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAlpha(204);
                    canvas.drawRect(left, top, bounds.right, baseline, paint);
                    Date tradeTime = quote.tradeTime;
                    String dateText = DAY_FORMAT.format(tradeTime);
                    ChartStyles.setTextStyle(paint, Paint.Align.LEFT, this.textStyle.getNeutralIndicatorColor());
                    paint.getTextBounds(dateText, 0, dateText.length(), this.textRect);
                    canvas.drawText(dateText, left, baseline, paint);
                    int priceX = this.textRect.width() + left + gap;
                    String priceText = SystemUtils.getContext().getString(R.string.stock_legend_price) + quote.formatClose(0);
                    ChartStyles.setTextStyle(paint, Paint.Align.LEFT, this.textStyle.getTextSecondaryColor());
                    paint.getTextBounds(priceText, 0, priceText.length(), this.textRect);
                    canvas.drawText(priceText, priceX, baseline, paint);
                    int ratioX = priceX + this.textRect.width() + gap;
                    String ratioText = SystemUtils.getContext().getString(R.string.stock_legend_updown_ratio) + quote.changeRatioText(0);
                    // The ratio color comes from the quote, so it matches the direction of the
                    // selected candle's change.
                    int ratioColor = quote.changeColorAt(0);
                    ChartStyles.setTextStyle(paint, Paint.Align.LEFT, ratioColor);
                    paint.getTextBounds(ratioText, 0, ratioText.length(), this.textRect);
                    canvas.drawText(ratioText, ratioX, baseline, paint);
                    int nextX = ratioX + this.textRect.width() + gap;
                }
            }
        }
    }

    /**
     * Draws a box at the grid's left edge, vertically centered on touchY, containing the price
     * under the touch.
     */
    @Override
    protected void drawBottom(Canvas canvas, Paint paint) {
        if (this.isCrosshairVisible()) {
            Rect bounds = this.gridBounds;
            int left = bounds.left;
            int top = bounds.top;
            int height = bounds.height();
            Double price = this.getPriceAtPixel(top);
            if (price != null) {
                float boxLeft = left;
                float boxRight = this.legendWidth + left;
                float halfWidth = this.legendWidth / 2.0F;
                float halfHeight = this.legendHeight / 2.0F;
                // Keeps the box fully inside the grid: top 0, height 300, box 40 and touchY 290
                // give 270, clamped to 260.
                float boxTop = NumberUtils.clampFloat(this.touchY.floatValue() - halfHeight, top, height + top - this.legendHeight);
                float boxBottom = boxTop + this.legendHeight;
                ChartStyles.setSolidFill(paint);
                canvas.drawRect(boxLeft, boxTop, boxRight, boxBottom, paint);
                ChartStyles.setLabelStyle(paint);
                String text = NumberFormatter.formatWithMinDigits(price, this.buildLegendParams());
                paint.getTextBounds(text, 0, text.length(), this.textRect);
                float textSize = paint.getTextSize();
                float available = boxRight - boxLeft;
                float textWidth = this.textRect.width();
                // Shrink the text when it is wider than the box
                paint.setTextSize((available < textWidth ? available / textWidth : 1.0F) * textSize);
                canvas.drawText(text, boxLeft + halfWidth, boxTop + halfHeight + this.textRect.height() / 2.0F, paint);
            }
        }

    }

    /**
     * Needs both touch coordinates, the crosshair flag, and a touch point inside gridBounds.
     */
    private boolean isCrosshairVisible() {
        return this.touchX != null && this.touchY != null && this.crosshairEnabled && this.gridBounds.contains(this.touchX.intValue(), this.touchY.intValue());
    }

    /**
     * Snaps touchX to a point using the same layouts as timestampToX, but measured from
     * chartBounds. One point sits half a slot from the right edge. Under capacity, the point whose
     * x is within half a step wins; with step 99, touches up to 49.5 px away match. Otherwise the
     * slot containing touchX is chosen and x moves to its center. No match clears the selection.
     */
    private void updateSelection() {
        Set<Long> times = this.timestamps;
        CrosshairState state = this.crosshair;
        if (times.size() == 0) {
            state.setX(null);
            state.setCandle(null);
        } else {
            Map<Long, CandleQuote> candles = this.candleByTime;
            if (times.size() == 1) {
                float x = this.chartBounds.right - this.candleWidth / 2.0F;
                TickerCandleBase candle = candles.get(times.toArray(this.timestampArray)[0]);
                state.setX(x);
                state.setCandle(candle);
            } else {
                int left = this.chartBounds.left;
                int width = this.chartBounds.width();
                if (this.isPointsUnderCapacity()) {
                    float step = (width - this.candleWidth) / (this.timestamps.size() - 1);
                    float halfStep = step / 2.0F;
                    Map<Long, Integer> indexMap = this.timeIndexMap;
                    float halfCandle = this.candleWidth / 2.0F;

                    for (Long time : this.timestamps) {
                        float x = indexMap.get(time).intValue() * step + (left + halfCandle);
                        if (Math.abs(x - this.touchX.floatValue()) <= halfStep) {
                            state.setX(x);
                            state.setCandle(candles.get(time));
                            return;
                        }
                    }
                } else {
                    Map<Long, Integer> indexMap = this.timeIndexMap;
                    double scale = this.scale;

                    for (Long time : times) {
                        float start = (float) indexMap.get(time).intValue() * (float) scale + left;
                        float end = (float) scale + start;
                        if (this.touchX >= start && this.touchX < end) {
                            state.setX((start + end) / 2.0F);
                            state.setCandle(candles.get(time));
                            return;
                        }
                    }
                }

                state.setX(null);
                state.setCandle(null);
            }
        }
    }

    /**
     * Converts touchY into a price: the pixel offset from top divided by pixelsPerUnit is a
     * relative change below the high, and multiplying by the first close turns it into price.
     * Example: max 12, first close 10, 1000 px per unit, 100 px down gives 12 - 10 * 0.1 = 11.
     * Returns null without points or touch, and the first close when a single point's range is
     * flat.
     */
    protected Double getPriceAtPixel(int top) {
        Double price = this.getFirstCandleClose();
        if (price != null && this.touchY != null && this.touchX != null) {
            Double pixelsPerUnit = this.pixelsPerUnit;
            if (this.timestamps.size() == 1) {
                if (!(Math.abs(this.minPrice.doubleValue() - this.maxPrice.doubleValue()) < EPSILON)) {
                    price = this.maxPrice - (this.touchY - top) / pixelsPerUnit * this.minPrice;
                }
            } else if (pixelsPerUnit != null) {
                double max = this.maxPrice;
                double offset = (this.touchY - top) / pixelsPerUnit;
                price = max - price * offset;
            }
        } else {
            price = null;
        }

        return price;
    }

    private Double getFirstCandleClose() {
        return this.timestamps.size() == 0 ? null : Double.valueOf(toRestorationData(this.candleByTime.get(this.timestamps.first())).close);
    }

    /**
     * Only the first path is drawn; the fill reuses the stroked path as its upper edge.
     */
    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        Rect bounds = this.gridBounds;
        Path path = this.paths.get(0);
        ChartStyles.setThickLine(paint, this.textStyle.getPriceLineColor());
        canvas.drawPath(path, paint);
        this.drawFillArea(canvas, bounds, path);
    }

    /**
     * Rebuilds path 0 when a scale exists. A single point becomes a horizontal line at the top,
     * bottom or middle depending on whether close is above, below or equal to preClose. Otherwise
     * y is (previousClose - change) times pixelsPerUnit below contentTop, so the highest close
     * lands on contentTop; with first close 10, close 11, previousClose 0.2 and 1000 px per unit,
     * y is 100 px down.
     */
    @Override
    protected void onGridReady() {
        int inset = (ChartDimens.GRID_LINE_WIDTH + 1) / 2;
        Rect bounds = this.gridBounds;
        int left = bounds.left;
        int top = bounds.top;
        int width = bounds.width();
        int height = bounds.height();
        int contentTop = top + inset;
        int contentHeight = height - inset * 2;
        Double pixelsPerUnit = this.pixelsPerUnit;
        Set<Long> times = this.timestamps;
        if (pixelsPerUnit != null && times.size() != 0) {
            Path path = this.paths.get(0);
            path.rewind();
            Map<Long, CandleQuote> candles = this.candleByTime;
            float halfCandle = this.candleWidth / 2.0F;
            if (times.size() == 1) {
                float startX = left + halfCandle;
                CandleQuote quote = candles.get(times.toArray(this.timestampArray)[0]);
                float endX = left + width - halfCandle;
                TickerCandleRestorationBase restoration = toRestorationData(quote);
                int comparison = PriceMath.compare(restoration.close, restoration.preClose);
                float y;
                if (comparison > 0) {
                    y = contentTop;
                } else if (comparison < 0) {
                    y = contentTop + contentHeight;
                } else {
                    y = contentTop + contentHeight / 2.0F;
                }

                path.moveTo(startX, y);
                path.lineTo(endX, y);
            } else if (this.isPointsUnderCapacity()) {
                float step = (width - this.candleWidth) / (this.timestamps.size() - 1);
                Map<Long, Integer> indexMap = this.timeIndexMap;
                double firstClose = Double.valueOf(toRestorationData(candles.get(times.toArray(this.timestampArray)[0])).close);
                boolean started = false;

                for (Long time : this.timestamps) {
                    float x = indexMap.get(time).intValue() * step + (left + halfCandle);
                    double change = (Double.valueOf(toRestorationData(candles.get(time)).close) - firstClose) / firstClose;
                    double y = (this.previousClose - change) * pixelsPerUnit + contentTop;
                    if (!started) {
                        path.moveTo(x, (float) y);
                        started = true;
                    } else {
                        path.lineTo(x, (float) y);
                    }
                }
            } else {
                Map<Long, Integer> indexMap = this.timeIndexMap;
                double firstClose = Double.valueOf(toRestorationData(candles.get(times.toArray(this.timestampArray)[0])).close);
                double scale = this.scale;
                boolean started = false;

                for (Long time : times) {
                    Integer index = indexMap.get(time);
                    TickerCandleBase candle = candles.get(time);
                    float start = (float) index.intValue() * (float) scale + left;
                    float x = (start + ((float) scale + start)) / 2.0F;
                    double change = (Double.valueOf(toRestorationData(candle).close) - firstClose) / firstClose;
                    double y = (this.previousClose - change) * pixelsPerUnit + contentTop;
                    if (!started) {
                        path.moveTo(x, (float) y);
                        started = true;
                    } else {
                        path.lineTo(x, (float) y);
                    }
                }
            }
        }
    }

    /**
     * Closes the line down to the grid bottom between the line's leftmost and rightmost x, then
     * fills that shape with the tiled background bitmap.
     */
    private void drawFillArea(Canvas canvas, Rect bounds, Path line) {
        Path area = new Path();
        Path copy = new Path();
        copy.addPath(line);
        RectF lineBounds = new RectF();
        copy.computeBounds(lineBounds, true);
        area.moveTo(lineBounds.left, bounds.bottom);
        area.addPath(line);
        area.lineTo(lineBounds.right, bounds.bottom);
        area.lineTo(lineBounds.left, bounds.bottom);
        ChartStyles.drawTiledShape(canvas, this.backgroundBitmap, bounds, area);
    }

    /**
     * candleWidth must be set before labels are chosen, because timestampToX reads it; the scale
     * is recomputed here from the current grid height.
     */
    @Override
    protected void relayout() {
        super.relayout();
        this.candleWidth = (float) this.chartBounds.width() / this.updateScale();
        this.updatePixelsPerUnit();
        this.computeLabelTimestamps();
    }

    /**
     * Subclasses override this to change both label text and label width measurement.
     */
    @Override
    public SimpleDateFormat getDateFormat() {
        return MONTH_FORMAT;
    }

    /**
     * Draws each label in upperBounds, centered vertically in that band, with x clamped so the
     * sample-sized label stays within the padded chart edges.
     */
    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);
        Rect bounds = this.upperBounds;
        float top = bounds.top;
        float height = bounds.height();

        for (Long time : this.labelTimestamps) {
            float x = this.timestampToX(time);
            String text = this.formatTimestamp(time.longValue());
            Rect labelBounds = this.getTimeLabelBounds();
            float halfWidth = labelBounds.width() / 2.0F;
            float minX = this.getLeftBound() + halfWidth;
            float maxX = this.getRightBound() - halfWidth;
            float y = (labelBounds.height() + height) / 2.0F + top;
            canvas.drawText(text, NumberUtils.clampFloat(x, minX, maxX), y, paint);
        }

    }

    /**
     * Adds one path per ticker, although drawing uses only the first. The provider is created
     * before the realtime quote is seeded, and the EventBus subscriber is skipped in edit mode.
     */
    @Override
    public void attach(View view) {
        super.attach(view);

        for (int index = 0; index < this.getTickers().size(); ++index) {
            this.paths.add(new Path());
        }

        this.createDataProvider();
        this.setRealtimeQuote(ChartFactory.getExchangeProvider());
        this.setState(BaseChart.ChartState.STARTED);
        if (!view.isInEditMode()) {
            EventBus.getDefault().register(this.eventSubscriber);
        }

    }

    /**
     * Loads regardless of the selected flag.
     */
    @Override
    protected void onSelect(boolean selected) {
        this.dataProvider.load();
    }

    /**
     * A null quote clears the current one; otherwise it is kept only when its tickerId equals the
     * first ticker's id by equals.
     */
    public void setRealtimeQuote(TickerRealTimeBase quote) {
        if (quote == null || this.getFirstTicker().tickerId.equals(quote.tickerId)) {
            this.realtimeQuote = quote;
        }
    }

    /**
     * Reverses attach: unregisters the subscriber, cancels the provider and clears point data
     * before the base detach.
     */
    @Override
    public void detach(View view) {
        if (!view.isInEditMode()) {
            EventBus.getDefault().unregister(this.eventSubscriber);
        }

        this.dataProvider.cancel();
        this.clearData();
        super.detach(view);
    }

    /**
     * Every price in this chart comes from the candle's noneKData close and preClose.
     */
    private static TickerCandleRestorationBase toRestorationData(TickerCandleBase candle) {
        return candle.noneKData;
    }

    /**
     * Clears points, candles and the index, but leaves labelTimestamps and the price range until
     * the next onAttach and relayout.
     */
    private void clearData() {
        this.timestamps.clear();
        this.candleByTime.clear();
        this.timeIndexMap.clear();
    }

    // One thirteenth of the height is left for the time axis
    @Override
    protected int topHeight(int height) {
        return height - (int) (height * 0.07692308F);
    }

    @Override
    protected int middleHeight(int height) {
        // Complement of topHeight; for a height of 260 this gives 20, leaving 240 above.
        return (int) (height * 0.07692308F);
    }

    @Override
    protected float getPointCount() {
        return this.timestamps.size();
    }

    private void createDataProvider() {
        this.dataProvider = new TickerTrendSeries(this, this.getFirstTicker().tickerId, this);
    }

    /**
     * Fewer points than slots means points are stretched evenly across the width; otherwise each
     * point gets a fixed slot.
     */
    protected boolean isPointsUnderCapacity() {
        return this.timestamps.size() < this.updateScale();
    }

    /**
     * Hook for subclasses needing a different gap between time labels.
     */
    protected float getLabelSpacing() {
        return LABEL_SPACING;
    }

    public boolean shouldRelayout() {
        return false;
    }

    /**
     * Vertical border lines at both sides of chartBounds, from its top to the grid bottom, inset
     * by half the line width so strokes stay visible.
     */
    @Override
    protected void addMiddleLine() {
        Rect bounds = this.chartBounds;
        float halfLine = ChartDimens.GRID_LINE_WIDTH / 2.0F;
        float left = bounds.left + halfLine;
        float right = bounds.right - halfLine;
        float top = bounds.top;
        float bottom = this.gridBounds.bottom;
        Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(left, bottom);
        path.moveTo(right, top);
        path.lineTo(right, bottom);
        this.middleLines.add(new BaseChart.SolidLine(path));
    }

    static {
        MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");
        DAY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
        YEAR_FORMAT = new SimpleDateFormat("yyyy");
        MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");
        // Density conversion happens once, at class load.
        LABEL_SPACING = ViewUtils.dpToPx(5.0F);
        LABEL_PADDING = ViewUtils.dpToPx(3.0F);
    }
}
