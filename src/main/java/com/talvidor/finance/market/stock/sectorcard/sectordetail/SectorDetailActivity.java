/*
 * Shows one market sector's detail and its ticker list. The static start method launches it with
 * the region id, sector id and name as extras. onCreate reads those extras, binds the layout to a
 * SectorDetailViewModel, wires the refresh, click and back handlers, and then loads data. Each
 * load goes through loadSectorDetail, and its result arrives in SectorDetailRequestListener, which
 * writes into the viewModel and binding fields shared here.
 */
package com.talvidor.finance.market.stock.sectorcard.sectordetail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.SectorDetailFragmentBinding;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;

public class SectorDetailActivity extends AppCompatActivity {
    public static final String EXTRA_SECTOR_ID = "sector_id";
    public static final String EXTRA_SECTOR_REGION_ID = "sector_region_id";
    public static final String EXTRA_SECTOR_NAME = "sector_name";

    /**
     * Package-private so the request listener can fill it; the view model is created with the
     * activity, before any binding exists.
     */
    SectorDetailViewModel viewModel = new SectorDetailViewModel();
    /**
     * Package-private so the request listener can stop the spinner; it stays null until onCreate
     * binds the layout.
     */
    SectorDetailFragmentBinding binding;
    private String sectorId;
    private String sectorRegionId;
    private String sectorName;

    /**
     * Holds the latest detail call, or null before the first load; it is kept so a later load can
     * cancel it.
     */
    retrofit2.Call detailRequest = null;

    public SectorDetailActivity() {
    }

    /**
     * Uses the current activity from AppSession both to build the intent and to start it; note
     * that the argument order is region id, sector id, then name.
     */
    public static void start(String sectorRegionId, String sectorId, String sectorName) {
        Intent intent = new Intent(AppSession.getCurrentActivity(), SectorDetailActivity.class);
        intent.putExtra(EXTRA_SECTOR_NAME, sectorName);
        intent.putExtra(EXTRA_SECTOR_REGION_ID, sectorRegionId);
        intent.putExtra(EXTRA_SECTOR_ID, sectorId);
        AppSession.getCurrentActivity().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sectorId = getIntent().getExtras().getString(EXTRA_SECTOR_ID);
        sectorRegionId = getIntent().getExtras().getString(EXTRA_SECTOR_REGION_ID);
        sectorName = getIntent().getExtras().getString(EXTRA_SECTOR_NAME);
        // Set before the layout is bound, so the name is already in the model when the binding
        // first reads it.
        viewModel.sectorName.set(sectorName);

        binding = DataBindingUtil.setContentView(this, R.layout.fragment_sector_detail);
        ViewUtils.prepareSwipeRefresh(binding.swipeRefreshLayout);
        binding.swipeRefreshLayout.setOnRefreshListener(new SectorDetailRefreshListener(this));
        binding.setViewModel(viewModel);
        binding.setSectorClickHandler(new SectorDetailPresenter(binding));

        binding.backButton.setOnClickListener(new SectorDetailBackListener(this));

        // Runs last because loadSectorDetail touches binding.swipeRefreshLayout, which exists only
        // after setContentView.
        loadSectorDetail();
    }

    final void loadSectorDetail() {
        // cancel a still pending request before starting a new one
        if (detailRequest != null && !detailRequest.isCanceled()) {
            detailRequest.cancel();
        }
        // The spinner is turned off by SectorDetailRequestListener on success or failure, not
        // here.
        binding.swipeRefreshLayout.setRefreshing(true);
        detailRequest = SecuritiesAppApi.getMarketSectorDetail(sectorRegionId, sectorId, new SectorDetailRequestListener(this));
    }
}
