/*
 * Shows one portfolio's holdings screen and keeps its gain data current. A factory stores either
 * the portfolio or earlier gain data, plus the portfolio id. onCreateView resolves the portfolio,
 * builds the view model, controller and adapter, wires the scroll and swipe listeners, starts a
 * gain request and registers for change events. Requests go through loadPortfolioGain and finish
 * in GainRequestListener, which fills viewModel and calls stopRefreshing, so binding and viewModel
 * must exist before any request is sent. onDestroyView undoes the event registration and releases
 * the controller.
 */
package com.talvidor.finance.portfolio.holding;

import android.annotation.TargetApi;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.PortfolioHoldingBinding;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.portfolio.events.PortfolioChangeEvent;
import com.talvidor.finance.portfolio.events.RefreshEvent;
import com.talvidor.finance.portfolio.holdingmenu.HoldingItemController;
import com.talvidor.finance.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HoldingFragment extends BaseFragment {

    /**
     * Used as the log tag by GainRequestListener.
     */
    static final String TAG = HoldingFragment.class.getSimpleName();
    private static final String ARG_PORTFOLIO_ID = "portfolio_id";
    /**
     * Package-private so HoldingScrollListener can reach the expand icon.
     */
    PortfolioHoldingBinding binding;
    private com.talvidor.finance.portfolio.sync.LocalPortfolio portfolio;
    private com.talvidor.finance.portfolio.binding.PortfolioGainViewModel gainData;
    /**
     * One subscriber instance per fragment, so the object registered in onCreateView is the same
     * one unregistered in onDestroyView.
     */
    private EventSubscriber eventSubscriber = new EventSubscriber();
    private HoldingItemController presenter;
    HoldingViewModel viewModel;

    /**
     * The portfolio is kept in a field, and its id in the arguments, so a fragment rebuilt by the
     * system without this factory can look it up again.
     */
    public static HoldingFragment newInstance(com.talvidor.finance.portfolio.sync.LocalPortfolio portfolio) {
        HoldingFragment fragment = new HoldingFragment();
        fragment.portfolio = portfolio;
        Bundle args = new Bundle();
        args.putString(ARG_PORTFOLIO_ID, portfolio.getPortfolioId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The gain data and its portfolio id are stored here, and the portfolio is looked up by its id
     * when the view is created.
     */
    public static HoldingFragment newInstanceFromGain(com.talvidor.finance.portfolio.binding.PortfolioGainViewModel data) {
        HoldingFragment fragment = new HoldingFragment();
        fragment.gainData = data;
        Bundle args = new Bundle();
        args.putString(ARG_PORTFOLIO_ID, data.portfolioId.get());
        fragment.setArguments(args);
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_portfolio_holding, container, false);
        if (gainData == null) {
            if (portfolio == null && getArguments() != null) {
                // Rebuilt by the system without a factory, so the portfolio is looked up by its saved id.
                portfolio = getUserContext().getPortfolioList().getPortfolioById(getArguments().getString(ARG_PORTFOLIO_ID));
            }
            // Each path builds the view model from the resolved portfolio before the request,
            // because loadPortfolioGain reads the portfolio's id and the response writes into
            // viewModel.
            viewModel = new HoldingViewModel(portfolio);
            loadPortfolioGain();
        } else {
            // On this path the portfolio is always looked up in the user's portfolio list by the
            // gain data's id.
            portfolio = getUserContext().getPortfolioList().getPortfolioById(gainData.portfolioId.get());
            viewModel = new HoldingViewModel(portfolio);
            loadPortfolioGain();
        }

        binding.setViewModel(viewModel);
        // The controller is created after the view model is bound and before the adapter, which
        // needs it for the spinner and for row clicks.
        presenter = new HoldingItemController(binding, viewModel, getActivity());
        binding.setHoldingItem(presenter);
        binding.holdingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        HoldingAdapter adapter = new HoldingAdapter(viewModel, presenter);
        binding.holdingList.setAdapter(adapter);
        binding.holdingList.setOnScrollListener(new com.talvidor.finance.portfolio.holding.HoldingScrollListener(this));
        binding.swipeRefresh.setOnRefreshListener(new com.talvidor.finance.portfolio.holding.HoldingRefreshListener(this, adapter));
        // Registering on every view creation is balanced by the unregister in onDestroyView;
        // registering the same object twice without that would make EventBus throw.
        EventBus.getDefault().register(eventSubscriber);
        return binding.getRoot();
    }

    final void loadPortfolioGain() {
        TalvidorNetworkApi.getPortfolioGain(portfolio.getPortfolioId(), new com.talvidor.finance.portfolio.holding.GainRequestListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(eventSubscriber);
        // The controller is read back from the binding and released before the view goes away.
        binding.getHoldingItem().release();
        super.onDestroyView();
    }

    /**
     * A portfolio change event and a refresh event both simply request the gain data again.
     */
    public class EventSubscriber {
        @Subscribe
        public void onHoldingsChanged(PortfolioChangeEvent event) {
            loadPortfolioGain();
        }

        @Subscribe
        public void onHoldingUpdated(RefreshEvent event) {
            loadPortfolioGain();
        }
    }

    final void stopRefreshing() {
        ViewUtils.resetSwipeRefresh(binding.swipeRefresh);
    }
}
