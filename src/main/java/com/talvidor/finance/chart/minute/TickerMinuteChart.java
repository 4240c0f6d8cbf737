/*
 * Draws one ticker's intraday minute chart: a price line with a filled area, an average-price
 * line, a volume histogram and the session's start, break and end times, with one column per
 * elapsed minute from the ExchangeSession. initItems builds a single SameDaySliceSeries for the
 * first ticker. onAttach derives the price range and the tallest volume from its slices;
 * onGridReady and onVolumeReady then turn the slices into paths, and drawContent fills and draws
 * them together with the last-price dot. setOrientation passes each real-time quote to the base
 * class, redraws when the close or average changes, and updates the live slice. While attached,
 * refreshTimer2 ticks every four seconds, and startAnimation runs a one-second fade of the dot's
 * alpha.
 */
package com.talvidor.finance.chart.minute;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.chart.base.BaseChart.ChartState;
import com.talvidor.finance.chart.base.BaseChart.GridLine;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.chart.SameDaySliceSeries;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.utils.RepeatingTask;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.willremove.RequestConstants;
import com.talvidor.finance.willremove.entity.StockStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Minute chart for a single ticker's trading session, one column per elapsed minute. A dot marks
 * the latest price and fades out each refresh tick.
 */
public class TickerMinuteChart extends MinuteChartLegend {
    private static final long    ONE_SECOND_MS = 1000;
    private static final long    ONE_MINUTE_MS = ONE_SECOND_MS * 60;
    /**
     * The alpha goes from 255 to 0, so each run fades the last-price dot from fully opaque to
     * invisible.
     */
    private final ValueAnimator alphaAnimator  = ObjectAnimator.ofInt(255, 0);

    /**
     * Read by isReady, cancelAnimation and startAnimation to tell whether a fade is running.
     */
    boolean animating;

    /**
     * Centre of the last-price dot in view pixels, set by onGridReady; drawTip draws nothing while
     * either value is null.
     */
    private Float                tipX, tipY;

    /**
     * Holds the newest real-time point so the crosshair can reach the minute after the last slice.
     * It starts with the current time and null prices.
     */
    private TickerMinuteSliceBase currentSlice = new TickerMinuteSliceBase(null, null, null, new Date(), null);
    /**
     * drawTip positions the dot on every frame but paints it only while this is true.
     */
    boolean showTip = false;

    /**
     * Started by attach and stopped by detach, so the chart polls only while it is on screen.
     */
    public RepeatingTask refreshTimer2 = new RefreshTask(this);
    /**
     * The listeners are added once here, so repeated startAnimation calls reuse the same
     * one-second fade.
     */
    public TickerMinuteChart() {
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        alphaAnimator.addListener(new AlphaAnimatorListener(this));
        alphaAnimator.setDuration(ONE_SECOND_MS);
    }

    @Override
    protected float getPointCount() {
        // Columns per session: a session of N minutes needs N + 1 slots, so the closing minute
        // also gets its own column.
        return getExchange().getTradingMinutes() + 1.0F;
    }

    /**
     * Maps a touch x to a minute column and returns the stored slice whose trade time falls in
     * that minute. If none matches, it returns the live currentSlice when that slice's capped
     * minute matches, and otherwise null.
     */
    @Override
    protected TickerMinuteSliceBase findSliceAt(float x, float y) {
        TickerMinuteSliceListBase sliceSeries = getSliceListAt(0);
        if (sliceSeries == null) {
            return null;
        }

        int index = indexAt(x);

        List<TickerMinuteSliceBase> sliceList = sliceSeries.tickerMinutes;
        if (sliceList == null) {
            return null;
        }

        ExchangeSession exchange = getExchange();
        // Slices without a trade time cannot be placed on the time axis, so they are skipped.
        for (TickerMinuteSliceBase slice : sliceList) {
            Date tradeTime = slice.tradeTime;
            if (tradeTime == null) {
                continue;
            }

            // When two slices share a minute, the first one in the list wins.
            int minutes = exchange.elapsedMinutes(tradeTime.getTime());
            if (minutes == index) {
                return slice;
            }
        }

        // The live slice's minute is capped at the last column, so a quote after the close still
        // maps to the final column.
        int minutes = exchange.elapsedMinutes(currentSlice.tradeTime.getTime());
        // createCrosshairListener gives the point count truncated to an int, for example 391 for a
        // 390-minute session, and the live minute is capped at that value.
        int createCrosshairListener = createCrosshairListener();

        createCrosshairListener = Math.min(minutes, createCrosshairListener);
        if (createCrosshairListener == index) {
            return currentSlice;
        }

        return null;
    }

