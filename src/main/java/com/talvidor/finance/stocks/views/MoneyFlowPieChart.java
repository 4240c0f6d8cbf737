/*
 * Turns one capital-flow record into a four-slice pie chart plus text labels for main and retail
 * inflow and outflow and the main net flow. setTickerCapital is the entry point: buildSlices
 * parses the four amounts into RatioData slices in a fixed order, the same list goes to the
 * SimplePieChartView, and bindLabels reads it back by index to fill the labels. The child views
 * are looked up once in onFinishInflate, so setTickerCapital needs a view inflated from a layout
 * that holds all those ids.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.beans.TickerCapitalBase;
import com.talvidor.finance.views.SimplePieChartView;
import com.talvidor.finance.views.model.RatioData;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class MoneyFlowPieChart extends RelativeLayout {
    private SimplePieChartView pieChartView;
    private TextView mainForceOutRatioView;
    private TextView mainForceOutValueView;
    private TextView mainForceInRatioView;
    private TextView mainForceInValueView;
    private TextView lambOutRatioView;
    private TextView lambOutValueView;
    private TextView lambInRatioView;
    private TextView lambInValueView;
    private TextView netInOrOutTitle;
    private TextView netInOrOutValue;

    public MoneyFlowPieChart(Context context) {
        super(context);
    }

    public MoneyFlowPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyFlowPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mainForceOutRatioView = (TextView) findViewById(R.id.main_force_out_ratio);
        mainForceOutValueView = (TextView) findViewById(R.id.main_force_out_market_value);
        mainForceInRatioView = (TextView) findViewById(R.id.main_force_in_ratio);
        mainForceInValueView = (TextView) findViewById(R.id.main_force_in_market_value);
        lambOutRatioView = (TextView) findViewById(R.id.lamb_out_ratio);
        lambOutValueView = (TextView) findViewById(R.id.lamb_out_market_value);
        lambInRatioView = (TextView) findViewById(R.id.lamb_in_ratio);
        lambInValueView = (TextView) findViewById(R.id.lamb_in_market_value);
        netInOrOutTitle = (TextView) findViewById(R.id.main_force_net_in_or_out_title);
        netInOrOutValue = (TextView) findViewById(R.id.main_force_net_in_or_out_market_value);

        pieChartView = (SimplePieChartView) findViewById(R.id.ticker_main_force_lamb_pie_chart);
    }


    /**
     * The slices are built once and shared, so the chart and the percentage labels come from the
     * same RatioData list and always agree.
     */
    public void setTickerCapital(TickerCapitalBase data) {
        List<RatioData> ratios = buildSlices(data);
        pieChartView.setRatios(ratios);
        bindLabels(ratios);
    }

    private List<RatioData> buildSlices(TickerCapitalBase data) {
        // This array order only matters for the total; the slices below are built one by one in
        // their own order.
        String[] inflowOutflow = new String[]{data.mainInflow, data.retailInflow, data.retailOutflow, data.mainOutflow};
        double total = 0;
        // Absolute values are summed, so a negative parsed amount still adds to the total, and the
        // ratios stay non-negative and add up to 1, or are all 0 when every amount is zero.
        for (String q : inflowOutflow) {
            total += Math.abs(PriceMath.parseAmount(q));
        }
        // When all four amounts are zero the divisor becomes 1 instead of 0, so each ratio is 0/1
        // = 0 rather than NaN.
        if (total == 0) {
            total = 1;
        }
        ResourceManager.getInstance();
        // slice order: main inflow, retail inflow, retail outflow, main outflow
        List<RatioData> sectors = new ArrayList<>();
        double mainInValue = PriceMath.parseAmount(data.mainInflow);
        // Each slice keeps its absolute share of the total and its signed amount; e.g. main in
        // 300, retail in 100, retail out 50 and main out 50 give a total of 500 and ratios 0.6,
        // 0.2, 0.1 and 0.1.
        sectors.add(new RatioData(Math.abs(mainInValue) / total, getResources().getColor(R.color.mainInflow_color), mainInValue));

        double lambInValue = PriceMath.parseAmount(data.retailInflow);
        sectors.add(new RatioData(Math.abs(lambInValue) / total, getResources().getColor(R.color.retailInflow_color), lambInValue));

        double lambOutValue = PriceMath.parseAmount(data.retailOutflow);
        sectors.add(new RatioData(Math.abs(lambOutValue) / total, getResources().getColor(R.color.retailOutflow_color), lambOutValue));

        double mainOutValue = PriceMath.parseAmount(data.mainOutflow);
        sectors.add(new RatioData(Math.abs(mainOutValue) / total, getResources().getColor(R.color.mainOutflow_color), mainOutValue));

        return sectors;
    }

    /**
     * Expects the list from buildSlices with at least four entries in its order: index 0 main
     * inflow, 1 retail inflow, 2 retail outflow, 3 main outflow; a shorter list throws
     * IndexOutOfBoundsException.
     */
    public void bindLabels(List<RatioData> ratioData) {
        mainForceInRatioView.setText(NumberFormatter.formatPercent(ratioData.get(0).ratio));
        // Amounts are shown as absolute values; the sign only matters for the net figure below.
        mainForceInValueView.setText(NumberFormatter.formatDouble(Math.abs(ratioData.get(0).value)));

        lambInRatioView.setText(NumberFormatter.formatPercent(ratioData.get(1).ratio));
        lambInValueView.setText(NumberFormatter.formatDouble(Math.abs(ratioData.get(1).value)));

        lambOutRatioView.setText(NumberFormatter.formatPercent(ratioData.get(2).ratio));
        lambOutValueView.setText(NumberFormatter.formatDouble(Math.abs(ratioData.get(2).value)));

        mainForceOutRatioView.setText(NumberFormatter.formatPercent(ratioData.get(3).ratio));
        mainForceOutValueView.setText(NumberFormatter.formatDouble(Math.abs(ratioData.get(3).value)));

        // The title reads net inflow when main inflow is at least main outflow, a tie counting as
        // inflow; with 300 in and 50 out it reads net inflow and the value line shows |300 - 50| =
        // 250.
        netInOrOutTitle.setText(getResources().getString(ratioData.get(0).value >= ratioData.get(3).value ? R.string.main_force_net_in : R.string.main_force_net_out));
        netInOrOutValue.setText(NumberFormatter.formatDouble(Math.abs(ratioData.get(0).value - ratioData.get(3).value)));
        netInOrOutValue.setTextColor(ResourceManager.getInstance().getRiseMainColor());
    }
}
