/*
 * Draws a candlestick price chart with a volume strip, moving-average curves, date markers and a
 * touch crosshair over a window of candles kept by host in a TreeMap keyed by integer index. The
 * visible window is a fractional index range (visibleStart, visibleEnd). Each change to that
 * range, or to marketRights, goes through recalculate: it calls onLayoutChanged to recompute bar
 * width, the price and volume scales and which candles carry date markers, and then calls refresh.
 * The base chart's grid, volume and draw callbacks then turn that shared state into paths and
 * text. Pan and zoom gestures move the range, long press and release place the crosshair, and each
 * change of selected candle is posted on EventBus.
 */
package com.talvidor.finance.chart.axis;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartDimens;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.gesture.ZoomTouchListener;
import com.talvidor.finance.chart.label.PriceLabel;
import com.talvidor.finance.chart.AbstractCandleSeries;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.portfolio.filter.DateFormatProvider;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.ChartTextUtils;
import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.widget.ResourceManager;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseKLineChart extends BaseChart
        implements BaseGestureListener.TapListener, BaseGestureListener.DragEndListener,
        BaseGestureListener.LongPressListener, BaseGestureListener.PanListener, BaseGestureListener.ReleaseListener,
        BaseGestureListener.ZoomListener, DateFormatProvider {

    /**
     * Source of candle data and loading; almost every method reads host.getCandles(), so hasData
     * guards it wherever host may be unset or empty.
     */
    protected AbstractCandleSeries host;

    /**
     * Registered on EventBus only while attached; routes real-time events to host.refreshCurrent.
     */
    private final CrosshairEventReceiver eventReceiver = new CrosshairEventReceiver();

    /**
     * Used only for measuring text (sample date width and price label size), never for drawing.
     */
    private final Paint textPaint = new Paint();

    /**
     * Pixel width of a sample date string in title style; with dpPadding it sets how many bars one
     * date label needs.
     */
    private final int sampleTextWidth;

    private static final int dpPadding = ViewUtils.dpToPx(10f);

    /**
     * Half of a bar's share of its index slot; the range is padded by this much so the first and
     * last bars are not cut at the chart edges.
     */
    private static final float barHalfOffset = 0.45454544F;

    /**
     * Left edge of the visible window in index units; it can be fractional, and bar i is centred
     * at x = left + (i - visibleStart) * barWidth.
     */
    private float visibleStart;
    /**
     * Right edge of the visible window in index units; setRange keeps it at or below getMaxEnd.
     */
    private float visibleEnd;

    /**
     * Highest and lowest visible prices, null when no visible candle exists; priceToY maps
     * maxPrice to the grid top.
     */
    private Double maxPrice;
    private Double minPrice;
    /**
     * Pixels per unit of volume in the lower strip, or null when no visible candle has a volume.
     */
    private Double volumeScale;

    /**
     * Text of the extreme prices as accumulated, drawn unchanged as axis labels so their digit
     * count follows the data.
     */
    private String minPriceText;
    private String maxPriceText;
    /**
     * Selects which version of each candle's prices kDataAt returns; read from the user profile
     * and changed through setIndex.
     */
    private int marketRights;

    /**
     * Pixels per price unit in the grid. For example, a 200 px grid with a range of 100 to 110
     * gives 20.
     */
    private Double priceScale;
    private String midPriceText;

    /**
     * Pixels per index unit, set to chart width divided by range length, so zooming in makes bars
     * wider.
     */
    private float barWidth;

    /**
     * Bodies and wicks are vertical line paths. Stroke width set in drawContent turns each body
     * line into a rectangle, and rise and fall candles are split so each path is drawn in one
     * colour.
     */
    private final Path riseBodyPath = new Path();
    private final Path riseWickPath = new Path();
    private final Path fallBodyPath = new Path();
    private final Path fallWickPath = new Path();

    /**
     * Vertical lines from each volume top to the strip bottom, split by rise and fall like the
     * candles.
     */
    private final Path volumeRisePath = new Path();
    private final Path volumeFallPath = new Path();

    /**
     * Smoothed moving-average curves built in onGridReady from the matching point lists.
     */
    private final Path ma5Path = new Path();
    private final Path ma10Path = new Path();
    private final Path ma20Path = new Path();
    private final Path ma30Path = new Path();
    private final Path ma60Path = new Path();
    private final Path ma120Path = new Path();

    /**
     * Flat x, y pairs for each average, cleared and refilled on every grid pass.
     */
    private final List<Float> ma5Points = new ArrayList<>();
    private final List<Float> ma10Points = new ArrayList<>();
    private final List<Float> ma20Points = new ArrayList<>();
    private final List<Float> ma30Points = new ArrayList<>();
    private final List<Float> ma60Points = new ArrayList<>();
    private final List<Float> ma120Points = new ArrayList<>();

    /**
     * Minimum index distance between two date markers, so labels do not overlap.
     */
    private int labelInterval;
    /**
     * Size of the crosshair price tag, measured from maxPriceText plus PADDING on each side.
     */
    private float priceLabelWidth;
    private float priceLabelHeight;

    /**
     * Crosshair position in view pixels, both null when no crosshair is shown; each draw method
     * that uses them checks both.
     */
    private Float touchX;
    private Float touchY;

    /**
     * Index of the candle under the crosshair, or null; changes are posted through
     * notifySelection.
     */
    private Integer selectedIndex;

    protected ResourceManager colorTheme = ResourceManager.getInstance();

    protected BaseKLineChart() {
        // Starts with indices -39 to 0 in view: length 39.909 index units with half a bar of
        // margin on each side, so index 0 sits at the right edge.
        this.visibleStart = -39.454544F;
        this.visibleEnd = barHalfOffset;
        // Runs before any subclass can assign host, so hasData is false and the three update
        // helpers return early.
        this.marketRights = UserProfile.getCurrentUser().getIntValue("market_rights");
        onLayoutChanged();

        // One listener feeds every gesture callback below; it becomes the base chart's
        // touchListener.
        ZoomTouchListener touchListener = new ZoomTouchListener();
        touchListener.setLongPressListener(this);
        touchListener.setPanListener(this);
        touchListener.setReleaseListener(this);
        touchListener.setTapListener(this);
        touchListener.setZoomListener(this);
        touchListener.setDragEndListener(this);
        this.touchListener = touchListener;
        // Measured after the listener is set up; it needs textPaint, which is already initialised
        // as a field.
        this.sampleTextWidth = measureSampleTextWidth();
    }

    private int measureSampleTextWidth() {
        // Same style as the date labels drawn in drawCurve, so the sample width matches real
        // labels.
        ChartStyles.setTitleTextStyle(textPaint, Paint.Align.CENTER);
        Rect temp = new Rect();
        textPaint.getTextBounds("88-8888", 0, "88-8888".length(), temp);
        return temp.width();
    }

    /**
     * Asks host to reload the current candle; called when a real-time event arrives.
     */
    private void clearData() {
        host.refreshCurrent();
    }

    @Override
    public void attach(View view) {
        super.attach(view);

        // The layout editor preview has no running app, so EventBus registration is skipped there,
        // and detach skips the matching unregister.
        if (!view.isInEditMode()) {
            EventBus.getDefault().register(eventReceiver);
        }
    }

    @Override
    public void detach(View view) {
        if (!view.isInEditMode()) {
            EventBus.getDefault().unregister(eventReceiver);
        }

        // Stops host's pending loads before the base detach so no result arrives for a detached
        // chart.
        host.cancelPending();
        super.detach(view);
    }

    @Override
    protected void onLayoutChanged() {
        super.onLayoutChanged();
        updateBarWidth();
        updatePriceRange();
        updateMarkers();
    }

    private void updateBarWidth() {
        if (hasData()) {
            // Example: a 800 px chart over the initial length 39.909 gives about 20 px per bar.
            barWidth = chartBounds.width() / (visibleEnd - visibleStart);
            // Rounded up so labels never overlap. A 60 px sample plus 30 px padding at 20 px per
            // bar needs ceil(4.5) = 5 bars.
            labelInterval = (int) Math.ceil((sampleTextWidth + dpPadding) / barWidth);
        }
    }

    private void updatePriceRange() {
        if (!hasData()) {
            return;
        }

        String minPriceString = null;
        String maxPriceString = null;
        String volumeScaleString = null;

        // The loop walks every index in the visible window, including gaps with no candle, and
        // skips them.
        TreeMap<Integer, CandleQuote> candles = host.getCandles();

        int startIndex = getFirstVisibleIndex();
        // Exclusive bound, so the last visible index is included.
        int endIndex = getLastVisibleIndex() + 1;

        for (int i = startIndex; i < endIndex; i++) {
            CandleQuote lastNonNull = candles.get(i);

            if (lastNonNull != null) {
                TickerCandleRestorationBase candle = lastNonNull.kDataAt(marketRights);

                // Extremes are accumulated as strings by PriceMath, which keeps the original text
                // for the labels; they are parsed to doubles only after the loop.
                maxPriceString = PriceMath.accumulate(maxPriceString, candle.getMaxPrice());
                minPriceString = PriceMath.accumulateMin(minPriceString, candle.getMinPrice());
                volumeScaleString = PriceMath.accumulate(volumeScaleString, lastNonNull.volume);
            }
        }

        this.maxPrice = maxPriceString == null ? null : Double.valueOf(maxPriceString);
        this.minPrice = minPriceString == null ? null : Double.valueOf(minPriceString);
        // The largest visible volume; onVolumeReady measures each bar down from this value.
        this.volume = volumeScaleString == null ? null : Double.valueOf(volumeScaleString);
        this.maxPriceText = maxPriceString;
        this.minPriceText = minPriceString;

        boolean hasPriceRange = maxPrice != null && minPrice != null;
        Double midPrice = hasPriceRange ? (maxPrice + minPrice) / 2 : null;
        // The mid label borrows its digit count from the ticker's current price, or from
        // maxPriceText when the ticker has no price.
        if (TextUtils.isEmpty(getFirstTicker().price.get())) {
            if (hasPriceRange) {
                midPriceText = NumberFormatter.formatWithMinDigits(midPrice, maxPriceText);
            } else {
                midPriceText = NumberFormatter.formatWithFractionDigits(midPrice, 2);
            }
        } else {
            midPriceText = NumberFormatter.formatWithMinDigits(midPrice, getFirstTicker().price.get());
        }
        // Null when either extreme is missing, so getCrosshairPrice returns null and no price tag
        // is drawn.
        priceScale = hasPriceRange
                ? (gridBounds.height() / (maxPrice - minPrice))
                : null;
        // Example: a 100 px strip and a largest volume of 1000 give 0.1 px per unit.
        this.volumeScale = volumeScaleString == null
                ? null
                : lowerBounds.height() / Double.valueOf(volumeScaleString);

        // Label sizes depend on maxPriceText, which was just replaced.
        updateLabelSizes();
    }

    private void updateLabelSizes() {
        ChartStyles.setLabelStyle(textPaint);

        Rect temp = new Rect();
        // An empty or null text becomes "" so getTextBounds measures zero width and the tag is
        // only padding.
        if (TextUtils.isEmpty(maxPriceText)) {
            maxPriceText = "";
        }
        textPaint.getTextBounds(maxPriceText, 0, maxPriceText == null ? 0 : maxPriceText.length(), temp);
        this.priceLabelWidth = temp.width() + PADDING * 2;

        Paint.FontMetricsInt getFontMetricsInt = textPaint.getFontMetricsInt();
        // Full font height from top to bottom plus padding on both sides, so any digit fits.
        this.priceLabelHeight = getFontMetricsInt.bottom - getFontMetricsInt.top + PADDING * 2;
    }

    /**
     * Lowest allowed visibleStart: half a bar before the first loaded candle, or -barHalfOffset
     * with no data.
     */
    private float getMinStart() {
        return hasData()
                ? host.getCandles().firstKey() - barHalfOffset
                : -barHalfOffset;
    }

    /**
     * Highest allowed visibleEnd: half a bar after the last loaded candle.
     */
    private float getMaxEnd() {
        return hasData()
                ? host.getCandles().lastKey() + barHalfOffset
                : barHalfOffset;
    }

    /**
     * The cast truncates toward zero, then one extra index is taken so a bar partly off the left
     * edge is still drawn. Example: -39.4545 + 0.4545 = -39, minus 1 gives -40, raised to firstKey
     * if that is later.
     */
    private int getFirstVisibleIndex() {
        return Math.max((int) (visibleStart + barHalfOffset) - 1, host.getCandles().firstKey());
    }

    /**
     * Example: 0.4545 - 0.4545 = 0. Indices past the last key are allowed; lookups there return
     * null and are skipped.
     */
    private int getLastVisibleIndex() {
        return (int) (visibleEnd - barHalfOffset);
    }

    /**
     * All three are required; hasFirstIndex presumably reports that host has a first candle
     * loaded.
     */
    private boolean hasData() {
        return host != null && host.getCandles() != null && host.hasFirstIndex();
    }

    /**
     * Returns the left edge of the visible range.
     */
    public float clearLines() {
        return visibleStart;
    }

    private void updateMarkers() {
        if (!hasData()) {
            return;
        }

        // Flags are cleared from the newest candle down to the first visible index, so stale
        // markers in view are removed before new ones are set.
        TreeMap<Integer, CandleQuote> candles = host.getCandles();

        int startIndex = getFirstVisibleIndex();
        for (Integer i : candles.descendingKeySet()) {
            if (i < startIndex) {
                break;
            }

            CandleQuote candle = candles.get(i);
            if (candle != null) {
                candle.setSelected(false);
            }
        }

        // Marker candidates are the candles that begin a new day or month.
        List<Integer> candleIndexes = getMarkerIndexes();
        Integer lastIndex = null;

        if (candleIndexes != null && candleIndexes.size() != 0) {
            for (Integer index : candleIndexes) {
                // A candidate closer than labelInterval to the last accepted marker is dropped,
                // and lastIndex keeps the accepted one. With labelInterval 5, candidates 0, 3, 6
                // mark 0 and 6. abs covers both walk directions.
                if (lastIndex != null && Math.abs(lastIndex - index) < labelInterval) {
                    index = lastIndex;
                } else {
                    candles.get(index).setSelected(true);
                }

                lastIndex = index;
            }
        }
    }

    private List<Integer> getMarkerIndexes() {
        if (!hasData()) {
            return null;
        }

        TreeMap<Integer, CandleQuote> candles = host.getCandles();

        int startIndex = getFirstVisibleIndex();
        int endIndex = getLastVisibleIndex();

        Integer lastIndex = null;
        List<Integer> candleIndexes = new LinkedList<>();

        // For the month type the walk runs forward from the first loaded key, so period starts are
        // found from the oldest data. Other types walk backward from the newest key down to the
        // first visible index.
        if (getChartType() == RequestConstants.REQUEST_MK_TYPE) {
            for (Integer i : candles.navigableKeySet()) {
                if (i > endIndex) {
                    break;
                }

                CandleQuote lastNonNull = candles.get(i);
                if (lastNonNull == null) {
                    continue;
                }

                // The first non-null candle found is always a candidate; later ones are added only
                // when isNewPeriod compares them with the last added candidate.
                if (lastIndex == null) {
                    lastIndex = i;
                    candleIndexes.add(lastIndex);
                } else {
                    CandleQuote last = candles.get(lastIndex);
                    if (isNewPeriod(lastNonNull.tradeTime, last.tradeTime)) {
                        candleIndexes.add(i);
                        lastIndex = i;
                    }
                }
            }
        } else {
            for (Integer i : candles.descendingKeySet()) {
                if (i < startIndex) {
                    break;
                }

                CandleQuote lastNonNull = candles.get(i);
                if (lastNonNull == null) {
                    continue;
                }

                if (lastIndex == null) {
                    lastIndex = i;
                    candleIndexes.add(lastIndex);
                } else {
                    CandleQuote lastCandle = candles.get(lastIndex);
                    if (isNewPeriod(lastNonNull.tradeTime, lastCandle.tradeTime)) {
                        candleIndexes.add(i);
                        lastIndex = i;
                    }
                }
            }
        }

        return candleIndexes;
    }

    /**
     * Returns true when the two times fall in different periods: a
     * different day, or a different month for types 4 and 5 (whose labels show the month).
     */
    private boolean isNewPeriod(final Date lastNonNull, final Date last) {
        int chartType = getChartType();
        boolean ret = !DateUtils.isSameDay(lastNonNull.getTime(), last.getTime());
        if (chartType == RequestConstants.REQUEST_DK_TYPE) {
            ret = !DateUtils.isSameDay(lastNonNull.getTime(), last.getTime());
        } else {
            if (chartType == RequestConstants.REQUEST_WK_TYPE || chartType == RequestConstants.REQUEST_MK_TYPE) {
                ret = !DateUtils.isSameMonth(lastNonNull.getTime(), last.getTime());
            }
        }
        return ret;
    }

    /**
     * Changes only the left edge; setRange clamps it to the data.
     */
    public void setVisibleStart(float start) {
        setRange(start, visibleEnd);
    }

    /**
     * Returns the right edge of the visible range.
     */
    public float computeRects() {
        return visibleEnd;
    }

    public void setVisibleEnd(float end) {
        setRange(visibleStart, end);
    }

    /**
     * Used after any range or data change: recomputes all derived state, then requests a redraw.
     */
    public void recalculate() {
        onLayoutChanged();
        refresh(true);
    }

    /**
     * Number of whole index slots in view. Example: the initial length 39.909 floors to 39, plus 1
     * gives 40.
     */
    public int refreshAll() {
        return (int) Math.floor(visibleEnd - visibleStart) + 1;
    }

    /**
     * Moves both edges by the same amount in index units. Each edge is clamped on its own, so near
     * the data ends the range can shrink.
     */
    public void shiftRange(float shifted) {
        setRange(visibleStart + shifted, visibleEnd + shifted);
    }

    private static final float minScaleStep = 0.1f;

    /**
     * Only an edge that actually changed is clamped and replaced, and nothing is recalculated when
     * both are unchanged.
     */
    private void setRange(float start, float end) {
        if (visibleStart != start || visibleEnd != end) {
            visibleStart = visibleStart != start ? Math.max(start, getMinStart()) : visibleStart;
            visibleEnd = visibleEnd != end ? Math.min(end, getMaxEnd()) : visibleEnd;
            recalculate();
        }
    }

    @Override
    protected void addGridLines() {
        super.addGridLines();

        // The base grid lines are added first; date lines are added only when data exists.
        Rect c = this.gridBounds;

        if (!hasData()) {
            return;
        }

        TreeMap<Integer, CandleQuote> candles = host.getCandles();
        int from = getFirstVisibleIndex(), to = getLastVisibleIndex();
        float leftOffset = c.left, top = c.top, bottom = c.bottom;

        Path gridLine = new Path();

        // One vertical line per marked candle at its centre x, all collected into a single path.
        for (int i = from; i < to; i++) {
            CandleQuote candle = candles.get(i);

            if (candle != null && candle.isSelected()) {
                float x = leftOffset + (i - visibleStart) * barWidth;

                gridLine.moveTo(x, top);
                gridLine.lineTo(x, bottom);
            }
        }

        gridLines.add(new GridLine(gridLine));
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        // Body width is 0.9090909 of the slot, twice barHalfOffset, which leaves a gap between
        // neighbouring bars.
        float barWidth = 0.9090909F * this.barWidth;
        float wickWidth = ChartDimens.CANDLE_SHADOW_WIDTH;

        ResourceManager theme = ResourceManager.getInstance();

        // Each path is drawn with the stroke width and colour of its kind: wide for bodies, thin
        // for wicks.
        ChartStyles.setStroke(paint, barWidth, theme.getRiseChangeColor(true));
        canvas.drawPath(riseBodyPath, paint);
        ChartStyles.setStroke(paint, wickWidth, theme.getRiseChangeColor(true));
        canvas.drawPath(riseWickPath, paint);

        ChartStyles.setStroke(paint, barWidth, theme.getRiseChangeColor(false));
        canvas.drawPath(fallBodyPath, paint);
        ChartStyles.setStroke(paint, wickWidth, theme.getRiseChangeColor(false));
        canvas.drawPath(fallWickPath, paint);

        // The four drawn averages reuse line styles from ChartStyles, so they share those styles'
        // look.
        ChartStyles.setGridLine(paint);
        canvas.drawPath(ma5Path, paint);
        ChartStyles.setBaselineLine(paint);
        canvas.drawPath(ma10Path, paint);
        ChartStyles.setCrosshairLine(paint);
        canvas.drawPath(ma20Path, paint);
        ChartStyles.setTickLine(paint);
        canvas.drawPath(ma30Path, paint);
    }

    @Override
    protected void onGridReady() {
        if (!hasData()) {
            return;
        }

        Rect c = this.gridBounds;
        TreeMap<Integer, CandleQuote> candles = host.getCandles();
        int startIndex = getFirstVisibleIndex();
        int endIndex = getLastVisibleIndex() + 1;
        int left = c.left;
        // Shifts all y values down by half the grid line width, rounded up, so the highest price
        // does not sit under the top grid line.
        int top = c.top + (ChartDimens.GRID_LINE_WIDTH + 1) / 2;

        Path riseBodyPath = this.riseBodyPath;
        Path fallBodyPath = this.fallBodyPath;
        Path riseWickPath = this.riseWickPath;
        Path fallWickPath = this.fallWickPath;
        List<Float> ma5Points = this.ma5Points;
        List<Float> ma10Points = this.ma10Points;
        List<Float> ma20Points = this.ma20Points;
        List<Float> ma30Points = this.ma30Points;
        List<Float> ma60Points = this.ma60Points;
        List<Float> ma120Points = this.ma120Points;
        // Paths and point lists are rebuilt from scratch each pass; rewind keeps their storage.
        riseBodyPath.rewind();
        fallBodyPath.rewind();
        riseWickPath.rewind();
        fallWickPath.rewind();
        ma5Points.clear();
        ma10Points.clear();
        ma20Points.clear();
        ma30Points.clear();
        ma60Points.clear();
        ma120Points.clear();
        int minBodyHeight = ChartDimens.MIN_CANDLE_HEIGHT;

        for (int i = startIndex; i < endIndex; i++) {
            CandleQuote candleQuote = candles.get(i);
            if (candleQuote == null) {
                continue;
            }

            TickerCandleRestorationBase candle = candleQuote.kDataAt(marketRights);
            // Candles with no open price are skipped entirely: no body, wick or average points.
            if (candle.open == null) {
                continue;
            }

            float x = (i - visibleStart) * barWidth + left;
            // With only one candle loaded, bars move one slot right.
            if (host.getLoadedCount() == 1) {
                x = (i - visibleStart + 1.0F) * barWidth + left;
            }

            float closeY = top + priceToY(Double.valueOf(candle.close));
            float openY = priceToY(Double.valueOf(candle.open)) + top;
            // Keep a visible body when open and close are nearly equal
            if (Math.abs(closeY - openY) < minBodyHeight) {
                // Example with a 2 px minimum: closeY 100 and openY 101 give max 101. close is
                // above open, so closeY becomes 103, and the body runs from 101 to 103 below both
                // prices.
                float max = Math.max(closeY, openY);
                if (closeY >= openY) {
                    openY = minBodyHeight + max;
                } else {
                    closeY = minBodyHeight + max;
                }
            }
            // A missing high or low is mapped as price 0.
            float highY = top + priceToY(Double.valueOf(candle.high == null ? "0" : candle.high));
            float lowY = top + priceToY(Double.valueOf(candle.low == null ? "0" : candle.low));

            // Points are stored as flat x, y pairs for drawSmoothCurve. A missing average only drops
            // that bar from its line.
            if (candle.ma5 != null) {
                ma5Points.add(x);
                ma5Points.add(priceToY(Double.valueOf(candle.ma5)) + top);
            }
            if (candle.ma10 != null) {
                ma10Points.add(x);
                ma10Points.add(priceToY(Double.valueOf(candle.ma10)) + top);
            }
            if (candle.ma20 != null) {
                ma20Points.add(x);
                ma20Points.add(priceToY(Double.valueOf(candle.ma20)) + top);
            }
            if (candle.ma30 != null) {
                ma30Points.add(x);
                ma30Points.add(priceToY(Double.valueOf(candle.ma30)) + top);
            }
            if (candle.ma60 != null) {
                ma60Points.add(x);
                ma60Points.add(priceToY(Double.valueOf(candle.ma60)) + top);
            }
            if (candle.ma120 != null) {
                ma120Points.add(x);
                ma120Points.add(priceToY(Double.valueOf(candle.ma120)) + top);
            }

            // isIncrease picks the colour group; the body and wick go into matching paths.
            boolean increase = candle.isIncrease();
            Path bodyPath = increase ? riseBodyPath : fallBodyPath;
            Path wickPath = increase ? riseWickPath : fallWickPath;
            bodyPath.moveTo(x, closeY);
            bodyPath.lineTo(x, openY);
            wickPath.moveTo(x, highY);
            wickPath.lineTo(x, lowY);
        }

        // Only the 5, 10, 20 and 30 averages are turned into curves.
        ChartStyles.drawSmoothCurve(ma5Path, ma5Points);
        ChartStyles.drawSmoothCurve(ma10Path, ma10Points);
        ChartStyles.drawSmoothCurve(ma20Path, ma20Points);
        ChartStyles.drawSmoothCurve(ma30Path, ma30Points);
    }

    @Override
    protected void onVolumeReady() {
        if (!hasData()) {
            return;
        }

        TreeMap<Integer, CandleQuote> candles = host.getCandles();
        int startIndex = getFirstVisibleIndex();
        int endIndex = getLastVisibleIndex() + 1;
        Rect c = this.lowerBounds;
        int left = c.left;
        int top = c.top;
        int bottom = c.bottom;
        int height = c.height();

        Path volumeRisePath = this.volumeRisePath;
        Path volumeFallPath = this.volumeFallPath;
        volumeRisePath.rewind();
        volumeFallPath.rewind();
        int marketRights = this.marketRights;

        Path path;
        for (int i = startIndex; i < endIndex; i++) {
            CandleQuote candleQuote = candles.get(i);
            if (candleQuote == null) {
                continue;
            }

            TickerCandleRestorationBase candle = candleQuote.kDataAt(marketRights);
            // A candle with no volume gets no bar, even if it has prices.
            if (candleQuote.volume == null) {
                continue;
            }

            // Same x formula as the candles so each volume bar sits under its candle.
            float x = left + (i - visibleStart) * barWidth;
            if (host.getLoadedCount() == 1) {
                x = (i - visibleStart + 1.0F) * barWidth + left;
            }

            double volumePiece = Double.valueOf(candleQuote.volume);
            // Measured down from the largest volume, so that bar reaches the strip top. The cap at
            // height - 1 keeps every bar at least 1 px tall. Example: height 100, scale 0.1,
            // largest 1000, volume 250 give y = top + 75, a 25 px bar.
            float y = top + Math.min((float) ((volume - volumePiece) * volumeScale), height - 1);

            if (candle.isIncrease()) {
                path = volumeRisePath;
            } else {
                path = volumeFallPath;
            }

            path.moveTo(x, y);
            path.lineTo(x, bottom);
        }
    }

    /**
     * Returns the offset from the grid top, so higher prices get smaller y. Example: max 110 at 20
     * px per unit puts 105 at 100.
     */
    private float priceToY(double price) {
        return (float) ((maxPrice - price) * priceScale);
    }

    @Override
    protected void drawLabels(Canvas canvas, Paint paint) {
        // Nulls become "" so the measure and draw calls below always get a string.
        float padding = PADDING;
        String maxPriceText = this.maxPriceText;
        String minPriceText = this.minPriceText;
        String midPriceText = this.midPriceText;
        if (TextUtils.isEmpty(minPriceText)) {
            minPriceText = "";
        }
        if (TextUtils.isEmpty(maxPriceText)) {
            maxPriceText = "";
        }
        if (TextUtils.isEmpty(midPriceText)) {
            midPriceText = "";
        }

        Rect c = this.gridBounds;
        int left = c.left, top = c.top, height = c.height();

        Rect temp = this.textBounds;
        ChartStyles.setValueTextStyle(paint, Paint.Align.LEFT);
        paint.getTextBounds(maxPriceText, 0, maxPriceText.length(), temp);
        // Max price at the top left corner, min price at the bottom left, and the mid price
        // vertically centred.
        canvas.drawText(maxPriceText, left, top + temp.height() + padding, paint);

        paint.getTextBounds(midPriceText, 0, midPriceText.length(), temp);
        canvas.drawText(midPriceText, left, top + (temp.height() + height) / 2f, paint);

        paint.getTextBounds(minPriceText, 0, minPriceText.length(), temp);
        canvas.drawText(minPriceText, left, top + height - padding, paint);
    }

    /**
     * Crosshair lines spanning the full grid at the touch point.
     */
    @Override
    protected void drawTop(Canvas canvas, Paint paint) {
        if (touchX == null || touchY == null) {
            return;
        }

        Rect c = this.gridBounds;
        int left = c.left, top = c.top, right = c.right, bottom = c.bottom;

        ChartStyles.setOutlineStyle(paint);
        canvas.drawLine(touchX, top, touchX, bottom, paint);
        canvas.drawLine(left, touchY, right, touchY, paint);
    }

    @Override
    protected void drawBackground(Canvas canvas, Paint paint) {
        // While touching, the bar shows the crosshair candle's averages. Without a touch,
        // landscape mode shows the current candle's averages.
        if (touchX != null && touchY != null) {
            CandleQuote stockCandle = null;
            if (selectedIndex != null) {
                stockCandle = host.getCandles().get(selectedIndex);
            }

            if (stockCandle != null) {
                drawMaInfo(canvas, paint, stockCandle.kDataAt(marketRights));
            }
        } else if (orientation == BaseChart.Orientation.land) {
            if (hasData()) {
                drawMaInfo(canvas, paint, getSelectedCandle());
            }
        }
    }

    /**
     * Draws the values of the four averages on one row at the grid top over a translucent strip,
     * each in its line colour; a missing value shows as "-".
     */
    protected void drawMaInfo(Canvas canvas, Paint paint, TickerCandleRestorationBase candle) {
        if (candle == null) {
            return;
        }

        Resources resources = SystemUtils.getContext().getResources();
        int m5Color = colorTheme.getChartM5LineColor();
        int m10Color = colorTheme.getChartM10LineColor();
        int m20Color = colorTheme.getChartM20LineColor();
        int m30Color = colorTheme.getChartM30LineColor();

        String m5 = candle.ma5;
        String m10 = candle.ma10;
        String m20 = candle.ma20;
        String m30 = candle.ma30;

        String ma5 = resources.getString(R.string.stock_ma5) + ":" + (m5 == null ? "-" : m5);
        String ma10 = resources.getString(R.string.stock_ma10) + ":" + (m10 == null ? "-" : m10);
        String ma20 = resources.getString(R.string.stock_ma20) + ":" + (m20 == null ? "-" : m20);
        String ma30 = resources.getString(R.string.stock_ma30) + ":" + (m30 == null ? "-" : m30);

        Rect c = this.gridBounds;
        int left = c.left;
        int top = c.top;
        int spacing = (int) PADDING * 2;
        int textEnd = c.right;
        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, colorTheme.getNeutralIndicatorColor());
        Rect textBounds = this.textBounds;
        paint.getTextBounds("XX:XX", 0, "XX:XX".length(), textBounds);
        // Row baseline from the height of a fixed sample string, so it does not shift with the
        // values shown.
        int baseline = c.top + textBounds.height() + spacing;

        paint.setColor(ResourceManager.getInstance().getTextPrimaryColor());
        paint.setStyle(Paint.Style.FILL);
        // Alpha 204 of 255 lets the chart show faintly through the strip.
        paint.setAlpha(204);
        canvas.drawRect(left, top, c.right, baseline, paint);

        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, m5Color);
        paint.getTextBounds(ma5, 0, ma5.length(), textBounds);
        canvas.drawText(ma5, left, baseline, paint);
        // Each next value starts after the previous one's measured width plus the spacing.
        int textStart = textBounds.width() + left + spacing;

        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, m10Color);
        paint.getTextBounds(ma10, 0, ma10.length(), textBounds);
        canvas.drawText(ma10, textStart, baseline, paint);
        textStart = textStart + textBounds.width() + spacing;

        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, m20Color);
        paint.getTextBounds(ma20, 0, ma20.length(), textBounds);
        canvas.drawText(ma20, textStart, baseline, paint);
        textStart = textStart + textBounds.width() + spacing;

        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, m30Color);
        paint.getTextBounds(ma30, 0, ma30.length(), textBounds);

        // Move the last value to a second row when it does not fit
        if (textBounds.width() + textStart > textEnd) {
            paint.setColor(ResourceManager.getInstance().getTextPrimaryColor());
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(204);
            int end = textBounds.height() + baseline + spacing;
            // The second strip starts one pixel below the first baseline so the two strips do not
            // overlap.
            canvas.drawRect(left, baseline + 1, c.right, end, paint);
            ChartStyles.setTextStyle(paint, Paint.Align.LEFT, colorTheme.getVolumeTouchColor());
            canvas.drawText(ma30, left, end, paint);
        } else {
            canvas.drawText(ma30, textStart, baseline, paint);
        }
    }

    @Override
    protected void drawBottom(Canvas canvas, Paint paint) {
        if (touchX == null || touchY == null) {
            return;
        }

        // Null when no price range exists, so no tag is drawn.
        Double price = getCrosshairPrice();
        if (price == null) {
            return;
        }

        Rect c = this.gridBounds;
        int left = c.left, top = c.top;
        int height = c.height();

        float startX = left;
        float endX = startX + priceLabelWidth;
        float tempX = priceLabelWidth / 2;
        float tempY = priceLabelHeight / 2;

        // Tag centred on the touch y but clamped to stay inside the grid.
        float labelTop = NumberUtils.clampFloat(touchY - tempY, top, top + height - priceLabelHeight);
        float labelBottom = labelTop + priceLabelHeight;

        ChartStyles.setSolidFill(paint);
        canvas.drawRect(startX, labelTop, endX, labelBottom, paint);
        ChartStyles.setLabelStyle(paint);

        Rect temp = this.textBounds;

        String text = NumberFormatter.formatWithMinDigits(price, getFirstTicker().price.get());
        paint.getTextBounds(text, 0, text.length(), temp);

        // Shrink text size to fit label
        float textSize = paint.getTextSize();

        float labelWidth = endX - startX;
        float textWidth = temp.width();

        // Example: an 80 px tag and 100 px of text give factor 0.8, so the text is drawn at 80%
        // size.
        float factor = labelWidth < textWidth ? labelWidth / textWidth : 1f;
        paint.setTextSize(factor * textSize);
        // The text is centred in the tag. The left alignment from drawLabels is replaced here by
        // setLabelStyle.
        canvas.drawText(text, startX + tempX, labelTop + tempY + temp.height() / 2f, paint);
    }

    /**
     * Inverse of priceToY. Example: touch 100 px below the grid top at 20 px per unit with max 110
     * gives 105.
     */
    private Double getCrosshairPrice() {
        if (maxPrice == null || priceScale == null) {
            return null;
        }

        float y = touchY - gridBounds.top;
        return maxPrice - y / priceScale;
    }

    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        if (!hasData()) {
            return;
        }

        // Date labels go in the band above the volume strip.
        Rect r = this.upperBounds;
        int left = r.left;
        int top = r.top;
        int height = r.height();

        TreeMap<Integer, CandleQuote> candles = host.getCandles();

        int startIndex = getFirstVisibleIndex();
        int endIndex = getLastVisibleIndex() + 1;

        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);
        float visibleStart = this.visibleStart;
        Rect temp = this.textBounds;

        for (int i = startIndex; i < endIndex; i++) {
            final CandleQuote lastNonNull = candles.get(i);
            if (lastNonNull == null) {
                continue;
            }

            // Only candles flagged by updateMarkers get a date label.
            if (!lastNonNull.isSelected()) {
                continue;
            }

            float x = left + (i - visibleStart) * barWidth;
            String label = lastNonNull.formatTimeLabel(getDateFormat());
            paint.getTextBounds(label, 0, label.length(), temp);
            float w = temp.width();

            // Each label is centred on its bar but pushed inward so it never runs past either
            // edge.
            if (x + w / 2 > r.right) {
                x = r.right - w / 2;
            }

            if (x - w / 2 < r.left) {
                x = r.left + w / 2;
            }

            canvas.drawText(label, x, top + (temp.height() + height) / 2f, paint);
        }
    }

    @Override
    protected void drawVolumeOverlay(Canvas canvas, Paint paint) {
        // Same width as the candle bodies, so volume bars line up under them.
        float shadowWidth = 0.9090909F * barWidth;

        ResourceManager theme = ResourceManager.getInstance();

        ChartStyles.setStroke(paint, shadowWidth, theme.getRiseChangeColor(true));
        canvas.drawPath(volumeRisePath, paint);

        ChartStyles.setStroke(paint, shadowWidth, theme.getRiseChangeColor(false));
        canvas.drawPath(volumeFallPath, paint);
    }

    @Override
    protected void drawExtra(Canvas canvas, Paint paint) {
        // Extends the crosshair's vertical line down through the volume strip.
        if (touchX == null || touchY == null) {
            return;
        }

        ChartStyles.setOutlineStyle(paint);
        Rect r = this.lowerBounds;
        int top = r.top, bottom = r.bottom;
        canvas.drawLine(touchX, top, touchX, bottom, paint);
    }

    @Override
    public void setIndex(int index) {
        // Changing marketRights changes which prices every candle reports, so all ranges and paths
        // are rebuilt.
        if (this.marketRights != index) {
            this.marketRights = index;
            recalculate();
        }
    }

    private void updateSelection() {
        if (!hasData()) {
            setSelectedIndex(null);
            return;
        }

        if (touchX == null || touchY == null) {
            setSelectedIndex(null);
            return;
        }

        int x = touchX.intValue(), y = touchY.intValue();
        // A touch outside the grid clears the crosshair entirely.
        if (!gridBounds.contains(x, y)) {
            touchX = null;
            touchY = null;
            setSelectedIndex(null);
            return;
        }

        int left = gridBounds.left;

        TreeMap<Integer, CandleQuote> candles = host.getCandles();

        // Inverse of the x formula used when drawing; each bar is centred on its index, so
        // rounding picks the nearest bar.
        int newIndex = Math.round(visibleStart + (touchX - left) / barWidth);

        // The selection keeps newIndex even when it has no candle; only the crosshair snaps to
        // host's first index then.
        CandleQuote candle = candles.get(newIndex);
        int anchorIndex = candle == null ? host.getFirstIndex() : newIndex;

        // Snaps the crosshair to the bar centre. Example: visibleStart -39.4545, 20 px bars, touch
        // 215 px in gives round(-28.70) = -29, and x moves to 209.09.
        touchX = (anchorIndex - visibleStart) * barWidth + left;
        setSelectedIndex(newIndex);
    }

    private void setSelectedIndex(Integer index) {
        // Posts only when the selection changes.
        if (selectedIndex != index) {
            selectedIndex = index;
            notifySelection();
        }
    }

    private void notifySelection() {
        CandleQuote selected = null;
        if (selectedIndex != null) {
            selected = host.getCandles().get(selectedIndex);
        }
        // A null candle tells listeners that nothing is selected.
        EventBus.getDefault().post(new IndexedCandle(selected, marketRights));
    }

    @Override
    protected int topHeight(int height) {
        // The price area gets 0.7692308 of the height and the middle band 0.07692308. Example:
        // 1300 px gives 1000 and 100.
        return (int) (height * 0.7692308F);
    }

    @Override
    protected int middleHeight(int height) {
        return (int) (height * 0.07692308F);
    }

    @Override
    protected void onSelect(boolean isSelected) {
        host.onSelect(isSelected);
    }

    @Override
    public void onLongPress(Float x, Float y) {
        this.touchX = x;
        this.touchY = y;
        updateSelection();
        // Redraw without recalculating; only the crosshair changed.
        refresh(false);
    }

    @Override
    public void onRelease(Float x, Float y) {
        this.touchX = x;
        this.touchY = y;
        updateSelection();
        refresh(false);
    }

    @Override
    public void onPan(Float dx, Float dy) {
        // Pixels become index units. Dragging right (positive dx) moves the window toward earlier
        // candles.
        float shift = dx / barWidth;
        float length = visibleEnd - visibleStart;
        float minRight = getMinStart();
        float maxRight = getMaxEnd();

        float nextStart = visibleStart - shift;
        float nextEnd = visibleEnd - shift;
        // Both edges are clamped so the window keeps its length. Example: length 40 with data from
        // -0.45 to 99.45 keeps visibleStart in [-0.45, 59.45].
        nextStart = NumberUtils.clampFloat(nextStart, minRight, maxRight - length);
        nextEnd = NumberUtils.clampFloat(nextEnd, minRight + length, maxRight);

        setRange(nextStart, nextEnd);
    }

    @Override
    public void onZoom(BaseGestureListener.ZoomAxis axis, Float delta, Float focusX, Float focusY) {
        // Only horizontal zoom changes the range.
        if (axis.isYAxis()) {
            return;
        }

        int left = gridBounds.left;
        // Focus is the index under the fingers; it stays at the same screen position while each
        // side scales by delta.
        float relative = (focusX - left) / barWidth;
        float focus = visibleStart + relative;
        float lengthLeft = visibleEnd - visibleStart;

        float leftLength = focus - visibleStart;
        float rightLength = visibleEnd - focus;
        float leftDelta = leftLength / lengthLeft;
        float rightDelta = rightLength / lengthLeft;

        // Each side is clamped in proportion to its share, so the new length stays between 20 and
        // about 201 index units. Example: length 40, focus 10 in, delta 2 gives sides 5 and 15, a
        // length of 20; delta 4 would clamp the sides to the same 5 and 15.
        setRange(focus - NumberUtils.clampFloat(leftLength / delta, leftDelta * 20, leftDelta * 200.90909F),
                focus + NumberUtils.clampFloat(rightLength / delta, rightDelta * 20, rightDelta * 200.90909F));
    }

    @Override
    public void onDragEnd() {
        // At the end of a drag, host decides whether to fetch more candles.
        host.loadMoreIfNeeded();
    }

    @Override
    public SpannableString getEmptyText() {
        return buildMaLegend();
    }

    /**
     * Builds the four-average legend with each segment coloured. Spans cover each segment from its
     * recorded start to end, including the leading space of the last three.
     */
    private SpannableString buildMaLegend() {
        Resources resources = SystemUtils.getActivity().getResources();
        int m5Color = resources.getColor(R.color.k_chart_m5_line_color_day);
        int m10Color = resources.getColor(R.color.k_chart_m10_line_color_day);
        int m20Color = resources.getColor(R.color.k_chart_m20_line_color_day);
        int m30Color = resources.getColor(R.color.k_chart_m30_line_color_day);

        // With no current candle, only the average names are shown.
        TickerCandleRestorationBase candle = getSelectedCandle();

        String legendText = "";
        int leftAt1 = legendText.length();
        legendText += resources.getString(R.string.stock_ma5) + (candle != null ? (":" + candle.ma5) : "");
        int rightAt1 = legendText.length();

        int leftAt2 = legendText.length();
        legendText += " " + resources.getString(R.string.stock_ma10) + (candle != null ? (":" + candle.ma10) : "");
        int rightAt2 = legendText.length();

        int leftAt3 = legendText.length();
        legendText += " " + resources.getString(R.string.stock_ma20) + (candle != null ? (":" + candle.ma20) : "");
        int rightAt3 = legendText.length();

        int leftAt4 = legendText.length();
        legendText += " " + resources.getString(R.string.stock_ma30) + (candle != null ? (":" + candle.ma30) : "");
        int rightAt4 = legendText.length();

        SpannableString spannableString = new SpannableString(legendText);
        spannableString.setSpan(new ForegroundColorSpan(m5Color), leftAt1, rightAt1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
                .setSpan(new ForegroundColorSpan(m10Color), leftAt2, rightAt2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
                .setSpan(new ForegroundColorSpan(m20Color), leftAt3, rightAt3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString
                .setSpan(new ForegroundColorSpan(m30Color), leftAt4, rightAt4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public PriceLabel createLabel(int labelWidth, float textSize) {
        // With no current candle, each value passed is null.
        TickerCandleRestorationBase candle = getSelectedCandle();
        return ChartTextUtils
                .buildMaLegend(candle == null ? null : candle.ma5, candle == null ? null : candle.ma10,
                        candle == null ? null : candle.ma20, candle == null ? null : candle.ma30,
                        getFirstTicker().isStock(), labelWidth, textSize);
    }

    private TickerCandleRestorationBase getSelectedCandle() {
        CandleQuote candleQuote = host.getCurrentCandle();
        return candleQuote == null ? null : candleQuote.kDataAt(marketRights);
    }

    protected static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    protected static final SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");

    @Override
    public SimpleDateFormat getDateFormat() {
        // Dates are formatted as year and month, both for drawCurve's labels and for any
        // DateFormatProvider caller.
        return monthFormat;
    }

    @Override
    protected void addMiddleLine() {
        Rect r = this.chartBounds;
        // Inset by half the line width so the full stroke stays inside the chart.
        float offset = ChartDimens.GRID_LINE_WIDTH / 2.0F;
        float leftX = r.left + offset;
        float rightX = r.right - offset;
        float top = r.top;
        float bottom = gridBounds.bottom;

        Path middleLine = new Path();
        middleLine.moveTo(leftX, top);
        middleLine.lineTo(leftX, bottom);
        // When isDrawable is true, the side borders are also drawn beside the volume strip; the
        // band between grid and strip stays unbordered.
        if (isDrawable()) {
            middleLine.moveTo(leftX, lowerBounds.top);
            middleLine.lineTo(leftX, chartBounds.bottom);
        }
        middleLine.moveTo(rightX, top);
        middleLine.lineTo(rightX, bottom);
        if (isDrawable()) {
            middleLine.moveTo(rightX, lowerBounds.top);
            middleLine.lineTo(rightX, chartBounds.bottom);
        }

        middleLines.add(new SolidLine(middleLine));
    }

    /**
     * EventBus subscriber for real-time events, kept as its own object so only it is registered.
     */
    public class CrosshairEventReceiver {
        @Subscribe
        public void onEvent(RealTimeEvent event) {
            clearData();
        }
    }

}
