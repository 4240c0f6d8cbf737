/*
 * Shows one ticker's holding: a swipe-refreshable list of trades backed by a
 * TickerDetailViewModel, with a menu listener and adapter bound in onCreateView. Two requests feed
 * it: trades through TickerTradingsListener and stock page info through StockPageInfoListener.
 * Each request is tracked in a field that is null when idle, so at most one of each runs, and the
 * listeners clear the field when they finish. Portfolio change events from the EventBus patch the
 * trade list in place and refetch the page info. onDestroyView unregisters from the bus and
 * cancels both requests.
 */
package com.talvidor.finance.portfolio.gain;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.FragmentTickerHoldingBinding;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.StockPageInfoBase;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;
import com.talvidor.finance.portfolio.adapter.TradingAdapter;
import com.talvidor.finance.portfolio.binding.PortfolioGainViewModel;
import com.talvidor.finance.portfolio.binding.TickerDetailViewModel;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.portfolio.events.PortfolioChangeEvent;
import com.talvidor.finance.portfolio.holdingmenu.HoldingMenuListener;
import com.talvidor.finance.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;

public class TickerHoldingFragment extends BaseFragment {

    /**
     * Log tag, also used by TickerTradingsListener.
     */
    static final String TAG = TickerHoldingFragment.class.getSimpleName();

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so events reach it only while
     * the view exists.
     */
    private final HoldingEventSubscriber eventSubscriber = new HoldingEventSubscriber();

    /**
     * Built once with this fragment and reused for every request.
     */
    private final RequestListener<List<TickerTradingItemBase>> tradingsListener = new TickerTradingsListener(this);
    private final RequestListener<StockPageInfoBase> pageInfoListener = new StockPageInfoListener(this);

    FragmentTickerHoldingBinding binding;

    /**
     * Set only by newInstance; a null value in onCreateView means the fragment was recreated
     * without it.
     */
    TickerDetailViewModel holdingsData;

    /**
     * Non-null while a trades request is open. loadTradings checks it to avoid duplicates, and the
     * listener or cancelTradingsRequest resets it.
     */
    retrofit2.Call tradingsRequest;

    retrofit2.Call pageInfoRequest;

    private PortfolioGainViewModel provider;

    /**
     * The view model and provider are kept in fields, not arguments, so a fragment recreated by
     * the system has neither.
     */
    public static TickerHoldingFragment newInstance(
            TickerDetailViewModel tickerGainViewModel,
            PortfolioGainViewModel provider) {
        TickerHoldingFragment instance = new TickerHoldingFragment();
        instance.holdingsData = tickerGainViewModel;
        instance.provider = provider;
        return instance;
    }


    /**
     * Package-private so the refresh listener can call it. A pull while a request is open is
     * ignored, and that open request's result still stops the spinner.
     */
    final void loadTradings() {
        if (tradingsRequest == null) {
            tradingsRequest = TalvidorNetworkApi.getTickerTradings(
                    holdingsData.source.portfolioId, String.valueOf(holdingsData.source.tickerId), tradingsListener);
        }
    }

    /**
     * Called only from the event subscriber, so page info is fetched after a trade change, not on
     * first show.
     */
    private void loadPageInfo() {
        if (pageInfoRequest == null) {
            pageInfoRequest = TalvidorNetworkApi.getStockPageInfo(
                    holdingsData.source.portfolioId, String.valueOf(holdingsData.source.tickerId), pageInfoListener);
        }
    }

    private void cancelTradingsRequest() {
        if (tradingsRequest != null) {
            tradingsRequest.cancel();
            tradingsRequest = null;
        }
    }

    private void cancelPageInfoRequest() {
        if (pageInfoRequest != null) {
            pageInfoRequest.cancel();
            pageInfoRequest = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        if (holdingsData == null) {
            // Rebuilt by the system without newInstance, so there is no holding to show: the page
            // closes and the holdings page below it shows again.
            getFragmentManager().popBackStack();
            return null;
        }

        // Inflated before the other steps because every later step reads views or variables from
        // this binding.
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_ticker_holding, container, false);
        binding.setTickerHolding(holdingsData);

        HoldingMenuListener menuListener = new HoldingMenuListener(
                binding, holdingsData.source, provider, getActivity());
        binding.setHolding(menuListener);

        // The adapter is given the view model itself, not a list. The listeners later replace or
        // edit its trade list and call notifyDataSetChanged on this adapter.
        RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(getActivity());
        binding.tickerHoldingList.setLayoutManager(layoutManager);

        TradingAdapter adapter = new TradingAdapter(holdingsData);
        binding.tickerHoldingList.setAdapter(adapter);

        // Started after the adapter is attached, because the trades listener calls
        // notifyDataSetChanged on it when the response arrives.
        loadTradings();

        binding.swipeRefresh.setOnRefreshListener(new HoldingRefreshListener(this));

        // setOnScrollListener replaces any earlier scroll listener rather than adding one.
        binding.tickerHoldingList.setOnScrollListener(new HoldingScrollListener(this));

        // Registered after the binding exists, because the subscriber reads
        // binding.tickerHoldingList on every event.
        EventBus.getDefault().register(eventSubscriber);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops events during teardown. Cancelling both requests means neither
        // stays open once the view is gone.
        EventBus.getDefault().unregister(eventSubscriber);
        cancelTradingsRequest();
        cancelPageInfoRequest();
        super.onDestroyView();
    }

    /**
     * TickerTradingsListener calls this on both success and failure, so the spinner stops
     * whichever way the request ends.
     */
    final void stopRefreshing() {
        ViewUtils.resetSwipeRefresh(binding.swipeRefresh);
    }

    public class HoldingEventSubscriber {
        // Keeps the shown trades in sync with inserted or deleted ones, then reloads the page info.
        @Subscribe
        public void onHoldingChanged(PortfolioChangeEvent eventArgs) {
            PortfolioChangeEvent.ChangeType type = eventArgs.changeType;
            TradingItemViewModel changedPortfolio = eventArgs.portfolio;

            if (type.isInsert()) {
                // get() must return a modifiable list; both listeners set ArrayLists.
                holdingsData.tradingItemsObservable.get().add(changedPortfolio);
                // Appending and then re-sorting keeps the natural order that StockPageInfoListener
                // sorts by.
                Collections.sort(holdingsData.tradingItemsObservable.get());
            } else if (type.isDelete()) {
                // List.remove matches by equals; if no item matches, the list is unchanged, but
                // the adapter is still notified and page info still reloads.
                holdingsData.tradingItemsObservable.get().remove(changedPortfolio);
            }

            binding.tickerHoldingList.getAdapter().notifyDataSetChanged();

            // Every change type, including one that is neither an insert nor a delete, refetches
            // page info, so the ticker gain header follows the trades.
            loadPageInfo();
        }
    }
}
