/*
 * Shows a paged list of sectors, either for all regions or for one chosen region, with
 * pull-to-refresh, load-more at the scroll bottom, a sort toggle and a region picker. The listener
 * classes read and write this fragment's package-visible fields directly. regionCode picks which
 * page counter is sent: marketPage when it is "0", areaPage otherwise. Each user action first sets
 * that counter and its reset flag, then calls loadSectors. SectorsRequestListener then clears or
 * appends the lists and advances the counter.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.MarketAllSectorsBinding;
import com.talvidor.finance.market.common.MarketRegions;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;

import java.util.ArrayList;

public class AllSectorsFragment extends BaseFragment {

    /**
     * Resolved once, when the class is initialised, so AppSession must already hold an application
     * context by then.
     */
    private final static String ALL_REGIONS_TEXT = AppSession.getAppContext().getString(R.string.all_regions);
    /**
     * Number of sectors asked for in each request.
     */
    private static final int PAGE_SIZE = 30;
    MarketAllSectorsBinding binding;
    AllSectorsViewModel viewModel = new AllSectorsViewModel();
    /**
     * Parallel to regionCodes: the label at index i belongs to the code at index i. Index 0 is
     * always the all-regions entry with code "0".
     */
    ArrayList<String> regionNames = new ArrayList<>();
    protected ArrayList<String> regionCodes = new ArrayList<>();

    protected int regionIndex = 0;
    protected String regionCode = "0"; //0为所有地区

    /**
     * Next page to request while regionCode is "0". areaPage plays the same role for any other
     * region. Both are advanced only by SectorsRequestListener when a reply has items, and set
     * back to 0 by refresh, sort and region changes.
     */
    protected int marketPage = 0;
    protected int areaPage = 0;
    /**
     * When set, the next reply clears the lists before appending instead of adding to them.
     * SectorsRequestListener clears the flag again.
     */
    protected boolean marketReset = false;
    protected boolean areaReset = false;

    public AllSectorsFragment() {}

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.market_all_sectors, container, false);

        ViewUtils.prepareSwipeRefresh(binding.swipeRefreshLayout);
        binding.setSectorCardData(viewModel);
        binding.setPresenter(new BackClickListener(binding));

        // The first request goes out before the region lists exist, which is fine because
        // loadSectors only needs binding and viewModel, both ready here.
        loadSectors();

        binding.scrollView.setOnBottomReachedListener(new BottomReachedListener(this));
        binding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        binding.orderLayout.setOnClickListener(new SortClickListener(this));

        binding.regionText.setText(ALL_REGIONS_TEXT);
        // Cleared so that a recreated view does not add the region entries twice.
        regionNames.clear();
        regionCodes.clear();
        regionNames.add(ALL_REGIONS_TEXT);
        regionCodes.add("0");
        regionNames.addAll(MarketRegions.getRegionNames());
        regionCodes.addAll(MarketRegions.getRegionIds());

        binding.regionSpinner.setOnClickListener(new RegionClickListener(this));

        return binding.getRoot();

    }


    protected void onDataLoaded() {
        // Subclasses may react to newly loaded sectors.
    }

    /**
     * Shows the refresh spinner and sends one page request for the current region and sort type.
     * The reply goes to SectorsRequestListener. The counter is not changed here, so calls made
     * before a reply arrives ask for the same page.
     */
    final void loadSectors() {

        binding.swipeRefreshLayout.setRefreshing(true);

        int page = "0".equals(this.regionCode) ? marketPage : areaPage;

        SecuritiesAppApi.getMarketAllSectors(regionCode, page, PAGE_SIZE, viewModel.sortOrder.get().getType(),
                new SectorsRequestListener(this));

    }


}
