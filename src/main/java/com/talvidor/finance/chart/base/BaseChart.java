/*
 * Base for drawable charts: it splits the chart rectangle into a grid band, a middle band and a
 * lower volume band, builds border and grid paths for them, and paints these around subclass
 * content in a fixed order. setBounds recomputes the bands and rebuilds the paths only when an
 * edge moved, while refresh(true) rebuilds them after the onAttach hook and then asks the
 * ChartView container to redraw. attach and detach register and unregister a touch handler on the
 * default EventBus, and state changes are broadcast there as StateChange events. Tap, long-press
 * and release callbacks are forwarded to optional listeners.
 */
package com.talvidor.finance.chart.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.gesture.BaseGestureListener.LongPressListener;
import com.talvidor.finance.gesture.BaseGestureListener.ReleaseListener;
import com.talvidor.finance.gesture.BaseGestureListener.TapListener;
import com.talvidor.finance.gesture.BaseGestureListener.TouchStateEvent;
import com.talvidor.finance.chart.label.PriceLabel;
import com.talvidor.finance.chart2.ChartView;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseChart implements TapListener, LongPressListener, ReleaseListener {

    /**
     * Two density-independent pixels converted once at class load; drawVolume uses it as the gap
     * below the lower band's top.
     */
    public static final float PADDING = ViewUtils.dpToPx(2.0F);
    private boolean attached;

    private TapListener listener;
    protected LongPressListener leftListener;
    protected ReleaseListener rightListener;
    private ListenerSnapshot snapshot = new ListenerSnapshot();
    protected View.OnTouchListener touchListener;
    protected boolean selected;
    protected ChartState state = ChartState.IDLE;
    protected ChartView container;
    protected final Rect chartBounds = new Rect();
    protected final Rect gridBounds = new Rect();
    protected final Rect upperBounds = new Rect();
    protected final Rect lowerBounds = new Rect();
    protected final Rect textBounds = new Rect();
    /**
     * Pixels per data point; PercentChart sets it to the chart width divided by its point count.
     */
    protected double scale;
    protected Double volume;
    private final ParentTouchHandler touchHandler = new ParentTouchHandler();
    /**
     * The chart's own copy filled by setTickers; getFirstTicker reads index 0, so it needs at
     * least one entry before the volume text is drawn.
     */
    private final List<TickerTuple> tickers = new ArrayList<>();
    /**
     * These lists are rebuilt together by refreshAll and emptied by detach; each is drawn in
     * insertion order.
     */
    protected final List<PathLine> gridLines = new ArrayList<>();
    protected final List<PathLine> volumeLines = new ArrayList<>();
    protected final List<PathLine> middleLines = new ArrayList<>();
    protected Orientation orientation = Orientation.portrait;

    public abstract int getChartType();

    private SpannableString emptyText = new SpannableString("");

    protected abstract void onSelect(final boolean enabled);

    protected abstract void drawContent(final Canvas canvas,
                                        final Paint paint);


    /**
     * Height in pixels of the top grid band for the given total chart height; computeRects stacks
     * middleHeight below it and gives what is left to the lower band.
     */
    protected abstract int topHeight(final int chartHeight);

    protected abstract void drawLabels(final Canvas canvas,
                                       final Paint paint);

    protected abstract int middleHeight(final int chartHeight);

    protected abstract void drawCurve(final Canvas canvas,
                                      final Paint paint);

    private void clearLines() {
        gridLines.clear();
        volumeLines.clear();
        middleLines.clear();
    }

    /**
     * Border and grid paths go down first, then subclass content, labels, the top, bottom and
     * background hooks and the curve; the volume paths, overlay, text, extra and footer follow
     * only when isDrawable returns true. An exception from any step is printed and ends this pass,
     * so the later steps are not drawn for that frame.
     */
    public void draw(final Canvas canvas,
                     final Paint paint) {
        try {
            drawMiddleLines(canvas, paint);
            drawGridLines(canvas, paint);
            drawContent(canvas, paint);
            drawLabels(canvas, paint);
            drawTop(canvas, paint);
            drawBottom(canvas, paint);
            drawBackground(canvas, paint);
            drawCurve(canvas, paint);
            if (isDrawable()) {
                drawVolumeLines(canvas, paint);
                drawVolumeOverlay(canvas, paint);
                drawVolume(canvas, paint);
                drawExtra(canvas, paint);
                drawFooter(canvas, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBounds(final int left,
                          final int top,
                          final int right,
                          final int bottom) {
        // Only differing edges are copied, and with no difference nothing is recomputed. Moving
        // just the left edge from 0 to 10 sets changed, recomputes all bands and rebuilds every
        // path.
        boolean changed = false;
        if (chartBounds.left != left) {
            chartBounds.left = left;
            changed = true;
        }
        if (chartBounds.top != top) {
            chartBounds.top = top;
            changed = true;
        }
        if (chartBounds.right != right) {
            chartBounds.right = right;
            changed = true;
        }
        if (chartBounds.bottom != bottom) {
            chartBounds.bottom = bottom;
            changed = true;
        }
        if (changed) {
            relayout();
            refreshAll();
        }
    }

    protected void relayout() {
        computeRects();
        onLayoutChanged();
    }

    /**
     * For bounds 0..300 with topHeight 200 and middleHeight 20, the grid band is 0..200, the
     * middle band 200..220 and the lower band 220..300. The lower band takes whatever is left, so
     * the two heights must not add up to more than the chart height.
     */
    private void computeRects() {
        final Rect bounds = chartBounds;
        final int height = bounds.height();
        gridBounds.left = bounds.left;
        gridBounds.right = bounds.right;
        gridBounds.top = bounds.top;
        gridBounds.bottom = gridBounds.top + topHeight(height);
        upperBounds.left = bounds.left;
        upperBounds.right = bounds.right;
        upperBounds.top = gridBounds.bottom;
        upperBounds.bottom = upperBounds.top + middleHeight(height);
        lowerBounds.left = bounds.left;
        lowerBounds.right = bounds.right;
        lowerBounds.top = upperBounds.bottom;
        lowerBounds.bottom = bounds.bottom;
    }

    private void drawMiddleLines(final Canvas canvas,
                                 final Paint paint) {
        drawAll(canvas, paint, middleLines);
    }


    /**
     * Adds the left and right borders over the full chart height. Each x moves inward by half the
     * grid line width so the stroke, centred on the path, stays inside the bounds; a width of 3
     * gives an inset of 1.5 pixels.
     */
    protected void addMiddleLine() {
        final Rect bounds = chartBounds;
        final float inset = ChartDimens.GRID_LINE_WIDTH / 2f;
        final float left = bounds.left + inset, right = bounds.right - inset;
        final float top = bounds.top, bottom = bounds.bottom;
        final Path vLines = new Path();
        vLines.moveTo(left, top);
        vLines.lineTo(left, bottom);
        vLines.moveTo(right, top);
        vLines.lineTo(right, bottom);
        middleLines.add(new SolidLine(vLines));
    }

    private void drawGridLines(final Canvas canvas, final Paint paint) {
        drawAll(canvas, paint, gridLines);
    }

    /**
     * Adds three horizontal lines across the grid band: top and bottom are inset like the borders,
     * while the centre line sits on the band's middle row without an inset.
     */
    protected void addGridLines() {
        final float inset = ChartDimens.GRID_LINE_WIDTH / 2f;
        final Rect bounds = gridBounds;
        final float left = bounds.left + inset, right = bounds.right - inset;
        final float top = bounds.top + inset, bottom = bounds.bottom - inset;
        final float center = bounds.centerY();
        final Path hLines = new Path();
        hLines.moveTo(left, top);
        hLines.lineTo(right, top);
        hLines.moveTo(left, center);
        hLines.lineTo(right, center);
        hLines.moveTo(left, bottom);
        hLines.lineTo(right, bottom);
        gridLines.add(new GridLine(hLines));
    }

    protected void drawTop(final Canvas canvas,
                           final Paint paint) {

    }

    protected void drawBottom(final Canvas canvas,
                              final Paint paint) {

    }

    protected void drawBackground(final Canvas canvas, final Paint paint) {

    }

    private void drawVolumeLines(final Canvas canvas,
                                 final Paint paint) {
        drawAll(canvas, paint, volumeLines);
    }

    /**
     * Adds lines along the top and bottom of the lower band; only the top one is inset, so its
     * stroke stays inside this band.
     */
    protected void addVolumeLines() {
        final float inset = ChartDimens.GRID_LINE_WIDTH / 2f;
        final Rect bounds = lowerBounds;
        final float left = bounds.left, right = bounds.right;
        final float top = bounds.top + inset, bottom = bounds.bottom;
        final float center = bounds.centerY();
        final Path path = new Path();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.moveTo(left, bottom);
        path.lineTo(right, bottom);
        volumeLines.add(new GridLine(path));
    }

    /**
     * Hook that refreshAll runs right after the grid paths are added, so subclasses can append to
     * gridLines.
     */
    protected void onGridReady() {

    }

    protected void drawVolumeOverlay(final Canvas canvas, final Paint paint) {

    }

    protected void onVolumeReady() {

    }

    /**
     * Right-aligns the volume at the band's right edge, with its baseline one text height plus
     * PADDING below the band top so the text sits just inside it. A unit string from resources is
     * appended for tickers whose isSHAOrSHE is true.
     */
    protected void drawVolume(final Canvas canvas, final Paint paint) {
        ChartStyles.setAxisLabelStyle(paint, Paint.Align.RIGHT);
        final Rect bounds = lowerBounds;
        String showText = volume == null ? "0" : NumberFormatter.formatLongWithOptions(Long.valueOf(volume.longValue()), false, getFirstTicker().isSHAOrSHE());
        if (getFirstTicker() != null && getFirstTicker().isSHAOrSHE()) {
            showText += SystemUtils.getContext().getString(R.string.label_volumn);
        }
        paint.getTextBounds(showText, 0, showText.length(), textBounds);
        canvas.drawText(showText, bounds.right, bounds.top + textBounds.height() + PADDING, paint);
    }

    protected void drawExtra(final Canvas canvas, final Paint paint) {
    }

    protected void drawFooter(final Canvas canvas, final Paint paint) {
    }

    protected boolean isDrawable() {
        return true;
    }


    public void setListener(final TapListener listener) {
        this.listener = listener;
    }

    public void setContainer(final ChartView container) {
        this.container = container;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Edit mode is the layout preview, where no handler is registered; detach skips unregistering
     * in the same case. attach and detach must alternate, because the default EventBus rejects a
     * second registration of the same handler.
     */
    public void attach(final View view) {
        attached = true;
        if (!view.isInEditMode()) {
            EventBus.getDefault().register(touchHandler);
        }
    }

    /**
     * Notifies the subclass of selection first, then moves to STARTED; a chart that is already
     * STARTED posts no StateChange.
     */
    public final void setActive(boolean active) {
        onSelect(active);
        setState(ChartState.STARTED);
    }

    protected void onAttach() {

    }

    /**
     * Returns the chart to unattached, unselected and IDLE, with no paths, which stay empty until
     * the next refresh(true) or bounds change rebuilds them.
     */
    public void detach(final View view) {
        if (!view.isInEditMode()) {
            EventBus.getDefault().unregister(touchHandler);
        }
        attached = false;
        selected = false;
        state = ChartState.IDLE;
        clearLines();
    }

    public ChartState getState() {
        return state;
    }

    /**
     * Posts only on an actual change, so setting the same state twice sends one event.
     */
    public void setState(final ChartState chartState) {
        if (state != chartState) {
            state = chartState;
            EventBus.getDefault().post(new StateChange(this, chartState));
        }
    }

    /**
     * With reloadData the onAttach hook runs and all paths are rebuilt before the redraw; without
     * it only the container redraws, and with no container nothing is redrawn.
     */
    public void refresh(final boolean reloadData) {
        if (reloadData) {
            recalculate();
        }
        if (container != null) {
            container.redraw();
        }
    }

    private void recalculate() {
        onAttach();
        refreshAll();
    }


    /**
     * Lists are cleared first so paths are not duplicated, and each ready hook runs after its own
     * paths exist. An exception is printed and leaves the paths built so far in place.
     */
    private void refreshAll() {
        try {
            clearLines();
            addGridLines();
            onGridReady();
            addVolumeLines();
            onVolumeReady();
            addMiddleLine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onLayoutChanged() {

    }

    @Override
    public void onTap(final Float x, final Float y) {
        if (listener != null) {
            listener.onTap(x, y);
        }
    }

    @Override
    public void onLongPress(final Float x, final Float y) {
        if (leftListener != null) {
            leftListener.onLongPress(x, y);
        }
    }

    @Override
    public void onRelease(final Float x, final Float y) {
        if (rightListener != null) {
            rightListener.onRelease(x, y);
        }
    }

    /**
     * Only the tap listener is saved and cleared, so long-press and release keep working. Calling
     * this twice saves the already-null listener, and restoreListener then puts back null.
     */
    public void detachListener() {
        snapshot.save();
        listener = null;
    }

    public void restoreListener() {
        snapshot.restore();
    }

    public PriceLabel createLabel(int align, float x) {
        return new PriceLabel(emptyText, emptyText, 1.0F);
    }

    public SpannableString getEmptyText() {
        return emptyText;
    }

    public void setTicker(final TickerTuple ticker) {
        final ArrayList<TickerTuple> list = new ArrayList<>();
        list.add(ticker);
        setTickers(list);
    }

    /**
     * Copies the entries into the chart's own list, so later changes to the caller's list do not
     * reach it.
     */
    public void setTickers(final List<TickerTuple> tickers) {
        this.tickers.clear();
        this.tickers.addAll(tickers);
    }

    public void setIndex(int index) {

    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    /**
     * Returns the internal list itself; changes made through it change the chart's tickers.
     */
    public List<TickerTuple> getTickers() {
        return tickers;
    }

    public boolean isTickersEmpty() {
        return tickers == null || tickers.size() == 0;
    }

    /**
     * Throws IndexOutOfBoundsException when no ticker has been set.
     */
    public TickerTuple getFirstTicker() {
        return tickers.get(0);
    }

    private static void drawAll(final Canvas canvas, final Paint paint, List<PathLine> list) {
        for (PathLine line : list) {
            line.draw(canvas, paint);
        }
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public enum Orientation {
        portrait, land
    }

    public static class StateChange {
        public final BaseChart chart;
        public final ChartState state;

        public StateChange(final BaseChart chart,
                           final ChartState state) {
            this.chart = chart;
            this.state = state;
        }
    }

    public enum ChartState {
        IDLE, STARTED, SUCCEEDED, FAILED;

        public boolean isIdle() {
            return this == IDLE;
        }

        public boolean isStarted() {
            return this == STARTED;
        }

        public boolean isSucceeded() {
            return this == SUCCEEDED;
        }

        public boolean isFailed() {
            return this == FAILED;
        }
    }

    /**
     * A prebuilt path plus the paint setup used to stroke it; subclasses differ only in which
     * ChartStyles call prepares the paint.
     */
    public abstract static class PathLine {

        protected final Path path;

        PathLine(Path path) {
            this.path = path;
        }

        abstract void draw(final Canvas canvas, final Paint paint);
    }

    public static class SolidLine extends PathLine {

        public SolidLine(Path path) {
            super(path);
        }

        @Override
        void draw(final Canvas canvas, final Paint paint) {
            ChartStyles.setOutlineStroke(paint);
            canvas.drawPath(path, paint);
        }
    }


    public static class HighlightLine extends PathLine {

        public HighlightLine(Path path) {
            super(path);
        }

        @Override
        void draw(final Canvas canvas, final Paint paint) {
            ChartStyles.setSolidLine(paint);
            canvas.drawPath(path, paint);
        }
    }

    public static class GridLine extends PathLine {

        public GridLine(Path path) {
            super(path);
        }

        @Override
        void draw(final Canvas canvas, final Paint paint) {
            ChartStyles.setOutlineStroke(paint);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Inner class so it can read container. While event.active is true the parent view is told not
     * to intercept touches, so the chart keeps the gesture; false hands interception back.
     */
    public class ParentTouchHandler {
        @Subscribe
        public void onParentTouch(final TouchStateEvent event) {
            if (container != null) {
                container.getParent().requestDisallowInterceptTouchEvent(event.active);
            }
        }
    }

    private class ListenerSnapshot {
        private TapListener listener;

        private void save() {
            listener = BaseChart.this.listener;
        }

        private void restore() {
            BaseChart.this.listener = listener;
        }
    }
}
