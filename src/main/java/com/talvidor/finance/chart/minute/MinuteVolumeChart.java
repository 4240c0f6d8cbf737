/*
 * Draws a multi-day minute chart for the first series, with one column per day. onAttach groups
 * that series' minute slices by day start and keeps at most the five newest days as columns, with
 * the newest on the right. It places each slice at slot dayIndex * (getTradingMinutes() + 1) +
 * elapsed minutes. onGridReady turns those slots into the price, average and per-day area paths,
 * and drawContent fills the area paths. onVolumeReady and drawVolumeOverlay draw the volume bars,
 * while addGridLines, addVolumeLines and drawCurve add day separators and date headings. The path
 * and bar builders read the maps, changeRatio and volume that onAttach fills, and they return
 * early or loop over nothing until it has run.
 */
package com.talvidor.finance.chart.minute;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.talvidor.finance.chart.MergingSliceSeries;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.chart.base.BaseChart.GridLine;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceBase;
import com.talvidor.finance.networkapi.beans.TickerMinuteSliceListBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.utils.DateUtils;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class MinuteVolumeChart extends MinuteChartLegend {
    /**
     * Number of day columns; it sets the slot count, the indexes handed out in startPending and
     * how many separators are drawn.
     */
    private static final int MAX_DAY_LABELS = 5;
    private static final long ONE_MINUTE_MILLIS = 60L * 1000L;
    /**
     * Static formatter and Date shared by all instances; formatDate mutates both on every call.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd");
    private static final Date sharedDate = new Date();

    /**
     * Day start in millis, ascending, mapped to that day's slices in the order they arrived from
     * the series.
     */
    private final SortedMap<Long, List<TickerMinuteSliceBase>> slicesByDay =
            new TreeMap<Long, List<TickerMinuteSliceBase>>();
    /**
     * Every day key seen by onAttach; startPending picks the newest entries from it.
     */
    private final TreeSet<Long> dayKeys = new TreeSet<Long>();
    /**
     * Day start mapped to its column from 0 to MAX_DAY_LABELS - 1; days missing here are skipped
     * by every drawing step.
     */
    private final SortedMap<Long, Integer> dayIndexes = new TreeMap<Long, Integer>();
    /**
     * Slot index mapped to the slice drawn there, used for hit testing in findSliceAt and for the
     * right edge in allItemsFailed.
     */
    private final SortedMap<Integer, TickerMinuteSliceBase> slicesByIndex =
            new TreeMap<Integer, TickerMinuteSliceBase>();
    /**
     * One open curve per day with more than one slice, rebuilt in onGridReady and closed down to
     * the grid bottom in drawContent.
     */
    private ArrayList<Path> areaPaths = new ArrayList<Path>();

    @Override
    protected float getPointCount() {
        // Each day takes getTradingMinutes() + 1 slots; if that returns 390, the chart spans 5 *
        // 391 = 1955 slots.
        return MAX_DAY_LABELS * (getExchange().getTradingMinutes() + 1);
    }

    @Override
    protected TickerMinuteSliceBase findSliceAt(float x, float y) {
        // Truncates to the slot under x, so any x within one scale width maps to the same key; an
        // empty slot gives null.
        int rel = (int) ((x - chartBounds.left) / scale);
        return slicesByIndex.get(rel);
    }

    @Override
    protected Float restartTimer() {
        List<MinuteSliceSeriesBase> items = getItems();
        MinuteSliceSeriesBase item = items.size() < 1 ? null :
                items.get(0);
        TickerMinuteSliceListBase slices = item == null ? null : item.getSlices();
        // Returns the avg of the first slice of the first series, or null when there is no series
        // or no slices.
        if (slices != null && slices.tickerMinutes != null && slices.tickerMinutes.size() > 0) {
            return Float.valueOf(slices.tickerMinutes.get(0).avg);
        } else {
            return null;
        }
    }

    @Override
    protected Float allItemsFailed() {
        // The last key is the highest occupied slot, because slicesByIndex is sorted.
        Integer lastIndex = slicesByIndex.size() > 0 ? slicesByIndex.lastKey() : null;
        if (lastIndex == null) {
            return null;
        } else {
            // Right edge of the last slot, kept just inside it: lastIndex 100 and scale 2 give
            // chartBounds.left + 201.98.
            return (float) (chartBounds.left + (lastIndex + 0.99) * scale);
        }
    }

    @Override
    protected long getInterval() {
        return UserProfile.getCurrentUser().getRefreshInterval();
    }

    @Override
    protected void initItems(List<MinuteSliceSeriesBase> items,
            List<Refreshable> viewRefs) {
        // Only the first ticker gets a series, registered both as a refreshable view and as the
        // single chart item.
        TickerTuple tt = getTickers().get(0);
        MergingSliceSeries series = new MergingSliceSeries(tt.tickerId, this);
        viewRefs.add(series);
        items.add(series);
    }

    @Override
    protected void onAttach() {
        // Group the minute slices of the first series by day.
        TickerMinuteSliceListBase slices = getSliceListAt(0);
        final SortedMap<Long, Integer> dayIndexes = this.dayIndexes;
        final SortedSet<Long> dayKeys = this.dayKeys;
        final ExchangeSession session = getExchange();
        if (slices != null && slices.tickerMinutes != null && slices.tickerMinutes.size() > 0) {
            String nowPrice = slices.preClose;
            String lastClose = nowPrice;
            String firstClose = nowPrice;
            String volumeDay = null;
            int sliceCount = slices.tickerMinutes.size();
            List<TickerMinuteSliceBase> minuteSlices = slices.tickerMinutes;
            // Parses preClose before the loop, so a missing or non-numeric preClose throws here,
            // before anything is grouped.
            this.preClose = Double.valueOf(nowPrice);
            final SortedMap<Long, List<TickerMinuteSliceBase>> days = this.slicesByDay;
            days.clear();
            // Walks the slices from first to last, folding every close into the running high and
            // low and every non-null volume into the largest one, while bucketing each slice, in
            // time order, under the start of its day.
            for (int i = 0; i < sliceCount; ++i) {
                TickerMinuteSliceBase s = minuteSlices.get(i);
                lastClose = PriceMath.foldMax(lastClose, s.close);
                firstClose = PriceMath.foldMin(firstClose, s.close);
                if (s.volume != null) {
                    volumeDay = PriceMath.foldMax(s.volume, volumeDay);
                }
                long dayKey = DateUtils.dayStart(s.tradeTime.getTime());
                dayKeys.add(dayKey);
                List<TickerMinuteSliceBase> sliceList = days.get(dayKey);
                if (sliceList == null) {
                    sliceList = new LinkedList<TickerMinuteSliceBase>();
                    sliceList.add(s);
                    days.put(dayKey, sliceList);
                } else {
                    sliceList.add(s);
                }
            }
            // Largest distance of the high or low close from preClose, as a fraction of preClose:
            // preClose 10, high 10.5 and low 9.8 give max(0.5, 0.2) / 10 = 0.05.
            final double closeDiff = Math.max(
                    Math.abs(Double.valueOf(lastClose) -
                            Double.valueOf(nowPrice)),
                    Math.abs(Double.valueOf(firstClose) -
                            Double.valueOf(nowPrice))) / Double.valueOf(nowPrice);
            // Merged with max, so changeRatio can only grow and keeps the widest swing seen across
            // attaches.
            if (changeRatio != null) {
                changeRatio = Math.max(changeRatio, closeDiff);
            } else {
                changeRatio = closeDiff;
            }
            // Largest volume seen; it stays null when no slice carries a volume, and both volume
            // drawers then return early.
            volume = volumeDay == null ? null : Double.valueOf(volumeDay);
        }
        // Runs whether or not slices arrived, so columns always follow the current dayKeys before
        // slots are assigned.
        startPending();
        if (slices != null && slices.tickerMinutes != null && slices.tickerMinutes.size() > 0) {
            Map<Integer, TickerMinuteSliceBase> sliceIndexes = this.slicesByIndex;
            // Rebuilt from scratch; a later slice that truncates to the same slot replaces the
            // earlier one.
            sliceIndexes.clear();
            final SortedMap<Long, List<TickerMinuteSliceBase>> days = this.slicesByDay;
            for (Map.Entry<Long, List<TickerMinuteSliceBase>> entries : days.entrySet()) {
                Long day = entries.getKey();
                for (TickerMinuteSliceBase s : entries.getValue()) {
                    Integer dayIndex = dayIndexes.get(day);
                    if (dayIndex == null) continue;
                    float time = session.elapsedMinutes(s.tradeTime.getTime());
                    // The float minute count is truncated to a slot: with getTradingMinutes() 390,
                    // column 2 and 30 elapsed minutes give 2 * 391 + 30 = 812.
                    int index = (int) (dayIndex * (session.getTradingMinutes() + 1) + time);
                    sliceIndexes.put(index, s);
                }
            }
        }
    }

    /**
     * Walks dayKeys from the newest day and numbers the columns down from MAX_DAY_LABELS - 1. With
     * seven days, the newest gets 4 and the fifth newest gets 0. The two oldest get no column and
     * disappear from the chart.
     */
    private void startPending() {
        dayIndexes.clear();
        // Only maintain the most recent days
        Iterator<Long> dayKeysIterator = dayKeys.descendingIterator();
        int count = 0;
        while (count < MAX_DAY_LABELS && dayKeysIterator.hasNext()) {
            Long day = dayKeysIterator.next();
            dayIndexes.put(day, MAX_DAY_LABELS - count - 1);
            ++count;
        }
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        super.drawContent(canvas, paint);
        // draw fill under the curve
        Rect gridBounds = this.gridBounds;
        for (Path linePath : areaPaths) {
            // Bounds of the curve supply the horizontal span for dropping the shape to the grid
            // bottom on both sides.
            RectF rectF = new RectF();
            linePath.computeBounds(rectF, true);
            Path path = new Path();
            // Builds the area from the bottom right, through the day's curve, to the bottom left
            // and back to the bottom right; ChartStyles.drawTiledShape then fills it with
            // backgroundBitmap.
            path.moveTo(rectF.right, gridBounds.bottom);
            path.addPath(linePath);
            path.lineTo(rectF.left, gridBounds.bottom);
            path.lineTo(rectF.right, gridBounds.bottom);
            ChartStyles.drawTiledShape(canvas, backgroundBitmap, gridBounds, path);
        }
    }

    @Override
    protected void onGridReady() {
        Double maxRatio = this.changeRatio;
        // changeRatio is null until onAttach has seen slices, and nothing can be scaled without
        // it.
        if (maxRatio == null) {
            return;
        }
        Rect gridBounds = this.gridBounds;
        final float startX = gridBounds.left;
        final float startY = gridBounds.top;
        // The grid is split at its vertical middle, which stands for preClose; each half covers
        // one changeRatio of movement.
        final float singleHeight = gridBounds.height() / 2f;
        final float middleY = startY + singleHeight;
        final double scale = this.scale;
        ExchangeSession exchange = getExchange();
        Map<Long, Integer> dayIndexes = this.dayIndexes;
        List<MinuteSliceSeriesBase> items = getItems();
        MinuteSliceSeriesBase item = items.size() < 1 ? null :
                items.get(0);
        TickerMinuteSliceListBase slices = item == null ? null : item.getSlices();
        Path linePath = getPath(0);
        Path avgLinePath = getPath(1);

        if (slices != null) {
            // The shared price and average paths are cleared once, and each day then starts them
            // again with moveTo, so days are drawn as separate segments.
            linePath.rewind();
            avgLinePath.rewind();
            areaPaths.clear();
            // Falls back to the preClose field parsed in onAttach when the current slice list has
            // none.
            Double preClose = slices.preClose == null ? this.preClose : Double.valueOf(slices.preClose);
            final SortedMap<Long, List<TickerMinuteSliceBase>> days = this.slicesByDay;
            for (List<TickerMinuteSliceBase> dayMinutes : days.values()) {
                // Days with a single slice are skipped, so they add no line, average or area.
                if (dayMinutes.size() > 1) {
                    Path path = new Path();
                    boolean first = true;
                    for (TickerMinuteSliceBase s : dayMinutes) {
                        long t = s.tradeTime.getTime();
                        int ct = exchange.elapsedMinutes(t);
                        Integer dayIndex = dayIndexes.get(DateUtils.dayStart(t));
                        if (dayIndex == null) {
                            continue;
                        }
                        int rel = (int) (dayIndex * (exchange.getTradingMinutes() + 1)) + ct;
                        // The extra 0.5 puts each point at the centre of its slot, while the
                        // volume bars fill the whole slot.
                        double x = startX + (rel + 0.5) * scale;
                        // Offset from the middle line, with rises going up: preClose 10,
                        // changeRatio 0.05, half height 100 and close 10.25 give (10 - 10.25) / 10
                        // / 0.05 * 100 = -50, which is 50 px above the middle.
                        double y = (preClose - Double.valueOf(s.close)) / preClose / maxRatio * singleHeight;
                        if (first) {
                            linePath.moveTo((float) x, middleY + (float) y);
                            // The average line is extended only by slices with a non-empty avg, so
                            // gaps in avg are bridged by straight segments.
                            if (!TextUtils.isEmpty(s.avg)) {
                                double avgPrice = (preClose - Double.valueOf(s.avg)) / preClose / maxRatio * singleHeight;
                                avgLinePath.moveTo((float) x, middleY + (float) avgPrice);
                            }
                            path.moveTo((float) x, middleY + (float) y);
                            first = false;
                        } else {
                            linePath.lineTo((float) x, middleY + (float) y);
                            if (!TextUtils.isEmpty(s.avg)) {
                                double avgPrice = (preClose - Double.valueOf(s.avg)) / preClose / maxRatio * singleHeight;
                                avgLinePath.lineTo((float) x, middleY + (float) avgPrice);
                            }
                            path.lineTo((float) x, middleY + (float) y);
                        }
                    }
                    areaPaths.add(path);
                }
            }
        }
    }

    @Override
    protected void addGridLines() {
        super.addGridLines();

        double scale = this.scale;
        final ExchangeSession exchange = getExchange();
        Rect gridBounds = this.gridBounds;
        float startX = gridBounds.left;
        float startY = gridBounds.top;
        float endY = gridBounds.bottom;
        Path path = new Path();
        for (int i = 0; i < MAX_DAY_LABELS; ++i) {
            // The separator after the last column is left out because it would sit on the right
            // edge, so four lines divide five columns.
            if (i == MAX_DAY_LABELS - 1) continue;
            // Separator i sits after column i: with getTradingMinutes() 390 and scale 0.5, the
            // first one falls at startX + 195.5.
            float x = (float) (startX + (i + 1) * (exchange.getTradingMinutes() + 1) * scale);
            path.moveTo(x, startY);
            path.lineTo(x, endY);
        }
        gridLines.add(new GridLine(path));
    }

    @Override
    protected void drawCurve(Canvas canvas, Paint paint) {
        double scale = this.scale;
        final ExchangeSession exchange = getExchange();
        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);
        Rect upperBounds = this.upperBounds;
        float startX = upperBounds.left;
        float startY = upperBounds.top;
        float height = upperBounds.height();
        for (Map.Entry<Long, Integer> dayIndex : dayIndexes.entrySet()) {
            float headingWidth = exchange.getTradingMinutes() + 1;
            // Centre of the column in slots: column 3 with 391 slots per day gives 3 * 391 + 195.5
            // = 1368.5.
            double headingRel = dayIndex.getValue() * headingWidth + headingWidth / 2;
            double x = startX + headingRel * scale;
            String date = formatDate(dayIndex.getKey());
            paint.getTextBounds(date, 0, date.length(), textBounds);
            // Baseline offset that centres the text's height vertically within upperBounds.
            float y = (height + textBounds.height()) / 2;
            canvas.drawText(date, (float) x, startY + y, paint);
        }
    }

    private String formatDate(long millis) {
        sharedDate.setTime(millis);
        // The time zone is set again on every call because the static formatter is shared by every
        // instance and each instance has its own timeZone.
        DATE_FORMAT.setTimeZone(timeZone);
        return DATE_FORMAT.format(sharedDate);
    }

    @Override
    protected void drawVolumeOverlay(Canvas canvas, Paint paint) {
        TickerMinuteSliceListBase slices = getSliceListAt(0);
        Double maxVolume = this.volume;
        if (slices == null || slices.tickerMinutes == null || maxVolume == null) {
            return;
        }
        double scale = this.scale;

        final SortedMap<Long, List<TickerMinuteSliceBase>> days = this.slicesByDay;
        final SortedMap<Long, Integer> dayIndexes = this.dayIndexes;
        final ExchangeSession exchange = getExchange();
        ChartStyles.setFillHighlight(paint);

        Rect bounds = this.lowerBounds;
        int startX = bounds.left;
        int startY = bounds.top;
        int height = bounds.height();
        for (List<TickerMinuteSliceBase> dayMinutes : days.values()) {
            int count = dayMinutes.size();
            for (int i = 0; i < count; ++i) {
                TickerMinuteSliceBase s = dayMinutes.get(i);
                long t = s.tradeTime.getTime();
                int ct = exchange.elapsedMinutes(t);
                if (s.volume == null) {
                    continue;
                }
                Integer dayIndex = dayIndexes.get(DateUtils.dayStart(t));
                if (dayIndex == null) {
                    continue;
                }
                double volume = Double.valueOf(s.volume);
                int rel = (int) (dayIndex * (exchange.getTradingMinutes() + 1)) + ct;
                double left = startX + rel * scale;
                double right = left + scale;
                double top;
                // Volumes that are effectively zero give top equal to bottom, which is a bar with
                // no height.
                if (volume < 0.0000001) {
                    top = startY + height;
                } else {
                    // Scaled against the largest volume and capped at height - 1, so any non-zero
                    // volume shows at least 1 px: max 1000, volume 250 and height 80 give an
                    // offset of 60 and a 20 px bar.
                    top = startY + Math.min(
                            (maxVolume - volume) / maxVolume * height, height - 1);
                }
                double bottom = startY + height;
                // The first bar of each day is coloured against preClose, which is concatenated to
                // a string because colorForChange takes strings. Later bars are coloured against
                // the previous slice of the same day.
                if (i == 0) {
                    paint.setColor(ChartStyles.colorForChange(s.close, preClose + ""));
                } else {
                    TickerMinuteSliceBase last = dayMinutes.get(i - 1);
                    // When the previous slice is null the colour is left as the last bar set it.
                    if (last != null) {
                        paint.setColor(ChartStyles.colorForChange(s.close, last.close));
                    }
                }
                canvas.drawRect((float) left, (float) top, (float) right, (float) bottom, paint);
            }
        }
    }

    @Override
    protected void onVolumeReady() {
        TickerMinuteSliceListBase slices = getSliceListAt(0);
        Double maxVolume = this.volume;
        if (slices == null || slices.tickerMinutes == null || maxVolume == null) {
            return;
        }
        upperPath.rewind();
        lowerPath.rewind();
        double scale = this.scale;

        final SortedMap<Long, List<TickerMinuteSliceBase>> days = this.slicesByDay;
        final SortedMap<Long, Integer> dayIndexes = this.dayIndexes;
        final ExchangeSession exchange = getExchange();

        Rect bounds = this.lowerBounds;
        int startX = bounds.left;
        int startY = bounds.top;
        int height = bounds.height();
        for (List<TickerMinuteSliceBase> dayMinutes : days.values()) {
            int count = dayMinutes.size();
            for (int i = 0; i < count; ++i) {
                TickerMinuteSliceBase s = dayMinutes.get(i);
                long t = s.tradeTime.getTime();
                int ct = exchange.elapsedMinutes(t);
                if (s.volume == null) {
                    continue;
                }
                Integer dayIndex = dayIndexes.get(DateUtils.dayStart(t));
                if (dayIndex == null) {
                    continue;
                }
                double volume = Double.valueOf(s.volume);
                int rel = (int) (dayIndex * (exchange.getTradingMinutes() + 1)) + ct;
                double left = startX + rel * scale;
                double right = left + scale;
                double top;
                if (volume < 0.0000001) {
                    top = startY + height;
                } else {
                    top = startY + Math.min(
                            (maxVolume - volume) / maxVolume * height, height - 1);
                }
                double bottom = startY + height;
                // Each bar becomes a vertical line at the slot centre in upperPath or lowerPath
                // depending on whether the close did not fall; a null comparison draws nothing for
                // that slice.
                Boolean notLess;
                if (i == 0) {
                    notLess = ChartStyles.isNotLess(
                            s.close, preClose + "");
                } else {
                    TickerMinuteSliceBase last = dayMinutes.get(i - 1);
                    if (last == null) {
                        continue;
                    }
                    notLess = ChartStyles.isNotLess(
                            s.close, last.close);
                }
                if (notLess != null) {
                    Path path = notLess ? upperPath : lowerPath;
                    // The line is drawn at the slot centre, from the scaled top to the bottom of
                    // lowerBounds, using the same geometry as drawVolumeOverlay.
                    float midX = (float) (left + right) / 2;
                    path.moveTo(midX, (float) top);
                    path.lineTo(midX, (float) bottom);
                }
            }
        }
    }

    @Override
    protected void addVolumeLines() {
        super.addVolumeLines();

        double scale = this.scale;
        final ExchangeSession exchange = getExchange();
        Rect gridBounds = this.lowerBounds;
        float startX = gridBounds.left;
        float startY = gridBounds.top;
        float endY = gridBounds.bottom;
        Path path = new Path();
        for (int i = 0; i < MAX_DAY_LABELS; ++i) {
            // Same day separators as addGridLines, placed in lowerBounds so that the volume area
            // shows the column borders too.
            if (i == MAX_DAY_LABELS - 1) continue;
            float x = (float) (startX + (i + 1) * (exchange.getTradingMinutes() + 1) * scale);
            path.moveTo(x, startY);
            path.lineTo(x, endY);
        }
        volumeLines.add(new GridLine(path));
    }

    @Override
    public int getChartType() {
        // Reports this chart as the multi-day minute type from RequestConstants.
        return RequestConstants.REQUEST_5DT_TYPE;
    }

    @Override
    public SimpleDateFormat clearAll() {
        // Applies this chart's time zone to the inherited dateTimeFormat before returning it, so
        // callers format times in the chart's zone.
        dateTimeFormat.setTimeZone(timeZone);
        return dateTimeFormat;
    }
}
