/*
 * Renders one ticker's intraday price as a line of percent change against the first point, with
 * volume bars below, a time axis with spaced date labels, and a touch crosshair with a legend and
 * a price tag. Data arrives through the loader created in attach and through event-bus quote and
 * load events. onAttach turns the loaded candles plus a trading real-time quote into a sorted set
 * of slot keys and a key-to-candle map, and relayout then derives candle width, pixel scale and
 * label times from them. The grid and volume callbacks build Paths from that shared state, and the
 * draw callbacks paint them. Subclasses decide how trade times map to slot keys, where label gaps
 * fall and how many slots span the width.
 */
package com.talvidor.finance.chart.intraday;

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
import com.talvidor.finance.chart.data.CandleHolder;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.gesture.PanTouchListener;
import com.talvidor.finance.chart.TickerTrendSeries;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.portfolio.filter.DateFormatProvider;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.CandleQuoteList;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ResourceManager;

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

/**
 * Base class for percent line charts with a volume area.
 * Subclasses supply the time-axis logic.
 */
public abstract class AbstractIntradayChart extends PercentChart implements DateFormatProvider {
    protected static final int MAX_MINUTE_POINTS = 241;
    protected static final int MINUTE_POINT_COUNT = 241;
    protected static final int TRADING_MINUTES = 241;
    protected static final int DAY_POINT_LIMIT = 241;
    protected static final int DEFAULT_POINT_COUNT = 241;
    protected static final int MINUTE_LIMIT = 241;

    /**
     * Tolerance below which a price difference counts as flat; used when classifying a lone
     * real-time quote against its preClose and when comparing high and low in priceAtY.
     */
    private static final double FLAT_EPSILON = 1e-9;
    /**
     * Point-count threshold: pickLabelTimes labels every point when there are fewer than this, and
     * timeToX spreads points evenly when there are this many or fewer.
     */
    private static final int MIN_POINT_COUNT = 3;

    /**
     * Shared formatter instances; MONTH_FORMAT is what getDateFormat returns unless a subclass
     * overrides it, and DATE_FORMAT formats the legend date in drawBackground.
     */
    protected static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM");
    protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    protected static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");
    protected static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd");

    /**
     * Extra gap added to a label's width when deciding whether two time labels are far enough
     * apart; returned by getCandleSpacing so subclasses can change it.
     */
    private static final float CANDLE_SPACING = ViewUtils.dpToPx(5);
    /**
     * Inset from chartBounds that keeps the centered date labels from touching the chart sides.
     */
    private static final float EDGE_PADDING = ViewUtils.dpToPx(3);

    /**
     * Width of one slot in pixels, recomputed by relayout as the chart width divided by
     * updateScale(); used for edge margins, even spacing and bar width when there are fewer points
     * than slots.
     */
    private float candleWidth;

    /**
     * Sorted slot keys of all plotted points; its ascending order defines each point's index and
     * therefore its x position.
     */
    private final NavigableSet<Long> tickTimes = new TreeSet<>();
    /**
     * Position of each key within tickTimes, rebuilt by mapTimesToIndex after tickTimes changes;
     * every x formula looks keys up here, so a stale map would misplace points.
     */
    private final Map<Long, Integer> timeToIndex = new HashMap<>();
    /**
     * Keys chosen by pickLabelTimes; both the date labels and the vertical grid lines are drawn at
     * these keys.
     */
    private final List<Long> labelTimes = new ArrayList<>();

    /**
     * Must be true, with both touch coordinates set and inside gridBounds, before any crosshair,
     * legend or price tag is drawn.
     */
    protected boolean crosshairEnabled;
    /**
     * Last touch position in view pixels; null means no touch, which hides the crosshair and makes
     * priceAtY return null.
     */
    Float touchX;
    Float touchY;
    /**
     * Registered with the event bus in attach and unregistered in detach, except in edit mode.
     */
    private final QuoteEventSubscriber eventSubscriber = new QuoteEventSubscriber();
    private TickerTrendSeries dataLoader;
    /**
     * Candle stored for each slot key; a trading real-time quote whose key already exists replaces
     * the loaded candle under that key.
     */
    private final TreeMap<Long, CandleQuote> candleByTime = new TreeMap<>();
    private final CrosshairState crosshairState = new CrosshairState();
    private final Paint textPaint = new Paint();

    /**
     * Scratch array passed to toArray to read the smallest key; resetTimeArray sizes it to the
     * current key count so toArray fills it in place.
     */
    private Long[] tickTimeArray = new Long[0];

    /**
     * Volume bar paths for rising and falling points, rebuilt by onVolumeReady and stroked with
     * their own colors by drawVolume.
     */
    private Path upPath = new Path();
    private Path downPath = new Path();

    /**
     * Pixels per unit of relative change across the gridBounds height; null until both extreme
     * changes are known, and infinite when they are equal and the height is positive.
     */
    private Double pixelsPerUnit;
    /**
     * Size of the price tag box drawn by drawBottom, measured by measureLabelBounds from
     * highLabel.
     */
    private float labelWidth;
    private float labelHeight;
    /**
     * Formatted highest and lowest prices drawn at the left corners of the grid.
     */
    private String highLabel;
    private String lowLabel;
    /**
     * Highest and lowest absolute prices in the current data, used for the corner labels and by
     * priceAtY.
     */
    private Double highPrice;
    private Double lowPrice;
    /**
     * Lazily measured bounds of a sample date string; label spacing and clamping both depend on
     * this one width.
     */
    private Rect dateLabelBounds;
    /**
     * Most recent real-time quote for the first ticker; its close decides whether a new quote
     * event triggers a refresh.
     */
    private TickerRealTimeBase latestQuote;


    /**
     * Wires gestures: a ValueRangeListener is stored in rightListener to handle releases, and a
     * PanTouchListener forwards taps and releases to this chart.
     */
    public AbstractIntradayChart() {
        textPaint.setAntiAlias(true);
        rightListener = createTouchCallback();
        PanTouchListener listener = new PanTouchListener();
        listener.setTapListener(this);
        listener.setReleaseListener(this);
        touchListener = listener;
    }


    /**
     * A new empty list each call, so this chart contributes no Refreshable items.
     */
    @Override
    public List<Refreshable> getRefreshables() {
        return new ArrayList<>();
    }

    /**
     * Creates the listener that handles touch releases.
     */
    private BaseGestureListener.ReleaseListener createTouchCallback() {
        return new ValueRangeListener(this);
    }


    /**
     * Updates the selection and posts the selected candle.
     */
    final void publishSelection() {
        // The selection is recomputed from the current touch before posting, so the posted candle
        // always matches touchX at this moment.
        updateSelection();
        // Both the x and the candle must be set; updateSelection clears them together when nothing
        // lies under the touch, and then nothing is posted.
        CandleHolder candleHolder = crosshairState.selectedX == null ? null : ( crosshairState.selectedCandle == null ? null : new CandleHolder(crosshairState.selectedCandle));
        if (candleHolder != null) {
            EventBus.getDefault().post(candleHolder);
        }
    }

