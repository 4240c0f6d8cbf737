/*
 * Hosts the brief tab for one stock. It inflates the summary layout, hands the ticker to the
 * embedded StockSummary and starts its first load. The ticker comes from newInstance, or from the
 * kept arguments after the system recreates the fragment. onResumeFragment and onPauseFragment tie
 * loading to tab visibility through load and cancel. Both do nothing while summaryView is still
 * null, before onCreateView has run.
 */
package com.talvidor.finance.stocks.summary;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentSummaryBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

/**
 * 简述
 */

public class StockSummaryFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {


    private StockSummary summaryView;
    private FragmentSummaryBinding binding;
    private TickerTuple tickerInfo;

    /**
     * The ticker is also kept in arguments, so it is restored after the system recreates the
     * fragment.
     */
    public static StockSummaryFragment newInstance(TickerTuple tickerInfo){
        StockSummaryFragment summaryFragment=new StockSummaryFragment();
        summaryFragment.tickerInfo=tickerInfo;
        summaryFragment.keepTicker(tickerInfo);
        return summaryFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment starts with no field value, so the ticker is read back from what
        // keepTicker stored.
        if (tickerInfo == null) tickerInfo = keptTicker();
       binding=DataBindingUtil.inflate(inflater, R.layout.fragment_summary, container, false);
        // The three inner lists take no part in nested scrolling with their parent, so the
        // enclosing layout handles the scroll.
        binding.sectorList.setNestedScrollingEnabled(false);
        binding.dividendList.setNestedScrollingEnabled(false);
        binding.executivesList.setNestedScrollingEnabled(false);
        summaryView=binding.stockSummary;
        summaryView.setTickerInfo(tickerInfo);
        // The ticker must be set on summaryView before this first request, since load reads its
        // id.
        summaryView.load(binding);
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
        return summaryView!=null && summaryView.isLoaded();
    }

    @Override
    public void load() {
     // A new request starts only while the summary reports it is not loaded.
     if (summaryView!=null && !summaryView.isLoaded()){
         summaryView.load(binding);
     }
    }

    @Override
    public void cancel() {
      // The request is cancelled only while the summary reports it is loaded.
      if (summaryView!=null && summaryView.isLoaded()){
          summaryView.cancelRequest();
      }
    }

    @Override
    public String getTitle() {
        // The title is read through the application context instead of the fragment's own.
        return AppSession.getAppContext().getString(R.string.brief);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
