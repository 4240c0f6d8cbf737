/*
 * Shows currency pairs in a list that can be sorted by change ratio and refreshed by pulling down.
 * refreshData fetches the pairs; setPairs rebuilds serverOrder from the reply, and applySort
 * copies it into pairs, sorts it when a sort is active and notifies the adapter. Pushed quotes are
 * written into the shared tuples, so bound rows update without a new fetch. Only one request is
 * tracked in pendingRequest, and each refresh cancels the previous one first.
 */
package com.talvidor.finance.market.foreignexchange;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.ForexCurrencyPairItemBinding;
import com.talvidor.finance.databinding.FragmentMarketForeignExchangeBinding;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.market.ForeignExchangeCalculatorFragment;
import com.talvidor.finance.market.MqttPushBaseFragment;
import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.common.list.ChangeRatioComparator;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Foreign exchange tab of the market page: the currency pairs of the tab data, sortable by change
 * ratio, kept fresh by pushed quotes and pull to refresh. The option menu opens the converter.
 */
public class ForeignExchangeFragment extends MqttPushBaseFragment implements TabPage {
    /**
     * Stays null until onCreateView runs, so code reached from request callbacks checks it before
     * touching views.
     */
    FragmentMarketForeignExchangeBinding binding;
    /**
     * The list the adapter shows. It holds the same TickerItem objects as serverOrder, only in
     * display order.
     */
    final ArrayList<TickerItem> pairs = new ArrayList<>();
    /** Pairs in the order the server sent them, restored when sorting is switched off. */
    final ArrayList<TickerItem> serverOrder = new ArrayList<>();
    SortOrder sortOrder = SortOrder.NONE;
    /**
     * The call in flight, or null when none is running. It is cancelled on refresh and on destroy.
     */
    retrofit2.Call pendingRequest = null;
    private final PairAdapter adapter = new PairAdapter();