    /**
     * Handles a real-time quote event for the chart ticker.
     */
    private void handleQuoteEvent(RealTimeEvent quoteEvent) {
        // Quote events for other tickers are ignored. A matching quote calls refresh(true) only
        // when there was no earlier close or its close text differs; the stored quote is replaced
        // either way. Example: closes "10.20" then "10.20" refresh only for the first event.
        TickerRealTimeBase quote = quoteEvent.quote;
        int tickerId = (int) quote.tickerId.intValue();
        int currentTickerId = getFirstTicker().tickerId.intValue();

        boolean changed;
        if (currentTickerId != tickerId) {
            return;
        }

        if (latestQuote != null && latestQuote.close != null) {

            changed = !latestQuote.close.equals(quote.close);
        } else {
            changed = true;
        }

        latestQuote = quote;

        if (changed) {
            refresh(true);
        }

    }

    private void handleLoadResult(LoadResult result) {
        // Load results are matched by request id against the first ticker's id. Each match calls
        // refresh(true), but the chart state changes only while selected is false: a failure sets
        // FAILED and leaves it false so a later result can still set the state, and the first
        // success sets SUCCEEDED and sets selected.
        if (result.requestId == getFirstTicker().tickerId.intValue()) {
            refresh(true);

            if (!selected) {
                this.setState(result.success ? BaseChart.ChartState.SUCCEEDED : BaseChart.ChartState.FAILED);
                if (result.success) {
                    selected = true;
                }
            }
        }
    }


    @Override
    protected void onAttach() {
        // Keys are rebuilt from scratch on each call, while the candle map is cleared only inside
        // the branches that refill it.
        tickTimes.clear();
        CandleQuoteList result = dataLoader.getResult();
        RealTimeQuote realTimeQuote = new RealTimeQuote(latestQuote, getFirstTicker());
        NavigableSet<Long> times = tickTimes;
        Map<Long, CandleQuote> quoteMap = candleByTime;
        SimpleDateFormat dateFormat = this.getDateFormat();
        if (result != null && result.hasItems()) {
            quoteMap.clear();
            List<CandleQuote> quotes = result.getItems();
            int size = quotes.size();
            String high = null;
            String low = null;
            String volume = null;
            for (int i = 0; i < size; i++) {
                CandleQuote quote = quotes.get(i);
                // Slot keys come from the subclass; candles that map to the same key overwrite
                // each other in the map and leave one point in the set.
                long adjustedTime = toSlotX(quote.tradeTime.getTime());
                TickerCandleRestorationBase candle = extractRestoration(quote);
                // Extremes are tracked on the restoration close texts through PriceMath, starting
                // from null; volume keeps the largest single volume, which onVolumeReady treats as
                // the full bar height.
                low = PriceMath.min(candle.close, low);
                high = PriceMath.max(candle.close, high);
                volume = PriceMath.max(quote.volume, volume);
                quoteMap.put(adjustedTime, quote);
                times.add(adjustedTime);
            }

            // A trading real-time quote is added as one more point after the loaded candles. If it
            // maps to a slot that already exists, it replaces the candle stored under that key and
            // the set keeps one entry.
            if (realTimeQuote.isTrading()) {
                low = PriceMath.min(realTimeQuote.close, low);
                high = PriceMath.max(realTimeQuote.close, high);
                volume = PriceMath.max(realTimeQuote.volume, volume);
                long adjustedTime = toSlotX(realTimeQuote.tradeTime.getTime());
                CandleQuote removed = realTimeQuote.toCandleQuote();
                removed.setTimeLabel(dateFormat.format(removed.tradeTime));
                quoteMap.put(adjustedTime, removed);
                times.add(adjustedTime);
            }
            // Sized after all keys are added so the following toArray fills this array and its
            // first slot holds the smallest key.
            resetTimeArray();
            // Changes are relative to the close of the earliest point. Example: first close 10,
            // low 9.8 and high 10.3 give lastPrice -0.02 and previousClose 0.03, so lastPrice
            // holds the lowest change and previousClose the highest.
            double firstPrice = Double.valueOf(extractRestoration(quoteMap.get(times.toArray(tickTimeArray)[0])).close);
            double maxVal = Double.valueOf(high);
            double minVal = Double.valueOf(low);
            this.lastPrice = (minVal - firstPrice) / firstPrice;
            this.previousClose = (maxVal - firstPrice) / firstPrice;
            this.highPrice = maxVal;
            this.lowPrice = minVal;
            this.volume = volume == null ? null : Double.valueOf(volume);
        } else if (realTimeQuote.isTrading()) {
            quoteMap.clear();
            long adjustedTime = toSlotX(realTimeQuote.tradeTime.getTime());
            CandleQuote removed = realTimeQuote.toCandleQuote();
            removed.setTimeLabel(dateFormat.format(removed.tradeTime));
            quoteMap.put(adjustedTime, removed);
            times.add(adjustedTime);
            this.volume = Double.valueOf(realTimeQuote.volume);
            double closePrice = Double.valueOf(realTimeQuote.close);
            double preClosePrice = Double.valueOf(realTimeQuote.preClose);
            this.highPrice = Math.max(closePrice, preClosePrice);
            this.lowPrice = Math.min(closePrice, preClosePrice);
            // Differences within FLAT_EPSILON count as flat and leave both changes at 0. Example:
            // close 10.2 with preClose 10 gives previousClose 0.02 and lastPrice 0; a close of 9.8
            // gives lastPrice -0.02 and previousClose 0.
            double deltaLast = closePrice - preClosePrice;
            if (deltaLast > FLAT_EPSILON) {
                this.lastPrice = 0D;
                this.previousClose = deltaLast / preClosePrice;
            } else {
                if (deltaLast < -FLAT_EPSILON) {
                    this.lastPrice = deltaLast / preClosePrice;
                    this.previousClose = 0D;
                } else {
                    this.previousClose =0D;
                    this.lastPrice = 0D;
                }
            }
        }
        // Indexes must be current before relayout, because relayout positions points and picks
        // labels by index.
        rebuildIndexes();
        relayout();

    }

    /**
     * Returns the known price texts, or null when there are none.
     */
    private String[] getPriceArgs() {
        // Gathers the ticker's current price text and the stored quote's close and preClose,
        // skipping nulls; callers pass the result to NumberFormatter.formatWithMinDigits with each
        // price they format, and an empty result becomes null.
        List<String> values = new ArrayList<>();
        String price = this.getLatestPriceText();
        if (price != null) {
            values.add(price);
        }
        price = this.getCloseText();
        if (price != null) {
            values.add(price);
        }
        price = this.getPreCloseText();
        if (price != null) {
            values.add(price);
        }
        if (values.size() == 0) {
            return null;
        } else {
            String[] result = new String[values.size()];
            values.toArray(result);
            return result;
        }
    }

    private String getLatestPriceText() {
        // Null when the chart has no tickers.
        return getTickers() == null || getTickers().size() == 0 ? null : getFirstTicker().price.get();
    }

