/*
 * Full-screen ticker list for one card: a title bar with a back button, plus a nested list
 * fragment that pages ticker data from the securities API. newInstance builds the list for a code,
 * which becomes its sort key and picks the initial sort direction and column labels. The list
 * offers a region filter whose index 0 means all regions with code "0"; that case keeps a cache
 * (items) of every fetched row, while other regions page only into filteredItems. Responses arrive
 * in TickerRequestCallback, which appends rows and advances the paging counters.
 */
package com.talvidor.finance.market.stock;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.MarketCategoryDetailListFragmentBinding;
import com.talvidor.finance.global.ExchangesManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.market.common.MarketCategoryFragmentBase;
import com.talvidor.finance.market.common.MarketRegions;
import com.talvidor.finance.market.common.SortOrder;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;

import java.util.ArrayList;

public class ListCardDetailFragment extends BaseFragment {

    public static final String CODE_EIGHT = "8";
    public static final String CODE_NINE = "9";
    public static final String CODE_TEN = "10";
    public static final String CODE_TWELVE = "12";

    MarketCategoryDetailListFragmentBinding binding;

    ListCardDetailList listCardDetail;

    private String title;
    private static final String LOG_TAG = ListCardDetailFragment.class.getSimpleName();

    /**
     * Title and list are stored as plain fields; the list is created here so onCreateView can add
     * it.
     */
    public static ListCardDetailFragment newInstance(String code, String title) {
        ListCardDetailFragment fragment = new ListCardDetailFragment();
        fragment.listCardDetail = ListCardDetailList.create(code);
        fragment.title = title;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.market_category_detail_list_fragment, container, false);
        binding.actionBarTitle.setText(title);
        binding.backButton.setOnClickListener(new FinishClickListener(this));
        // Adds the list when the view is created, unless it is already added.
        if (!listCardDetail.isAdded()) {
            getFragmentManager().beginTransaction().add(R.id.main_view, listCardDetail).commit();
        }
        return binding.getRoot();
    }


    public static class ListCardDetailList extends MarketCategoryFragmentBase {
        /**
         * The code doubles as the sort key sent to the API; "9" sorts ascending and every other
         * code descending, and "12" also turns loading off at once.
         */
        public static ListCardDetailList create(String code) {
            ListCardDetailList list = new ListCardDetailList();
            list.sortKey = code;
            if (CODE_NINE.equals(code)) {
                list.sortOrder.set(SortOrder.ASC);
            } else {
                list.sortOrder.set(SortOrder.DESC);
            }
            if (CODE_TWELVE.equals(code)) {
                list.loading.set(false);
            }
            // Fills the region labels and codes so loadData can map selectedIndex before any
            // fetch.
            list.onSortChanged();
            return list;
        }

        @Override
        protected void loadData() {
            // Index 0 is the all-regions entry: filteredItems is restored from the cached items
            // with no network call.
            if (selectedIndex == 0) {
                sortCode = "0";
                filteredItems.clear();
                filteredItems.addAll(items);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                // Any other region resets descending paging and fetches its first page of 30;
                // descRefreshing makes the callback clear the old rows first.
                descPageOffset = 0;
                descRefreshing = true;
                sortCode = regionCodes.get(selectedIndex);
                loadPage(0, 30);
            }
        }

        @Override
        protected void onDataLoaded(ArrayList<TickerTuple> dataList) {
        }

        @Override
        protected void loadPage(int pageOffset, int pageSize) {
            // The spinner is turned off by the callback on success, on a null list and on failure.
            binding.refreshLayout.setRefreshing(true);
            // sortCode filters by region and sortKey picks the column; offset and size also go to
            // the callback, which logs them.
            SecuritiesAppApi.getTickersWithPage(
                sortCode, sortKey, pageOffset, pageSize, sortOrder.get().getType(),
                new TickerRequestCallback(this, pageOffset, pageSize));
        }

        @Override
        protected void onSortChanged() {
            // Resets the filter and column labels; "10" pairs latest price with turnover rate,
            // every other code pairs it with change ratio.
            exchangeFilter = AppSession.getAppContext().getString(R.string.all_regions);
            loadEnabled = true;
            if (CODE_TEN.equals(sortKey)) {
                categoryId = AppSession.getAppContext().getString(R.string.latest_price);
                categoryName = AppSession.getAppContext().getString(R.string.turn_over_rate);
            } else {
                categoryId = AppSession.getAppContext().getString(R.string.latest_price);
                categoryName = AppSession.getAppContext().getString(R.string.change_ratio);
            }
            labels = MarketRegions.getRegionNames();
            // Prepending keeps labels and regionCodes aligned: index 0 is all regions with code
            // "0", and index i > 0 maps to entry i-1 of MarketRegions.
            labels.add(0, AppSession.getAppContext().getString(R.string.all_regions));
            regionCodes = MarketRegions.getRegionIds();
            regionCodes.add(0, "0");
        }

        @Override
        protected String exchangeToRegion(String exchange) {
            // Two lookups: exchange to ISO country code, then ISO code to country name.
            return RegionManager.getInstance().
                getCountryNameFromIsoCode(
                    ExchangesManager.getInstance().getExchangeIsoCode(exchange));
        }

        @Override
        protected void onChangeRatioClicked() {
            // Flips between ASC and DESC and reloads from page 0, resetting the paging state of
            // the current view: for all regions ("0") the asc fields, which make the callback
            // clear both lists, otherwise the desc fields, which clear filteredItems only. E.g.
            // DESC with sortCode "0" becomes ASC, ascPageOffset 0, then loadPage(0, 30). Any other
            // sort value does nothing.
            if (sortOrder.get() == SortOrder.ASC) {
                sortOrder.set(SortOrder.DESC);
                if ("0".equals(sortCode)) {
                    ascRefreshing = true;
                    ascPageOffset = 0;
                } else {
                    descRefreshing = true;
                    descPageOffset = 0;
                }
                loadPage(0, 30);
            } else if (sortOrder.get() == SortOrder.DESC) {
                sortOrder.set(SortOrder.ASC);
                if ("0".equals(sortCode)) {
                    ascRefreshing = true;
                    ascPageOffset = 0;
                } else {
                    descRefreshing = true;
                    descPageOffset = 0;
                }
                loadPage(0, 30);
            }
        }

    }
}