    /**
     * Example: with left 10 and scale 2, x = 15 falls in column 2, since (15 − 10) / 2 = 2.5 is
     * truncated to 2; x = 8 gives −1, which is raised to 0.
     */
    private int indexAt(float x) {
        // The column is the offset from the left edge divided by the column width. A touch left of
        // the chart is clamped to column 0.
        int index = (int)((x - chartBounds.left) / scale);
        return Math.max(index, 0);
    }

    private int createCrosshairListener() {
        return (int)getPointCount();
    }

    /**
     * True when no fade is running, so the dot is ready for a new animation.
     */
    final boolean isReady() {
        return !animating;
    }

    /**
     * Hands the quote to the base class, redraws once when the close or average differs from the
     * previous sliceData values, and then updates the live slice that findSliceAt uses.
     */
    @Override
    protected void setOrientation(RealTimeQuote realTime) {
        // The old values must be read before super.setOrientation, which may replace sliceData.
        String oldClose = null;
        if (sliceData != null) {
            oldClose = sliceData.close;
        }

        String oldAvg = null;
        if (sliceData != null) {
            oldAvg = sliceData.avg;
        }

        super.setOrientation(realTime);

        String newClose = null;
        if (realTime != null) {
            newClose = realTime.close;
        }

        // This is a null-aware comparison: null to a value counts as a change, while a value to
        // null and null to null do not.
        boolean closeDiff;
        if (newClose == null || oldClose == null) {
            closeDiff = newClose != null;
        } else {
            closeDiff = !newClose.equals(oldClose);
        }

        String newAvg = null;
        if (realTime != null) {
            newAvg = realTime.avg;
        }

        boolean avgDiff;
        if (newAvg == null || oldAvg == null) {
            avgDiff = newAvg != null;
        } else {
            avgDiff = !newAvg.equals(oldAvg);
        }

        // Causes at most one refresh per quote, even when both values changed.
        if (closeDiff | avgDiff) {
            refresh(true);
        }

        ExchangeSession exchange = getExchange();
        // Checked after the comparison, because a null quote yields no differences and only the
        // live slice update needs the quote's fields.
        if (realTime == null) {
            return;
        }

        // The live slice is only updated while the quote's minute is inside the session. Later
        // quotes leave it unchanged.
        if (exchange.elapsedMinutes(realTime.tradeTime.getTime()) <= createCrosshairListener()) {
            currentSlice.close = newClose;
            currentSlice.avg = newAvg;
            currentSlice.tradeTime = realTime.tradeTime;
        }
    }

    /**
     * Returns the first slice's average price as a Float, or null when there are no series or no
     * slices. A first slice without an average gets its close copied into avg, so later readers
     * find that field filled.
     */
    @Override
    protected Float restartTimer() {
        List<MinuteSliceSeriesBase> items = getItems();
        if (items.size() < 1) {
            return null;
        }

        MinuteSliceSeriesBase sliceSeries = items.get(0);
        if (sliceSeries == null) {
            return null;
        }

        TickerMinuteSliceListBase slices = sliceSeries.getSlices();
        if (slices == null || slices.tickerMinutes == null || slices.tickerMinutes.size() <= 0) {
            return null;
        }

        Float avgPrice;
        if (TextUtils.isEmpty(slices.tickerMinutes.get(0).avg)) {
            slices.tickerMinutes.get(0).avg = slices.tickerMinutes.get(0).close;
            avgPrice = Float.valueOf(slices.tickerMinutes.get(0).close);
        } else {
            avgPrice = Float.valueOf(slices.tickerMinutes.get(0).avg);
        }
        return avgPrice;
    }

