/*
 * Draws a multi-day intraday line chart with one path per ticker, placing each trading day in one
 * of five equal-width horizontal slots. onAttach sorts each series' minute slices into per-day
 * buckets in the exchange's own time zone. It also gathers the distinct dates across tickers and
 * widens lastPrice and previousClose to the lowest and highest change relative to the previous
 * close. restartTimer then gives the newest dates (up to five) slots 4 down to 0. onGridReady
 * turns the buckets into scaled paths, addGridLines separates the slots, drawContent strokes the
 * paths and drawCurve writes each slot's date label.
 */
package com.talvidor.finance.chart.minute;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.base.RefreshableChart;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.chart.TrendSliceSeries;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ServerTimeManager;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

public class MultiDayMinuteChart extends RefreshableChart {
    private static final int MAX_LABEL_COUNT = 5;
    private static final long FIVE_MINUTE_MILLIS = 300000L;
    /**
     * Day keys sit at UTC midnight of the exchange's calendar date, so formatting them in UTC
     * shows that date; the pattern has no year, so dates are compared by month and day only.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd");
    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * formatDate resets this shared Date before each format, so its output depends only on the
     * time passed in.
     */
    private static final Date reusableDate = new Date();
    /**
     * One map per ticker, in ticker order, from day key to that day's slices in arrival order;
     * being a TreeMap, its descendingKeySet yields the newest day first.
     */
    private final List<TreeMap<Long, List<TickerMinuteSliceBase>>> dayBuckets = new ArrayList<>();
    /**
     * Distinct trading dates across all tickers, with at most one key per MM-dd label.
     */
    private final TreeSet<Long> tradeDates = new TreeSet<>();
    /**
     * Maps the newest dates (up to five) to slots 0 to 4, with slot 4 the rightmost.
     */
    private final TreeMap<Long, Integer> dateIndices = new TreeMap<>();

    private static String formatDate(long time) {
        reusableDate.setTime(time);
        return DATE_FORMAT.format(reusableDate);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_5DT_TYPE;
    }

    @Override
    protected int topHeight(int availableHeight) {
        // The top and middle regions split the height 12:1. For example, availableHeight = 130 gives
        // 120 for the top and 10 for the middle.
        return (int) (availableHeight * 0.9230769F);
    }

    @Override
    protected int middleHeight(int availableHeight) {
        return (int) (availableHeight * 0.07692308F);
    }

    @Override
    protected boolean isDrawable() {
        return false;
    }

