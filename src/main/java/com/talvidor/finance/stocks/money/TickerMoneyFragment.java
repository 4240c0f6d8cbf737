/*
 * A fragment tab that hosts a TickerMoney view for one ticker. newInstance stores the ticker both
 * in a field and through keepTicker, and onCreateView falls back to keptTicker when the field is
 * empty. It then inflates the layout, hands the ticker to the view and starts the first load.
 * Visibility callbacks and the Refreshable methods delegate to the view and do nothing before the
 * view exists.
 */
package com.talvidor.finance.stocks.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

public class TickerMoneyFragment extends BaseFragment implements FragmentVisibilityListener,
        MarketTab, Refreshable {
    private TickerMoney moneyView;
    private TickerTuple ticker;

    /**
     * The ticker is also kept in the arguments, so a fragment that the system recreates still has
     * it.
     */
    public static TickerMoneyFragment
                newInstance(TickerTuple ticker) {
        TickerMoneyFragment fragment = new TickerMoneyFragment();
        fragment.ticker = ticker;
        fragment.keepTicker(ticker);

        return fragment;
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // After the system recreates the fragment the field is empty, so the ticker comes back
        // from the kept copy.
        if (ticker == null) ticker = keptTicker();
        View view = inflater.inflate(R.layout.fragment_money, container, false);

        moneyView = (TickerMoney) view.findViewById(R.id.ticker_money);
        moneyView.setTicker(ticker);
        // The spinner is shown before loadData so it is visible while the first request is in
        // flight.
        moneyView.showLoading();
        moneyView.loadData();

        return view;
    }

    @Override
    public void onPauseFragment() {
        // Pausing the tab stops any pending request; resuming calls load again.
        cancel();
    }

    @Override
    public void onResumeFragment() {
        load();
    }

    @Override
    public boolean isLoading() {
        // Reports false until onCreateView has created the view.
        return moneyView != null ? moneyView.isLoading() : false;
    }

    @Override
    public void load() {
        if (moneyView != null) {
            moneyView.loadData();
        }
    }

    @Override
    public void cancel() {
        if (moneyView != null) {
            moneyView.cancel();
        }
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.stock_money);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
