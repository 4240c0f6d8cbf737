/*
 * Draws a portfolio gain line chart onto a canvas supplied by a host view, with a tiled area fill,
 * a five-line horizontal grid, value labels, thinned date labels and a touch-driven point
 * selection. attach builds a PortfolioGainData loader whose callback sets needsRedraw and calls
 * loadData. loadData copies the items into a time-sorted map and set, indexes them, and runs
 * layoutChart to size the plot and label rects, compute the value ticks and scale, and place the
 * date labels. draw runs loadData again, then paints guides, line, value labels, time labels and
 * border in that order; the line path is rebuilt only while needsRedraw is set and is otherwise
 * redrawn from the cached path. Touch releases reach the chart through ChartTouchListener, which
 * sets the crosshair fields and calls notifySelection to map the x position to an item and post a
 * ChartRangeEvent, while subclasses supply the point count requested from the loader and the date
 * rule that picks label candidates.
 */
package com.talvidor.finance.portfolio.chart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.ChartDimens;
import com.talvidor.finance.chart.base.ChartStyles;
import com.talvidor.finance.gesture.BaseGestureListener;
import com.talvidor.finance.gesture.PanTouchListener;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.portfolio.events.ChartRangeEvent;
import com.talvidor.finance.portfolio.events.NameEvent;
import com.talvidor.finance.portfolio.chart.view.PortfolioGainChartView;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

public abstract class StockTrendChart {

    protected static final int TYPE_ONE = 1;
    protected static final int TYPE_TWO = 2;
    protected static final int TYPE_THREE = 3;
    protected static final int TYPE_FOUR = 4;
    protected static final int TYPE_FIVE = 5;
    protected static final int TYPE_SIX = 6;
    // 密集柱状图和稀疏柱状图的划分线
    private static final int DENSE_POINT_THRESHOLD = 22;
    private static final int SMALL_SET_SIZE = 3;
    private static final double EPSILON = 1e-9; // values closer than this are considered equal
    private static final int GRID_INTERVALS = 4;


    /**
     * Minimum extra gap required between neighbouring date labels, returned by getLabelSpacing.
     */
    private static final float LABEL_SPACING = ViewUtils.dpToPx(5f);
    /**
     * Inset from the left and right bounds within which date labels are clamped.
     */
    private static final float EDGE_PADDING = ViewUtils.dpToPx(3f);


    //<editor-fold desc="Data">


    private PortfolioGainData dataLoader;
    /**
     * Bitmap tiled under the line by drawAreaFill; it is decoded once, in the constructor.
     */
    protected Bitmap backgroundBitmap;

    /**
     * Items keyed by date in milliseconds, in ascending order; a later item with the same
     * timestamp replaces an earlier one.
     */
    protected final TreeMap<Long, PortfolioGainItem> itemsByTime;
    /**
     * Holds the same timestamps as itemsByTime and is refilled together with it in loadData; its
     * ascending order gives each point's x index through timeToIndex.
     */
    private final NavigableSet<Long> selectedTimes;

    //</editor-fold>

    private String maxGain;
    private String minGain;

    /**
     * Raw touch position of the last release in canvas pixels; both are null after a release
     * without coordinates.
     */
    Float crosshairX;
    Float crosshairY;

    //<editor-fold desc="Drawing">

    private Rect boundsRect = new Rect(); // chart area bounds
    private Rect plotRect = new Rect(); // the rect containing the plot inside the chart
    private Rect labelRect = new Rect(); // the rect containing the labels on the x axis
    private PortfolioGainChartView hostView;

    /**
     * Width of one bar slot, used when 22 or more points are selected: bounds width divided by
     * point count, rounded to two decimals.
     */
    private double barSpacing;

    private boolean attached;
    private String portfolioId;

    /**
     * Plot width divided by 22; in the evenly spaced layout, half of it is left as margin at each
     * end.
     */
    private float pointWidth;

    /** 纵坐标的像素点距离 = 最大值与最小值之间的像素点距离 / （最大值 - 最小值) */
    private Double pixelsPerUnit;
    private BaseGestureListener.ReleaseListener touchCallback = new ChartTouchListener(this);
    private BaseGestureListener touchHandler;

    /**
     * Set by DataReadyListener after a load and cleared by drawLineSeries once the path is
     * rebuilt; loadData and the path rebuild run only while it is set.
     */
    boolean needsRedraw;
    /** number of horizontal grid lines and value ticks */
    protected final int gridLineCount = 5;
    private Rect textBoundsRect = new Rect(); // used for the text

    /**
     * Position of each selected time in ascending order, with 0 for the oldest; rebuilt by
     * rebuildTimeIndex.
     */
    private final Map<Long, Integer> timeToIndex;// time -> index

    /** max gain与min gain 中间的刻度, 长度需要跟valueTicks的长度一样 */
    private final String[] tickLabels;
    /**
     * Tick values from bottom (index 0) to top (last index); item y positions are measured down
     * from the top value.
     */
    private final Double[] valueTicks;
    /**
     * Index in valueTicks whose value computeTicks set to 0; it keeps the previous layout's value
     * when computeTicks returns null.
     */
    private int zeroIndex;

