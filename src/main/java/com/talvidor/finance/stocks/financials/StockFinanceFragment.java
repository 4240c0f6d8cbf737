/*
 * Tab fragment that shows a stock's financial statements by hosting a StockFinanceLinearLayout and
 * driving its loading. newInstance stores the ticker both in a field and through keepTicker.
 * onCreateView falls back to the kept ticker when the field is empty, hands it to the layout and
 * starts the request. Tab visibility then maps onto the layout: leaving the tab cancels the
 * request and returning to it loads again.
 */
package com.talvidor.finance.stocks.financials;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentFinancialsBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

public class StockFinanceFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {

	private TickerTuple ticker;
    private StockFinanceLinearLayout layout;
    private FragmentFinancialsBinding binding;

    public static StockFinanceFragment newInstance(TickerTuple ticker) {
    	StockFinanceFragment fragment = new StockFinanceFragment();
        fragment.ticker = ticker;    	
        fragment.keepTicker(ticker);
    	return fragment;
    }
    
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only newInstance assigns the field, so an instance built any other way starts with it
        // null and uses the kept copy instead.
        if (ticker == null) ticker = keptTicker();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_financials, container, false);

        layout = binding.stockFinanceLayout;
        
        // The ticker must be set before loadStatements, which reads its id to build the request.
        layout.setTickerInfo(ticker);
        layout.loadStatements(binding);
        return binding.getRoot();
	}
	
	@Override
	public void onPauseFragment() {
		cancel();
	}

	@Override
	public void onResumeFragment() {
		load();
	}

	@Override
	public boolean isLoading() {
		return layout != null && layout.isLoaded();
	}

	@Override
	public void load() {
		// The layout counts as loaded while it holds a request, so this check skips starting a
		// second one.
		if (null != layout && !layout.isLoaded()) {
			layout.loadStatements(binding);
		}
	}

	@Override
	public void cancel() {
		if (null != layout && layout.isLoaded()) {
			layout.cancelRequest();
		}
	}

	@Override
	public String getTitle() {
		return AppSession.getAppContext().getString(R.string.stock_finance);
	}

	@Override
	public Fragment getFragment() {
		return this;
	}
}
