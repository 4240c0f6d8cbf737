/*
 * Drives the fund screener. It inflates the bound layout, fetches the filter options, and fills
 * the region, fund type, earnings and rating agency pickers. It then queries funds a page at a
 * time into params.funds, which the list adapter displays. The listener classes in this package
 * change filter fields on params, clear the list, set needsReload and call queryFunds, and
 * FundQueryListener adds each returned page. queryFunds cancels a pending call before starting
 * another, and each picker dismisses spinnerPopup before opening, so at most one of each is live.
 */
package com.talvidor.finance.market.fund.selection;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.MarketSelectFundBinding;
import com.talvidor.finance.market.fund.selection.adapter.MarketFundSelectionAdapter;
import com.talvidor.finance.networkapi.beans.SelectionSpinner;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.spinner.SpinnerPopup;
import com.talvidor.finance.widget.RangeWidget;

import java.util.ArrayList;

public class FundSelectionFragment extends BaseFragment implements RatingBar.OnRatingBarChangeListener, RangeWidget.RangeChangeListener {
    /**
     * Funds requested per page. For example, with 40 funds held, reaching the bottom sends count
     * 40 and pageSize 20.
     */
    private static final int PAGE_SIZE = 20;
    private FundSelectionHandler handler;
    MarketSelectFundBinding binding;
    /**
     * Each picker has parallel lists: the name at index i in a names list belongs with the value
     * at index i in its values list, and the item listeners rely on that pairing.
     */
    ArrayList<String> marketRegionNames = new ArrayList<>();
    ArrayList<String> marketRegionValues = new ArrayList<>();
    ArrayList<String> fundTypeNames = new ArrayList<>();
    ArrayList<String> fundTypeValues = new ArrayList<>();
    ArrayList<String> ratingAgencyNames = new ArrayList<>();
    ArrayList<String> ratingAgencyValues = new ArrayList<>();
    /**
     * These lists are static so the binding adapter below can map an earnings value to its name
     * without an instance. Every fragment instance shares and refills them.
     */
    static ArrayList<String> earningsNames = new ArrayList<>();
    static ArrayList<String> earningsValues = new ArrayList<>();
    FundSelectionParams params = new FundSelectionParams();
    /**
     * Set by every path that resets the list, so the next query response replaces the list
     * contents instead of appending.
     */
    boolean needsReload = false;
    /**
     * The fund call in flight, if any. queryFunds cancels it before starting a new one.
     */
    retrofit2.Call request;
    /**
     * The picker popup currently shown, if any. Each click listener dismisses it before opening
     * another.
     */
    SpinnerPopup spinnerPopup;
    public String allLabel = AppSession.getAppContext().getString(R.string.commodity_detail_menu_all);
    /**
     * This equals FundSelectionParams.ALL_VALUE, so choosing the leading All entry stores a value
     * that queryFunds leaves out of the request.
     */
    public String allValue = "all";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.market_select_fund, container, false);
        binding.setSelectionParams(params);
        handler = new FundSelectionHandler(binding);
        binding.setFund(handler);
        binding.rangeSeekBar.setOnRangeSeekBarChangeListener(new PriceRangeChangeListener(this));
        // Places the seek bar's lower thumb at the stored lower bound, 0 by default.
        binding.rangeSeekBar.setSelectedMinValue(params.low);
        binding.ratingBar.setOnRatingBarChangeListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.resultList.setLayoutManager(llm);

        // The adapter gets the same list object that queryFunds sizes and FundQueryListener fills,
        // so notifyDataSetChanged is enough to redraw it.
        binding.resultList.setAdapter(new MarketFundSelectionAdapter(params.funds));
        binding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        binding.scrollView.setOnBottomReachedListener(new BottomReachedListener(this));
        // Filter options arrive asynchronously. SpinnerLoadListener fills the pickers and then
        // runs the first fund query.
        loadSpinners();
        return binding.getRoot();
    }

    /**
     * Prepends an All entry whose value is allValue, then adds one entry per server option, and
     * selects All. For example, options A and B give the names All, A, B, and regionId becomes the
     * All value.
     */
    final void setRegionSpinners(ArrayList<SelectionSpinner> spinners) {
        marketRegionNames.clear();
        marketRegionValues.clear();
        marketRegionNames.add(allLabel);
        marketRegionValues.add(allValue);
        for (SelectionSpinner spinner : spinners) {
            marketRegionNames.add(spinner.name);
            marketRegionValues.add(String.valueOf(spinner.value));
        }
        // A null input type and no focus keep taps from opening a keyboard, so a tap only reaches
        // the click listener.
        binding.regionInput.setInputType(InputType.TYPE_NULL);
        binding.regionInput.setFocusable(false);
        binding.regionInput.setText(marketRegionNames.get(0));
        params.regionId = marketRegionValues.get(0);
        binding.regionInput.setOnClickListener(new RegionClickListener(this));
    }

    final void setFundTypeSpinners(ArrayList<SelectionSpinner> spinners) {
        fundTypeNames.clear();
        fundTypeValues.clear();
        fundTypeNames.add(allLabel);
        fundTypeValues.add(allValue);
        for (SelectionSpinner spinner : spinners) {
            fundTypeNames.add(spinner.name);
            fundTypeValues.add(String.valueOf(spinner.value));
        }
        binding.fundTypeInput.setInputType(InputType.TYPE_NULL);
        binding.fundTypeInput.setFocusable(false);
        binding.fundTypeInput.setText(fundTypeNames.get(0));
        params.fundType = fundTypeValues.get(0);
        binding.fundTypeInput.setOnClickListener(new FundTypeClickListener(this));
    }

    /**
     * Unlike region and fund type, no All entry is added. With an empty list the field keeps its
     * text and ratingAgenciesId stays as it was, which is ALL_VALUE at first.
     */
    final void setRatingAgencySpinners(ArrayList<SelectionSpinner> spinners) {
        ratingAgencyNames.clear();
        ratingAgencyValues.clear();
        for (SelectionSpinner spinner : spinners) {
            ratingAgencyNames.add(spinner.name);
            ratingAgencyValues.add(String.valueOf(spinner.value));
        }
        binding.ratingAgencyInput.setInputType(InputType.TYPE_NULL);
        binding.ratingAgencyInput.setFocusable(false);
        if (ratingAgencyNames.size() > 0) {
            binding.ratingAgencyInput.setText(ratingAgencyNames.get(0));
            params.ratingAgenciesId = ratingAgencyValues.get(0);
        }
        binding.ratingAgencyInput.setOnClickListener(new RatingAgencyClickListener(this));
    }

    /**
     * Selects index 4 as the default when there are at least five entries. With fewer, the field
     * keeps its old text and params keep ALL_VALUE.
     */
    final void setEarningsSpinners(ArrayList<SelectionSpinner> spinners) {
        earningsNames.clear();
        earningsValues.clear();
        for (SelectionSpinner spinner : spinners) {
            earningsNames.add(spinner.name);
            earningsValues.add(String.valueOf(spinner.value));
        }
        binding.interestTypeInput.setInputType(InputType.TYPE_NULL);
        binding.interestTypeInput.setFocusable(false);
        if (earningsNames.size() > 4) {
            binding.interestTypeInput.setText(earningsNames.get(4));
            params.earningsType = earningsValues.get(4);
        }
        binding.interestTypeInput.setOnClickListener(new EarningsClickListener(this));
    }

    @Override
    public void onRangeChanged(RangeWidget rangeWidget, Object min, Object max) {
        // Only a change in either bound clears the list and queries again, so reporting the stored
        // 0 to 100 again does nothing.
        if (this.params.low != (int) min || this.params.high != (int) max) {
            needsReload = true;
            params.funds.clear();
            binding.resultList.getAdapter().notifyDataSetChanged();
            this.params.low = (int) min;
            this.params.high = (int) max;
            queryFunds();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float comparison is exact: any different star value, such as 5 to 4.5, resets the
        // list and queries again.
        if (this.params.rating != rating) {
            needsReload = true;
            params.funds.clear();
            binding.resultList.getAdapter().notifyDataSetChanged();
            this.params.rating = rating;
            queryFunds();
        }
    }

    private void loadSpinners() {
        SecuritiesAppApi.getFundSelectionSpinners(new SpinnerLoadListener(this));
    }

    /**
     * Builds the request from params and starts it. Filters still at ALL_VALUE are left out. The
     * low and high bounds are sent only with an earnings type, and star only with a rating agency.
     * For example, region All, fund type 3, earnings value 7, range 10 to 60, agency at ALL_VALUE
     * and an empty list send fundType 3, the earnings type, low 10, high 60, count 0 and pageSize
     * 20.
     */
    final void queryFunds() {
        // Cancelling the earlier call leaves at most one fund call running at a time.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        binding.swipeRefreshLayout.setRefreshing(true);
        SecuritiesAppApi.RequestParams requestParams = new SecuritiesAppApi.RequestParams();
        if (!FundSelectionParams.ALL_VALUE.equals(params.regionId)) {
            requestParams.put("regionId", String.valueOf(params.regionId));
        }
        if (!FundSelectionParams.ALL_VALUE.equals(params.fundType)) {
            requestParams.put("fundType", String.valueOf(params.fundType));
        }
        if (!FundSelectionParams.ALL_VALUE.equals(params.earningsType)) {
            requestParams.put("earnningType", String.valueOf(params.earningsType));
            requestParams.put("low", String.valueOf(params.low));
            requestParams.put("high", String.valueOf(params.high));
        }
        if (!FundSelectionParams.ALL_VALUE.equals(params.ratingAgenciesId)) {
            requestParams.put("ratingAgenciesId", String.valueOf(params.ratingAgenciesId));
            requestParams.put("star", String.valueOf(params.rating));
        }
        // The current list size is sent as count. It is 0 after any reset, since every reset path
        // clears the list before calling here.
        requestParams.put("count", String.valueOf(params.funds.size()));
        requestParams.put("pageSize", String.valueOf(PAGE_SIZE));
        this.request = SecuritiesAppApi.queryFund(requestParams, new FundQueryListener(this));
    }

    /**
     * Data binding adapter that shows the earnings name for a numeric value by finding the value's
     * index in earningsValues. The text is left unchanged for null, negative or unknown values.
     * For example, if earningsValues holds 1 and 3, type 3 shows the second name.
     */
    @BindingAdapter("mapFundSelectionRecentChangeRatioTypeToText")
    public static void mapFundSelectionRecentChangeRatioTypeToText(TextView view, Integer type) {
        if (type != null && type >= 0 && earningsValues.contains(String.valueOf(type))) {
            view.setText(earningsNames.get(earningsValues.indexOf(String.valueOf(type))));
        }
    }


    @Override
    public void onDestroyView() {
        // Dismissing an open picker keeps it from outliving the view it is anchored to.
        super.onDestroyView();
        if(spinnerPopup != null){
            spinnerPopup.dismiss();
        }
    }
}