    /**
     * Snapped crosshair position and the item it selects, as resolved by
     * updateSelectionFromCrosshair.
     */
    private final CrosshairState crosshair;
    private final Paint measurePaint;
    private final Path linePath; // used for drawing the path of the line series

    private final ResourceManager theme;

    /**
     * True between a release with coordinates and a release without; isCrosshairVisible requires
     * it.
     */
    boolean crosshairActive;

    private final PortfolioGainData.LoadCallback loadListener = new DataReadyListener(this);
    private final RefreshSubscriber refreshSubscriber;
    /**
     * Sized to selectedTimes by resetSelectedTimes so toArray can fill it in place; only element 0
     * is read, in the single-point cases.
     */
    private Long[] selectedTimesArray;

    /**
     * Holds the snapped selection; setCrosshair refreshes the host view only when one of the three
     * values differs from the stored one under the != comparison.
     */
    private class CrosshairState {
        private Float x;
        private Float y;
        private PortfolioGainItem selected;

        void setCrosshair(Float x, Float y, PortfolioGainItem item) {
            if (this.x != x || this.y != y || this.selected != item) {
                this.x = x;
                this.y = y;
                this.selected = item;
                invalidateHost();
            }
        }
    }

    public View.OnTouchListener getTouchHandler() {
        return touchHandler;
    }

    public class RefreshSubscriber {
        @Subscribe
        public void onRefresh(NameEvent event) {
            // Only reloads for this chart's own portfolio. This throws if setPortfolioId was never
            // called.
            if (portfolioId.equals(event.portfolioId)) {
                dataLoader.load();
            }
        }
    }

    /**
     * Creates tick arrays of gridLineCount entries, connects the pan listener's release callback
     * to ChartTouchListener, and decodes the background bitmap through the application context; no
     * data is loaded until attach.
     */
    public StockTrendChart() {
        selectedTimes = new TreeSet<>();
        selectedTimesArray = new Long[0];
        itemsByTime = new TreeMap<>();
        crosshair = new CrosshairState();

        measurePaint = new Paint();
        measurePaint.setAntiAlias(true);

        linePath = new Path();
        valueTicks = new Double[gridLineCount];
        tickLabels = new String[gridLineCount];

        theme = ResourceManager.getInstance();
        refreshSubscriber = new RefreshSubscriber();
        timeToIndex = new HashMap<>();

        PanTouchListener panListener = new PanTouchListener();
        panListener.setReleaseListener(touchCallback);
        touchHandler = panListener;
        backgroundBitmap = BitmapFactory.decodeResource(SystemUtils.getContext().getResources(), R.drawable.daily_time_bg);
    }

    /**
     * Resolves the crosshair to an item, then broadcasts the snapped x, the raw touch y and the
     * item; nothing is posted when no item lies under the touch.
     */
    final void notifySelection() {
        updateSelectionFromCrosshair();
        CrosshairState crosshair = this.crosshair;
        if (crosshair.x != null && crosshair.selected != null) {
            EventBus.getDefault().post(new ChartRangeEvent(
                    crosshair.x,
                    crosshair.y,
                    crosshair.selected
            ));
        }
    }

    /**
     * Maps crosshairX to a selected time using the same x layout as getPointX and drawLineSeries,
     * and stores the snapped x. With no times the selection is cleared; with one time that time is
     * selected at the right end wherever the touch was.
     */
    private void updateSelectionFromCrosshair() {
        final NavigableSet<Long> times = selectedTimes;
        final CrosshairState crosshair = this.crosshair;

        if (times.size() == 0) {
            crosshair.setCrosshair(null, null, null);
        } else if (times.size() == 1) {
            // 只有一根柱是特殊处理
            float x = plotRect.right - pointWidth / 2f;
            // toArray fills selectedTimesArray, which is already sized to the set, and element 0
            // is the only time.
            Long theOnlyTime = times.toArray(selectedTimesArray)[0];
            PortfolioGainItem item = itemsByTime.get(theOnlyTime);
            crosshair.setCrosshair(x, crosshairY, item);
        } else {
            final int offset = plotRect.left;
            final int chartWidth = plotRect.width();
            // With fewer than 22 points, points are evenly spaced and the first point within half
            // an interval of the touch wins. For example, width 1000 and 10 points give pointWidth
            // 45.45 and an interval of 106.06, so a touch 130 px from the left selects index 1 at
            // 128.8.
            if (isDense()) {
                // 根据位置找到对应的时间点
                float pointIntervalX = (chartWidth - pointWidth) / (selectedTimes.size() - 1);
                float hitWidth = pointIntervalX / 2;
                for (Long time : selectedTimes) {
                    float x = pointWidth / 2 + offset + timeToIndex.get(time) * pointIntervalX;
                    float distance = Math.abs(x - crosshairX);
                    if (distance <= hitWidth) {
                        crosshair.setCrosshair(x, crosshairY, itemsByTime.get(time));
                        return;
                    }
                }
            } else { // 根据柱的位置找到对应的时间点
                // With 22 or more points, each time owns a slot [left, right) of barSpacing width,
                // and the crosshair snaps to the centre of the slot.
                final Map<Long, Integer> indices = this.timeToIndex;

                final double barWidth = this.barSpacing;
                for (Long time : times) {
                    int index = indices.get(time);
                    float left = (float) barWidth * index + offset;
                    float right = left + (float) barWidth;
                    if (crosshairX >= left && crosshairX < right) {
                        crosshair.setCrosshair((left + right) / 2, crosshairY, itemsByTime.get(time));
                        return;
                    }
                }
            }
            // No point matched the touch x, so the selection is cleared.
            crosshair.setCrosshair(null, null, null);
        }
    }

