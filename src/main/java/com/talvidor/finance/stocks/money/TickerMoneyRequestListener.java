/*
 * Receives the result of the capital request started by TickerMoney.loadData and writes that
 * view's fields directly. On success the response is cast and passed to handleCapital, which fills
 * the three charts and shows the content. On failure only the error view is shown. Both paths
 * clear request first, so loadData may run again, and end by posting an ItemWithFlag whose flag
 * tells success from failure.
 */
package com.talvidor.finance.stocks.money;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerCapitalBase;
import com.talvidor.finance.utils.ItemWithFlag;

class TickerMoneyRequestListener implements RequestListener {
    final TickerMoney moneyView;

    TickerMoneyRequestListener(TickerMoney moneyView) {
        this.moneyView = moneyView;
    }

    @Override
    public void onSuccess(retrofit2.Call request, Object response) {
        handleCapital(request, (TickerCapitalBase) response);
    }

    @Override
    public void onFailure(ErrorResponse error) {
        moneyView.request = null;
        moneyView.contentView.setVisibility(View.GONE);
        moneyView.loadingView.setVisibility(View.GONE);
        moneyView.loadErrorView.setVisibility(View.VISIBLE);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(moneyView, false));
    }

    public void handleCapital(retrofit2.Call<TickerCapitalBase> request, TickerCapitalBase capital) {
        moneyView.request = null;
        // Marking loaded makes later loadData calls post the refresh task instead of fetching.
        moneyView.loaded = true;
        moneyView.pieChart.setTickerCapital(capital);
        moneyView.todayFlowChart.setBars(moneyView.buildDealItems(capital));
        moneyView.fiveDayFlowChart.setBars(moneyView.buildDailyItems(capital));
        moneyView.contentView.setVisibility(View.VISIBLE);
        moneyView.loadingView.setVisibility(View.GONE);
        moneyView.loadErrorView.setVisibility(View.GONE);
        org.greenrobot.eventbus.EventBus.getDefault().post(new ItemWithFlag(moneyView, true));
    }
}
