/*
 * Shows one commodity category as a screen with a title, a back button and a nested list fragment
 * that fetches, filters and sorts the tickers. newInstance stores the sort code and category both
 * in fields and in arguments, and onCreateView reads them back and adds the nested list into
 * main_view. The list requests only its first page through SecuritiesAppApi, and
 * DetailDataListener fills items and filteredItems and then calls onDataLoaded to add exchange
 * filter labels. loadData rebuilds filteredItems for the selected label, and onChangeRatioClicked
 * cycles the sort through none, descending and ascending.
 */
package com.talvidor.finance.market.commodity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.MarketCategoryDetailListFragmentBinding;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.market.common.MarketCategoryFragmentBase;
import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.market.common.list.ChangeRatioComparator;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;

public class CategoryDetailFragment extends BaseFragment {
    MarketCategoryDetailListFragmentBinding binding;
    private String category;
    CategoryDetailList listFragment;
    private static final String ARG_SORT_CODE = "sort_code";
    private static final String ARG_CATEGORY = "category";

    public static CategoryDetailFragment newInstance(String sortCode, String category) {
        CategoryDetailFragment fragment = new CategoryDetailFragment();
        // Both values are also kept in the arguments so they survive the fragment being recreated.
        Bundle args = new Bundle();
        args.putString(ARG_SORT_CODE, sortCode);
        args.putString(ARG_CATEGORY, category);
        fragment.setArguments(args);
        // The list fragment is built right away, so the sort code is in place before any view
        // exists.
        fragment.listFragment = CategoryDetailList.newInstance(sortCode);
        fragment.category = category;
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_category_detail_list_fragment, container, false);
        if (getArguments() != null) {
            // Arguments take precedence over the field, so a recreated fragment, whose fields are
            // reset, still shows its category title.
            category = getArguments().getString(ARG_CATEGORY);
        }
        binding.actionBarTitle.setText(category);
        binding.backButton.setOnClickListener(new BackClickListener(this));
        // Adds the list fragment inside this view, unless it is already added.
        if (listFragment == null && getArguments() != null) {
            // The field is null after the system recreates this fragment, so the list is rebuilt
            // from the saved sort code.
            listFragment = CategoryDetailList.newInstance(getArguments().getString(ARG_SORT_CODE));
        }
        if (!listFragment.isAdded()) {
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_view, listFragment)
                    .commit();
        }
        return binding.getRoot();
    }

    /**
     * Nested list that filters tickers by exchange name; labels and regionCodes grow in parallel,
     * so index i in both describes the same filter.
     */
    public static class CategoryDetailList extends MarketCategoryFragmentBase {
        public static CategoryDetailList newInstance(String sortCode) {
            CategoryDetailList fragment = new CategoryDetailList();
            fragment.sortKey = sortCode;
            // Runs the setup here rather than on a sort change, which puts the "all" label at
            // index 0 before any data arrives.
            fragment.onSortChanged();
            return fragment;
        }

        @Override
        protected void loadData() {
            // Index 0 is the "all" entry inserted by onSortChanged, so it copies every item in the
            // order received.
            if (selectedIndex == 0) {
                filteredItems.clear();
                filteredItems.addAll(items);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // Any other index keeps only the items whose exchange name equals the label; for
                // example, with labels ["all", "A", "B"] and index 2, only items on exchanges
                // named "B" remain.
                String name = labels.get(selectedIndex);
                filteredItems.clear();
                for (TickerItem item : items) {
                    if (name.equals(exchangeToRegion(item.tuple.get().exchangeCode))) {
                        filteredItems.add(item);
                    }
                }
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        protected void loadPage(int pageOffset, int pageSize) {
            // Only the first page triggers a request; later page offsets do nothing, because one
            // call returns the whole category.
            if (pageOffset <= 0) {
                binding.refreshLayout.setRefreshing(true);
                SecuritiesAppApi.getSingleCommodityDetail(sortKey, new DetailDataListener(this));
            }
        }

        @Override
        protected void onSortChanged() {
            categoryId = AppSession.getAppContext().getString(R.string.latest_price);
            categoryName = AppSession.getAppContext().getString(R.string.change_ratio);
            exchangeFilter = AppSession.getAppContext().getString(R.string.commodity_detail_menu_all);
            // Inserting at index 0 keeps "all" at the front, ahead of exchange labels appended
            // later by onDataLoaded; the matching region code is "0".
            labels.add(0, AppSession.getAppContext().getString(R.string.commodity_detail_menu_all));
            regionCodes.add(0, "0");
            loadEnabled = true;
        }

        @Override
        protected String exchangeToRegion(String exchangeCode) {
            return ExchangesManager.getInstance().getExchangeName(exchangeCode);
        }

        @Override
        protected void onChangeRatioClicked() {
            // Each click moves one step through the cycle NONE to DESC to ASC and back to NONE,
            // re-sorting filteredItems in place before the adapter is told.
            if (sortOrder.get() == SortOrder.NONE) {
                Collections.sort(filteredItems, new ChangeRatioComparator(false));
                sortOrder.set(SortOrder.DESC);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else if (sortOrder.get() == SortOrder.DESC) {
                Collections.sort(filteredItems, new ChangeRatioComparator(true));
                sortOrder.set(SortOrder.ASC);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else if (sortOrder.get() == SortOrder.ASC) {
                // Restores the received order within the chosen exchange filter.
                loadData();
                sortOrder.set(SortOrder.NONE);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        protected void onDataLoaded(ArrayList<TickerTuple> tickerTuples) {
            // Adds a label only for a non-empty exchange code whose name is not listed yet; for
            // example, exchanges named A, A, B add two labels, each with its region id.
            for (TickerTuple tuple : tickerTuples) {
                if (!TextUtils.isEmpty(tuple.exchangeCode) &&
                        !labels.contains(exchangeToRegion(tuple.exchangeCode))) {
                    labels.add(exchangeToRegion(tuple.exchangeCode));
                    regionCodes.add(String.valueOf(ExchangesManager.getInstance()
                            .getExchangeCodeRegionId(tuple.exchangeCode)));
                }
            }
        }
    }
}