    /**
     * Order matters here: loadData must run before drawLineSeries, which clears needsRedraw after
     * rebuilding the path, and the border is painted last so it sits over the grid and fill.
     */
    public void draw(Canvas canvas, Paint paint) {
        loadData();
        drawGuides(canvas, paint);
        drawLineSeries(canvas, paint);
        drawValueLabels(canvas, paint);
        drawTimeLabels(canvas, paint);
        drawBorder(canvas, paint);
    }

    public void setHostView(PortfolioGainChartView chart) {
        hostView = chart;
    }

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    /**
     * The setPortfolioId value must be set before this call, because the loader is built with it
     * here. The refresh subscriber is skipped in edit mode.
     */
    public void attach(View view) {
        attached = true;
        // needsRedraw stays false until the loader's callback reports completion, so draws before
        // that skip loadData and the path rebuild.
        needsRedraw = false;
        // The loader captures the portfolio id and the subclass point count at this moment; later
        // setPortfolioId calls do not change it.
        dataLoader = new PortfolioGainData(portfolioId, getPointCount(), loadListener);
        dataLoader.load();
        if (!view.isInEditMode()) {
            EventBus.getDefault().register(refreshSubscriber);
        }
    }

    /**
     * Must follow attach, because dataLoader is dereferenced here; afterwards loadData returns
     * early and refresh events are no longer received.
     */
    public void detach(View view) {
        if (!view.isInEditMode()) {
            EventBus.getDefault().unregister(refreshSubscriber);
        }
        attached = false;
        dataLoader.cancel();
        dataLoader = null;
    }

    public boolean isAttached() {
        return attached;
    }


    /**
     * Copies each changed edge and runs layoutChart only if at least one edge moved, so repeated
     * layout passes with the same bounds do no work.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        boolean needsRefresh = false;
        if (boundsRect.left != left) {
            boundsRect.left = left;
            needsRefresh = true;
        }
        if (boundsRect.top != top) {
            boundsRect.top = top;
            needsRefresh = true;
        }
        if (boundsRect.right != right) {
            boundsRect.right = right;
            needsRefresh = true;
        }
        if (boundsRect.bottom != bottom) {
            boundsRect.bottom = bottom;
            needsRefresh = true;
        }
        if (needsRefresh) {
            layoutChart();
        }
    }

    /**
     * Asks the host view to redraw; does nothing until setHostView has been called.
     */
    final void invalidateHost() {
        if (hostView != null) {
            hostView.refresh();
        }
    }

    private void drawGuides(Canvas canvas, Paint paint) {
        drawHorizontalGrid(canvas, paint);
        drawVerticalGrid(canvas, paint);
    }


    /**
     * Draws a vertical line at each highlighted item's label position, walking from newest to
     * oldest and skipping the first and last item of that walk.
     */
    private void drawVerticalGrid(Canvas canvas, Paint paint) {
        final int top = plotRect.top;
        final int height = plotRect.height();

        ChartStyles.setOutlineStroke(paint);

        final TreeMap<Long, PortfolioGainItem> itemsByTime = this.itemsByTime;
        final int itemCount = itemsByTime.size();

        int i = 0;
        for (Long time : itemsByTime.descendingKeySet()) {
            PortfolioGainItem item = itemsByTime.get(time);
            if (i != 0 && i != itemCount - 1 && item.isHighlighted()) { // no line for first and last
                final float x = item.getPosition();
                canvas.drawLine(x, top, x, top + height, paint);
            }
            ++i;
        }
    }


