/*
 * A fragment tab showing a ticker's bulletins and important events. onCreateView inflates the
 * data-bound layout, recovers the ticker from the kept copy when needed, gives it to the embedded
 * PressReleasesLayout and starts loading. It then wires the events click handler, the retry click
 * on the error view and the scroll listener on the bulletin list. load and cancel depend on the
 * layout's refreshing state: load starts only when it is not refreshing, and cancel acts only when
 * it is. The retry and scroll listeners read the layout and binding fields directly.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FragmentPressreleasesBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.importantevents.ImportantEventsClickListener;
import com.talvidor.finance.stocks.importantevents.ImportantEventsModel;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;

public class PressReleasesFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {


    PressReleasesLayout layout;
    /**
     * Click handler for the events section; it receives the ticker in onCreateView and is set on
     * the binding.
     */
    public ImportantEventsClickListener viewModel = new ImportantEventsClickListener();

    FragmentPressreleasesBinding binding;

    private TickerTuple ticker;

    private static final int SCROLL_THRESHOLD = 5;

    public static PressReleasesFragment newInstance(TickerTuple ticker) {
        PressReleasesFragment fragment = new PressReleasesFragment();
        fragment.ticker = ticker;
        fragment.keepTicker(ticker);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (ticker == null) ticker = keptTicker();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pressreleases, container, false);
        // Nested scrolling is turned off on both lists so they do not take part in nested
        // scrolling.
        binding.eventRecyclerView.setNestedScrollingEnabled(false);
        binding.bulletinRecyclerView.setNestedScrollingEnabled(false);
        layout = binding.pressReleasesLayout;
        layout.setTickerInfo(ticker);
        // The first load passes the binding, which the layout keeps from its first call onward.
        layout.loadData(binding);
        ImportantEventsModel vm = new ImportantEventsModel();
        // An empty events model is bound first; ImportantEventListener later binds the layout's
        // own model once a non-empty list arrives.
        binding.setEventViewModel(vm);
        viewModel.ticker = ticker;
        binding.setEventHandler(viewModel);
        binding.loadErrorView.setOnClickListener(new PressReleasesClickListener(this));
        binding.bulletinRecyclerView.setNestedScrollingEnabled(false);
        binding.bulletinRecyclerView.addOnScrollListener(new PressReleasesScrollListener(this));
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
        return layout != null ? layout.isRefreshing() : false;
    }

    @Override
    public void load() {
        // Skips when the view is not created yet or a refresh is marked as running.
        if (layout == null || layout.isRefreshing()) {
            return;
        }

        layout.loadData(binding);
    }

    @Override
    public void cancel() {
        // Cancels only while a refresh is marked as running.
        if (layout == null || !layout.isRefreshing()) {
            return;
        }

        layout.cancelRequests();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.stock_announcement);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
