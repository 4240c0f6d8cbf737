/*
 * Draws one percent-change line per ticker over a shared time axis, with period-aligned candle
 * times, boundary labels and a horizontal reference line. attach creates one series, one sorted
 * candle map and one Path per ticker, all at the same index, and registers an EventBus handler
 * that feeds realtime quotes and load results back in. onAttach merges every series into the
 * shared timestamps set, tracks the lowest and highest percent ratios in lastPrice and
 * previousClose, then rebuilds the index map and label positions. Layout computes bar width and
 * pixels per ratio, and onGridReady turns each series into a path. Subclasses supply period
 * alignment, label boundaries and session matching.
 */
package com.talvidor.finance.chart.time;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartDimens;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.base.PercentChart;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.chart.TickerTrendSeries;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.filter.DateFormatProvider;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.CandleQuoteList;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.widget.Refreshable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class BaseTimeChart extends PercentChart implements DateFormatProvider {
    /**
     * getXPosition spreads points evenly when there are this many or fewer. computeTickPositions
     * labels every point, with no boundary filtering, when there are fewer than this.
     */
    private static final int MIN_LABEL_COUNT = 3;
    /**
     * Divisor for barWidth (chart width / 200) and the point count below which positions use the
     * even index spread. At or above it, each point sits centred in its own scale-wide slot.
     */
    private static final int MAX_DENSE_COUNT = 200;
    /**
     * Shared label format, measured once in getMaxLabelBounds and used to format every axis label.
     */
    private static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");

    /**
     * Inset from each chart edge that limits where labels may be drawn.
     */
    private static final float HORIZONTAL_PADDING = ViewUtils.dpToPx(3.0F);
    private static final float TICK_GAP = ViewUtils.dpToPx(5.0F);
    /**
     * A single handler instance, so that register and unregister act on the same object.
     */
    private final EventHandler eventHandler = new EventHandler();
    /**
     * series, seriesCandles and paths share one index: entry i of each belongs to the i-th ticker
     * from getTickers.
     */
    private final List<TickerTrendSeries> series = new ArrayList<>();
    /**
     * Union of every series' aligned timestamps in ascending order. Its size drives the point
     * count, the density mode and the label rules.
     */
    private final NavigableSet<Long> timestamps = new TreeSet<>();
    private final List<SortedMap<Long, TickerCandleBase>> seriesCandles = new ArrayList<>();
    /**
     * Latest realtime quote per ticker id, replaced on every matching event.
     */
    private final Map<Integer, TickerRealTimeBase> realTimeByTicker = new HashMap<>();
    /**
     * Maps each timestamp to its 0-based ascending position in timestamps. buildTimeIndex fills it
     * and every x coordinate is read from it.
     */
    private final Map<Long, Integer> timeIndexMap = new HashMap<>();
    /**
     * Subset of timestamps chosen for axis labels and vertical grid lines.
     */
    private final List<Long> visibleTimes = new ArrayList<>();
    private final Set<Integer> tickerIds = new HashSet<>();
    /**
     * Load outcome per request id. Once it holds as many entries as there are series, the chart
     * settles its state.
     */
    private final Map<Integer, Boolean> loadStatus = new HashMap<>();
    private final Paint labelPaint = new Paint();
    /**
     * Chart width divided by MAX_DENSE_COUNT, set on layout.
     */
    private float barWidth;
    /**
     * Bounds of a sample formatted label, measured once and reused as the label width.
     */
    private Rect cachedLabelBounds;
    /**
     * Pixels per unit of percent ratio, or null until both lastPrice and previousClose are known.
     */
    private Double pricePixelScale;

    @Override
    public List<Refreshable> getRefreshables() {
        return new ArrayList<>();
    }

    /**
     * Keeps the newest quote per tracked ticker and redraws only when its close differs from the
     * cached one. An equal close stores the new quote without refreshing, while a different close,
     * no cached entry or a null cached close triggers refresh(true).
     */
    private void onRealTimeUpdate(RealTimeEvent event) {
        TickerRealTimeBase quote = event.quote;
        // Repeats the handler's ticker filter, so a direct call with an untracked ticker does
        // nothing.
        if (tickerIds.contains(event.quote.tickerId)) {
            Integer tickerId = quote.tickerId;
            TickerRealTimeBase cached = realTimeByTicker.get(tickerId);
            boolean changed;
            if(cached == null || cached.close == null) {
                changed = true;
            }else{
                changed = !cached.close.equals(quote.close);
            }

            // Stored even when the close is unchanged, so later reads see the newest trade time.
            realTimeByTicker.put(tickerId, quote);

            if(changed) {
                refresh(true);
            }
        }
    }

    /**
     * Records each request's outcome and acts only when every series has reported. A repeated
     * request id overwrites its entry, so the count reaches series.size() only when that many
     * distinct ids have arrived.
     */
    private void onLoadResult(LoadResult result) {
        loadStatus.put(result.requestId, result.success);
        if (loadStatus.size() == series.size()) {
            refresh(true);

            // selected stays false until the first success. A later round in which everything
            // fails therefore leaves SUCCEEDED in place, and FAILED is set only while nothing has
            // ever succeeded.
            if (allFailed() && !selected) {
                setState(BaseChart.ChartState.FAILED);
            } else if(!selected) {
                selected = true;
                setState(BaseChart.ChartState.SUCCEEDED);
            }
        }
    }

    /**
     * True when no stored outcome is a success, including when loadStatus is empty.
     */
    private boolean allFailed() {
        for (boolean success : loadStatus.values()) {
            if (success) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the shared axis from each series' cached result. Each candle's aligned time goes
     * into that series' sorted map and into timestamps, and its close widens the series' min/max.
     * Both extremes become ratios against the close of the final list item, then fold into
     * lastPrice (lowest) and previousClose (highest) across series.
     */
    @Override
    protected void onAttach() {
        int m = series.size();
        // Only the shared set is cleared here; per-series maps keep earlier entries, and new
        // entries overwrite at equal keys.
        timestamps.clear();
        for (int i = 0; i < m; i++) {
            TickerTrendSeries ts = series.get(i);

            //get cached result
            CandleQuoteList result = ts.getResult();
            int tickerId = ts.getTickerId();

            Double min = null, max = null;
            if (result != null && result.hasItems()) {
                SortedMap<Long, TickerCandleBase> times = seriesCandles.get(i);

                List<CandleQuote> items = result.getItems();
                int n = items.size();
                double currMin = Double.MAX_VALUE;
                double currMax = - Double.MAX_VALUE;
                for (int j = 0; j < n; j++) {
                    TickerCandleBase candle = items.get(j);
                    // Candles aligned to the same period share one key, so a later item in the
                    // list replaces an earlier one in the series map.
                    long timestamp = alignToPeriod(candle.tradeTime.getTime());
                    double close = Double.valueOf(getNoneKData(candle).close);

                    currMin = Math.min(close, currMin);
                    currMax = Math.max(close, currMax);

                    times.put(timestamp, candle);
                    timestamps.add(timestamp);
                }

                // The realtime quote joins the range and the axis under its own aligned time,
                // overwriting any candle at that key.
                TickerRealTimeBase realtime = realTimeByTicker.get(tickerId);
                if(realtime != null) {
                    RealTimeQuote rq = new RealTimeQuote(realtime, getFirstTicker());
                    double close = Double.valueOf(rq.close);
                    currMin = Math.min(close, currMin);
                    currMax = Math.max(close, currMax);

                    long timestamp = alignToPeriod(realtime.tradeTime.getTime());
                    times.put(timestamp, rq.toCandleQuote());
                    timestamps.add(timestamp);
                }

                // Example: closes 8 and 12 with a final item of 10 give min (8-10)/10 = -0.2 and
                // max (12-10)/10 = 0.2.
                double last = Double.valueOf(getNoneKData(items.get(n - 1)).close);
                min = (currMin - last) / last;
                max = (currMax - last) / last;
            }

            // Series without items leave both extremes untouched.
            if (min != null) {
                if (lastPrice == null) {
                    lastPrice = min;
                } else {
                    lastPrice = Math.min(min, lastPrice);
                }
            }

            if (max != null) {
                if (previousClose == null) {
                    previousClose = max;
                } else {
                    previousClose = Math.max(max, previousClose);
                }
            }
        }

        // getXPosition reads timeIndexMap, so the index must exist before label positions are
        // chosen.
        buildTimeIndex();
        computeTickPositions();
        relayout();
    }

    @Override
    protected void onLayoutChanged() {
        super.onLayoutChanged();

        // Both operands are ints, so the quotient is truncated before the float assignment: a 450
        // px chart gives 2, not 2.25.
        barWidth  = chartBounds.width() / getDenseThreshold();

        // Tick positions depend on width and barWidth, so they are recomputed on every layout
        // change. computeScale then uses the new grid height.
        computeTickPositions();

        computeScale();
    }

    /**
     * Fills visibleTimes: a single timestamp is labelled alone, two are both labelled, and three
     * or more go through boundary candidates filtered greedily so labels keep their spacing. With
     * no data, visibleTimes keeps its previous contents.
     */
    private void computeTickPositions() {
        if (hasData()) {
            visibleTimes.clear();

            if (timestamps.size() == 1) {
                Long timestamp = timestamps.first();
                visibleTimes.add(timestamp);
            } else if (timestamps.size() < MIN_LABEL_COUNT) {
                for (Long timestamp : timestamps) {
                    visibleTimes.add(timestamp);
                }
            } else {
                List<Long> candidateTimes = findBoundaryTimes();

                // The list is null only without data; an empty list leaves visibleTimes empty.
                if (candidateTimes == null || candidateTimes.size() == 0) {
                    //ignore

                } else {
                    // last holds the x of the most recently kept label. Candidates arrive newest
                    // first, so the scan moves right to left.
                    float last = 0;

                    Long prev = null;
                    Rect labelBounds = getMaxLabelBounds();
                    float labelWidth = labelBounds.width();
                    // Half a label width on each side keeps a centred label inside the chart.
                    float endPadding = labelWidth / 2;
                    //x range in which a label can be fully drawn
                    float start = getStartX() + endPadding;
                    float end = getEndX() - endPadding;
                    for (int i = 0; i < candidateTimes.size(); i++) {
                        Long timestamp = candidateTimes.get(i);
                        float position = getXPosition(timestamp);
                        boolean add;
                        // The first candidate, which is the newest boundary, is always kept. Its x
                        // is capped at end so the next gap is measured from where that label can
                        // actually sit.
                        if (prev == null) {
                            visibleTimes.add(timestamp);
                            last = Math.min(position, end);
                            prev = timestamp;
                        } else {
                            add = false;

                            float labelX =  getXPosition(timestamp);
                            float gap = Math.abs(last - labelX);
                            // Example: a 40 px label with the 5 px tick gap needs at least 45 px
                            // between label centres.
                            float currentGap = updateScale() + labelWidth;
                            // gap width
                            if (gap >= currentGap &&
                                    position <= end) {
                                //adjust to avoid over start
                                if (position < start) {
                                    // A label left of start will be pushed right, so the gap is
                                    // rechecked from x shifted by half a label width.
                                    float addition = position + endPadding;
                                    float gap2 = Math.abs(last - addition);
                                    add = gap2 >= currentGap;
                                } else {
                                    add = true;
                                }
                            }

                            if (add) {
                                visibleTimes.add(timestamp);
                                // The next gap is measured from this label's own x.
                                last = labelX;
                                prev = timestamp;
                            }
                        }
                    }
                }
            }
        }
    }

    //minimum spacing kept between adjacent time labels
    protected float updateScale() {
        return TICK_GAP;
    }

    /**
     * Walks timestamps from newest to oldest. Whenever isBoundary reports that two neighbours fall
     * in different periods, it records the newer one, which is the earliest time of the newer
     * period. The oldest timestamp is then appended if not already present. The result is in
     * descending time order, or null with no data.
     */
    private List<Long> findBoundaryTimes() {
        List<Long> times = null;

        if (hasData()) {
            times = new ArrayList<>();
            Iterator<Long> itr = timestamps.descendingIterator();
            Long previous = null;
            while (itr.hasNext()) {
                Long current = itr.next();
                if (previous != null) {
                    if (isBoundary(previous, current)) {
                        times.add(previous);
                    }
                }
                previous = current;
            }
            if(previous != null && !times.contains(previous)) {
                times.add(previous);
            }
        }

        return times;
    }

    private boolean hasData() {
        return timestamps.size() > 0;
    }

    /**
     * Snaps a millisecond time to the start of the subclass's bucket; equal results merge into one
     * axis point.
     */
    protected abstract long alignToPeriod(long timestamp);

    /**
     * True when the two times fall in different label periods. findBoundaryTimes passes the newer
     * time first.
     */
    protected abstract boolean isBoundary(long t1, long t2);

    /**
     * True when a realtime quote falls in the same bucket as the first candle. In that case its
     * close replaces that candle's close instead of adding a point.
     */
    protected abstract boolean isSameSession(long t1, long t2);

    /**
     * Numbers timestamps in ascending time order from 0, so older times get smaller x.
     */
    private void buildTimeIndex() {
        int idx = 0;
        for (Long timestamp : timestamps) {
            timeIndexMap.put(timestamp, idx);
            idx ++;
        }
    }

    private int getDenseThreshold() {
        return MAX_DENSE_COUNT;
    }

    @Override
    protected void addGridLines() {
        buildHorizontalGridLines();
        buildVerticalGridLines();
    }

    /**
     * Each labelled time gets one vertical stroke spanning the grid height, and all strokes share
     * a single GridLine path.
     */
    protected void buildVerticalGridLines() {
        Rect bounds = gridBounds;

        float top = bounds.top;
        float bottom = bounds.bottom;

        Path path = new Path();

        for (Long timestamp : visibleTimes) {
            float x = getXPosition(timestamp);
            path.moveTo(x, top);
            path.lineTo(x, bottom);
        }

        gridLines.add(new BaseChart.GridLine(path));
    }

    /**
     * Maps a timestamp to x through its index. With up to three points, one point hugs the right
     * edge and more are spread evenly. Below 200 points they are spread evenly from half a bar in
     * at each end. Otherwise each index gets a scale-wide slot and the point sits at its centre. A
     * timestamp missing from the index falls back to index 0.
     */
    private float getXPosition(Long timestamp) {
        int start = gridBounds.left;
        int width = gridBounds.width();

        //few points: spread them evenly across the width
        if (timestamps.size() <= MIN_LABEL_COUNT) {
            // Example: left 0, width 300 and barWidth 2 put a single point at 300 - 1 = 299.
            if (timestamps.size() == 1) {
                return start + width - barWidth / 2f;
            } else {
                // Example: with 3 points, width 300 and barWidth 2, the step is (300-2)/2 = 149,
                // so index 2 lands at 1 + 298 = 299.
                float scale = (width - barWidth) / (timestamps.size() - 1);
                return start + barWidth / 2f + scale * (timeIndexMap.get(timestamp) != null ? timeIndexMap.get(timestamp) : 0);
            }
        }

        float xPosition;

        //below the threshold: spread evenly by index
        if(isDense()) {
            float scale = (width - barWidth) / (timestamps.size() - 1);
            float denseX = start + barWidth / 2f + scale * (timeIndexMap.get(timestamp) != null ? timeIndexMap.get(timestamp) : 0);

            xPosition = denseX;

        }else{
            // scale is the inherited field. Index 5 with scale 1.5 gives the slot 7.5 to 9.0,
            // centred at 8.25.
            float xStart = start + (float) scale * (timeIndexMap.get(timestamp) != null ? timeIndexMap.get(timestamp) : 0);
            float xEnd = xStart + (float)scale;
            float x = (xStart + xEnd) / 2;

            xPosition = x;
        }

        return xPosition;
    }

    @Override
    protected void updatePercentTexts() {
        // previousClose holds the highest ratio and lastPrice the lowest. For example, 0.0523
        // reads +5.23%, and -0.031 reads -3.10% because the lower value carries its own sign.
        upPercentText = previousClose == null ? "+0.00%" : String.format("+%.2f%%", previousClose * 100);
        downPercentText = lastPrice == null ? "-0.00%" : String.format("%.2f%%", lastPrice * 100);
    }

    private boolean isDense() {
        return timestamps.size() < getDenseThreshold();
    }

    /**
     * Draws the highest ratio right-aligned at the grid's top-right, with its baseline one text
     * height below the top. The lowest ratio is passed to drawTextCentered at the grid's
     * bottom-right.
     */
    @Override
    protected void drawLabels(Canvas canvas, Paint paint) {
        updatePercentTexts();
        String upCaption = upPercentText;
        String downCaption = downPercentText;

        Rect gridBounds = this.gridBounds;
        float x = gridBounds.left;
        float width = gridBounds.width();
        float y = gridBounds.top;
        float height = gridBounds.height();

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Paint.Align.RIGHT);
        paint.getTextBounds(upCaption, 0, upCaption.length(), textRect);
        canvas.drawText(upCaption, x + width, textRect.height() + y, paint);
        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Paint.Align.RIGHT);
        paint.getTextBounds(downCaption, 0, downCaption.length(), textRect);
        ViewUtils.drawTextCentered(canvas, downCaption, x + width, height + y, paint);
    }

    /**
     * Top and bottom borders are inset by half a line width so the whole stroke stays inside the
     * grid. With a known scale and a positive highest ratio, the middle line sits where a zero
     * ratio maps and is registered as a HighlightLine. Otherwise its y falls at the vertical
     * centre and the path is not added to gridLines.
     */
    private void buildHorizontalGridLines() {
        Rect rect = gridBounds;
        float offset = ChartDimens.GRID_LINE_WIDTH / 2.0F;
        float start = rect.left;
        float top = rect.top + offset;
        float bottom = rect.bottom - offset;
        float end = rect.right;

        Path top1 = new Path();

        top1.moveTo(start, top);
        top1.lineTo(end, top);
        top1.moveTo(start, bottom);
        top1.lineTo(end, bottom);

        gridLines.add(new BaseChart.GridLine(top1));

        Path path = new Path();

        float middle;
        if(pricePixelScale != null && previousClose > 0) {
            double delta = pricePixelScale * previousClose;
            middle = (float) delta + top;

            gridLines.add(new BaseChart.HighlightLine(path));
        }else{
            middle = rect.centerY();
        }

        path.moveTo(start, middle);
        path.lineTo(end, middle);
    }

    /**
     * Chooses pixels per unit ratio so that the range from the lowest to the highest ratio fills
     * the grid height minus the index line width. Example: height 200, line width 2 and ratios
     * -0.04 to 0.05 give 198 / 0.09 = 2200.
     */
    private void computeScale() {
        if(previousClose == null || lastPrice == null) {
            pricePixelScale = null;
        }else {
            int height = gridBounds.height();
            double contentHeight = height - ChartDimens.INDEX_LINE_WIDTH;
            double delta = previousClose - lastPrice;
            double scale = contentHeight / delta;
            pricePixelScale = scale;
        }
    }

    /**
     * paths and series share the per-ticker index, so colour i is always paired with ticker i.
     */
    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        int n = series.size();
        for (int i = 0; i < n; i++) {
            Path path = paths.get(i);
            ChartStyles.setMediumLine(paint, ChartStyles.colorForIndex(i));
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Rebuilds every series path once the grid is known; nothing is built until pricePixelScale
     * exists.
     */
    @Override
    protected void onGridReady() {
        Rect gridBounds = this.gridBounds;
        float baseX = gridBounds.left;
        float baseY = gridBounds.top + ChartDimens.INDEX_LINE_WIDTH / 2f;

        Double pricePixelScale = this.pricePixelScale;
        if(pricePixelScale == null)
            return;

        List<TickerTrendSeries> series = this.series;
        int n = series.size();

        Map<Long, Integer> times = timeIndexMap;

        double scale = this.scale;

        for (int i = 0; i < n; i++) {
            TickerTrendSeries ts = series.get(i);
            CandleQuoteList result = ts.getResult();
            int tickerId = ts.getTickerId();
            TickerRealTimeBase realtime = realTimeByTicker.get(tickerId);

            if(result == null || !result.hasItems())
                continue;

            List<CandleQuote> items = result.getItems();

            //repair current price
            if(realtime != null) {
                // A quote from another session is put at index 0 of a new list ahead of the cached
                // items. A quote in the same session instead overwrites the close of item 0.
                if(isSeparateSession(realtime, result.getItems())) {
                    items = new ArrayList<>(result.getItems().size() + 1);
                    items.add(new RealTimeQuote(realtime, getFirstTicker()).toCandleQuote());
                    items.addAll(result.getItems());
                }else{
                    getNoneKData(result.getItems().get(0)).close = realtime.close;
                }
            }

            // The close of the final list item is the base that every point's ratio is taken
            // against, matching onAttach.
            double last = Double.valueOf(getNoneKData(items.get(items.size() - 1)).close);

            Path path = paths.get(i);

            path.rewind();

            int m = items.size();
            // Walks from the final item down to item 0, so the path starts at the final item and
            // ends at the candle the realtime quote touches.
            for (int j = m - 1; j >= 0; j--) {
                TickerCandleBase candle = items.get(j);
                long ts1 = alignToPeriod(candle.tradeTime.getTime());
                double close = Double.valueOf(getNoneKData(candle).close);
                // x is the centre of the candle's index slot, using the inherited scale.
                double x =  baseX + (times.get(ts1) + 0.5) * scale;
                double values = close - last;
                double percentage = values / last;
                // The highest ratio maps to baseY and lower ratios move down. For example, highest
                // 0.05, point 0.01 and 2200 px per unit give y = baseY + 88.
                double percentageFromPreviousClose = previousClose  - percentage;

                double degree = percentageFromPreviousClose * pricePixelScale;
                double y = baseY + degree;
                if (j == m - 1) {
                    path.moveTo((float)x, (float)y);
                } else {
                    path.lineTo((float)x, (float)y);
                }

            }
        }
    }

    /**
     * Compares the first list item's time with the quote's time using the subclass's session rule.
     */
    private boolean isSeparateSession(TickerRealTimeBase realtime, List<CandleQuote> items) {
        return !isSameSession(items.get(0).tradeTime.getTime(), realtime.tradeTime.getTime());
    }

    private static TickerCandleRestorationBase getNoneKData(TickerCandleBase candle) {
        return candle.noneKData;
    }

    /**
     * Draws each labelled time in the upper band, clamping x so the text stays inside the
     * horizontal insets, with an extra tick gap on the right. The baseline is centred vertically
     * using the cached label height.
     */
    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        Rect targetBounds = upperBounds;


        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);

        float top = targetBounds.top;
        float height = targetBounds.height();

        for (Long timestamp : visibleTimes) {
            float x = getXPosition(timestamp);
            String time = formatTime(timestamp);

            Rect labelBounds = getMaxLabelBounds();
            float labelWidth = labelBounds.width();
            float startPadding = labelWidth / 2;
            float start = getStartX() + startPadding;
            float endPadding = labelWidth / 2;
            float end = getEndX() - endPadding - updateScale();

            canvas.drawText(time, NumberUtils.clampFloat(x, start, end), top + (height + labelBounds.height()) / 2, paint);
        }
    }

    /**
     * Measures a sample formatted date once and caches a copy, because measureText returns the
     * shared textRect, which drawLabels overwrites. Month 12 is past December, so the lenient
     * calendar rolls it into January of the following year.
     */
    private Rect getMaxLabelBounds() {
        if (cachedLabelBounds == null) {
            SimpleDateFormat format = getDateFormat();
            Date date = new Date();

            Calendar calendar = new GregorianCalendar();

            calendar.setTime(date);
            calendar.set(Calendar.YEAR, 2222);
            calendar.set(Calendar.MONTH, 12);
            calendar.set(Calendar.DATE, 22);
            calendar.set(Calendar.HOUR_OF_DAY, 22);
            calendar.set(Calendar.MINUTE, 22);
            calendar.set(Calendar.SECOND, 22);
            calendar.set(Calendar.MILLISECOND, 222);
            String text = format.format(calendar.getTime());
            cachedLabelBounds = new Rect(measureText(text));
        }
        return cachedLabelBounds;
    }

    private float getStartX() {
        return chartBounds.left + HORIZONTAL_PADDING;
    }

    private float getEndX() {
        return chartBounds.right - HORIZONTAL_PADDING;
    }

    /**
     * Reuses labelPaint and the inherited textRect, and returns that same Rect.
     */
    private Rect measureText(String text) {
        ChartStyles.setTitleTextStyle(labelPaint, Paint.Align.CENTER);
        labelPaint.getTextBounds(text, 0, text.length(), textRect);
        return textRect;
    }

    private String formatTime(long currentTime) {
        SimpleDateFormat dateFormat = getDateFormat();
        return dateFormat.format(new Date(currentTime));
    }

    /**
     * Creates one path, one series, one sorted map and one id entry per ticker, in getTickers
     * order. EventBus registration is skipped in edit mode, where the view is only being
     * previewed.
     */
    @Override
    public void attach(View v) {
        super.attach(v);
        addTickerPaths(paths);
        addSeriesForTickers();
        if (!v.isInEditMode()) {
            EventBus.getDefault().register(eventHandler);
        }
    }

    /**
     * Whatever the select flag, load() is called on every series.
     */
    @Override
    protected void onSelect(boolean select) {
        pauseAll();
    }

    /**
     * Unregisters first so no event arrives during teardown. It then calls cancel() on every
     * series and empties all per-ticker state before the parent detaches.
     */
    @Override
    public void detach(View v) {
        if (!v.isInEditMode()) {
            EventBus.getDefault().unregister(eventHandler);
        }
        resumeAll();
        clearData();
        super.detach(v);
    }

    /**
     * paths is cleared too, so a later attach rebuilds the per-ticker lists from index 0.
     */
    private void clearData() {
        series.clear();
        timestamps.clear();
        seriesCandles.clear();
        realTimeByTicker.clear();
        timeIndexMap.clear();
        tickerIds.clear();
        loadStatus.clear();
        paths.clear();
    }

    private void pauseAll() {
        for (TickerTrendSeries s : series) {
            s.load();
        }
    }

    private void resumeAll() {
        for (TickerTrendSeries s : series) {
            s.cancel();
        }
    }

    /**
     * The bands split the height 1:12, truncated toward zero; 260 px gives 20 px here and 240 px
     * for the top.
     */
    @Override
    protected int middleHeight(int height) {
        return (int) (height * (1F / 13F));
    }

    @Override
    protected boolean isDrawable() {
        return false;
    }

    @Override
    protected int topHeight(int height) {
        return (int) (height * (12F / 13F));
    }

    @Override
    protected float getPointCount() {
        return timestamps.size();
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return MONTH_FORMAT;
    }

    /**
     * EventBus delivers to every registered chart, so each callback filters: realtime quotes by
     * tracked ticker id, and load results by owner identity.
     */
    public class EventHandler {

        @Subscribe
        public void handleRealTimeUpdate(final RealTimeEvent event) {
            if (tickerIds.contains(event.quote.tickerId)) {
                BaseTimeChart.this.onRealTimeUpdate(event);
            }
        }

        @Subscribe
        public void handleLoadResult(final LoadResult result) {
            if (result.owner == BaseTimeChart.this) {
                BaseTimeChart.this.onLoadResult(result);
            }
        }

    }

    /**
     * Adds one empty Path per ticker; the argument is the inherited paths list.
     */
    private void addTickerPaths(List<Path> paths) {
        List<TickerTuple> tuples = getTickers();
        int n = tuples.size();
        for (int i = 0; i < n; i++) {
            paths.add(new Path());
        }
    }

    /**
     * A repeated ticker id adds a second series and map but only one tickerIds entry.
     */
    private void addSeriesForTickers() {
        for (TickerTuple tuple : getTickers()) {
            Integer id = tuple.tickerId;
            series.add(new TickerTrendSeries(this, id, this));
            seriesCandles.add(new TreeMap<Long, TickerCandleBase>());
            tickerIds.add(id);
        }
    }

    /**
     * Draws vertical edges at the chart's left and right, inset by half a line width, from the
     * chart top down to the grid bottom.
     */
    @Override
    protected void addMiddleLine() {
        Rect bounds = chartBounds;
        float offset = ChartDimens.GRID_LINE_WIDTH / 2.0F;
        float startVertical = bounds.left + offset;
        float endVertical = bounds.right - offset;
        float top = bounds.top;
        float bottom = gridBounds.bottom;

        Path solidRect = new Path();
        solidRect.moveTo(startVertical, top);
        solidRect.lineTo(startVertical, bottom);
        solidRect.moveTo(endVertical, top);
        solidRect.lineTo(endVertical, bottom);
        middleLines.add(new BaseChart.SolidLine(solidRect));
    }

}