    /** 获取横坐标时间位置 */
    private float getPointX(Long time) {
        // Up to 3 points: a single point sits half a point width in from the right edge, and 2 or
        // 3 are spaced evenly with that margin at each end. Under 22 points the same even spacing
        // is used. Otherwise x is the centre of the point's bar slot; for example, barSpacing
        // 33.33 and index 2 give left + 83.33. The time must have an entry in timeToIndex.
        final int offset = plotRect.left;
        final int chartWidth = plotRect.width();
        if (selectedTimes.size() <= 3) {
            if (selectedTimes.size() == 1) {
                return chartWidth + offset - pointWidth / 2f;
            } else {
                float pointIntervalX = (chartWidth - pointWidth) / (selectedTimes.size() - 1);
                return pointWidth / 2 + offset + timeToIndex.get(time) * pointIntervalX;
            }
        } else if (isDense()) {
            float pointIntervalX = (chartWidth - pointWidth) / (selectedTimes.size() - 1);
            return pointWidth / 2 + offset + timeToIndex.get(time) * pointIntervalX;
        } else {
            final double barWidth = barSpacing;
            int index = timeToIndex.get(time);
            float left = offset + (float) barWidth * index;
            float right = left + (float) barWidth;
            return (left + right) / 2;
        }
    }

    /**
     * Spaces five lines over the plot height plus one line width, starting half a line width below
     * the top. With height 240 and a line width of 2, half is 1 and inc is 242 / 4 = 60, which
     * puts lines at top + 1, 61, 121, 181 and 241.
     */
    private void drawHorizontalGrid(Canvas canvas, Paint paint) {
        final int offset = plotRect.left;
        final int chartWidth = plotRect.width();
        ChartStyles.setOutlineStroke(paint);
        final int halfLineWidth = (ChartDimens.GRID_LINE_WIDTH + 1) / 2;
        int inc = (plotRect.height() + halfLineWidth * 2) / (gridLineCount - 1);
        int y = plotRect.top + halfLineWidth; // do not draw the lines overlapping top of the plot rect
        for (int i = 0; i < gridLineCount; ++i) {
            final float yy = y + inc * i;
            canvas.drawLine(offset, yy, offset + chartWidth, yy, paint);
        }
    }

    /**
     * Y of the zero tick: the top tick sits at plotRect.top and y grows by pixelsPerUnit for each
     * unit below it, so top tick 60 and scale 3 put zero 180 px down; requires pixelsPerUnit to be
     * non-null.
     */
    private float getZeroLineY() {
        return (float) ((valueTicks[valueTicks.length - 1] - valueTicks[zeroIndex]) * pixelsPerUnit) + plotRect.top;
    }

    /**
     * Builds five tick values that include exactly 0 and returns the index of that 0. Returns null
     * when either bound is missing or both gains are equal; in the equal case only the top tick
     * and its label are set, to the gain.
     */
    private Integer computeTicks() {
        final Double max;
        final Double min;

        max = maxGain == null ? null : Double.valueOf(maxGain);
        min = minGain == null ? null : Double.valueOf(minGain);

        if (max != null && min != null) {
            // the gains are all 0 or equal
            if (Math.abs(max - min) < EPSILON) {
                valueTicks[valueTicks.length - 1] = max;
                tickLabels[tickLabels.length - 1] = maxGain;
                return null;
            }

            // Magnitudes are rounded with NumberUtils.roundUpSignificant, and the sign is restored
            // afterwards.
            double maxV = NumberUtils.roundUpSignificant(Math.abs(max));
            if (max < 0)
                maxV *= -1.0;

            double minV = NumberUtils.roundUpSignificant(Math.abs(min));
            if (min < 0)
                minV *= -1.0;

            // First pass: five evenly spaced ticks from minV to maxV, used only to find which tick
            // lies nearest zero.
            Double vTick = (maxV - minV) / 4;
            final Double[] ticks = valueTicks;

            ticks[0] = minV;
            for (int i = 1; i < gridLineCount; ++i) {
                ticks[i] = vTick * i + minV;
            }

            int zero = 0;
            double minValue = Math.abs(ticks[0]);
            for (int i = 1; i < gridLineCount; ++i) {
                double current = Math.abs(ticks[i]);
                if (current < minValue) {
                    minValue = current; // use metric value
                    zero = i;
                }
            }

            // If the nearest tick is the bottom one but negative, zero moves up one so a slot
            // remains for negative values; a positive top tick likewise moves zero down. For
            // example, minV -1 and maxV 40 give zero 0, which moves to 1.
            if (ticks[zero] < 0 && zero == 0)
                zero++;
            if (ticks[zero] > 0 && zero == (ticks.length - 1))
                zero--;

            // The second pass picks a step that covers both sides. Zero at the bottom divides maxV
            // by 4, zero at the top divides |minV| by 4, and otherwise the step is the larger of
            // maxV per slot above and |minV| per slot below. With rounded bounds 40 and -20, the
            // first pass gives -20, -5, 10, 25, 40 with zero at index 1, and the step max(40/3,
            // 20/1) = 20 gives -20, 0, 20, 40, 60.
            if (zero == 0)
                vTick = Math.abs(maxV) / (gridLineCount - 1);
            else if (zero == (gridLineCount - 1))
                vTick = Math.abs(minV) / (gridLineCount - 1);
            else
                vTick = Math.max(Math.abs(maxV) / Math.abs(gridLineCount - 1 - zero), Math.abs(minV) / Math.abs(zero));

            for (int i = zero + 1; i < gridLineCount; ++i) {
                ticks[i] = (i - zero) * vTick;
            }
            for (int i = zero - 1; i >= 0; --i) {
                ticks[i] = (i - zero) * vTick;
            }

            // Both loops skip the zero index, which still holds its first-pass value, so it is
            // overwritten here.
            ticks[zero] = 0.0;

            return zero;
        } else {
            return null;
        }
    }

