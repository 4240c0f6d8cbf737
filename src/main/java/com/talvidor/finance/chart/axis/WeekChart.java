package com.talvidor.finance.chart.axis;

import com.talvidor.finance.chart.WeekCandleSeries;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

/**
 * Weekly candle chart backed by a WeekCandleSeries; ChartFactory builds it for chart type 4, whose
 * candles are requested with period "w".
 */
public class WeekChart extends BaseKLineChart {

    public WeekChart() {
        super();
        host = new WeekCandleSeries(this);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_WK_TYPE;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return monthFormat;
    }
}