    @Override
    protected void onTickersChanged(List<TickerTuple> list) {
        this.dayBuckets.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The buckets are rebuilt on each call, so index i lines up with the ticker at
            // position i.
            this.dayBuckets.add(new TreeMap());
        }
    }

    @Override
    protected void initPaths(List<Path> paths) {
        // One path per ticker, matched by position with getPath(i) in drawContent and onGridReady.
        List<TickerTuple> tickers = getTickers();
        for (int i = 0; i < tickers.size(); i++) {
            paths.add(new Path());
        }
    }

    @Override
    protected void initItems(List<MinuteSliceSeriesBase> items, List<Refreshable> refreshableItems) {
        for (TickerTuple tickerTuple : getTickers()) {
            TrendSliceSeries trendSliceSeries = new TrendSliceSeries(tickerTuple.tickerId, this);
            items.add(trendSliceSeries);
            refreshableItems.add(trendSliceSeries);
        }
    }

    @Override
    protected ExchangeSession createExchange() {
        List<ExchangeSession> exchanges = exchangesOf(getTickers());
        for (int i = 0; i < exchanges.size(); i++) {
        }
        return ExchangeSession.merge(exchanges);
    }

    @Override
    protected long getInterval() {
        // Five minutes, the same value as FIVE_MINUTE_MILLIS.
        return 300000L;
    }

    @Override
    protected void onAttach() {
        // For each series, range[0] gets the lowest and range[1] the highest change relative to
        // preClose; both stay null when the series has no slices or no preClose, so that series
        // leaves the totals untouched.
        Double[] range = new Double[2];
        List<MinuteSliceSeriesBase> items = getItems();
        int size = items.size();
        // tradeDates is rebuilt from every series here. lastPrice and previousClose are not reset, so
        // they only ever grow wider across attaches.
        this.tradeDates.clear();
        for (int i = 0; i < size; i++) {
            TickerMinuteSliceListBase slices = items.get(i).getSlices();
            range[0] = null;
            range[1] = null;
            if (!(slices == null || slices.tickerMinutes == null || slices.tickerMinutes.size() <= 0)) {
                bucketSlices(slices, range, i);
            }
            // For example, series ranges (-0.02, 0.03) and (-0.05, 0.01) leave lastPrice at -0.05
            // and previousClose at 0.03.
            if (range[0] != null) {
                if (this.lastPrice != null) {
                    this.lastPrice = Double.valueOf(Math.min(this.lastPrice.doubleValue(), range[0].doubleValue()));
                } else {
                    this.lastPrice = range[0];
                }
            }
            if (range[1] != null) {
                if (this.previousClose != null) {
                    this.previousClose = Double.valueOf(Math.max(this.previousClose.doubleValue(), range[1].doubleValue()));
                } else {
                    this.previousClose = range[1];
                }
            }
        }
        restartTimer();
    }

    private void restartTimer() {
        this.dateIndices.clear();
        Long[] dates = new Long[this.tradeDates.size()];
        this.tradeDates.toArray(dates);
        // With seven ascending dates, dates[6] gets slot 4 down to dates[2] at slot 0; with three
        // dates they take slots 4, 3 and 2, leaving the two left slots empty.
        int min = Math.min(this.tradeDates.size(), 5);
        for (int i = 0; i < min; i++) {
            this.dateIndices.put(dates[(dates.length - 1) - i], Integer.valueOf(4 - i));
        }
    }

    private void bucketSlices(TickerMinuteSliceListBase slices, Double[] range, int index) {
        SortedSet<Long> dates = this.tradeDates;
        SortedMap<Long, List<TickerMinuteSliceBase>> buckets = this.dayBuckets.get(index);
        // Clearing first keeps a repeated attach from adding the same slices twice.
        buckets.clear();
        List<TickerMinuteSliceBase> tickerMinutes = slices.tickerMinutes;
        // Without preClose the bucket stays empty and range stays null, so this ticker draws no
        // line.
        if (slices.preClose != null) {
            TickerTuple tickerTuple = getTickers().get(index);
            TimeZone timeZone = TimeZone.getTimeZone(ServerTimeManager.getInstance().getTradeTime(tickerTuple.exchangeCode)
                    .timezoneName);
            Double preClose = Double.valueOf(slices.preClose);
            // Starting from preClose keeps range[0] at or below 0 and range[1] at or above 0;
            // preClose 10 with closes 9.5 and 10.8 gives -0.05 and 0.08.
            double low = preClose;
            double high = preClose;
            int size = tickerMinutes.size();
            for (int i = 0; i < size; i++) {
                TickerMinuteSliceBase slice = tickerMinutes.get(i);
                low = Math.min(low, Double.valueOf(slice.close).doubleValue());
                high = Math.max(high, Double.valueOf(slice.close).doubleValue());
                // Slices are grouped by their day in the exchange's own time zone, not the
                // device's zone, keyed at UTC midnight of that calendar date.
                long day = DateUtils.toDayStart(slice.tradeTime.getTime(), timeZone);
                day += timeZone.getOffset(day);
                // Only one key per displayed date label is kept.
                boolean known = false;
                // Every known date is scanned without stopping, and any one matching label marks
                // the day as known.
                for (Long date : dates) {
                    known = TextUtils.equals(formatDate(date.longValue()), formatDate(day)) ? true : known;
                }
                if (!known) {
                    dates.add(day);
                }
                // Buckets are keyed by the exact day value, while tradeDates deduplicates by label
                // only.
                List<TickerMinuteSliceBase> bucket = buckets.get(day);
                if (bucket == null) {
                    List<TickerMinuteSliceBase> newBucket = new LinkedList<>();
                    newBucket.add(slice);
                    buckets.put(day, newBucket);
                } else {
                    bucket.add(slice);
                }
            }
            range[0] = (low - preClose) / preClose;
            range[1] = (high - preClose) / preClose;
        }
    }

    @Override
    protected void addGridLines() {
        super.addGridLines();
        Rect rect = this.gridBounds;
        float left = rect.left;
        float top = rect.top;
        float bottom = rect.bottom;
        double scale = this.scale;
        ExchangeSession exchange = getExchange();
        Path path = new Path();
        // Only i from 0 to 3 draws a line, giving four separators at the right edges of slots 0 to
        // 3; with tradingBars + 1 = 79 and scale 2, the first sits at left + 158.
        for (int i = 0; i < 5; i++) {
            if (i != 4) {
                float x = (float) (left + (i + 1) * (exchange.getTradingBars() + 1.0F) * scale);
                path.moveTo(x, top);
                path.lineTo(x, bottom);
            }
        }
        this.gridLines.add(new BaseChart.SolidLine(path));
    }

    @Override
    protected float getPointCount() {
        // Each slot is tradingBars + 1 points wide, leaving one spare point between days, and five
        // slots set the horizontal extent that scale is derived from.
        return (getExchange().getTradingBars() + 1.0f) * 5.0f;
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        int size = getItems().size();
        for (int i = 0; i < size; i++) {
            Path path = getPath(i);
            ChartStyles.setThinLine(paint, ChartStyles.colorForIndex(i));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onGridReady() {
        // When maxAbsChange gives null, the paths are not rebuilt and keep their earlier shape.
        Double reference = maxAbsChange();
        if (reference != null) {
            this.fixedChange = reference.doubleValue();
            Rect rect = this.gridBounds;
            float left = rect.left;
            float top = rect.top;
            float halfHeight = rect.height() / 2.0F;
            float centerY = top + halfHeight;
            double scale = this.scale;
            ExchangeSession exchange = getExchange();
            List<MinuteSliceSeriesBase> items = getItems();
            int size = items.size();
            ServerTimeManager instance = ServerTimeManager.getInstance();
            for (int i = 0; i < size; i++) {
                TickerMinuteSliceListBase slices = items.get(i).getSlices();
                if (slices != null && slices.preClose != null) {
                    ExchangeSession tradeTime = instance.getTradeTime(getTickers().get(i).exchangeCode);
                    TimeZone timeZone = TimeZone.getTimeZone(tradeTime.timezoneName);
                    // A ticker's session has a midday break when its first session ends at a
                    // different time from when its second session starts.
                    boolean hasBreak = tradeTime.firstEnd != tradeTime.secondStart;
                    int secondSessionBar = tradeTime.barsSinceOpen(tradeTime.secondStart);
                    Path path = getPath(i);
                    path.rewind();
                    Double preClose = Double.valueOf(slices.preClose);
                    TreeMap<Long, List<TickerMinuteSliceBase>> buckets = this.dayBuckets.get(i);
                    // Only this ticker's five newest days are considered, newest first.
                    int min = Math.min(buckets.keySet().size(), 5);
                    Set<Long> descendingKeySet = buckets.descendingKeySet();
                    Long[] days = new Long[descendingKeySet.size()];
                    TreeMap<Long, Integer> indices = this.dateIndices;
                    descendingKeySet.toArray(days);
                    for (int dayIndex = 0; dayIndex < min; dayIndex++) {
                        Long day = days[dayIndex];
                        List<TickerMinuteSliceBase> daySlices = buckets.get(day);
                        // Days with a single slice are skipped along with empty ones.
                        if (daySlices != null && daySlices.size() > 1) {
                            Integer slot = null;
                            // The last matching label wins, and a day whose label is not among the
                            // slotted dates gets no slot and is not drawn.
                            for (Long date : indices.keySet()) {
                                slot = date != null && TextUtils.equals(formatDate(date.longValue()), formatDate(day.longValue()))
                                        ? indices.get(date) : slot;
                            }
                            if (slot != null) {
                                boolean first = true;
                                int count = daySlices.size();
                                for (int j = 0; j < count; j++) {
                                    TickerMinuteSliceBase slice = daySlices.get(j);
                                    long time = slice.tradeTime.getTime();
                                    // bar, from the merged exchange, places the point on x, while
                                    // sessionBar, from the ticker's own session, detects the first
                                    // bar of its second session.
                                    int bar = exchange.elapsedBarsInZone(time, timeZone);
                                    int sessionBar = tradeTime.elapsedBarsInZone(time, timeZone);
                                    float offset = slot.intValue() * (exchange.getTradingBars() + 1.0F);
                                    // For example, slot 2 with tradingBars + 1 = 79 gives offset
                                    // 158, so bar 10 lands at left + 168.5 * scale, centred within
                                    // its bar.
                                    float x = (float) (left + (bar + offset + 0.5) * scale);
                                    // A close above preClose moves up: preClose 10, close 10.2,
                                    // reference 0.04 and halfHeight 100 give -0.5 * 100, so 50
                                    // pixels above centerY.
                                    float y = (float) ((preClose - Double.valueOf(slice.close)) / preClose / reference
                                            * halfHeight + centerY);
                                    if (first) {
                                        first = false;
                                        path.moveTo(x, y);
                                    } else {
                                        // At the start of the second session, bridge the break at the previous close.
                                        if (hasBreak && sessionBar == secondSessionBar) {
                                            // The bridge runs flat at the previous close to the
                                            // new x, then the next lineTo steps vertically to the
                                            // new price.
                                            TickerMinuteSliceBase previous = daySlices.get(j - 1);
                                            path.lineTo((float) ((bar + offset + 0.5) * scale + left),
                                                    (float) ((preClose - Double.valueOf(previous.close)) / preClose
                                                    / reference * halfHeight + centerY));
                                        }
                                        path.lineTo(x, y);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        // Date labels go in the upper region, one per slotted date, centred horizontally over
        // their slot.
        Rect rect = this.upperBounds;
        float left = rect.left;
        float top = rect.top;
        float height = rect.height();
        double scale = this.scale;
        ExchangeSession exchange = getExchange();
        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);
        TreeMap<Long, Integer> indices = this.dateIndices;
        for (Long l : indices.descendingKeySet()) {
            Integer num = indices.get(l);
            float tradingBars = exchange.getTradingBars() + 1.0f;
            // For example, slot 4 with tradingBars + 1 = 79 centres its label at (316 + 39.5) *
            // scale + left.
            double x = (num.intValue() * tradingBars + tradingBars / 2.0F) * scale + left;
            String formatDate = formatDate(l.longValue());
            paint.getTextBounds(formatDate, 0, formatDate.length(), this.textBounds);
            // Adding the text height to the region height and halving centres the baseline so the
            // glyphs sit vertically in the middle of the region.
            canvas.drawText(formatDate, (float) x, (this.textBounds.height() + height) / 2.0F + top, paint);
        }
    }

    @Override
    public void setTickers(List<TickerTuple> list) {
        super.setTickers(list);
        // The merged session is rebuilt from the new tickers before the layout is recomputed,
        // since slot width depends on getTradingBars.
        this.exchange = createExchange();
        onLayoutChanged();
    }
}
