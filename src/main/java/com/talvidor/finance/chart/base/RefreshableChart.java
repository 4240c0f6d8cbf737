/*
 * Manages the minute series behind a chart. attach builds the paths, the exchange session and the
 * series items, then registers an EventBus handler. Load results arrive as LoadResult events and
 * move the chart to a failed or succeeded state once every series has reported. Loads start on
 * selection and on each timer tick; the timer starts only for users who are not manual type and
 * restarts when the interval setting changes. detach unregisters the handler, cancels loads, stops
 * the timer and empties the lists, so attach and detach are expected to alternate.
 */
package com.talvidor.finance.chart.base;

import android.content.res.Resources;
import android.graphics.Path;
import android.view.View;

import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.chart.data.LoadResult;
import com.talvidor.finance.chart.MinuteSliceSeriesBase;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.RepeatingTask;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ServerTimeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class RefreshableChart extends PercentChart {

    protected ExchangeSession exchange;
    protected final List<MinuteSliceSeriesBase> items = new ArrayList<>();

    private final List<Refreshable> refreshables = new LinkedList<>();
    private final EventHandler eventHandler = new EventHandler();

    /**
     * Keyed by requestId, so a repeated result for one request replaces its entry; the completion
     * check compares the count of distinct requests with the item count.
     */
    protected Map<Integer, Boolean> loadedStatus = new HashMap<>();
    protected final RepeatingTask refreshTimer = new RefreshTimerTask(this);
    protected final Resources resources = SystemUtils.getContext().getResources();

    private void onSettingChanged(SettingChangedEvent event) {
        if ("timer_interval".equals(event.key))
            restartTimer();
    }

    private void restartTimer() {
        if(!UserProfile.getCurrentUser().isManualType())
            refreshTimer.start(getInterval());
    }

    private void setContainer(LoadResult result) {
        // The bus delivers every chart's results to every registered handler, so results belonging
        // to other charts are dropped here.
        if(result.owner == this) {
            refresh(true);
            loadedStatus.put(result.requestId, result.success);
            // With two items, one failure and one success gives SUCCEEDED. Two failures give
            // FAILED and leave selected false, so a later round with any success can still switch
            // to SUCCEEDED; once selected is true, the state no longer changes.
            if(loadedStatus.size() == items.size()) {
                if(allItemsFailed() && !selected) {
                    setState(ChartState.FAILED);
                } else if (!selected) {
                    selected = true;
                    setState(ChartState.SUCCEEDED);
                }
            }
        }
    }

    private boolean allItemsFailed() {
        for (Boolean status : loadedStatus.values()) {
            if (status.booleanValue()) return false;
        }
        return true;
    }

    @Override
    public List<Refreshable> getRefreshables() {
        return refreshables;
    }

    protected Path getPath(int index) {
        return paths.get(index);
    }

    protected ExchangeSession getExchange() {
        return exchange;
    }

    protected MinuteSliceSeriesBase getItem(int index) {
        return items.size() > index ? items.get(index) : null;
    }

    @Override
    public void attach(View view) {
        super.attach(view);
        // Paths and the exchange exist before initItems fills items and refreshables, and the
        // handler is registered last, so no LoadResult is handled before the items exist.
        initPaths(paths);
        exchange = createExchange();
        initItems(items, refreshables);
        onTickersChanged(getTickers());
        if (!view.isInEditMode()) EventBus.getDefault().register(eventHandler);
    }

    @Override
    protected void onSelect(boolean selected) {
        // Loads start immediately whatever the argument is; the timer starts only when the
        // argument is false and the user is not manual type.
        startPending();
        if (!selected && !UserProfile.getCurrentUser().isManualType())
            refreshTimer.start(getInterval());
    }

    @Override
    public void detach(View view) {
        // Unregistering first keeps results from arriving while loads are cancelled and the lists
        // are cleared.
        if (!view.isInEditMode()) EventBus.getDefault().unregister(eventHandler);
        stop();
        clearAll();
        super.detach(view);
    }

    private void clearAll() {
        items.clear();
        loadedStatus.clear();
        refreshables.clear();
    }

    protected List<MinuteSliceSeriesBase> getItems() {
        return items;
    }

    // 也由 RefreshTimerTask 定时调用
    void startPending() {
        for (MinuteSliceSeriesBase item : items) {
            // Items still loading are skipped, so a tick never starts a second load of the same
            // series.
            if (!item.isLoading()) item.load();
        }
    }

    private void stopActive() {
        for (MinuteSliceSeriesBase item : items) {
            if (item.isLoading()) item.cancel();
        }
    }

    public void stop() {
        stopActive();
        refreshTimer.stop();
    }

    @Override
    protected void addMiddleLine() {
        // Draws vertical lines at the left and right edges, each inset by half the grid line width
        // so the stroke stays inside chartBounds. When isDrawable is true, each edge gets a second
        // piece from lowerBounds.top to chartBounds.bottom, leaving a gap after gridBounds.bottom.
        float offset = ChartDimens.GRID_LINE_WIDTH / 2F;
        float x1 = chartBounds.left + offset;
        float x2 = chartBounds.right - offset;
        float y1 = chartBounds.top;
        float y2 = gridBounds.bottom;

        final Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x1, y2);
        if (isDrawable()) {
            path.moveTo(x1, lowerBounds.top);
            path.lineTo(x1, chartBounds.bottom);
        }
        path.moveTo(x2, y1);
        path.lineTo(x2, y2);
        if (isDrawable()) {
            path.moveTo(x2, lowerBounds.top);
            path.lineTo(x2, chartBounds.bottom);
        }
        middleLines.add(new SolidLine(path));
    }

    protected static List<ExchangeSession> exchangesOf(List<TickerTuple> tickers) {
        List<ExchangeSession> exchanges = new ArrayList<>();
        for (TickerTuple ticker : tickers) {
            exchanges.add(ServerTimeManager.getInstance().getTradeTime(ticker.getActualExchangeCode()));
        }
        return exchanges;
    }

    protected abstract long getInterval();
    @Override
    protected abstract void onAttach();
    protected void onTickersChanged(List<TickerTuple> tickers) {}
    protected abstract void initPaths(List<Path> paths);
    protected abstract void initItems(List<MinuteSliceSeriesBase> items, List<Refreshable> refreshables);
    protected abstract ExchangeSession createExchange();

    /**
     * A separate subscriber object is registered rather than the chart itself; with the default
     * thread mode, each event runs on the thread that posted it.
     */
    public class EventHandler {

        @Subscribe
        public void onItemEvent(LoadResult result) {
            setContainer(result);
        }

        @Subscribe
        public void onSettingEvent(SettingChangedEvent event) {
            RefreshableChart.this.onSettingChanged(event);
        }
    }

}