    @Override
    protected Float allItemsFailed() {
        Integer lastIndex = getLastIndex();
        // Places x just before the right edge of the last filled column. For example, left 10,
        // scale 2 and last index 5 give 10 + 2 × 5.99 = 21.98.
        return lastIndex == null ? null : ((float)(chartBounds.left + scale * (lastIndex + 0.99)));
    }

    /**
     * Returns the greatest elapsed minute among the last slices of all series, or null if every
     * series is empty.
     */
    private Integer getLastIndex() {
        // Series with a null or empty slice list are skipped; for example, last slices at minutes
        // 120 and 95 give 120.
        List<MinuteSliceSeriesBase> items = getItems();
        ExchangeSession exchange = getExchange();
        Integer maxIndex = null;
        for (MinuteSliceSeriesBase sliceSeries : items) {
            TickerMinuteSliceListBase slices = sliceSeries.getSlices();
            List<TickerMinuteSliceBase> sliceList = slices == null ? null : slices.tickerMinutes;
            if (sliceList == null || sliceList.size() <= 0) {
                continue;
            }

            if (maxIndex == null) {
                maxIndex = exchange.elapsedMinutes(sliceList.get(sliceList.size() - 1).tradeTime.getTime());
            } else {
                maxIndex = Math.max(maxIndex, exchange.elapsedMinutes(sliceList.get(sliceList.size() - 1).tradeTime.getTime()));
            }
        }

        return maxIndex;
    }

    /**
     * Read from the current user's profile on each call rather than cached here.
     */
    @Override
    protected long  getInterval() {
        return UserProfile.getCurrentUser().getRefreshInterval();
    }

    @Override
    protected void postSliceEvent(
                                  TickerMinuteSliceBase slice) {
        super.postSliceEvent(slice);
        // The fade dot is hidden whenever a slice is selected.
        dotDrawable.setAlpha(0);
    }

    @Override
    protected void initItems(
                             List<MinuteSliceSeriesBase> items,
                             List<Refreshable> refreshables) {

        List<TickerTuple> tickers = getTickers();
        // Only the first ticker is charted; an empty ticker list throws here.
        TickerTuple key = tickers.get(0);

        // The same series object goes into both lists, so a refresh updates the slices that are
        // drawn.
        SameDaySliceSeries sliceSeries = new SameDaySliceSeries(key.tickerId, this);

        refreshables.add(sliceSeries);
        items.add(sliceSeries);
    }

