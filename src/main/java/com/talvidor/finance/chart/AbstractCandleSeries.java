/*
 * Keeps a paged candle series for the host chart's first ticker in a TreeMap keyed by descending
 * integer slots. The first page fills keys downward from 0 and is padded with null slots up to 40
 * entries, and older pages extend below the lowest key. Live quotes either update the newest
 * candle at firstIndex or add one at firstIndex + 1. CandleListCallback feeds each page into
 * appendCandles, while subclasses decide whether volume accumulates and what counts as the same
 * session. At most one request runs at a time, tracked by pendingCall.
 */
package com.talvidor.finance.chart;

import android.text.TextUtils;

import com.talvidor.finance.chart.axis.BaseKLineChart;
import com.talvidor.finance.chart.base.ChartFactory;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerCandleBase;
import com.talvidor.finance.networkapi.beans.TickerCandleListBase;
import com.talvidor.finance.networkapi.beans.TickerCandleRestorationBase;
import com.talvidor.finance.tradinghours.CandleQuote;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.widget.ServerTimeManager;
import com.talvidor.finance.willremove.RequestConstants;
import com.talvidor.finance.willremove.entity.StockStatus;
import retrofit2.Call;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public abstract class AbstractCandleSeries {
    /**
     * Key of the newest candle; Integer.MAX_VALUE until the first page arrives, and raised by one
     * each time a live quote opens a new candle.
     */
    private int firstIndex;
    /**
     * Null until the first page is appended; keys fall toward older candles, and slots above
     * firstIndex may hold null padding.
     */
    TreeMap<Integer, CandleQuote> candles;
    /**
     * Set while a page request is in flight; requestCandles issues nothing while it is non-null,
     * and CandleListCallback clears it on success and on failure.
     */
    Call pendingCall;
    final BaseKLineChart host;
    /**
     * Trade time in seconds of the oldest candle of the last page, used as the cursor for the next
     * older page; null after an empty page.
     */
    Long lastTradeSec;
    boolean hasMore;
    /**
     * Counts real candles from pages and live quotes, not padding; sumRecentCloses uses it to
     * decide whether enough history exists for an average.
     */
    private int loadedCount;
    private final RequestListener<TickerCandleListBase> listener = new CandleListCallback(this);

    public AbstractCandleSeries(BaseKLineChart host) {
        this.host = host;
        firstIndex = Integer.MAX_VALUE;
        hasMore = true;
    }

    /**
     * Only the first selection loads: 80 candles ending at the current server time. The active
     * flag is not read.
     */
    public void onSelect(boolean active) {
        if (candles == null)
            requestCandles(80, ServerTimeManager.getInstance().getServerTimeSeconds());
    }

    public TreeMap<Integer, CandleQuote> getCandles() {
        return candles;
    }

    public boolean hasFirstIndex() {
        return firstIndex != Integer.MAX_VALUE;
    }

    /**
     * A call made while another is pending is dropped, not queued, so it has to be repeated after
     * the callback clears pendingCall.
     */
    private void requestCandles(int count, Long lastTradeSec) {
        if (pendingCall == null)
            pendingCall = TalvidorNetworkApi.getTickerCandleList(String.valueOf(host.getFirstTicker().tickerId),
                    getPeriodCode(), lastTradeSec, count, listener);
    }

    /**
     * The day chart type maps to "d", week to "w", and every other type falls back to "m".
     */
    private String getPeriodCode() {
        int chartType = host.getChartType();
        if (chartType == RequestConstants.REQUEST_DK_TYPE) {
            return "d";
        } else if (chartType == RequestConstants.REQUEST_WK_TYPE) {
            return "w";
        } else {
            return "m";
        }
    }

    List<CandleQuote> toCandles(List<TickerCandleBase> list) {
        List<CandleQuote> quotes = new ArrayList<>(list.size());
        for (TickerCandleBase single : list) {
            quotes.add(new CandleQuote(single));
        }
        return quotes;
    }

    public void cancelPending() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Needs candles to be loaded, since firstKey fails on a null or empty map. The value from
     * host.clearLines() is taken as a slot position, and when it lies within one page of the
     * lowest loaded key the next older page is requested from lastTradeSec. Example: position -50
     * and lowest key -80 give 30, which is at most the page size of 40, so a page is requested.
     */
    public void loadMoreIfNeeded() {
        if (!hasMore)
            return;
        int pageSize = getLoadCount();
        int count = (int) host.clearLines();
        int needToLoad = count - candles.firstKey();
        if (needToLoad <= pageSize) {
            requestCandles(pageSize, lastTradeSec);
        }
    }

    public void refreshCurrent() {
        updateLatestCandle();
        host.refresh(true);
    }

    protected abstract void applyVolume(RealTimeQuote quote, CandleQuote toUpdate);

    protected abstract boolean isVolumeCumulative();

    protected abstract boolean isSameSession(Date a, Date b);

    public int getFirstIndex() {
        return firstIndex;
    }

    /**
     * The first page starts at key 0 with refLatest set, and later pages continue one below the
     * lowest key. List items go to descending keys, so the first item gets the highest key.
     */
    void appendCandles(List<CandleQuote> toAppend) {
        int index;
        boolean refLatest;
        if (candles == null) {
            refLatest = true;
            index = 0;
        } else {
            refLatest = false;
            index = candles.firstKey() - 1;
        }
        if (refLatest) {
            candles = new TreeMap<>();
            // With fewer than 40 candles the top slots are filled with null. Example: 30 candles
            // give nulls at 0 to -9, firstIndex -10, and candles at -10 to -39.
            int padding = 40 - toAppend.size();
            if (padding > 0) {
                for (int i = 0; i < padding; ++i) {
                    candles.put(index, null);
                    --index;
                }
            }
            firstIndex = index;
        }
        loadedCount += toAppend.size();
        boolean cumulative = isVolumeCumulative();
        for (CandleQuote single : toAppend) {
            // Cumulative series seed each candle's amount from its volume string, with empty read
            // as 0, and record its trade time, which is the base that applyVolume adds to.
            if (cumulative) {
                single.setAmount(new BigDecimal(TextUtils.isEmpty(single.volume)?"0":single.volume));
                single.setTradeDate(single.tradeTime);
            }
            candles.put(index, single);
            --index;
        }
        // Only the first page is merged with the latest quote; older pages sit below the newest
        // candle and leave it alone.
        if (refLatest)
            updateLatestCandle();
        host.recalculate();
    }

    /**
     * Returns without change when no quote is provided, nothing is loaded yet, or the status is
     * paused, call or start. Otherwise a quote in the same session as the newest candle updates
     * it, and any other quote, including one landing on a null padding slot, opens a new candle.
     */
    private void updateLatestCandle() {
        RealTimeQuote quote = ChartFactory.getExchangeProvider();
        if (quote == null) {
            return;
        }
        if (candles == null) {
            return;
        }
        StockStatus status = StockStatus.fromStatusString(quote.status);
        if (isHalted(status)) {
            return;
        }
        if (firstIndex == Integer.MAX_VALUE) {
            startSeries(quote);
        } else {
            CandleQuote current = getCurrentCandle();
            if (current != null && isSameSession(current.tradeTime, quote.tradeTime)) {
                updateCurrentCandle(quote);
            } else {
                addCandle(quote);
            }
        }
    }

    private boolean isHalted(StockStatus status) {
        return status.isPaused() || status.isCall() || status.isStart();
    }

    /**
     * Stores the quote as a fresh candle with zero amount at the lowest key and counts it.
     */
    private void startSeries(RealTimeQuote quote) {
        int earliestIndex = candles.firstKey();
        CandleQuote candle = quote.toCandleQuote();
        candle.setTradeDate(quote.tradeTime);
        candle.setAmount(new BigDecimal(0));
        candles.put(earliestIndex, candle);
        ++loadedCount;
    }

    /**
     * A quote without volume leaves the candle untouched, including its prices and averages.
     */
    private void updateCurrentCandle(RealTimeQuote quote) {
        if (quote.volume == null) {
            return;
        }
        CandleQuote current = candles.get(firstIndex);
        if (isVolumeCumulative()) {
            applyVolume(quote, current);
        }
        fillMovingAverages(current, 0, quote, false);
        fillMovingAverages(current, 1, quote, false);
    }

    private void addCandle(RealTimeQuote quote) {
        CandleQuote candle = quote.toCandleQuote();
        // The averages are taken before the candle is placed, while firstIndex still points at the
        // previous newest candle, so the walk covers only earlier closes.
        fillMovingAverages(candle, 0, quote, true);
        fillMovingAverages(candle, 1, quote, true);
        // Moving firstIndex before the put makes the new candle the current one; with padding this
        // fills a null slot.
        advanceIndex();
        if (isVolumeCumulative()) {
            candle.setAmount(new BigDecimal(0));
            candle.setTradeDate(quote.tradeTime);
        }
        candles.put(firstIndex, candle);
        ++loadedCount;
        adjustZoom();
    }

    private void advanceIndex() {
        ++firstIndex;
    }

    /**
     * computeRects gives the view position as a float, rounded half up. Example: with firstIndex
     * now 5, a position of 3.6 rounds to 4, which reaches 4, so the range shifts one slot to keep
     * the newest candle in view.
     */
    private void adjustZoom() {
        float current = host.computeRects();
        // shift the range by one candle once the current position reaches the newest index
        if ((int) (current + 0.5F) >= firstIndex - 1) {
            host.shiftRange(1.0F);
        }
    }

    /**
     * Each average adds the quote's close, with null read as 0, to the sum of count - 1 earlier
     * closes and divides by count. Example: earlier closes 10, 11, 12 and 13 with close 14 give
     * ma5 = 60 / 5 = 12. A null sum leaves that average null, and results are formatted at the
     * close string's precision.
     */
    private void fillMovingAverages(CandleQuote current, int index, RealTimeQuote quote, boolean latest) {
        TickerCandleRestorationBase content = current.kDataAt(index);

        String closeString = quote.close;
        double close = Double.valueOf(closeString == null ? "0" : closeString);
        Double ma5 = sumRecentCloses(5, latest, index);
        ma5 = ma5 == null ? null : (ma5 + close) / 5;
        Double ma10 = sumRecentCloses(10, latest, index);
        ma10 = ma10 == null ? null : (ma10 + close) / 10;
        Double ma20 = sumRecentCloses(20, latest, index);
        ma20 = ma20 == null ? null : (ma20 + close) / 20;
        Double ma30 = sumRecentCloses(30, latest, index);
        ma30 = ma30 == null ? null : (close + ma30) / 30;

        content.ma5 = ma5 == null ? null : NumberFormatter.formatWithPrecisionName(ma5, closeString);
        content.ma10 = ma10 == null ? null : NumberFormatter.formatWithPrecisionName(ma10, closeString);
        content.ma20 = ma20 == null ? null : NumberFormatter.formatWithPrecisionName(ma20, closeString);
        content.ma30 = ma30 == null ? null : NumberFormatter.formatWithPrecisionName(ma30, closeString);

        // Open and previous close keep the candle's values when set, low and high widen to include
        // the quote, and close always takes the quote's value.
        String preClose = content.preClose != null ? content.preClose : quote.preClose;
        String open = content.open != null ? content.open : quote.open;
        String lowest = PriceMath.minPrice(quote.low, content.low);
        String highest = PriceMath.maxPrice(quote.high, content.high);
        content.preClose = preClose;
        content.open = open;
        content.low = lowest;
        content.high = highest;
        content.close = closeString;
    }

    /**
     * Returns null when too few candles are loaded: count - 1 are needed for a new candle, and
     * count for an update, since the current candle is already part of loadedCount. The loop sums
     * count - 1 closes in both cases, with an empty close read as 0.
     */
    private Double sumRecentCloses(int count, boolean latest, int index) {
        int real = latest ? count - 1 : count;
        if (real > loadedCount) {
            return null;
        }
        double total = 0;
        int i = 0;
        // When a candle is being added, firstIndex is still the previous newest candle, so the walk
        // starts there. On an update, it starts one below the current candle.
        int j = latest ? firstIndex : firstIndex - 1;
        while (i < count - 1) {
            TickerCandleRestorationBase content = candles.get(j--).kDataAt(index);
            total += Double.valueOf(TextUtils.isEmpty(content.close)?"0":content.close);
            ++i;
        }
        return total;
    }

    /**
     * host.refreshAll() is taken as a page size, never below 40.
     */
    private int getLoadCount() {
        return Math.max(host.refreshAll(), 40);
    }

    /**
     * Null before the first page, and still null afterwards while firstIndex is a padding slot.
     */
    public CandleQuote getCurrentCandle() {
        return firstIndex == Integer.MAX_VALUE ? null : candles.get(firstIndex);
    }

    public int getLoadedCount() {
        return loadedCount;
    }
}