    /**
     * Rebuilds the gain line from the selected times only while needsRedraw is set, and otherwise
     * repaints the cached path; each point's y is yStart plus (top tick - gain) * pixelsPerUnit.
     * Nothing is drawn without a scale (equal or missing gains) or without points.
     */
    private void drawLineSeries(Canvas canvas, Paint paint) {
        final int lineWidth = ChartDimens.GRID_LINE_WIDTH;
        int inc = (lineWidth + 1) / 2;
        final int offset = plotRect.left;
        final int y = plotRect.top;
        final int chartWidth = plotRect.width();

        final int yStart = y + inc;
        final Double scale = pixelsPerUnit;
        final NavigableSet<Long> times = this.selectedTimes;
        if (scale == null || times.size() == 0)
            return;

        final Path path = linePath;

        ChartStyles.setThickLine(paint, theme.getTradeMarkerColor());
        if (!needsRedraw) { // chart has not changed since last draw, just redraw the path
            canvas.drawPath(path, paint);
            // fill the line area with the background
            drawAreaFill(canvas, plotRect, path);
            return;
        }

        path.rewind();
        final Map<Long, PortfolioGainItem> timeToItem = this.itemsByTime;

        float halfPointWidth = pointWidth / 2;
        // A single point is drawn as a flat segment at the top, from half a point width in to that
        // item's label position.
        if (times.size() == 1) { // 一根柱子是特殊处理
            Long time = times.toArray(selectedTimesArray)[0];
            float right = timeToItem.get(time).getPosition();
            path.moveTo(offset + halfPointWidth, yStart);
            path.lineTo(right, yStart);
        } else if (isDense()) { // 密集柱状图均分距离
            final float delta = (chartWidth - pointWidth) / (selectedTimes.size() - 1);
            boolean hasStart = false;
            final Map<Long, Integer> indices = this.timeToIndex;
            final double topValue = Double.valueOf(valueTicks[valueTicks.length - 1]);
            for (Long time : times) {
                int index = indices.get(time);
                // 因为包含最后一个点，因此计算x的方式为两端留下 point width的空间
                float x = halfPointWidth + offset + delta * index;
                PortfolioGainItem item = timeToItem.get(time);
                double itemY = (topValue - Double.valueOf(item.gain));
                itemY = itemY * scale + yStart;
                if (!hasStart) {
                    path.moveTo(x, (float) itemY);
                    hasStart = true;
                } else {
                    path.lineTo(x, (float) itemY);
                }
            }
        } else {
            // With 22 or more points, each vertex sits at the centre of its bar slot, matching
            // getPointX.
            final Map<Long, Integer> indices = this.timeToIndex;
            final double barWidth = barSpacing;
            boolean hasStart = false;
            final double topValue = Double.valueOf(valueTicks[valueTicks.length - 1]);
            for (Long time : times) {
                Integer index = indices.get(time);
                PortfolioGainItem item = timeToItem.get(time);
                float left = (float) barWidth * index + offset;
                float right = left + (float) barWidth;
                double x = (left + right) / 2;
                double itemY = topValue - Double.valueOf(item.gain);
                itemY = itemY * scale + yStart;
                if (!hasStart) {
                    path.moveTo((float) x, (float) itemY);
                    hasStart = true;
                } else {
                    path.lineTo((float) x, (float) itemY);
                }
            }
        }
        // Cleared only after a rebuild, so later draws reuse the path until the next load.
        needsRedraw = false;
        canvas.drawPath(path, paint);
        // fill the line area with the background
        drawAreaFill(canvas, plotRect, path);
    }

    /**
     * Uses a copy of the path to get the tight horizontal extent of the line, adds the line
     * between points on the plot bottom at that extent, and passes the shape to
     * ChartStyles.drawTiledShape with the background bitmap and plotRect.
     */
    private void drawAreaFill(Canvas canvas, Rect plotRect, Path path) {
        Path fillPath = new Path();
        Path clonePath = new Path();
        clonePath.addPath(path);
        RectF fillRect = new RectF();
        clonePath.computeBounds(fillRect, true);
        fillPath.moveTo(fillRect.left, plotRect.bottom);
        fillPath.addPath(path);
        fillPath.lineTo(fillRect.right, plotRect.bottom);
        fillPath.lineTo(fillRect.left, plotRect.bottom);
        ChartStyles.drawTiledShape(canvas, backgroundBitmap, plotRect, fillPath);
    }

