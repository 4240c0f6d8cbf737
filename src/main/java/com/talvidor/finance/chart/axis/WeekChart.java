package com.talvidor.finance.chart.axis;

import com.talvidor.finance.chart.MonthCandleSeries;

import java.text.SimpleDateFormat;

/**
 * Candle chart backed by a MonthCandleSeries; ChartFactory builds it for chart type 4, despite the
 * class name.
 */
public class WeekChart extends BaseKLineChart {

    public WeekChart() {
        super();
        chartData = new MonthCandleSeries(this);
    }

    @Override
    public int getChartType() {
        return 4;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return monthFormat;
    }
}
