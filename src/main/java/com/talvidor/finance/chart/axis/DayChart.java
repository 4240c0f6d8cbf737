/*
 * Daily candle chart that backs its series with a DayCandleSeries, reports the day request type
 * that ChartFactory maps to it, and formats dates with monthFormat.
 */
package com.talvidor.finance.chart.axis;

import com.talvidor.finance.chart.DayCandleSeries;
import com.talvidor.finance.willremove.RequestConstants;

import java.text.SimpleDateFormat;

public class DayChart extends BaseKLineChart {

    public DayChart() {
        super();
        host = new DayCandleSeries(this);
    }

    @Override
    public int getChartType() {
        return RequestConstants.REQUEST_DK_TYPE;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return monthFormat;
    }


}
