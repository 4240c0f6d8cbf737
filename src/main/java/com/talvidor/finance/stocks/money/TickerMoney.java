/*
 * A custom LinearLayout that shows a ticker's capital flow as a pie chart, a bar chart of today's
 * flow split by deal size, and a bar chart of daily main net flow. loadData starts one network
 * request through TalvidorNetworkApi with a TickerMoneyRequestListener, which fills the charts and
 * switches between the loading, error and content views. The in-flight call is held in request, so
 * further loads are ignored until it finishes or is cancelled. Once data has arrived, loaded is
 * set, and later loadData calls post refreshTask to the main thread instead of fetching again.
 * onFinishInflate must have run before the other methods, since it looks up the child views they
 * use.
 */
package com.talvidor.finance.stocks.money;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerCapitalBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.StockPlaceholder;
import com.talvidor.finance.stocks.views.MoneyFlowPieChart;
import com.talvidor.finance.views.SimpleBarChartView;
import com.talvidor.finance.views.model.BarData;
import com.talvidor.finance.widget.Refreshable;
import com.talvidor.finance.widget.ResourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TickerMoney extends LinearLayout implements Refreshable {

    /**
     * Child views found in onFinishInflate; the listener classes in this package set their
     * visibility directly.
     */
    View loadingView;
    View loadErrorView;
    SimpleBarChartView todayFlowChart;
    SimpleBarChartView fiveDayFlowChart;
    MoneyFlowPieChart pieChart;
    View contentView;

    /**
     * Set by the request listener after a successful response; from then on loadData only posts
     * refreshTask.
     */
    boolean loaded;
    /**
     * Bound to the main looper, so refreshTask runs on the UI thread whichever thread calls
     * loadData.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new TickerMoneyRefresher(this);
    /**
     * Non-null while a fetch is in flight; cleared by the listener on success or failure, by
     * cancel, and by refreshTask, and read by isLoading.
     */
    retrofit2.Call request;

    private TickerTuple ticker;

    public TickerMoney(Context context) {
        super(context);
    }

    public TickerMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerMoney(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before loadData, which reads ticker.tickerId.
     */
    public void setTicker(TickerTuple ticker) {
        this.ticker = ticker;
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadErrorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout is expected to contain all six ids, because later methods use each
        // view without null checks.
        contentView = findViewById(R.id.ticker_money_container);
        loadErrorView = findViewById(R.id.load_error);
        // Tapping the error view retries through loadData.
        loadErrorView.setOnClickListener(new TickerMoneyRetryListener(this));
        loadingView = findViewById(R.id.loading_progress_container);
        pieChart = (MoneyFlowPieChart) findViewById(R.id.money_flow_pie_chart);
        todayFlowChart = (SimpleBarChartView) findViewById(R.id.ticker_today_classified_money_flow);
        fiveDayFlowChart = (SimpleBarChartView) findViewById(R.id.ticker_five_day_money_flow);
    }

    public void loadData() {
        // Guards against overlapping requests: while one is pending, further calls do nothing.
        if (request != null) {
            return;
        }
        if (loaded) {
            // After the first successful load no new fetch is made; refreshTask clears request and
            // posts a success event.
            handler.post(refreshTask);
        } else {
            // Storing the returned call makes isLoading report true until the listener clears it.
            request = TalvidorNetworkApi
                    .getTickerMoney(String.valueOf(ticker.tickerId),
                            new TickerMoneyRequestListener(this));
            // A StockPlaceholder event goes out on the EventBus each time a fresh fetch starts.
            org.greenrobot.eventbus.EventBus.getDefault().post(new StockPlaceholder());
        }
    }

    /**
     * Builds four bars in fixed order: super, large, medium, small. Each bar keeps the signed
     * amount as its value, shows the absolute amount as text, and uses the rise colour when the
     * amount is zero or above; for example -1200.5 gives value -1200.5, text formatted from
     * 1200.5, and the non-rise colour. capital is dereferenced directly, so it must not be null.
     */
    List<BarData> buildDealItems(TickerCapitalBase capital) {
        List<BarData> items = new ArrayList<>();
        BarData deal;

        Resources res = getResources();
        ResourceManager resM = ResourceManager.getInstance();

        double superDeal = PriceMath.parseAmount(capital.superVolume);
        deal = new BarData(superDeal,
                NumberFormatter.formatDouble(Math.abs(superDeal)),
                res.getString(R.string.super_deal),
                resM.getRiseChangeColor(superDeal >= 0.0d));
        items.add(deal);

        double largeDeal = PriceMath.parseAmount(capital.largeVolume);
        deal = new BarData(largeDeal,
                NumberFormatter.formatDouble(Math.abs(largeDeal)),
                res.getString(R.string.large_deal),
                resM.getRiseChangeColor(largeDeal >= 0.0d));
        items.add(deal);

        double mediumDeal = PriceMath.parseAmount(capital.mediumVolume);
        deal = new BarData(mediumDeal,
                NumberFormatter.formatDouble(Math.abs(mediumDeal)),
                res.getString(R.string.medium_deal),
                resM.getRiseChangeColor(mediumDeal >= 0.0d));
        items.add(deal);

        double smallDeal = PriceMath.parseAmount(capital.smallVolume);
        deal = new BarData(smallDeal,
                NumberFormatter.formatDouble(Math.abs(smallDeal)),
                res.getString(R.string.small_deal),
                resM.getRiseChangeColor(smallDeal >= 0.0d));
        items.add(deal);

        return items;
    }

    List<BarData> buildDailyItems(TickerCapitalBase capital) {
        List<BarData> items;
        // A null response or a missing list yields an empty bar list.
        if (capital == null || capital.capitalList == null) {
            items = new ArrayList<>();
        } else {
            // Sorts the response's own list in place by TickerCapitalBase's natural ordering, so
            // bars follow that order.
            Collections.sort(capital.capitalList);
            ResourceManager resM = ResourceManager.getInstance();
            items = new ArrayList<>();
            BarData item;
            // Labels each bar with the two-digit month and day of tradeDate, joined by a hyphen.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
            TickerCapitalBase cap;
            double deal;
            for (int i = 0; i < capital.capitalList.size(); i++) {
                cap = capital.capitalList.get(i);
                // Net main flow is inflow minus outflow; for example inflow 500 and outflow 800
                // give -300, shown as 300 in the non-rise colour.
                deal = PriceMath.parseAmount(cap.mainInflow)
                        - PriceMath.parseAmount(cap.mainOutflow);
                item = new BarData(deal,
                        NumberFormatter.formatDouble(Math.abs(deal)),
                        formatter.format(cap.tradeDate),
                        resM.getRiseChangeColor(deal >= 0.0d));
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public boolean isLoading() {
        return request != null;
    }

    @Override
    public void load() {
        loadData();
    }

    @Override
    public void cancel() {
        // Cancels the pending call and clears request so the next loadData can start a new one;
        // does nothing when idle.
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    // Consumes every touch event after passing it on to the children.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        return true;
    }
}
