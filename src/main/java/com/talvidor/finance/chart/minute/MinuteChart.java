/*
 * Plots each ticker's minute closes as a change from its previous close, with every ticker on one
 * shared minute axis. setTickers clears the cached session bounds when the ticker ids change.
 * onAttach collects the overall change range and calls updateSessionBounds, which widens
 * sessionStart and sessionEnd and rebuilds the exchange with that range. onGridReady then rebuilds
 * one Path per ticker and drawContent strokes them. Paths, series and sessions are all indexed by
 * ticker position.
 */
package com.talvidor.finance.chart.minute;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.base.BaseChart.SolidLine;
import com.talvidor.finance.chart.base.RefreshableChart;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.chart.SingleTickerSliceSeries;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ServerTimeManager;
import com.talvidor.finance.willremove.RequestConstants;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MinuteChart extends RefreshableChart {

    /**
     * 60 × 1000 = 60,000 ms. getInterval returns it, and getMinuteIndex divides elapsed
     * milliseconds by it.
     */
    private static final long MILLIS_PER_MINUTE = 60 * 1000L;

    /**
     * The earliest first-session open across tickers, each placed on the date of that ticker's
     * first slice. It stays null until updateSessionBounds finds data, and setTickers sets it back
     * to null when the ticker list changes.
     */
    protected Date sessionStart = null;
    /**
     * The latest second-session close, found the same way. The exchange is only rebuilt once both
     * bounds are non-null.
     */
    protected Date sessionEnd = null;

    /**
     * Adds one empty Path per ticker. initItems also adds one series per ticker in the same
     * getTickers order, so index i in getPath and getItems refers to the same ticker.
     */
    @Override
    protected void initPaths(List<Path> paths) {
        List<TickerTuple> tickers = getTickers();
        for(int i = 0; i < tickers.size(); ++i){
            paths.add(new Path());
        }
    }

    /**
     * The sessions of all tickers are merged into one, so every series is placed on a single
     * minute axis.
     */
    @Override
    protected ExchangeSession createExchange() {
        List<ExchangeSession> sessions = exchangesOf(getTickers());
        return ExchangeSession.merge(sessions);
    }

    @Override
    protected long getInterval() {
        return MILLIS_PER_MINUTE;
    }

    /**
     * Each series is added to both lists, so the object that gets refreshed is the same one whose
     * slices are drawn.
     */
    @Override
    protected void initItems(List<MinuteSliceSeriesBase> items, List<Refreshable> refreshableItems) {
        for(TickerTuple t : getTickers()) {
            SingleTickerSliceSeries item = new SingleTickerSliceSeries(t.tickerId,this);
            items.add(item);
            refreshableItems.add(item);
        }
    }

    @Override
    protected void onAttach() {
        List<MinuteSliceSeriesBase> items = getItems();
        // These are sentinels: if no series reports a limit they stay unchanged, and null is
        // stored below. Example: series ranges of -0.02..0.01 and -0.005..0.03 give -0.02 and
        // 0.03.
        double yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        Double[] yLimits = new Double[2];

        for(MinuteSliceSeriesBase s : items) {
            // Reset for each series, because computeChangeRange leaves out untouched when a series
            // has no data; otherwise the previous series' limits would be counted again.
            yLimits[0] = yLimits[1] = null;
            computeChangeRange(s, yLimits);
            if (yLimits[0] != null) {
                yMin = Math.min(yMin, yLimits[0]);
            }
            if (yLimits[1] != null) {
                yMax = Math.max(yMax, yLimits[1]);
            }
        }
        // The minimum goes into lastPrice and the maximum into previousClose, or null when no
        // series had data.
        lastPrice = yMin == Double.MAX_VALUE? null : yMin;
        previousClose = yMax == -Double.MAX_VALUE? null : yMax;
        updateSessionBounds();
    }
    /**
     * For each ticker with slices, builds its session open and close in the session's time zone on
     * the date of its first slice, and widens sessionStart and sessionEnd to cover them.
     */
    private void updateSessionBounds(){
        List<MinuteSliceSeriesBase> items = getItems();
        List<ExchangeSession> sessions = exchangesOf(getTickers());
        for (int i = 0; i < items.size(); i++) {
            MinuteSliceSeriesBase s = items.get(i);
            TickerMinuteSliceListBase records = s.getSlices();
            if (records == null || records.tickerMinutes == null || records.tickerMinutes.size() <= 0) {
                continue;
            }
            TickerMinuteSliceBase startRecord = records.tickerMinutes.get(0);
            // The session list is read at the item's index, which pairs each session with the
            // ticker at the same position.
            ExchangeSession session = sessions.get(i);
            if (startRecord == null || session == null) {
                continue;
            }

            Date tradeTime = startRecord.tradeTime;
            TimeZone timeZone = TimeZone.getTimeZone(session.timezoneName);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(timeZone);
            calendar.setTime(tradeTime);
            // firstStart is read as HHMM, so 930 gives hour 9 and minute 30. Only the hour and
            // minute are overwritten, so the date still comes from the first slice's trade time in
            // that zone.
            int firstStartHour = session.firstStart / 100;
            int firstStartMinute = session.firstStart % 100;
            calendar.set(Calendar.HOUR_OF_DAY, firstStartHour);
            calendar.set(Calendar.MINUTE, firstStartMinute);
            Date today_start = calendar.getTime();


            // secondEnd uses the same HHMM encoding on the same date; for example, 1600 gives
            // 16:00.
            int secondEndHour = session.secondEnd / 100;
            int secondEndMinute = session.secondEnd % 100;
            calendar.set(Calendar.HOUR_OF_DAY, secondEndHour);
            calendar.set(Calendar.MINUTE, secondEndMinute);
            Date today_end = calendar.getTime();


            Calendar calendar_start = Calendar.getInstance();
            calendar_start.setTime(today_start);
            Date first_Start = calendar_start.getTime();

            Calendar calendar_end = Calendar.getInstance();
            calendar_end.setTime(today_end);
            Date second_End = calendar_end.getTime();
            // Keeps the earliest start and the latest end seen so far. These fields last between
            // calls until setTickers clears them, so the range only ever widens.
            if (sessionStart == null) {
                sessionStart = first_Start;
            } else {
                if (sessionStart.getTime() > first_Start.getTime()) {
                    sessionStart = first_Start;
                }
            }

            if (sessionEnd == null) {
                sessionEnd = second_End;
            } else {
                if (sessionEnd.getTime() < second_End.getTime()) {
                    sessionEnd = second_End;
                }
            }

        }
        // onLayoutChanged follows so that layout is redone with the rebuilt exchange.
        if (sessionStart != null && sessionEnd != null) {
            exchange = ExchangeSession.withDateRange(exchange, sessionStart, sessionEnd);
            onLayoutChanged();

        }
    }
    /**
     * Writes the lowest and highest close, each as a fraction of preClose, into out[0] and out[1].
     * If any data is missing it returns without touching out.
     */
    private static void computeChangeRange(MinuteSliceSeriesBase s, Double[] out) {
        TickerMinuteSliceListBase records = s.getSlices();
        if (records == null || records.tickerMinutes == null || records.preClose == null) {
            return;
        }
        double prevClose = Double.valueOf(records.preClose);
        // Seeding both ends with preClose keeps 0 inside the range, so out[0] <= 0 <= out[1] when
        // preClose is positive; an empty slice list gives 0 and 0.
        double yLow = prevClose;
        double yHigh = prevClose;
        for (TickerMinuteSliceBase r : records.tickerMinutes) {
            yLow = Math.min(yLow, Double.valueOf(r.close));
            yHigh = Math.max(yHigh,Double.valueOf(r.close));
        }
        // Example: preClose 10 with closes 9.8 and 10.3 gives -0.02 and 0.03. A preClose of 0
        // makes these divisions non-finite.
        out[0] = (yLow - prevClose) / prevClose;
        out[1] = (yHigh - prevClose) / prevClose;
    }

    /**
     * One more than the trading minutes; for example, 390 trading minutes give 391 slots.
     */
    @Override
    protected float getPointCount() {
        // count of slices
        return getExchange().getTradingMinutes() + 1;
    }

    /**
     * Strokes whatever the latest onGridReady left in each path, using a thin line colored by the
     * ticker's index.
     */
    @Override
    protected void drawContent(Canvas c, Paint p) {
        for(int i=0,sz=getItems().size(); i < sz; i++) {
            Path path = getPath(i);
            ChartStyles.setThinLine(p, ChartStyles.colorForIndex(i));
            c.drawPath(path, p);
        }
    }

    /**
     * Rebuilds each ticker's path so that a change of maxAbsChange reaches half the grid height.
     * If maxAbsChange returns null, the paths are left as they were.
     */
    @Override
    protected void onGridReady() {
        Double maxChange = maxAbsChange();
        if (maxChange == null) {
            return;
        }

        fixedChange = maxChange;
        Rect gb = gridBounds;
        float left = gb.left, top = gb.top;
        // The zero-change line is the vertical middle of the grid; a change of maxChange reaches one
        // half-height from it.
        float halfHeight = gb.height() / 2f;
        float centerY = top + halfHeight;
        double slotWidth = scale;   // slotWidth is the length for one scale
        getExchange();


        List<MinuteSliceSeriesBase> items = getItems();
        for(int i=0,sz = items.size(); i < sz; i++) {
            TickerMinuteSliceListBase records = items.get(i).getSlices();
            TickerTuple t = getTickers().get(i);
            if(records == null || records.tickerMinutes == null || records.preClose == null) {
                continue;
            }
            Path path = getPath(i);
            List<TickerMinuteSliceBase> data = records.tickerMinutes;
            int sliceCount = data.size();
            // A single slice forms no segment. Series skipped here or above return before the
            // rewind, so their path keeps its earlier content.
            if(sliceCount < 2) {
                continue;
            }

            // The y offset is (preClose - close) / preClose / maxChange * halfHeight, so prices
            // above preClose get a negative offset and draw above centerY. Example: preClose 10,
            // close 10.2, maxChange 0.04, halfHeight 100 and centerY 150 give -0.5 * 100 + 150 =
            // 100.
            double preClose = Double.valueOf(records.preClose);
            path.rewind();
            // The ticker's own session, not the merged one, decides where its break falls.
            // secondSession is true when the first part ends at a different time than the second
            // part starts.
            ExchangeSession session = ServerTimeManager.getInstance().getTradeTime(t.exchangeCode);
            boolean secondSession = session.firstEnd != session.secondStart;
            int start = session.minutesSinceOpen(session.secondStart);

            TickerMinuteSliceBase first = data.get(0);
            float firstY = (float)(((preClose - Double.valueOf(first.close)) / preClose) / maxChange*halfHeight);
            double x =(double)left+0.5*slotWidth ;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(first.tradeTime);
            // x = (elapsed minutes on the merged exchange + 0.5) * slotWidth + left, which centers
            // each point in its minute slot; for example, 30 minutes, slotWidth 2 and left 10 give
            // x = 71.
            path.moveTo((float) ((getExchange().elapsedMinutes(calendar.getTimeInMillis()) + 0.5) * slotWidth + left), firstY + centerY);
            for(int j = 1; j < sliceCount; ++j) {
                TickerMinuteSliceBase raw = data.get(j);

                long tradeMillis = raw.tradeTime.getTime();
                calendar.setTime(raw.tradeTime);
                long minuteIndex = getExchange().elapsedMinutes(calendar.getTimeInMillis());
                // Minutes counted in the ticker's own session are compared with start to spot the
                // first slice after the break.
                int sessionMinute = session.elapsedMinutes(tradeMillis);

                if(secondSession
                        && sessionMinute == start) {
                    // at the second session's start, carry the previous close over the break
                    float lastY = (float)(((preClose - Double.valueOf(data.get(j - 1).close)) / preClose) / maxChange*halfHeight + centerY);

                    // This flat segment ends at the new slice's x, and the lineTo below then moves
                    // vertically at that same x to the new value.
                    path.lineTo((float) ((minuteIndex + 0.5) * slotWidth + left), lastY);
                }
                double pointX = (minuteIndex+0.5)*slotWidth +left;
                float pointY = (float)(((preClose - Double.valueOf(raw.close)) / preClose) / maxChange*halfHeight + centerY);
                path.lineTo((float) pointX, pointY);
            }
        }
    }

    /**
     * Adds the two quarter-height lines and a vertical center line to the base grid as one solid
     * path; for example, top 0 and height 200 put the quarter lines at y 50 and 150. They line up
     * with the half-change labels drawn in drawLabels.
     */
    @Override
    protected void addGridLines() {
        super.addGridLines();

        Rect gb = gridBounds;
        float l = gb.left, t = gb.top;
        float height = gb.height(), w = gb.right, h = gb.bottom;
        Path p = new Path();

        // Quarter lines at 1/4 and 3/4 of the grid height.
        float y = t + height / 4;
        p.moveTo(l, y);
        p.lineTo(w, y);
        y = t + height / 4 * 3;
        p.moveTo(l, y);
        p.lineTo(w, y);
        // center line
        float x = gb.centerX();
        p.moveTo(x, t);
        p.lineTo(x, h);
        gridLines.add(new SolidLine(p));
    }

    /**
     * Draws the percent labels right-aligned at the grid's right edge: 0.00% at mid-height, the
     * upper maximum at the top, the lower maximum at the bottom, and the half values on the
     * quarter lines.
     */
    @Override
    protected void drawLabels(Canvas c, Paint p) {
        Rect gb = gridBounds;
        int l = gb.left, t = gb.top, width = gb.width(), height = gb.height();
        int textHeight;

        updatePercentTexts();
        String percent = upPercentText;
        String half = upHalfText;
        String dpercent = downPercentText;
        String dhalf = downHalfText;

        ChartStyles.setTrendTextStyle(p, ChartStyles.Direction.NORMAL, Paint.Align.RIGHT);
        p.getTextBounds("0.00%", 0, "0.00%".length(), textRect);
        textHeight = textRect.height();
        // A baseline of t + (height + textHeight) / 2 centers the text on the middle line: top 0,
        // height 200 and text 20 tall give baseline 110, so the text spans 90 to 110.
        c.drawText("0.00%", l + width, t + (height + textHeight) / 2f, p);
        // max
        ChartStyles.setTrendTextStyle(p, ChartStyles.Direction.NORMAL, Paint.Align.RIGHT);
        p.getTextBounds(percent, 0, percent.length(), textRect);
        textHeight = textRect.height();
        // Putting the baseline at t + textHeight keeps the top label inside the grid.
        c.drawText(percent, l + width, t + textHeight, p);
        // min
        ChartStyles.setTrendTextStyle(p, ChartStyles.Direction.NORMAL, Paint.Align.RIGHT);
        p.getTextBounds(dpercent, 0, dpercent.length(), textRect);
        ViewUtils.drawTextCentered(c, dpercent, l + width, t + height, p);

        // half max
        ChartStyles.setTrendTextStyle(p, ChartStyles.Direction.NORMAL, Paint.Align.RIGHT);
        p.getTextBounds(half, 0, half.length(), textRect);
        textHeight = textRect.height();
        // Adding half the text height to the quarter line centers the text on that line: a line at
        // 50 and text 20 tall give baseline 60.
        c.drawText(half, l + width, t + height / 4f + textHeight / 2f, p);
        // half min
        ChartStyles.setTrendTextStyle(p, ChartStyles.Direction.NORMAL, Paint.Align.RIGHT);
        p.getTextBounds(dhalf, 0, dhalf.length(), textRect);
        textHeight = textRect.height();
        c.drawText(dhalf, l + width, t + height / 4f * 3 + textHeight / 2f, p);
    }

    /**
     * Writes the session start text near the left edge and the end text near the right edge of
     * upperBounds, each inset 4 dp and vertically centered.
     */
    @Override
    protected void drawCurve(Canvas c, Paint p) {
        ExchangeSession s = getExchange();

        Rect b = upperBounds;
        float l = b.left, t = b.top, width = b.width(), height = b.height();
        String text;
        float x, y;
        int textHeight;

        x = l + ViewUtils.dpToPx(4f);
        text = s.getStartText();
        p.getTextBounds(text, 0, text.length(), textRect);
        textHeight = textRect.height();
        y = t + (height + textHeight) / 2f;
        ChartStyles.setTitleTextStyle(p, Paint.Align.LEFT);
        c.drawText(text, x, y, p);

        text = s.getEndText();
        p.getTextBounds(text, 0, text.length(), textRect);
        x = l + width - ViewUtils.dpToPx(4f);
        textHeight = textRect.height();
        y = t + (height + textHeight) / 2f;
        ChartStyles.setTitleTextStyle(p, Paint.Align.RIGHT);
        c.drawText(text, x, y, p);
    }

    /**
     * Splits the height 12:1 with middleHeight; for example, 260 gives 240 here and 20 there.
     */
    @Override
    protected int topHeight(int availableHeight) {
        // 预留上面绘制底部时间的高度
        return (int) (availableHeight * (12f / 13));
    }

    /**
     * Both int casts truncate, so the two parts can add up to one less than the available height:
     * 100 gives 92 and 7.
     */
    @Override
    protected int middleHeight(int availableHeight) {
        // 详情见topHeight(int availableHeight)
        return (int) (availableHeight * (1f / 13));
    }

    private float noonX() {
        ExchangeSession s = getExchange();
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);

        return (float)((s.elapsedMinutes(noon.getTimeInMillis())+1f)*scale);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_RT_TYPE;
    }

    @Override
    protected boolean isDrawable() {
        return false;
    }


    /**
     * Keeps the cached session bounds only if the new list has the same ticker ids in the same
     * order. A different count, a different id or a reordering clears them so updateSessionBounds
     * starts afresh. The comparison reads getTickers before super.setTickers receives the new
     * list, and tickers must not be null.
     */
    @Override
    public void setTickers(List<TickerTuple> tickers) {
        if (getTickers().size() != tickers.size()) {
            sessionStart = null;
            sessionEnd = null;
        } else {
            int[] srcTickerIds = new int[getTickers().size()];
            int[] destTickerIds = new int[tickers.size()];
            for (int i = 0; i < getTickers().size(); i++) {
                srcTickerIds[i] = getTickers().get(i).tickerId;
                destTickerIds[i] = tickers.get(i).tickerId;
            }
            if (!Arrays.equals(srcTickerIds, destTickerIds)) {
                sessionStart = null;
                sessionEnd = null;
            }
        }
        super.setTickers(tickers);
    }

    /**
     * Returns whole minutes from sessionStart minus non-trading minutes, clamped at 0;
     * sessionStart must already be set. Example: a 9:30 start, a 13:05:40 date and 90 non-trading
     * minutes give 215 - 90 = 125. Dates before sessionStart give 0.
     */
    public long getMinuteIndex(Date date){
        long elapsedMillis= date.getTime()-sessionStart.getTime();
        long nonTradingMinutes= ExchangeSession.nonTradingMinutes(sessionStart, date);
        long minuteIndex = ((elapsedMillis/MILLIS_PER_MINUTE) - nonTradingMinutes);
        if(minuteIndex<0){
            minuteIndex=0;
        }
        return minuteIndex;
    }
}