    private String getCloseText() {
        return latestQuote == null ? null : latestQuote.close;
    }

    private String getPreCloseText() {
        return latestQuote == null ? null : latestQuote.preClose;
    }

    /**
     * Rebuilds time-based cache.
     */
    private void rebuildIndexes() {
        mapTimesToIndex();
        resetTimeArray();
    }


    /**
     * Rebuilds the time-to-index mapping.
     */
    private void mapTimesToIndex() {
        // Indexes follow the ascending key order of tickTimes, so the earliest key gets 0.
        // Example: keys 100, 160 and 220 map to 0, 1 and 2.
        Set<Long> sortedTimes = tickTimes;
        Map<Long, Integer> timeToIndex = this.timeToIndex;
        timeToIndex.clear();
        int index = 0;
        for (Long time : sortedTimes) {
            timeToIndex.put(time, index++);
        }
    }

    /**
     * Refreshes the cached array used for index-based access.
     */
    private void resetTimeArray() {
        // A new array each call, so its length matches the key count only at that moment; it has
        // to be reset again after keys are added.
        tickTimeArray = new Long[tickTimes.size()];
    }

    @Override
    protected void addGridLines() {
        // The base grid comes first, then the price border and zero-change lines, then one
        // vertical line per label time.
        super.addGridLines();
        buildPriceLines();
        buildTimeGridLines();
    }

    /**
     * Adds timestamp reference lines at the selected label points.
     */
    protected void buildTimeGridLines() {
        // All vertical lines share one Path spanning gridBounds from top to bottom at each label
        // time's x, so pickLabelTimes must have run first.
        Path gridLines;
        float top, bottom, xPos;

        top = gridBounds.top;
        bottom = gridBounds.bottom;

        gridLines = new Path();
        for (Long time : labelTimes) {
            xPos = timeToX(time);
            gridLines.moveTo(xPos, top);
            gridLines.lineTo(xPos, bottom);
        }
        this.gridLines.add(new BaseChart.GridLine(gridLines));
    }

    @Override
    protected void updatePercentTexts() {
        // previousClose and lastPrice hold fractions shown as percentages with two decimals.
        // Example: previousClose 0.0123 gives "+1.23%" and lastPrice -0.005 gives "-0.50%"; the
        // down text takes its sign from the value itself.
        this.upPercentText = this.previousClose == null ? "+0.00%" : String.format("+%.2f%%", previousClose * 100);
        this.downPercentText = this.lastPrice == null ? "-0.00%" : String.format("%.2f%%", lastPrice * 100);
        if (highPrice == null) {
            highLabel = "0.00";
        } else {
            highLabel = NumberFormatter.formatWithMinDigits(highPrice, getPriceArgs());
        }

        if (lowPrice == null) {
            lowLabel = "0.00";
        } else {
            lowLabel = NumberFormatter.formatWithMinDigits(lowPrice, getPriceArgs());
        }

        // The price tag size follows highLabel, so it is measured after that label is set.
        this.measureLabelBounds();
    }

    /**
     * Picks the times that get a label on the time axis.
     */
    private void pickLabelTimes() {
        // Labels every point when there are fewer than MIN_POINT_COUNT; otherwise it starts from
        // the subclass's gap candidates, which arrive ordered from latest to earliest.
        this.labelTimes.clear();
        if (!this.hasPoints()) {
            return;
        }
        if (this.tickTimes.size() == 1) {
            Long first = this.tickTimes.first();
            this.labelTimes.add(first);
            return;
        }

        if (this.tickTimes.size() < MIN_POINT_COUNT) {
            for (Long tickTime : this.tickTimes) {
                this.labelTimes.add(tickTime);
            }
        } else {
            List<Long> times = this.findLabelCandidates();
            if (times == null || times.size() == 0) {
                return;
            }
            Long lastTime = null;
            float lastLabelX = 0;
            float labelWidth = this.getDateLabelBounds().width();
            float halfLabel = labelWidth / 2;
            float chartLeft = getPlotLeft();
            float chartRight = getPlotRight();
            float leftEdge = chartLeft + halfLabel;
            float rightEdge = chartRight - halfLabel;
            // The first candidate is kept without a check; each later one is kept only if it is at
            // least one label width plus getCandleSpacing away from the last kept label and its
            // centered text fits between leftEdge and rightEdge. Example: a 60-pixel label with 5
            // pixels of spacing needs 65 pixels between kept labels.
            for (int i = 0, sz = times.size(); i < sz; i++) {
                Long time = times.get(i);
                float timeX = this.timeToX(time);
                boolean addLabel = false;
                if (lastTime != null) {
                    float curTimeX = this.timeToX(time);
                    float curDelta = Math.abs(lastLabelX - curTimeX);
                    float threshold = labelWidth + this.getCandleSpacing();
                    if (curDelta >= threshold && timeX >= leftEdge && timeX <= rightEdge) {
                        addLabel = true;
                        lastLabelX = curTimeX;
                    }
                } else {
                    // The first label's reference x is capped at rightEdge, matching where
                    // drawCurve clamps that label, so spacing is measured from where it is
                    // actually drawn.
                    lastLabelX = Math.min(timeX, rightEdge);
                    addLabel = true;
                }
                if (addLabel) {
                    this.labelTimes.add(time);
                    lastTime = time;
                }
            }
        }
    }

    /**
     * Formats a timestamp for the x-axis.
     */
    private String formatTime(long time) {
        return this.getDateFormat().format(new Date(time));
    }

    /**
     * Returns the x position of the given time.
     */
    private float timeToX(Long time) {
        // A single point sits half a candle in from the right edge. Up to MIN_POINT_COUNT points,
        // or fewer points than slots, are spread evenly with half a candle of margin on each side;
        // otherwise each point takes a scale-wide slot and returns its center. Example: width 300,
        // candleWidth 10 and 4 evenly spread points give a step of 290 / 3, so index 2 lands at
        // left + 5 + about 193.3.
        int left = gridBounds.left;
        int width = gridBounds.width();
        int size = tickTimes.size();
        float xPosLeft;
        float xPosRight;

        if (size <= MIN_POINT_COUNT) {
            if (size == 1) {
                xPosLeft = width + left - candleWidth / 2;
                xPosRight = xPosLeft;

            } else {
                float delta = width - candleWidth;
                float stepX = delta / (tickTimes.size() - 1);
                xPosLeft = left + candleWidth / 2 + stepX * timeToIndex.get(time);
                xPosRight = xPosLeft;
            }
        } else {
            if (isUnderfilled()) {
                float delta = width - candleWidth;
                float stepX = delta / (tickTimes.size() - 1);
                xPosLeft = left + candleWidth / 2 + stepX * timeToIndex.get(time);
                xPosRight = xPosLeft;
            } else {
                // scale from the base chart is used as the slot width in pixels.
                xPosLeft = left + (float) timeToIndex.get(time) * (float) scale;
                xPosRight = xPosLeft + (float) scale;
            }
        }
        return (xPosRight + xPosLeft) / 2;
    }

