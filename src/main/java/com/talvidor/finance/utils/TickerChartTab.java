/*
 * TextView tab holding an int chart type, which stays 9 until setChartType changes it; getChart
 * passes it to ChartFactory.getChart and getRequestType returns it unchanged, so one number
 * selects both the chart and the request.
 */
package com.talvidor.finance.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.chart.base.ChartFactory;

/**
 * 
 * Ticker chart indicate tab
 *
 */
public class TickerChartTab extends TextView
{
	private int chartType = 9;

	public TickerChartTab(Context context)
	{
		super(context);
	}

	public TickerChartTab(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TickerChartTab(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Sets the chart type
	 */
	public void setChartType(int type)
	{
		this.chartType = type;
	}

	public BaseChart getChart()
	{
		return ChartFactory.getChart(this.chartType);
	}

	public int getRequestType()
	{
		return this.chartType;
	}
}