    public static ForeignExchangeFragment newInstance() {
        ForeignExchangeFragment fragment = new ForeignExchangeFragment();
        // Sets topicType to the foreign exchange topic on the new instance, before it is attached.
        fragment.onTickerDataReady();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_foreign_exchange, container, false);
        ViewUtils.prepareSwipeRefresh(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        binding.foreignExchangeRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is a field, so a recreated view gets the same adapter and the same list.
        binding.foreignExchangeRecyclerview.setAdapter(adapter);
        View.OnClickListener sortListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSort();
            }
        };
        // The header label and both arrows share one listener, so tapping any of them advances the
        // sort.
        binding.changeRatio.setOnClickListener(sortListener);
        binding.ascArrow.setOnClickListener(sortListener);
        binding.descArrow.setOnClickListener(sortListener);
        // sortOrder is a field and outlives the view, so a recreated view shows the right arrow at
        // once.
        showSortArrows();
        return binding.getRoot();
    }

    @Override
    protected void refreshData() {
        // Any request still running is cancelled before the new one starts.
        cancelCall(pendingRequest);
        pendingRequest = SecuritiesAppApi.getMarketForeignExchangeTabData(new PairsListener());
    }

    /**
     * Replaces the pairs with the server's list and keeps the current sort.
     */
    void setPairs(ArrayList<TickerTuple> tuples) {
        serverOrder.clear();
        // A null reply leaves the list empty.
        if (tuples != null) {
            for (TickerTuple tuple : tuples) {
                serverOrder.add(TickerItem.fromTuple(tuple));
            }
        }
        applySort();
    }

    /**
     * Each tap moves on: unsorted, then largest change first, then smallest first, then unsorted.
     */
    void toggleSort() {
        if (sortOrder == SortOrder.DESC) {
            sortOrder = SortOrder.ASC;
        } else if (sortOrder == SortOrder.ASC) {
            sortOrder = SortOrder.NONE;
        } else {
            sortOrder = SortOrder.DESC;
        }
        applySort();
    }

    void applySort() {
        // pairs is rebuilt from serverOrder every time, which is how switching back to NONE
        // restores the server's order.
        pairs.clear();
        pairs.addAll(serverOrder);
        // For example, ratios 1.2, -0.5 and 3.0 in server order show as 3.0, 1.2, -0.5 for DESC
        // and as -0.5, 1.2, 3.0 for ASC.
        if (sortOrder == SortOrder.DESC || sortOrder == SortOrder.ASC) {
            // ChangeRatioComparator(false) orders the larger ratio first.
            Collections.sort(pairs, new ChangeRatioComparator(sortOrder == SortOrder.ASC));
        }
        adapter.notifyDataSetChanged();
        showSortArrows();
    }

    private void showSortArrows() {
        if (binding != null) {
            // At most one arrow is visible, and neither is shown when the list is unsorted.
            binding.descArrow.setVisibility(sortOrder == SortOrder.DESC ? View.VISIBLE : View.GONE);
            binding.ascArrow.setVisibility(sortOrder == SortOrder.ASC ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onTickersChanged(ArrayList<TickerTuple> tickers) {
        // Every pushed quote is matched against every pair by tickerId. A match gets its price,
        // change, ratio, bid and ask copied into the observable fields, which updates the bound
        // rows. Nothing is re-sorted here, so a new ratio does not move its row until applySort
        // runs again.
        for (TickerTuple pushed : tickers) {
            for (TickerItem item : serverOrder) {
                TickerTuple tuple = item.tuple.get();
                // Pairs with no tuple or no tickerId never match a push.
                if (tuple != null && tuple.tickerId != null && tuple.tickerId.equals(pushed.tickerId)) {
                    tuple.price.set(pushed.price.get());
                    tuple.change.set(pushed.change.get());
                    tuple.changeRatio.set(pushed.changeRatio.get());
                    tuple.bid.set(pushed.bid.get());
                    tuple.ask.set(pushed.ask.get());
                }
            }
        }
    }

    @Override
    protected void onTickerDataReady() {
        topicType = TopicType.FOREIGN_EXCHANGE;
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.foreign_exchange);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showOptionMenu(View view) {
        // The options button opens the converter by posting a fragment request on the EventBus.
        EventBus.getDefault().post(new FragmentRequest(new ForeignExchangeCalculatorFragment()));
    }

    @Override
    public void onFragmentUserVisible(boolean visible) {
        // Tab visibility is passed to the base class through setFragmentActive.
        setFragmentActive(visible);
    }

    @Override
    public void onDestroy() {
        cancelCall(pendingRequest);
        super.onDestroy();
    }

    private class PairsListener implements RequestListener<ArrayList<TickerTuple>> {
        @Override
        public void onSuccess(retrofit2.Call<ArrayList<TickerTuple>> response, ArrayList<TickerTuple> data) {
            // pendingRequest is cleared first, so a later refresh or destroy has nothing left to
            // cancel.
            pendingRequest = null;
            setPairs(data);
            updateTickers(data);
            // The spinner is stopped only if a view has been created.
            if (binding != null) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onFailure(ErrorResponse error) {
            // On failure the old pairs stay as they were, and only the spinner is stopped.
            pendingRequest = null;
            if (binding != null) {
                binding.swipeRefresh.setRefreshing(false);
            }
        }
    }

    private class PairAdapter extends RecyclerView.Adapter<DataBindingViewHolder<ForexCurrencyPairItemBinding>> implements View.OnClickListener {
        @Override
        public DataBindingViewHolder<ForexCurrencyPairItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.market_foreign_exchange_currency_pair_recyclerview_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DataBindingViewHolder<ForexCurrencyPairItemBinding> holder, int position) {
            TickerItem item = pairs.get(position);
            holder.getBinding().setQuote(item);
            // The item is kept on the row's tag, so the one click handler for all rows knows which
            // pair was tapped.
            holder.getBinding().getRoot().setTag(item);
            holder.getBinding().getRoot().setOnClickListener(this);
            holder.getBinding().executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return pairs.size();
        }

        @Override
        public void onClick(View v) {
            TickerItem item = (TickerItem) v.getTag();
            // A row whose tuple is empty opens nothing.
            if (item != null && item.tuple.get() != null) {
                TickerActivity.launch(item.tuple.get());
            }
        }
    }
}