    /**
     * Returns left boundary of the plot area with safe padding.
     */
    private float getPlotLeft() {
        return (chartBounds.left + EDGE_PADDING);
    }

    /**
     * Returns right boundary of the plot area with safe padding.
     */
    private float getPlotRight() {
        return (chartBounds.right - EDGE_PADDING);
    }


    /**
     * Measures text bounds used for time labels.
     */
    private Rect measureText(String text) {
        // Returns the shared textRect, which later measurements overwrite, so getDateLabelBounds
        // copies it before caching.
        ChartStyles.setTitleTextStyle(textPaint, Paint.Align.CENTER);
        textPaint.getTextBounds(text, 0, text.length(), textRect);
        return textRect;
    }


    /**
     * Returns cached bounds of a sample date label.
     */
    private Rect getDateLabelBounds() {
        // Measured once from a fixed sample date formatted with getDateFormat and then cached, so
        // every label is spaced and clamped by that single width.
        if (dateLabelBounds == null) {
            String dateText;
            SimpleDateFormat dateFormat = this.getDateFormat();
            Date date = new Date();
            Calendar cal = new GregorianCalendar();
            cal.setTime(date);
            cal.set(Calendar.YEAR, 2222);
            cal.set(Calendar.MONTH, 12);
            cal.set(Calendar.DATE, 22);
            cal.set(Calendar.HOUR_OF_DAY, 22);
            cal.set(Calendar.MINUTE, 22);
            cal.set(Calendar.SECOND, 22);
            cal.set(Calendar.MILLISECOND, 222);
            date = cal.getTime();
            dateText = dateFormat.format(date);
            dateLabelBounds = new Rect(measureText(dateText));
        }
        return dateLabelBounds;
    }

    /**
     * Collects the times at which a label may be shown.
     */
    private List<Long> findLabelCandidates() {
        // Walks keys from latest to earliest and records the later key of each adjacent pair for
        // which isGapWide(later, earlier) holds. Example: keys 3, 2, 1 with a wide gap only
        // between 2 and 1 yield [2].
        List<Long> labelTimes = null;
        if (!this.hasPoints()) {
            return labelTimes;
        }
        labelTimes = new ArrayList<>();
        Iterator<Long> descendingSet = this.tickTimes.descendingIterator();
        // 第一次迭代 time = 最大值
        Long lastTime = null;
        while (descendingSet.hasNext()) {
            Long time = descendingSet.next();
            if (lastTime != null && this.isGapWide(lastTime, time)) {
                labelTimes.add(lastTime);
            }
            lastTime = time;
        }
        return labelTimes;
    }

    /**
     * Returns true when there is at least one point.
     */
    private boolean hasPoints() {
        return this.tickTimes.size() > 0;
    }

    /**
     * Measures the size of the price label box.
     */
    private void measureLabelBounds() {
        // Width comes from highLabel with each non-dot character measured as '8', so the box
        // depends on the label's length and dot position rather than its exact digits; padding is
        // added on both sides, and height comes from the font's top and bottom metrics.
        ChartStyles.setLabelStyle(textPaint);
        StringBuilder builder = new StringBuilder();
        String highText = this.highLabel;
        int len = highText.length();
        for (int i = 0; i < len; i++) {
            char c = highText.charAt(i);
            if (c != '.') {
                // every digit is measured as '8'
                builder.append('8');
            } else {
                builder.append('.');
            }
        }
        highText = builder.toString();
        textPaint.getTextBounds(highText, 0, highText.length(), textRect);
        this.labelWidth = PADDING * 2 + textRect.width();
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        this.labelHeight = PADDING * 2 + metrics.bottom - metrics.top;
    }

