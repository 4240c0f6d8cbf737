/*
 * Monthly candle chart that installs a MonthCandleSeries as its host, reports REQUEST_MK_TYPE as
 * its chart type, and labels its dates with the inherited monthFormat.
 */
package com.talvidor.finance.chart.axis;

import com.talvidor.finance.chart.MonthCandleSeries;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

/**
 * Monthly candle chart backed by a MonthCandleSeries; ChartFactory builds it for chart type 5, whose
 * candles are requested with period "m".
 */
public class MonthChart extends BaseKLineChart {

    public MonthChart() {
        super();
        host = new MonthCandleSeries(this);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_MK_TYPE;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return monthFormat;
    }
}
