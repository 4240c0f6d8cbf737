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

import java.util.HashMap;
import java.util.Map;

/**
 * Creates each chart type once and caches it by type; charts are shared process-wide.
 */
public class ChartFactory {

    private static RealTimeQuote exchangeProvider;
    private static Map<Integer, BaseChart> chartCache = new HashMap<>();
    // Chart types released by detachAll
    private static final int[] CHART_TYPES = {20, 16, 17, 18, 19, 21};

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
        BaseChart result = chartCache.get(chartType);
        if (result == null) {
            switch (chartType) {
                case 3:
                    result = new DayChart();
                    break;
                case 4:
                    result = new WeekChart();
                    break;
                case 5:
                    result = new MonthChart();
                    break;
                case 9:
                    result = new TickerMinuteChart();
                    break;
                case 10:
                    result = new MinuteVolumeChart();
                    break;
                case 16:
                    result = new FiveDayTimeAxis();
                    break;
                case 17:
                    result = new FourDayTimeAxis();
                    break;
                case 18:
                    result = new ThreeDayTimeAxis();
                    break;
                case 19:
                    result = new OneDayTimeAxis();
                    break;
                case 20:
                    result = new TwoDayTimeAxis();
                    break;
                case 21:
                    result = new WeekTimeAxis();
                    break;
                case 22:
                    result = new ExtendedTwoDayTimeAxis();
                    break;
                case 23:
                    result = new ExtendedOneDayTimeAxis();
                    break;
                case 24:
                    result = new ExtendedFourDayTimeAxis();
                    break;
                case 25:
                    result = new ExtendedFiveDayTimeAxis();
                    break;
                case 26:
                    result = new ExtendedThreeDayTimeAxis();
                    break;
                case 27:
                    result = new ExtendedWeekTimeAxis();
                    break;
                default:
                    break;
            }
            chartCache.put(chartType, result);
        }
        return result;
    }

    /**
     * Only the intraday time-axis types are detached and dropped; the others stay cached and
     * attached. A type is dropped only if it was attached.
     */
    public static void detachAll(final View view) {
        for (int t : CHART_TYPES) {
            BaseChart chart = chartCache.get(t);
            if (chart != null && chart.isAttached()) {
                chart.detach(view);
                chartCache.put(t, null);
            }
        }
    }

    /**
     * Drops the provider and every cached chart without detaching them.
     */
    public static void clearAll() {
        exchangeProvider = null;
        chartCache.clear();
    }

    public static BaseChart getChart(int chartType) {
        return createChart(chartType);
    }
}
