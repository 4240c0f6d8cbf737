package com.talvidor.finance.chart.axis;

import com.talvidor.finance.chart.WeekCandleSeries;

import java.text.SimpleDateFormat;

/**
 * Candle chart backed by a WeekCandleSeries; ChartFactory builds it for chart type 5, despite the
 * class name.
 */
public class FiveDayChart extends BaseKLineChart {

    public FiveDayChart() {
        super();
        chartData = new WeekCandleSeries(this);
    }

    @Override
    public int getChartType() {
        return 5;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return monthFormat;
    }
}
