/*
 * Builds chart instances by request type and keeps one per type in a static map, so repeated
 * requests for the same type return the same object until its slot is dropped. detachAll detaches
 * attached trend charts and clears their slots, and clearAll empties the map and forgets the
 * stored exchange provider.
 */
package com.talvidor.finance.chart.base;

import android.view.View;

import com.talvidor.finance.chart.axis.DayChart;
import com.talvidor.finance.chart.axis.MonthChart;
import com.talvidor.finance.chart.axis.WeekChart;
import com.talvidor.finance.chart.candle.ExtendedFiveDayTimeAxis;
import com.talvidor.finance.chart.candle.ExtendedFourDayTimeAxis;
import com.talvidor.finance.chart.candle.ExtendedOneDayTimeAxis;
import com.talvidor.finance.chart.candle.ExtendedThreeDayTimeAxis;
import com.talvidor.finance.chart.candle.ExtendedTwoDayTimeAxis;
import com.talvidor.finance.chart.candle.ExtendedWeekTimeAxis;
import com.talvidor.finance.chart.intraday.FiveDayTimeAxis;
import com.talvidor.finance.chart.intraday.FourDayTimeAxis;
import com.talvidor.finance.chart.intraday.OneDayTimeAxis;
import com.talvidor.finance.chart.intraday.ThreeDayTimeAxis;
import com.talvidor.finance.chart.intraday.TwoDayTimeAxis;
import com.talvidor.finance.chart.intraday.WeekTimeAxis;
import com.talvidor.finance.chart.minute.TickerMinuteChart;
import com.talvidor.finance.chart.minute.MinuteVolumeChart;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.willremove.RequestConstants;

import java.util.HashMap;
import java.util.Map;

public class ChartFactory {

    /**
     * Shared RealTimeQuote held for other code; clearAll resets it to null.
     */
    private static RealTimeQuote exchangeProvider;
    /**
     * Maps request type to its chart; a value may be null, either for an unknown type or for a
     * slot cleared by detachAll.
     */
    private static Map<Integer, BaseChart> chartCache = new HashMap<>();
    // Chart types released by detachAll
    private static final int[] CHART_TYPES = {RequestConstants.REQUEST_TREND_01MONTH_TYPE,
            RequestConstants.REQUEST_TREND_03MONTH_TYPE, RequestConstants.REQUEST_TREND_06MONTH_TYPE,
            RequestConstants.REQUEST_TREND_12MONTH_TYPE, RequestConstants.REQUEST_TREND_60MONTH_TYPE,
            RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE};

    public static void setExchangeProvider(RealTimeQuote provider) {
        exchangeProvider = provider;
    }

    public static RealTimeQuote getExchangeProvider() {
        return exchangeProvider;
    }

    /**
     * Each type builds the chart whose getChartType() is that type, so its series loads the period
     * of the tab that asked for it. An unknown type caches null, so later calls also return null
     * without retrying.
     */
    public static BaseChart createChart(int chartType) {
        // get returns null both for a missing key and for a stored null, so a slot cleared by
        // detachAll is rebuilt here; an unknown type falls through the switch again each time and
        // stays null.
        BaseChart result = chartCache.get(chartType);
        if (result == null) {
            // Trend types from the plain set and the NON_ETF set map to separate classes, so the
            // two never share a cached instance.
            switch (chartType) {
                case RequestConstants.REQUEST_DK_TYPE:
                    result = new DayChart();
                    break;
                case RequestConstants.REQUEST_WK_TYPE:
                    result = new WeekChart();
                    break;
                case RequestConstants.REQUEST_MK_TYPE:
                    result = new MonthChart();
                    break;
                case RequestConstants.REQUEST_RT_TYPE:
                    result = new TickerMinuteChart();
                    break;
                case RequestConstants.REQUEST_5DT_TYPE:
                    result = new MinuteVolumeChart();
                    break;
                case RequestConstants.REQUEST_TREND_03MONTH_TYPE:
                    result = new FiveDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_06MONTH_TYPE:
                    result = new FourDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_12MONTH_TYPE:
                    result = new ThreeDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_60MONTH_TYPE:
                    result = new OneDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_01MONTH_TYPE:
                    result = new TwoDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE:
                    result = new WeekTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_01MONTH_TYPE_NON_ETF:
                    result = new ExtendedTwoDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_03MONTH_TYPE_NON_ETF:
                    result = new ExtendedOneDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_06MONTH_TYPE_NON_ETF:
                    result = new ExtendedFourDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_THISYEAR_TYPE_NON_ETF:
                    result = new ExtendedFiveDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_12MONTH_TYPE_NON_ETF:
                    result = new ExtendedThreeDayTimeAxis();
                    break;
                case RequestConstants.REQUEST_TREND_MAXCYCLE_TYPE_NON_ETF:
                    result = new ExtendedWeekTimeAxis();
                    break;
                default:
                    break;
            }
            chartCache.put(chartType, result);
        }
        return result;
    }

    public static void detachAll(final View view) {
        // Only the six trend types in CHART_TYPES are checked; day, week, month and minute charts
        // are left cached as they are. A trend chart that is not attached also keeps its slot.
        for (int t : CHART_TYPES) {
            BaseChart chart = chartCache.get(t);
            if (chart != null && chart.isAttached()) {
                chart.detach(view);
                // Storing null instead of removing the key still makes the next createChart call
                // build a fresh chart.
                chartCache.put(t, null);
            }
        }
    }

    /**
     * Drops every cached chart without detaching it and forgets the provider; the next createChart
     * builds new instances.
     */
    public static void clearAll() {
        exchangeProvider = null;
        chartCache.clear();
    }

    /**
     * Same as createChart, so asking for a type that has no chart yet builds and caches one.
     */
    public static BaseChart getChart(int chartType) {
        return createChart(chartType);
    }
}