    @Override
    protected void drawLabels(Canvas canvas, Paint paint) {
        // Texts are refreshed on every draw. The high price and the highest change sit at the
        // top-left and top-right of gridBounds with the text height as the baseline offset; the
        // low price and lowest change go at the bottom corners through ViewUtils.drawTextCentered.
        updatePercentTexts();
        String highText = this.highLabel;
        String lowText = this.lowLabel;
        String highPercent = this.upPercentText;
        String lowPercent = this.downPercentText;

        // Label positions
        Rect bounds = this.gridBounds;
        int boundsLeft = bounds.left;
        int boundsTop = bounds.top;
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Paint.Align.LEFT);
        paint.getTextBounds(highText, 0, highText.length(), textRect);
        canvas.drawText(highText, boundsLeft, boundsTop + textRect.height(), paint);

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Paint.Align.LEFT);
        ViewUtils.drawTextCentered(canvas, lowText, boundsLeft, boundsTop + boundsHeight, paint);

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.UP, Paint.Align.RIGHT);
        paint.getTextBounds(highPercent, 0, highPercent.length(), textRect);
        canvas.drawText(highPercent, boundsLeft + boundsWidth, boundsTop + textRect.height(), paint);

        ChartStyles.setTrendTextStyle(paint, ChartStyles.Direction.DOWN, Paint.Align.RIGHT);
        paint.getTextBounds(lowPercent, 0, lowPercent.length(), textRect);
        ViewUtils.drawTextCentered(canvas, lowPercent, boundsLeft + boundsWidth, boundsTop + boundsHeight, paint);
    }

    /**
     * Adds the top and bottom grid lines and the highlighted zero-change line.
     */
    private void buildPriceLines() {
        Rect bounds = this.gridBounds;
        // Border lines are inset by half the line width so the whole stroke stays inside the grid.
        float gridLineOffset = ChartDimens.GRID_LINE_WIDTH / 2.0F;
        float left = bounds.left;
        float right = bounds.right, top, bottom, centerY;
        top = bounds.top + gridLineOffset;
        bottom = bounds.bottom - gridLineOffset;
        Path gridLine = new Path();
        gridLine.moveTo(left, top);
        gridLine.lineTo(right, top);
        gridLine.moveTo(left, bottom);
        gridLine.lineTo(right, bottom);
        this.gridLines.add(new BaseChart.GridLine(gridLine));
        if (this.pixelsPerUnit == null || this.previousClose == null || this.previousClose <= 0) {
            centerY = bounds.centerY();
        } else {
            centerY = ((float) (this.previousClose * this.pixelsPerUnit) + top) + (ChartDimens.GRID_LINE_WIDTH + 1) / 2.0F;
        }
        // the highlight line reuses the path of the border lines
        gridLine.moveTo(left, centerY);
        gridLine.lineTo(right, centerY);
        this.gridLines.add(new BaseChart.HighlightLine(gridLine));
    }

    /**
     * Computes how many pixels one unit of relative change takes.
     */
    private void updatePixelsPerUnit() {
        // Divides the grid height by the span between the highest and lowest change, so the
        // highest change maps to the top and the lowest to the bottom. Example: a 300-pixel grid
        // with changes from -0.01 to 0.02 gives 10000.
        if (this.lastPrice == null || this.previousClose == null) {
            this.pixelsPerUnit = null;
        } else {
            this.pixelsPerUnit = this.gridBounds.height() / (this.previousClose - this.lastPrice);
        }
    }


    /**
     * Draws the crosshair lines.
     */
    @Override
    protected void drawTop(Canvas canvas, Paint paint) {
        // Draws only while the crosshair is visible and a point is selected: a vertical line
        // through the selected point's x and a horizontal line at the raw touch y, both across
        // gridBounds.
        if (!this.isCrosshairVisible()) {
            return;
        }
        Float selectedX = this.crosshairState.selectedX;
        if (selectedX == null) {
            return;
        }
        float selectedY = this.touchY;
        Rect bounds = this.gridBounds;
        float boundsLeft = bounds.left;
        float boundsTop = bounds.top;

        float boundsWidth = bounds.width();
        float boundsHeight = bounds.height();

        ChartStyles.setOutlineStyle(paint);

        canvas.drawLine(selectedX, boundsTop, selectedX, boundsTop + boundsHeight, paint);
        canvas.drawLine(boundsLeft, selectedY, boundsLeft + boundsWidth, selectedY, paint);
    }

    /**
     * Draws the legend of the selected candle.
     */
    @Override
    protected void drawBackground(Canvas canvas, Paint paint) {
        // Draws a translucent legend band across the top of gridBounds for the selected candle,
        // with date, price, change ratio and volume in one row, each text starting after the
        // previous one's width plus spacing.
        if (!this.isCrosshairVisible()) {
            return;
        }

        Float selectedX = this.crosshairState.selectedX;
        if (selectedX == null) {
            return;
        }
        TickerCandleBase candle = this.crosshairState.selectedCandle;
        if (candle == null) {
            return;
        }
        CandleQuote candleQuote = new CandleQuote(candle);
        Rect bounds = this.gridBounds;
        int gcLeft = bounds.left;
        int gcTop = bounds.top;
        int spacing = (int) PADDING * 2;

        int gcRight = bounds.right;

        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, textStyle.getNeutralIndicatorColor());

        // The band height comes from the bounds of a fixed sample string, so it stays the same
        // whatever values are shown.
        paint.getTextBounds("XX:XX", 0, "XX:XX".length(), textRect);

        // baseline shared by all legend texts
        int gcBottom = bounds.top + textRect.height() + spacing;
        int scc = ResourceManager.getInstance().getTextPrimaryColor();
        paint.setColor(scc);

        paint.setStyle(Paint.Style.FILL);
        // Alpha 204 out of 255 keeps the band about 80 percent opaque over the line beneath it.
        paint.setAlpha(204);
        canvas.drawRect(gcLeft, gcTop, gcRight, gcBottom, paint);

        Date date = candleQuote.tradeTime;
        String timeText = DATE_FORMAT.format(date);
        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, textStyle.getNeutralIndicatorColor());

        paint.getTextBounds(timeText, 0, timeText.length(), textRect);
        canvas.drawText(timeText, gcLeft, gcBottom, paint);

        int textLeft = textRect.width() + gcLeft + spacing;
        String subInfoPrice = SystemUtils.getContext().getString(R.string.stock_legend_price);
        subInfoPrice += candleQuote.formatClose(1);
        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, textStyle.getTextSecondaryColor());
        paint.getTextBounds(subInfoPrice, 0, subInfoPrice.length(), textRect);

        canvas.drawText(subInfoPrice, textLeft, gcBottom, paint);

        textLeft += textRect.width() + spacing;
        String subInfoRate = SystemUtils.getContext().getString(R.string.stock_legend_updown_ratio);
        subInfoRate += candleQuote.changeRatioText(1);
        int color = candleQuote.changeColorAt(1);
        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, color);
        paint.getTextBounds(subInfoRate, 0, subInfoRate.length(), textRect);

        canvas.drawText(subInfoRate, textLeft, gcBottom, paint);

        textLeft += textRect.width() + spacing;

        // The volume text is parsed as a long for formatting; a null volume shows as a dash.
        String volumeValue = candleQuote.volume == null ? "-" : NumberFormatter.formatLongWithOptions(Long.parseLong(candleQuote.volume), false, getFirstTicker().isSHAOrSHE());
        String subInfoVolume = SystemUtils.getContext().getString(R.string.stock_legend_volume);
        subInfoVolume += volumeValue;
        ChartStyles.setTextStyle(paint, Paint.Align.LEFT, textStyle.getVolumeTouchColor());
        paint.getTextBounds(subInfoVolume, 0, subInfoVolume.length(), textRect);
        // When the volume text would pass the right edge, it moves to a second band drawn just
        // below the first, starting at the left edge.
        if ((textLeft + textRect.width()) > gcRight) {
            //不够画
            {
                textLeft = gcLeft;
            }

            {
                scc = ResourceManager.getInstance().getTextPrimaryColor();
                paint.setColor(scc);
                paint.setStyle(Paint.Style.FILL);
                paint.setAlpha(204);
                int secondBottom = textRect.height() + gcBottom + spacing;
                canvas.drawRect(gcLeft, gcBottom + 1, gcRight, secondBottom, paint);
                ChartStyles.setTextStyle(paint, Paint.Align.LEFT, textStyle.getVolumeTouchColor());
                canvas.drawText(subInfoVolume, textLeft, secondBottom, paint);
            }
        } else {
            canvas.drawText(subInfoVolume, textLeft, gcBottom, paint);
        }
    }

    /**
     * Draws the price label at the touch position.
     */
    @Override
    protected void drawBottom(Canvas canvas, Paint paint) {
        // Draws a price tag at the left edge of gridBounds, centered on the touch y and clamped so
        // the whole box stays inside the grid.
        if (!this.isCrosshairVisible()) {
            return;
        }
        float left, top, right, bottom, deltaX, deltaY, externalDeltaX, externalDeltaY;
        //dx = width / 2, dy = height / 2
        float dx, dy, textSize;
        String labelText;

        //X, Y 画布
        Rect bounds = this.gridBounds;
        float boundsX = bounds.left, boundsY = bounds.top;
        float height = bounds.height();
        float boundsBottom = boundsY + height;
        //绘制价格， 默认居中于 touchY
        Double price = this.priceAtY((int) boundsY);
        if (price == null) {
            return;
        }

        //默认绘制 居中 touchY
        dy = this.labelHeight / 2;
        left = boundsX;
        right = left + this.labelWidth;
        dx = this.labelWidth / 2;
        top = NumberUtils.clampFloat(this.touchY - dy, boundsY, boundsBottom - this.labelHeight);

        bottom = top + this.labelHeight;
        ChartStyles.setSolidFill(paint);
        canvas.drawRect(left, top, right, bottom, paint);

        ChartStyles.setLabelStyle(paint);
        labelText = NumberFormatter.formatWithMinDigits(price, getPriceArgs());
        paint.getTextBounds(labelText, 0, labelText.length(), textRect);
        deltaX = dx;
        deltaY = (this.labelHeight / 2) + textRect.height() / 2.0f;

        // shrink the text when it is wider than the label box
        textSize = paint.getTextSize();
        externalDeltaX = right - left;
        // The text is scaled down by the ratio of box width to text width when it does not fit.
        // Example: a 50-pixel box and 60-pixel text set the size to 50/60 of the current size.
        if (externalDeltaX < textRect.width()) {
            externalDeltaY = externalDeltaX / textRect.width();
        } else {
            externalDeltaY = 1.0f;
        }
        paint.setTextSize(textSize * externalDeltaY);

        canvas.drawText(labelText, left + deltaX, top + deltaY, paint);

    }

    @Override
    protected void drawVolume(Canvas canvas, Paint paint) {
        // Stroke width is candleWidth when there are fewer points than slots and the slot width
        // otherwise; rising and falling paths get the two change colors.
        float barWidth = getBarWidth();
        ResourceManager resources = ResourceManager.getInstance();
        ChartStyles.setStroke(paint, barWidth, resources.getRiseChangeColor(true));
        canvas.drawPath(upPath, paint);
        ChartStyles.setStroke(paint, barWidth, resources.getRiseChangeColor(false));
        canvas.drawPath(downPath, paint);
    }

    /**
     * Builds the volume bars, split into rising and falling paths.
     */
    @Override
    protected void onVolumeReady() {
        // Skips rebuilding when there are no points or no largest volume, which leaves the paths
        // from the previous build in place.
        Double maxVolume = this.volume;
        Set<Long> times = tickTimes;
        if (times.size() == 0 || maxVolume == null) {
            return;
        }
        this.upPath.rewind();
        downPath.rewind();
        Rect bounds = lowerBounds;
        int left = bounds.left;
        int top = bounds.top;
        int width = bounds.width();
        int height = bounds.height();
        Map<Long, CandleQuote> quoteMap = candleByTime;
        int inset = (ChartDimens.GRID_LINE_WIDTH + 1) / 2;
        int barTop = top + inset;
        int barHeight = height - inset * 2;
        // A single point gets a full-height bar at the right edge, colored by its own close
        // against its preClose.
        if (times.size() == 1) {
            float barLeft = left + width - candleWidth;
            float barRight = left + width;
            float lineTop = barTop;
            float lineBottom = barTop + barHeight;
            Iterator<Long> iterator = tickTimes.iterator();
            if (iterator.hasNext()) {
                Long time = iterator.next();
                Path path;
                if (ChartStyles.isNotLess(extractRestoration(quoteMap.get(time)).close,
                        extractRestoration(quoteMap.get(time)).preClose)) {
                    path = this.upPath;
                } else {
                    path = downPath;
                }
                float barX = (barLeft + barRight) / 2.0F;
                path.moveTo(barX, lineTop);
                path.lineTo(barX, lineBottom);
            }
        } else if (isUnderfilled()) {
            float step = (width - candleWidth) / (tickTimes.size() - 1);
            Iterator<Long> iterator = tickTimes.iterator();
            Map<Long, Integer> indexes = timeToIndex;
            float halfCandle = candleWidth / 2.0F;
            long previousTime = 0L;
            while (iterator.hasNext()) {
                Long time = iterator.next();
                float centerX = indexes.get(time).intValue() * step + (left + halfCandle);
                float barLeft = centerX - halfCandle;
                float barRight = centerX + halfCandle;
                long barVolume = Long.valueOf(quoteMap.get(time).volume == null ? "0"
                        : quoteMap.get(time).volume);
                // Bar height is proportional to volume over the largest volume. Example: largest
                // 1000, volume 250 and a 100-pixel area put the bar top 75 pixels below barTop.
                double barY = (maxVolume - barVolume) / maxVolume * barHeight + barTop;
                double baseY = barTop + barHeight;
                boolean rising;
                // The earliest point compares its close with its own preClose; each later point
                // compares with the previous point's close. previousTime 0 marks the first
                // iteration.
                if (previousTime == 0L) {
                    rising = ChartStyles.isNotLess(extractRestoration(quoteMap.get(time)).close,
                            extractRestoration(quoteMap.get(time)).preClose);
                } else {
                    String close = extractRestoration(quoteMap.get(previousTime)).close;
                    rising = ChartStyles.isNotLess(extractRestoration(quoteMap.get(time)).close, close);
                }
                previousTime = time;
                Path path;
                if (rising) {
                    path = this.upPath;
                } else {
                    path = downPath;
                }
                float barX = (barLeft + barRight) / 2.0F;
                path.moveTo(barX, (float) barY);
                path.lineTo(barX, (float) baseY);
            }
        } else {
            Iterator<Long> iterator = times.iterator();
            Map<Long, Integer> indexes = timeToIndex;
            double slotWidth = this.scale;
            long previousTime = 0L;
            while (iterator.hasNext()) {
                Long time = iterator.next();
                Integer index = indexes.get(time);
                long barVolume = Long.valueOf(quoteMap.get(time).volume == null ? "0"
                        : quoteMap.get(time).volume);
                float barLeft = left + (float) index.intValue() * (float) slotWidth;
                float barRight = barLeft + (float) slotWidth;
                double barY = (maxVolume - barVolume) / maxVolume * barHeight + barTop;
                double baseY = barTop + barHeight;
                boolean rising;
                // Same height and coloring rules as the even-spacing case, but each bar is
                // centered in its scale-wide slot.
                if (previousTime == 0L) {
                    rising = ChartStyles.isNotLess(extractRestoration(quoteMap.get(time)).close,
                            extractRestoration(quoteMap.get(time)).preClose);
                } else {
                    String close = extractRestoration(quoteMap.get(previousTime)).close;
                    rising = ChartStyles.isNotLess(extractRestoration(quoteMap.get(time)).close, close);
                }
                previousTime = time;
                Path path;
                if (rising) {
                    path = this.upPath;
                } else {
                    path = downPath;
                }
                float barX = (barLeft + barRight) / 2.0F;
                path.moveTo(barX, (float) barY);
                path.lineTo(barX, (float) baseY);
            }
        }
    }

    private float getBarWidth() {
        return isUnderfilled() ? candleWidth : (float) scale;
    }

    /**
     * Draws the crosshair line in the volume area.
     */
    @Override
    protected void drawExtra(Canvas canvas, Paint paint) {
        // Extends the crosshair's vertical line down through the volume area at the selected x.
        if (!this.isCrosshairVisible()) {
            return;
        }
        Float selectedX = this.crosshairState.selectedX;
        if (selectedX == null) {
            return;
        }
        float x = selectedX;
        ChartStyles.setOutlineStyle(paint);
        Rect bounds = lowerBounds;
        canvas.drawLine(x, bounds.top, x, bounds.bottom, paint);
    }

    private boolean isCrosshairVisible() {
        // The touch must lie in gridBounds, so a touch in the volume area alone shows no
        // crosshair.
        return touchX != null && touchY != null && crosshairEnabled && gridBounds.contains(touchX.intValue(), touchY.intValue());
    }

    /**
     * Selects the candle under the touch position.
     */
    private void updateSelection() {
        // Maps touchX to a point with the same layout modes as timeToX, measured from chartBounds.
        // With fewer points than slots, the first point within half a step of the touch wins;
        // otherwise the slot containing the touch wins. With no match both fields are cleared.
        Set<Long> times = tickTimes;
        CrosshairState state = crosshairState;
        if (times.size() == 0) {
            state.setSelectedX(null);
            state.setSelectedCandle(null);
            return;
        }
        Map<Long, CandleQuote> quoteMap = candleByTime;
        if (times.size() == 1) {
            float x = chartBounds.right - candleWidth / 2.0F;
            TickerCandleBase candle = quoteMap.get(times.toArray(tickTimeArray)[0]);
            state.setSelectedX(x);
            state.setSelectedCandle(candle);
            return;
        }
        int left = chartBounds.left;
        int width = chartBounds.width();
        if (isUnderfilled()) {
            float step = (width - candleWidth) / (tickTimes.size() - 1);
            float halfStep = step / 2.0F;
            Map<Long, Integer> indexes = timeToIndex;
            float halfCandle = candleWidth / 2.0F;
            for (Long time : tickTimes) {
                float x = indexes.get(time).intValue() * step + (left + halfCandle);
                if (Math.abs(x - touchX.floatValue()) <= halfStep) {
                    state.setSelectedX(x);
                    state.setSelectedCandle(quoteMap.get(time));
                    return;
                }
            }
        } else {
            Map<Long, Integer> indexes = timeToIndex;
            double slotWidth = this.scale;
            for (Long time : times) {
                float slotLeft = (float) indexes.get(time).intValue() * (float) slotWidth + left;
                float slotRight = (float) slotWidth + slotLeft;
                if (touchX >= slotLeft && touchX < slotRight) {
                    state.setSelectedX((slotLeft + slotRight) / 2.0F);
                    state.setSelectedCandle(quoteMap.get(time));
                    return;
                }
            }
        }
        state.setSelectedX(null);
        state.setSelectedCandle(null);
    }

    /**
     * Returns the price at the touch position, measured from the given top.
     */
    protected Double priceAtY(int top) {
        // Starts from the earliest close and returns null when there is no touch or no point.
        Double price = getFirstClose();
        if (price != null && touchY != null && touchX != null) {
            Double pixelsPerUnit = this.pixelsPerUnit;
            // With one point, an offset scaled by lowPrice is subtracted from highPrice only when
            // high and low differ by at least FLAT_EPSILON; otherwise the earliest close is
            // returned.
            if (tickTimes.size() == 1) {
                if (!(Math.abs(lowPrice.doubleValue() - highPrice.doubleValue()) < FLAT_EPSILON)) {
                    price = highPrice - (touchY - top) / pixelsPerUnit * lowPrice;
                }
            } else if (pixelsPerUnit != null) {
                double high = highPrice;
                double offset = (touchY - top) / pixelsPerUnit;
                price = high - price * offset;
            }
        } else {
            price = null;
        }
        return price;
    }

    private Double getFirstClose() {
        return tickTimes.size() == 0 ? null : Double.valueOf(extractRestoration(candleByTime.get(tickTimes.first())).close);
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        // Strokes the first ticker's path, then fills the area beneath it with the background
        // bitmap.
        Rect bounds = this.gridBounds;
        Path path = paths.get(0);
        ChartStyles.setThickLine(paint, textStyle.getPriceLineColor());
        canvas.drawPath(path, paint);
        fillUnderPath(canvas, bounds, path);
    }

    /**
     * Builds the price line from the relative change of each close.
     */
    @Override
    protected void onGridReady() {
        // Needs pixelsPerUnit and at least one point; otherwise the path is not rewound and the
        // previous line stays.
        int inset = (ChartDimens.GRID_LINE_WIDTH + 1) / 2;
        Rect bounds = this.gridBounds;
        int left = bounds.left;
        int top = bounds.top;
        int width = bounds.width();
        int height = bounds.height();
        int lineTop = top + inset;
        int lineHeight = height - inset * 2;
        Double pixelsPerUnit = this.pixelsPerUnit;
        Set<Long> times = tickTimes;
        if (pixelsPerUnit == null || times.size() == 0) {
            return;
        }
        Path path = paths.get(0);
        path.rewind();
        Map<Long, CandleQuote> quoteMap = candleByTime;
        float halfCandle = candleWidth / 2.0F;
        if (times.size() == 1) {
            // A single point is drawn as a flat line from the left edge to the right edge. It
            // sits at the top for a rise, the bottom for a fall, or the middle when flat against
            // preClose.
            float startX = left + halfCandle;
            CandleQuote quote = quoteMap.get(times.toArray(tickTimeArray)[0]);
            float endX = left + width - halfCandle;
            TickerCandleRestorationBase candle = extractRestoration(quote);
            int direction = PriceMath.compare(candle.close, candle.preClose);
            float y;
            if (direction > 0) {
                y = lineTop;
            } else if (direction < 0) {
                y = lineTop + lineHeight;
            } else {
                y = lineTop + lineHeight / 2.0F;
            }
            path.moveTo(startX, y);
            path.lineTo(endX, y);
        } else if (isUnderfilled()) {
            float step = (width - candleWidth) / (tickTimes.size() - 1);
            Map<Long, Integer> indexes = timeToIndex;
            double firstClose = Double.valueOf(extractRestoration(quoteMap.get(times.toArray(tickTimeArray)[0])).close);
            boolean started = false;
            for (Long time : tickTimes) {
                float x = indexes.get(time).intValue() * step + (left + halfCandle);
                // Each y is set by how far the point's change lies below the highest change: the
                // highest lands on lineTop and lower ones move down by pixelsPerUnit per unit.
                // Example: highest 0.02, change 0.005 and 10000 pixels per unit give lineTop +
                // 150.
                double change = (Double.valueOf(extractRestoration(quoteMap.get(time)).close) - firstClose) / firstClose;
                // An infinite scale means the highest and lowest change are equal, so the line
                // runs through the middle instead.
                double y = Double.isInfinite(pixelsPerUnit) ? lineTop + lineHeight / 2.0 : (this.previousClose - change) * pixelsPerUnit + lineTop;
                if (!started) {
                    path.moveTo(x, (float) y);
                    started = true;
                } else {
                    path.lineTo(x, (float) y);
                }
            }
        } else {
            Map<Long, Integer> indexes = timeToIndex;
            double firstClose = Double.valueOf(extractRestoration(quoteMap.get(times.toArray(tickTimeArray)[0])).close);
            double slotWidth = this.scale;
            boolean started = false;
            for (Long time : times) {
                Integer index = indexes.get(time);
                TickerCandleBase candle = quoteMap.get(time);
                float slotLeft = (float) index.intValue() * (float) slotWidth + left;
                // x is the center of the point's slot, the same x that timeToX and updateSelection
                // use.
                float x = (slotLeft + ((float) slotWidth + slotLeft)) / 2.0F;
                double change = (Double.valueOf(extractRestoration(candle).close) - firstClose) / firstClose;
                double y = Double.isInfinite(pixelsPerUnit) ? lineTop + lineHeight / 2.0 : (this.previousClose - change) * pixelsPerUnit + lineTop;
                if (!started) {
                    path.moveTo(x, (float) y);
                    started = true;
                } else {
                    path.lineTo(x, (float) y);
                }
            }
        }
    }

    /**
     * Fills the area between the given path and the bottom of the rect.
     */
    private void fillUnderPath(Canvas canvas, Rect rect, Path path) {
        // Builds a closed area from the bottom of rect at the path's left bound, through the line
        // itself, and back along the bottom from its right bound, then paints backgroundBitmap
        // tiled inside it.
        Path area = new Path();
        Path copy = new Path();
        copy.addPath(path);
        RectF pathBounds = new RectF();
        copy.computeBounds(pathBounds, true);
        area.moveTo(pathBounds.left, rect.bottom);
        area.addPath(path);
        area.lineTo(pathBounds.right, rect.bottom);
        area.lineTo(pathBounds.left, rect.bottom);
        ChartStyles.drawTiledShape(canvas, backgroundBitmap, rect, area);
    }

    @Override
    protected void relayout() {
        // The base layout runs first so the bounds are current, and candleWidth must be set before
        // labels are picked because timeToX uses it. Example: a 480-pixel chart with 240 slots
        // gives a 2-pixel candle.
        super.relayout();
        candleWidth = (float) chartBounds.width() / updateScale();
        updatePixelsPerUnit();
        pickLabelTimes();
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        // Subclasses can override this; the label text and the sample label width both follow it.
        return MONTH_FORMAT;
    }


    /**
     * Draws the date labels on the time axis.
     */
    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        // Draws each label time's formatted date in upperBounds, centered vertically by the sample
        // label height and clamped horizontally so the text stays within the padded chart edges.
        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);

        Rect bounds = this.upperBounds;
        float boundsY = bounds.top;

        float height = bounds.height();
        float labelX, labelY;

        for (Long t : this.labelTimes) {
            labelX = this.timeToX(t);
            String dateText = this.formatTime(t);
            bounds = this.getDateLabelBounds();
            float dateLabelWidth = bounds.width();
            float dateLabelHalf = dateLabelWidth / 2;
            float chartLeft = getPlotLeft();
            float chartRight = getPlotRight();
            labelY = (bounds.height() + height) / 2 + boundsY;
            labelX = NumberUtils.clampFloat(labelX, chartLeft + dateLabelHalf,
                    chartRight - dateLabelHalf);
            canvas.drawText(dateText, labelX, labelY, paint);
        }
    }

    @Override
    public void attach(View view) {
        // One Path per ticker is added, though drawing and onGridReady use only the first.
        super.attach(view);
        for (int i = 0; i < getTickers().size(); i++) {
            paths.add(new Path());
        }
        this.createLoader();
        this.setQuote(ChartFactory.getExchangeProvider());
        this.setState(BaseChart.ChartState.STARTED);
        // Edit mode skips event-bus registration, and detach checks the same flag before
        // unregistering.
        if (!view.isInEditMode()) {
            EventBus.getDefault().register(eventSubscriber);
        }
    }


    @Override
    protected void onSelect(boolean userInitiated) {
        // Each selection asks the loader to load again.
        dataLoader.load();
    }

    /**
     * Stores the quote only when it belongs to the first ticker; unlike handleQuoteEvent, it does
     * not call refresh.
     */
    public void setQuote(TickerRealTimeBase quote) {
        if (quote != null && getFirstTicker().tickerId.equals(quote.tickerId)) {
            boolean refresh;
            if (latestQuote != null && latestQuote.close != null) {
                refresh = !latestQuote.close.equals(quote.close);
            } else {
                refresh = false;
            }
            latestQuote = quote;
        }
    }


    @Override
    public void detach(View view) {
        // Unregisters the subscriber, cancels the loader and drops cached points before the base
        // detach.
        if (!view.isInEditMode()) {
            EventBus.getDefault().unregister(eventSubscriber);
        }
        this.dataLoader.cancel();
        this.clearData();
        super.detach(view);
    }

    /**
     * Every price read in this chart goes through the candle's noneKData.
     */
    private static TickerCandleRestorationBase extractRestoration(TickerCandleBase candle) {
        return candle.noneKData;
    }

    /**
     * Clears the cached candles and time indexes.
     */
    private void clearData() {
        this.tickTimes.clear();
        this.candleByTime.clear();
        this.timeToIndex.clear();
    }

    @Override
    protected int topHeight(int height) {
        // Example: a 260-pixel height gives 200 pixels to the top area, and middleHeight gives 20
        // to the middle band.
        return (int) (height * 0.7692308f);
    }

    @Override
    protected int middleHeight(int height) {
        return (int) (height * 0.07692308f);
    }

    @Override
    protected float getPointCount() {
        int pointCt = this.tickTimes.size();
        return pointCt;
    }

    private void createLoader() {
        dataLoader = new TickerTrendSeries(this, getFirstTicker().tickerId, this);
    }

    protected boolean isUnderfilled() {
        // True when there are fewer points than slots, which switches layout, selection and bars
        // to even spacing across the width. Example: 100 points with 240 slots is underfilled.
        return this.tickTimes.size() < this.updateScale();
    }

    /**
     * Returns the minimum gap between two time labels.
     */
    protected float getCandleSpacing() {
        return CANDLE_SPACING;
    }

    /** Returns the key under which a trade time is stored. */
    protected abstract long toSlotX(long tradeTime);

    /** Returns true when a label belongs at the later of two adjacent times. */
    protected abstract boolean isGapWide(long leftTime, long rightTime);

    /** Returns the number of point slots across the chart width. */
    protected abstract int updateScale();

    /**
     * Receives quote and load events from the event bus.
     */
    public class QuoteEventSubscriber {
        /**
         * Both handlers delegate to the chart, where events for other tickers are filtered out.
         */
        @Subscribe
        public void onQuoteEvent(RealTimeEvent quoteEvent) {
            handleQuoteEvent(quoteEvent);
        }

        @Subscribe
        public void onLoadEvent(LoadResult result) {
            handleLoadResult(result);
        }
    }

    /**
     * Holds the selected point's x and candle. setSelectedX stores and calls refresh(false)
     * whenever the current x is null or differs by equals; setSelectedCandle does so when the
     * candle is a different object.
     */
    private class CrosshairState {
        private Float selectedX;
        private TickerCandleBase selectedCandle;

        void setSelectedX(Float value) {
            if (this.selectedX == null || !this.selectedX.equals(value)) {
                this.selectedX = value;
                AbstractIntradayChart.this.refresh(false);
            }
        }

        void setSelectedCandle(TickerCandleBase candle) {
            if (this.selectedCandle != candle) {
                this.selectedCandle = candle;
                AbstractIntradayChart.this.refresh(false);
            }
        }

    }

}