    /**
     * 绘制纵坐标
     */
    private void drawValueLabels(Canvas canvas, Paint paint) {
        // There is nothing to label without items or without a scale.
        if (itemsByTime.size() == 0 || pixelsPerUnit == null)
            return;
        final int left = plotRect.left;
        final int top = plotRect.top;
        final Rect bounds = textBoundsRect;
        final int height;
        height = plotRect.height();
        ChartStyles.setTitleTextStyle(paint, Paint.Align.LEFT);
        if (itemsByTime.size() == 1) {
            String label = tickLabels[tickLabels.length - 1];
            paint.getTextBounds(label, 0, label.length(), bounds);
            canvas.drawText(label, left, top + bounds.height(), paint);
        } else {
            final String[] ticks = tickLabels;
            final Double[] values = valueTicks;
            final int zeroIndex = this.zeroIndex;
            final double pixelsPerUnit = this.pixelsPerUnit;
            // Each label is centred on its tick line (tick y plus half the text height), then
            // clamped so its baseline stays between one text height below the top and the plot
            // bottom; null or empty labels are skipped.
            float zeroLineY = getZeroLineY();
            float bottom = top + height;
            for (int i = 0; i < ticks.length; ++i) {
                String tick = ticks[i];
                //noinspection ConstantConditions
                if (TextUtils.isEmpty(tick)) {
                    continue;
                }
                float heightValue = measureTextHeight(tick, paint, bounds);
                float textX = left;
                float textY = heightValue / 2 + (zeroLineY - (float) ((values[i] - values[zeroIndex]) * pixelsPerUnit));
                textY = NumberUtils.clampFloat(textY, top + heightValue, bottom);
                canvas.drawText(tick, textX, textY, paint);
            }
        }
    }