    /**
     * Derives the scale inputs from the first series. It stores preClose and the largest
     * single-minute volume, and it sets changeRatio to the larger distance of the high or low from
     * preClose, taken as a fraction of preClose. Example: preClose 10, high 10.6 and low 9.7 give
     * max(0.6, 0.3) / 10 = 0.06. Without slices or without preClose, volume and changeRatio become
     * null.
     */
    @Override
    protected void onAttach() {
        TickerMinuteSliceListBase sliceSeries = getSliceListAt(0);
        if (sliceSeries == null) {
            return;
        }

        String totalVolume = null;
        Double changeRatio = null;
        if (sliceSeries.tickerMinutes != null && sliceSeries.preClose != null) { // 空数据的判断

            List<TickerMinuteSliceBase> sliceList = sliceSeries.tickerMinutes;
            // Stored on the base class, where onVolumeReady reads it to colour the first bar.
            super.preClose = (double)Double.valueOf(sliceSeries.preClose);
            String maxPrice = sliceSeries.high;

            // 扩大最高，最低和volume
            if (sliceData != null && sliceData.high != null) {
                maxPrice = PriceMath.max(maxPrice, sliceData.high);
            }

            String minPrice = sliceSeries.low;
            if (sliceData != null && sliceData.low != null) {
                minPrice = PriceMath.min(minPrice, sliceData.low);
            }

            for (TickerMinuteSliceBase slice : sliceList) {
                String closeStr = slice.volume; // 只统计有成交量的分时
                if (closeStr == null) {
                    continue;
                }
                minPrice = PriceMath.min(slice.close, minPrice);
                maxPrice = PriceMath.max(slice.close, maxPrice);
                // totalVolume takes the largest single-minute volume, not a sum; it sets the
                // height of the tallest volume bar.
                totalVolume = PriceMath.max(slice.volume, totalVolume);
            }

            double maxChange = Math.max(Math.abs(Double.valueOf(maxPrice) - super.preClose),
                                        Math.abs(Double.valueOf(minPrice) - super.preClose));
            maxChange /= super.preClose;

            changeRatio = maxChange;
        }

        // Both fields are written even when there is no data, so the previous ticker's values are
        // cleared before updatePercentTexts runs.
        super.volume = totalVolume == null ? null : Double.valueOf(totalVolume);
        super.changeRatio = changeRatio;
        updatePercentTexts();
    }

    /**
     * Builds a list from the stored slices plus the live quote. Session values come from
     * sliceModel when it exists, otherwise from the live quote.
     */
    private TickerMinuteSliceListBase mergeSlices(TickerMinuteSliceListBase sliceModel) {
        int headIndex = 0;

        TickerMinuteSliceListBase model;
        if (sliceData == null && sliceModel == null) {
            model = null;
        } else {
            TickerRealTimeBase realTime = this.sliceData;
            String preClose = sliceModel == null ? realTime.preClose : sliceModel.preClose;
            String high = sliceModel == null ? realTime.high : sliceModel.high;
            String low = sliceModel == null ? realTime.low : sliceModel.low;
            model = new TickerMinuteSliceListBase(high, low, preClose);

            boolean append = false;
            if (realTime != null && realTime.close != null && realTime.avg != null) {
                StockStatus status = StockStatus.fromStatusString(realTime.status);
                if (!status.isTrade()) {
                    append = false;
                } else if (sliceModel != null && sliceModel.tickerMinutes != null && sliceModel.tickerMinutes.size() != 0) {
                    TickerMinuteSliceBase sliceLast = sliceModel.tickerMinutes.get(sliceModel.tickerMinutes.size() - 1);
                    append = realTime.tradeTime.getTime() >= sliceLast.tradeTime.getTime();
                } else {
                    append = true;
                }

                if (append) {
                    model.tickerMinutes.add(new TickerMinuteSliceBase(realTime.avg, realTime.close, realTime.dealAmount, realTime.tradeTime, realTime.volume));
                }
            }

            if (sliceModel != null && sliceModel.tickerMinutes != null) {
                // A first slice in the same minute as the live quote is dropped, so that minute is
                // not plotted twice.
                if (sliceModel.tickerMinutes.size() > 0 && realTime != null && DateUtils.isSameMinute(sliceModel.tickerMinutes.get(0).tradeTime.getTime(), realTime.tradeTime.getTime())) {
                    headIndex = 1;
                }
                for (int i = headIndex; i < sliceModel.tickerMinutes.size(); i++) {
                    model.tickerMinutes.add(sliceModel.tickerMinutes.get(i));
                }
            }

            if (realTime != null && realTime.open != null && append) {
                model.tickerMinutes.add(new TickerMinuteSliceBase(realTime.avg, realTime.close, realTime.dealAmount, realTime.tradeTime, realTime.volume));
            }
        }

        return model;
    }

    /**
     * 绘制价格线下方的填充区域
     */
    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        super.drawContent(canvas, paint);

        Rect bounds = gridBounds;
        // The fill is closed down to the grid bottom at both horizontal ends of the price line.
        Path upperPath = getPath(0);
        Path path = new Path();
        Path shapePath = new Path();
        shapePath.addPath(upperPath);
        RectF boundsRect = new RectF();
        // computeBounds gives the line's horizontal extent; for example, a line from x 40 to x 300
        // gives a fill from 40 to 300 down to bounds.bottom.
        shapePath.computeBounds(boundsRect, true);
        path.moveTo(boundsRect.left, bounds.bottom);
        path.addPath(upperPath);
        path.lineTo(boundsRect.right, bounds.bottom);
        path.lineTo(boundsRect.left, bounds.bottom);

        ChartStyles.drawTiledShape(canvas, backgroundBitmap, bounds, path);
        // The dot is drawn last so that it sits on top of the fill and the lines.
        drawTip(canvas);
    }

    /**
     * Rebuilds the price and average paths from the first series' slices. preClose sits on the
     * vertical centre of the grid, and changeRatio maps to half the grid's height; each point's x
     * is the centre of its slice's minute column.
     */
    @Override
    protected void onGridReady() {
        ExchangeSession exchange = getExchange();

        Double changeRatio = this.changeRatio;
        // Without a changeRatio, which happens when onAttach found no slices or no preClose, the
        // old paths are kept unchanged.
        if (changeRatio == null) {
            return;
        }

        Rect rect = gridBounds;
        int top = rect.top;
        int left = rect.left;
        float halfHeight = rect.height() / 2f;
        float baseY = top + halfHeight;

        double centerWidth = scale;

        List<MinuteSliceSeriesBase> items = getItems();
        MinuteSliceSeriesBase sliceSeries = items.size() < 1 ? null : items.get(0);
        TickerMinuteSliceListBase slices = sliceSeries == null ? null : sliceSeries.getSlices();

        if (slices == null || slices.preClose == null) {
            return;
        }

        Path upperPath = getPath(0); // 价格线
        Path lowerPath = getPath(1); // 均价线

        int offset = 0;
        List<TickerMinuteSliceBase> sliceList = slices.tickerMinutes;
        int sliceSize = sliceList.size();
        // An empty slice list also returns before the rewind, so the previous paths stay drawn.
        if (sliceSize < 1) {
            return;
        }

        Double preClose = Double.valueOf(slices.preClose);
        upperPath.rewind();
        lowerPath.rewind();
        TickerMinuteSliceBase slice = sliceList.get(offset++);
        // A changeRatio of zero keeps every point on the base line. Slices with an empty close
        // string are skipped on the price line.
        double heightScale = changeRatio == 0 ? 0 : halfHeight / preClose / changeRatio;
        float pointX = (float)(left + centerWidth * 0.5);

        if (sliceData != null) {
            pointX = left;
        }

        // A non-null first slice always sets its own column centre, overriding the two earlier
        // defaults.
        if (sliceList.get(0) != null) {
            // Example: scale 2, left 10 and a first slice at minute 30 give 10 + 30.5 × 2 = 71.
            pointX = (float)(left + (exchange.elapsedMinutes(sliceList.get(0).tradeTime.getTime()) + 0.5) * centerWidth);
        }

        if (!TextUtils.isEmpty(slice.close)) {
            upperPath.moveTo(pointX, (float)((preClose - Double.valueOf(slice.close)) * heightScale) + baseY);
        }
        if (!TextUtils.isEmpty(slice.avg)) {
            lowerPath.moveTo(pointX, (float)((preClose - Double.valueOf(slice.avg)) * heightScale) + baseY);
        }

        for (; offset < sliceSize; ++offset) {
            slice = sliceList.get(offset);
            // Each point sits in the centre of its minute column: (minute + 0.5) × scale from the
            // left edge.
            double sliceWidth = centerWidth * (exchange.elapsedMinutes(slice.tradeTime.getTime()) + 0.5) + left;

            double lowerPercentDouble = 0;
            // Parsed again for each slice; empty text means a floor of 0.
            if (!TextUtils.isEmpty(lowerPercentText)) {
                lowerPercentDouble = Double.valueOf(lowerPercentText);
            }

            // 均价不低于下限
            if (!TextUtils.isEmpty(slice.avg) && halfHeight > 0) {
                double sliceAvg = Double.valueOf(slice.avg);
                // The average line is clamped so it never goes below lowerPercentText.
                double usePercent = (sliceAvg < lowerPercentDouble) ? lowerPercentDouble : sliceAvg;
                lowerPath.lineTo((float)sliceWidth, (float)((preClose - usePercent) * heightScale) + baseY);
            }

            // The first non-empty close starts the path with moveTo, so leading slices without a
            // close leave no line drawn from the left edge.
            if (!TextUtils.isEmpty(slice.close) && upperPath.isEmpty()) {
                upperPath.moveTo((float)sliceWidth, (float)((preClose - Double.valueOf(slice.close)) * heightScale) + baseY);
            } else if (!TextUtils.isEmpty(slice.close)) {
                upperPath.lineTo((float)sliceWidth, (float)((preClose - Double.valueOf(slice.close)) * heightScale) + baseY);
            }
        }

        slice = sliceList.get(sliceSize - 1);
        if (slice == null || slice.tradeTime == null) {
            return;
        }

        int index = exchange.elapsedMinutes(slice.tradeTime.getTime());
        // The last-price dot is kept within the final session column.
        index = Math.min(index, createCrosshairListener());

        Double lastValue = Double.valueOf(slice.close);
        if (lastValue == null) {
            return;
        }

        // The dot is placed at the last slice's close in the centre of its column, using the same
        // scale as the line.
        double y = (preClose - lastValue) * heightScale + baseY;
        tipX = (float)(left + (index + 0.5) * centerWidth);
        tipY = (float)y;
    }


    @Override
    protected void addGridLines() {
        super.addGridLines();
        //画上半部分中间时间轴
        ExchangeSession exchange = getExchange();
        String midTime = exchange.getBreakText();
        if (!TextUtils.isEmpty(midTime)) {
            Rect rect = gridBounds;
            // The ratio can only be fractional if getMidTimeMinutes or getTotalMinutes returns a
            // floating type. With two ints, every mid time before the close would land on the left
            // edge.
            float zeroPercentX = exchange.getAmMinutes() / exchange.getTradingMinutes() * rect.width() + rect.left;
            Path path = new Path();
            path.moveTo(zeroPercentX, rect.top);
            path.lineTo(zeroPercentX, rect.bottom);
            gridLines.add(new GridLine(path));
        }
    }

    /**
     * Draws the three time labels in the upper band: the start label left-aligned 4 dp from the
     * left edge, the end label right-aligned 4 dp from the right edge, and the break label centred
     * over the break.
     */
    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        Rect bounds = upperBounds;
        int left = bounds.left;
        int top = bounds.top;
        int width = bounds.width();
        int height = bounds.height();
        ExchangeSession exchange = getExchange();

        //绘制左侧的开始时间
        float startTimeX = left + ViewUtils.dpToPx(4f);
        String startTimeText = exchange.getStartText();
        paint.getTextBounds(startTimeText, 0, startTimeText.length(), textRect);
        // Placing the baseline at (height + text height) / 2 centres the text box vertically; for
        // example, a height of 30 and a text height of 10 give a baseline 20 px below the top.
        float startTimeY = top + (height + textRect.height()) / 2f;
        ChartStyles.setTitleTextStyle(paint, Paint.Align.LEFT);
        canvas.drawText(startTimeText, startTimeX, startTimeY, paint);

        //绘制中间的时间(0%处的时间)
        String midTime = exchange.getBreakText();
        if (!TextUtils.isEmpty(midTime)) {
            paint.getTextBounds(midTime, 0, midTime.length(), textRect);
            // Gives the same break position as the grid divider in addGridLines, measured across
            // the upper band's width.
            float zeroPercentX = left + exchange.getAmMinutes() / exchange.getTradingMinutes() * width;
            float zeroPercentY = top + (height + textRect.height()) / 2f;
            ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);
            canvas.drawText(midTime, zeroPercentX, zeroPercentY, paint);
        }

        //绘制右侧的结束时间
        String endTimeText = exchange.getEndText();
        paint.getTextBounds(endTimeText, 0, endTimeText.length(), textRect);
        float endTimeX = left + width - ViewUtils.dpToPx(4f);
        float endTimeY = top + (height + textRect.height()) / 2f;
        ChartStyles.setTitleTextStyle(paint, Paint.Align.RIGHT);
        canvas.drawText(endTimeText, endTimeX, endTimeY, paint);
    }


    /**
     * Rebuilds the volume bars into upperPath and lowerPath, one vertical stroke per minute at the
     * column centre, scaled so that the largest single-minute volume (super.volume) reaches the
     * top of the lower band.
     */
    @Override
    protected void onVolumeReady() {
        TickerMinuteSliceListBase slices = getItem(0).getSlices();
        List<TickerMinuteSliceBase> sliceList = slices == null ? null : slices.tickerMinutes;
        if (slices == null || sliceList == null || super.volume == null) {
            return;
        }

        this.upperPath.rewind();
        lowerPath.rewind();

        // The bars use the lower band and the same column width (scale) as the price line, so each
        // bar sits under its minute.
        Rect rect = lowerBounds;
        int left = rect.left;
        int top = rect.top;
        int height = rect.height();
        double barWidth = scale;
        double lineWidth = super.volume;

        List<TickerMinuteSliceBase> times = sliceList;
        ExchangeSession exchange = getExchange();

        int count = times.size();
        // i indexes the list, not the minute: colouring compares a slice with the previous list
        // entry, while x comes from the slice's own minute.
        for (int i = 0; i < count; ++i) {
            TickerMinuteSliceBase slice = times.get(i);
            int minuteIndex = exchange.elapsedMinutes(slice.tradeTime.getTime());

            String volume = slice.volume;
            if (volume == null) {
                continue;
            }

            double value = Double.valueOf(volume);
            double startX = left + barWidth * minuteIndex;
            double stopX = startX + barWidth;
            // The bar top is kept at least one pixel above the bottom, so tiny volumes stay
            // visible.
            double startY = value < 0.0000001 ? top + height : Math.min((lineWidth - value) / lineWidth * height, height - 1) + top;
            double stopY = top + height;

            Boolean up = null;
            if (i == 0) {
                // The first bar is coloured by its close against preClose; later bars by their
                // close against the previous close.
                up = ChartStyles.isNotLess(slice.close, "" + super.preClose);
            } else {
                TickerMinuteSliceBase lastSlice = times.get(i - 1);
                if (lastSlice != null) {
                    up = ChartStyles.isNotLess(slice.close, lastSlice.close);
                }
            }

            // A bar whose previous slice is null gets no colour and is not drawn.
            if (up != null) {
                Path path = up ? upperPath : lowerPath;
                path.moveTo((float)(startX + stopX) / 2f, (float)startY);
                path.lineTo((float)(startX + stopX) / 2f, (float)stopY);
            }
        }
    }

    @Override
    protected void addVolumeLines() {
        super.addVolumeLines();
        //画成交量时间轴
        ExchangeSession exchange = getExchange();
        // getMidTimeMinutes / getTotalMinutes must be floating point, or the divider collapses to
        // the left edge. This is the same rule as in addGridLines.
        if (!exchange.hasNoBreak()) {
            Rect rect = lowerBounds;
            float zeroPercentX = exchange.getAmMinutes() / exchange.getTradingMinutes() * rect.width() + rect.left;
            Path path = new Path();
            path.moveTo(zeroPercentX, rect.top);
            path.lineTo(zeroPercentX, rect.bottom);
            volumeLines.add(new GridLine(path));
        }
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_RT_TYPE;
    }

    private void cancelAnimation() {
        // The animating flag is set by AlphaAnimatorListener. It stops an animation from being
        // restarted or cancelled twice.
        if (this.animating) {
            this.alphaAnimator.cancel();
        }
    }

    /**
     * Does nothing while a fade runs, so a refresh tick during the one-second fade does not
     * restart it.
     */
    final void startAnimation() {
        if (!this.animating) {
            this.alphaAnimator.start();
        }
    }

    /**
     * The refresh timer starts only after the base class has attached the view.
     */
    @Override
    public void attach(View view) {
        super.attach(view);
        scheduleRefresh();
    }

    /**
     * Stops the fade and the timer before the base class detaches, so neither fires against a
     * detached view.
     */
    @Override
    public void detach(View view) {
        cancelAnimation();
        stopRefresh();
        super.detach(view);
    }

    /**
     * Recomputes the dot's bounds on each frame, centred on tipX and tipY by half its intrinsic
     * size; for example, a 12×12 dot at (100, 50) gets bounds from 94,44 to 106,56.
     */
    private void drawTip(Canvas canvas) {
        if (tipX == null || tipY == null) {
            return;
        }

        float offsetX = dotDrawable.getIntrinsicWidth() / 2f;
        float offsetY = dotDrawable.getIntrinsicHeight() / 2f;
        float dotX = tipX;
        float dotY = tipY;
        dotDrawable.setBounds((int)(dotX - offsetX), (int)(dotY - offsetY), (int)(dotX + offsetX),
                              (int)(dotY + offsetY));
        if (showTip) {
            dotDrawable.draw(canvas);
        }
    }

    private void scheduleRefresh() {
        // The chart refreshes every 4000 ms, which is one minute divided by 15.
        refreshTimer2.start(ONE_MINUTE_MS / 15);
    }

    private void stopRefresh() {
        refreshTimer2.stop();
    }

    /**
     * 返回设置了时区的时间格式
     */
    @Override
    public SimpleDateFormat clearAll() {
        // The shared timeFormat object is changed in place, so everything holding it sees the new
        // zone.
        timeFormat.setTimeZone(timeZone);
        return timeFormat;
    }

    /**
     * True only when the status's first letter is outside the listed set; null or empty status
     * gives false.
     */
    public boolean startPending() {
        if (sliceData != null) {
            String statusText = sliceData.status;

            if (statusText == null || statusText.length() < 1) {
                return false;
            }

            // Only the first character is compared; for example, a status starting with T returns
            // true, and one starting with H returns false.
            String firstChar = "" + statusText.charAt(0);
            boolean end = TextUtils.equals("A", firstChar) || TextUtils.equals("M", firstChar)
                          || TextUtils.equals("B", firstChar) || TextUtils.equals("E", firstChar)
                          || TextUtils.equals("F", firstChar) || TextUtils.equals("P", firstChar)
                          || TextUtils.equals("D", firstChar) || TextUtils.equals("H", firstChar);

            return !end;
        }

        // Also false when no real-time data has arrived.
        return false;
    }

    /**
     * Empties each series' slices but keeps the series themselves, so the same items serve the
     * next ticker.
     */
    public void stopActive() {
        for (MinuteSliceSeriesBase item : items) {
            item.clearSlices();
        }
    }

    @Override
    public void setTicker(TickerTuple ticker) {
        // The base class takes the ticker first, and the clearing below then removes the data
        // loaded for the old ticker.
        super.setTicker(ticker);
        stopActive();
        loadedStatus.clear();
        selected = false;
        // Clears old series data and load state so the new ticker starts from an idle, unselected
        // chart.
        state = ChartState.IDLE;
    }
}