    /**
     * Returns the height of the text's tight bounds, writing those bounds into sizeRect; returns 0
     * for null or empty text.
     */
    private static float measureTextHeight(String text, Paint paint, Rect sizeRect) {
        //noinspection ConstantConditions
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        } else {
            paint.getTextBounds(text, 0, text.length(), sizeRect);
            return sizeRect.height();
        }
    }

    /**
     * Draws a full-height line through the snapped x and a full-width line through the raw touch
     * y, only while the touch lies inside the plot.
     */
    private void drawCrosshair(Canvas canvas, Paint paint) {
        if (!this.isCrosshairVisible())
            return;
        Float x = this.crosshair.x;
        if (x == null)
            return;
        final float xf = x;
        final float yf = crosshairY;
        final int offset = plotRect.left;
        final int top = plotRect.top;
        final int width = plotRect.width();
        final int height = plotRect.height();
        ChartStyles.setOutlineStyle(paint);  // 坐标轴颜色
        canvas.drawLine(xf, top, xf, top + height, paint);
        canvas.drawLine(offset, yf, offset + width, yf, paint);
    }

    private boolean isCrosshairVisible() {
        return crosshairX != null && crosshairY != null
                && crosshairActive
                && plotRect.contains(crosshairX.intValue(), crosshairY.intValue());
    }

    /* draw time labels on the X axis */
    private void drawTimeLabels(Canvas canvas, Paint paint) {
        ChartStyles.setTitleTextStyle(paint, Paint.Align.CENTER);
        final TreeMap<Long, PortfolioGainItem> itemsByTime = this.itemsByTime;

        float textTop = labelRect.top; // top of the text
        float height = labelRect.height();

        for (Long time : itemsByTime.descendingKeySet()) {
            PortfolioGainItem item = itemsByTime.get(time);
            // Do not draw labels which overlap others
            if (item.isHighlighted()) {
                float x = item.getPosition();
                final Rect bounds = item.getBounds();
                float halfWidth = bounds.width() / 2.0f;
                float minX = getLeftEdge() + halfWidth;
                float maxX = getRightEdge() - halfWidth;

                float bounded = NumberUtils.clampFloat(x, minX, maxX);
                float baseline = textTop + (bounds.height() + height) / 2;
                canvas.drawText(item.getDateLabel(), bounded, baseline, paint);
            }
        }
    }

    /**
     * Only the left and right sides of the bounds are stroked.
     */
    private void drawBorder(Canvas canvas, Paint paint) {
        ChartStyles.setOutlineStroke(paint);
        final int left = boundsRect.left;
        final int top = boundsRect.top;
        final int width = boundsRect.width();
        final int height = boundsRect.height();
        canvas.drawLine(left, top, left, top + height, paint);
        canvas.drawLine(left + width, top, left + width, top + height, paint);
    }

    private void resetSelectedTimes() {
        selectedTimesArray = new Long[selectedTimes.size()];
    }

    /**
     * Runs only after a completed load (needsRedraw set) while a loader exists. selectedTimes is
     * cleared before the empty check, so an empty result leaves itemsByTime unchanged but with no
     * selected times.
     */
    final void loadData() {
        final PortfolioGainData dataLoader = this.dataLoader;
        if (!needsRedraw || dataLoader == null) {
            return; // no new data was loaded: no need to reset anything
        }
        NavigableSet<Long> selectedTimes = this.selectedTimes;
        selectedTimes.clear();
        List<PortfolioGainItem> items = dataLoader.getItems();
        SortedMap<Long, PortfolioGainItem> itemsByTime = this.itemsByTime;
        if (items == null || items.size() == 0) {
            return; // got weird result: do not reset
        }
        itemsByTime.clear();

        String maxGain = null;
        String minGain = null;
        int count = items.size();
        // A single pass collects the extreme gains and fills the time map and set; items with the
        // same timestamp collapse to one entry.
        for (int i = 0; i < count; ++i) {
            PortfolioGainItem item = items.get(i);
            String close = item.gain;
            maxGain = PriceMath.pickLarger(close, maxGain);
            minGain = PriceMath.pickSmaller(close, minGain);
            long time = item.date.getTime();
            itemsByTime.put(time, item);
            selectedTimes.add(time);
        }

        this.minGain = minGain;
        this.maxGain = maxGain;
        // Indices must be rebuilt before layoutChart, because point x positions read timeToIndex.
        refreshIndices();
        layoutChart();
    }

    private void refreshIndices() {
        rebuildTimeIndex();
        resetSelectedTimes();
    }

    /**
     * Splits the bounds into a plot rect of 12/13 of the height and a label strip of 1/13 below
     * it; for example, height 260 gives 240 and 20. When points exist, it then sets the bar and
     * point widths, ticks, scale and label positions.
     */
    private void layoutChart() {
        final Rect bounds = boundsRect;
        final int height = bounds.height();

        // 设置图表区域 rect
        plotRect.left = bounds.left;
        plotRect.right = bounds.right;
        plotRect.top = bounds.top;
        plotRect.bottom = plotRect.top + getPlotHeight(height);

        // 设置底部标签 rect
        labelRect.left = bounds.left;
        labelRect.right = bounds.right;
        labelRect.top = plotRect.bottom;
        labelRect.bottom = labelRect.top + getLabelHeight(height);

        int barCount = selectedTimes.size();
        if (barCount == 0)
            return;

        // For example, 1000 px and 30 points give a slot width of 33.33.
        final double strideWidth = bounds.width();
        // 保留两位小数
        double barWidth = Math.round(strideWidth / barCount * 100.0) / 100.0;
        this.barSpacing = barWidth;

        // For example, a 1000 px plot gives 45.45.
        pointWidth = (float) plotRect.width() / getDenseThreshold();

        updateZeroIndex();

        // Recomputed here so equal or missing gains leave no scale, which makes the line and value
        // labels skip drawing; otherwise the result equals computeScale.
        if (maxGain != null && minGain != null) {
            // the gains are all 0 or equal
            if (Math.abs(Double.valueOf(maxGain) - Double.valueOf(minGain)) < EPSILON)
                pixelsPerUnit = null;
            else
                pixelsPerUnit = plotRect.height() / (valueTicks[valueTicks.length - 1] - valueTicks[0]);
        } else {
            pixelsPerUnit = null;
        }

        layoutPoints();
    }

    /**
     * Tick labels and scale are refreshed only when computeTicks produced a zero index; otherwise
     * the previous labels and zero index stay.
     */
    private void updateZeroIndex() {
        Integer zeroIndex = computeTicks();
        if (null != zeroIndex) {
            this.zeroIndex = zeroIndex;
            formatTickLabels();
            computeScale();
        }
    }

    /**
     * 格式化刻度文字内容
     */
    private void formatTickLabels() {
        final Double[] values = this.valueTicks;
        final String[] labels = this.tickLabels;
        for (int i = 0; i < values.length; ++i) {
            if (values[i] == null)
                continue;
            // Labels are rounded to whole numbers, so a tick of 13.33 shows as 13.
            labels[i] = String.format("%.0f", values[i]);
        }
    }

    private void computeScale() {
        final Double[] values = this.valueTicks;
        pixelsPerUnit = plotRect.height() / (values[values.length - 1] - values[0]);
    }

    protected int getPlotHeight(int h) {
        return (int) (h * 0.9230769F);
    }

    protected int getLabelHeight(int h) {
        return (int) (h * 0.07692308F);
    }

    /** 计算Day月份的横坐标位置, 并判断该横坐标位置是否需要去掉, 以防横坐标标签内容重叠现象 */
    private void layoutPoints() {
        // Highlight flags on all loader items are reset first, and a single item is always shown
        // at its point.
        if (!hasData()) {
            return;
        }
        List<PortfolioGainItem> items = dataLoader.getItems();
        // 每次重组日期数据前，将所有的日期位置重置为不可见模式
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setHighlighted(false);
        }
        // 一条数据单独一份处理
        if (itemsByTime.size() == 1) {
            PortfolioGainItem itemOne = itemsByTime.get(itemsByTime.firstKey());
            itemOne.setHighlighted(true);
            itemOne.setPosition(getPointX(itemsByTime.firstKey()));
            itemOne.setBounds(measureLabelBounds(itemOne.getDateLabel()));
        }

        // Candidates come newest first from getVisibleTimes; up to 3 are all shown, and more than
        // 3 are thinned greedily.
        List<Long> visibleTimes = getVisibleTimes();
        if (visibleTimes == null || visibleTimes.size() == 0)
            return;

        final TreeMap<Long, PortfolioGainItem> itemsByTime = this.itemsByTime;

        float left = getLeftEdge(); // left edge
        float right = getRightEdge(); // right edge
        float dateLabelWidthHalf;
        float dateLabelX;
        float position;
        boolean visible;
        PortfolioGainItem item;
        PortfolioGainItem prev;
        Rect bounds;
        Long prevTime = null;
        int count = visibleTimes.size();
        Long time;
        // 如果需要显示的时间点不超过3个，则显示所有标签
        if (count <= 3) {
            for (int i = 0; i < count; i++) {
                time = visibleTimes.get(i);
                item = itemsByTime.get(time);
                bounds = measureLabelBounds(item.getDateLabel());
                item.setBounds(bounds);
                item.setHighlighted(true);
                item.setPosition(getPointX(time));
            }
        } else { // 计算底部标签时间是否堆叠在一起
            for (int i = 0; i < count; ++i) {
                time = visibleTimes.get(i);
                item = itemsByTime.get(time);
                bounds = measureLabelBounds(item.getDateLabel());
                item.setBounds(bounds);
                dateLabelWidthHalf = bounds.width() / 2.0f;

                // The newest candidate is always shown, clamped inside the edge padding.
                if (i == 0) { // first data point
                    dateLabelX = getPointX(time);
                    dateLabelX = NumberUtils.clampFloat(dateLabelX, left + dateLabelWidthHalf, right - dateLabelWidthHalf);
                    visible = true;
                } else {
                    dateLabelX = getPointX(time);
                    prev = itemsByTime.get(prevTime);
                    float delta = Math.abs(prev.getPosition() - dateLabelX);
                    // A later label is shown only if its distance from the last shown label is at
                    // least the two half widths plus the spacing. When it is hidden, prevTime
                    // keeps pointing at the last shown label, so the next candidate is compared
                    // against that label.
                    visible = delta >= prev.getBounds().width() / 2.0f + dateLabelWidthHalf + getLabelSpacing();
                    if (!visible) {
                        time = prevTime;
                    }
                }
                item.setHighlighted(visible);
                // The position is stored even for hidden labels.
                item.setPosition(dateLabelX);
                prevTime = time;
            }
        }
    }

    private float getLeftEdge() {
        return boundsRect.left + EDGE_PADDING;
    }

    private float getRightEdge() {
        return boundsRect.right - EDGE_PADDING;
    }

    /**
     * Measures with measurePaint set to the centred title style, so the caller's drawing paint is
     * not changed.
     */
    private Rect measureLabelBounds(String label) {
        ChartStyles.setTitleTextStyle(measurePaint, Paint.Align.CENTER);
        Paint paint = measurePaint;
        Rect bounds = textBoundsRect;
        String labelText = label;
        paint.getTextBounds(labelText, 0, labelText.length(), bounds);
        return bounds;
    }

    /**
     * 获取横坐标需要显示的时间点
     */
    private List<Long> getVisibleTimes() {
        // Walks from newest to oldest. The newest time is always kept, and each older time is kept
        // when isSameBucket holds for it and the next newer time; returns null when there are no
        // items.
        if (hasData()) {
            List<Long> times = new ArrayList<>();
            TreeMap<Long, PortfolioGainItem> itemsByTime = this.itemsByTime;
            Long prevTime = null;
            for (Long time : itemsByTime.descendingKeySet()) {
                PortfolioGainItem item = itemsByTime.get(time);
                if (prevTime == null) {
                    times.add(time);
                } else {
                    PortfolioGainItem prev = itemsByTime.get(prevTime);
                    if (isSameBucket(item.date, prev.date)) {
                        times.add(time);
                    }
                }
                prevTime = time;
            }
            return times;
        }
        return null;
    }

    protected float getLabelSpacing() {
        return LABEL_SPACING;
    }

    protected boolean hasData() {
        return itemsByTime.size() > 0;
    }

    /**
     * Indices follow the TreeSet's ascending iteration, so the oldest time gets 0.
     */
    private void rebuildTimeIndex() {
        Set<Long> times = this.selectedTimes;
        Map<Long, Integer> indices = this.timeToIndex;
        indices.clear();
        int i = 0;
        for (Long time : times) {
            indices.put(time, i);
            ++i;
        }
    }

    private int getDenseThreshold() {
        return DENSE_POINT_THRESHOLD;
    }

    /**
     * True when fewer than 22 times are selected; callers then use even spacing instead of bar
     * slots.
     */
    private boolean isDense() {
        return selectedTimes.size() < getDenseThreshold();
    }


    /**
     * Number of points requested from the loader when attach builds it.
     */
    protected abstract int getPointCount();

    /**
     * Compares an item's date with the date of the next newer item; true makes the older date a
     * label candidate.
     */
    protected abstract boolean isSameBucket(Date current, Date d);
}
