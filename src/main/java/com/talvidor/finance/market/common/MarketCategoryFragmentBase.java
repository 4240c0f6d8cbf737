/*
 * Base fragment for a paged ticker list that can be filtered by region. onCreateView binds the
 * fragment as both view model and item, requests the first page, and attaches pull-to-refresh and
 * scroll-to-bottom listeners that call back into loadPage. Subclasses supply loading, region
 * mapping and ratio sorting. The listener classes read and write the public sort code, offsets and
 * refresh flags directly, so those fields are shared state. The region popup changes selectedIndex
 * and sortCode and then calls loadData; filterByRegion reads that same index.
 */
package com.talvidor.finance.market.common;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.MarketCategoryDetailFragmentBinding;
import com.talvidor.finance.market.FragmentEvent;
import com.talvidor.finance.market.common.list.PriceComparator;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.spinner.SpinnerPopup;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This is the base for the pages with ticker category data. This provides a page based data
 * loading, region filtering and pull to refresh.
 */
public abstract class MarketCategoryFragmentBase extends BaseFragment implements View.OnClickListener, TickerItemCallback {
  // Constants
  public static final int PAGE_SIZE = 30;

  public String categoryId;
  public String categoryName;
  /**
   * Copied into regionLabel in onCreateView, so it must be set before the view is created.
   */
  public String exchangeFilter;

  // Layout related fields
  public MarketCategoryDetailFragmentBinding binding;

  public boolean loadEnabled = true;

  // Data fields
  public ObservableField<String> regionLabel = new ObservableField<>("");
  public String sortKey = "0";
  /**
   * "0" means no region is chosen; the refresh and scroll listeners use it to pick between the asc
   * and desc offset and refresh fields.
   */
  public String sortCode = "0";
  public ArrayList<TickerItem> items = new ArrayList<>();
  public ArrayList<TickerItem> filteredItems = new ArrayList<>();
  /**
   * Index into both labels and regionCodes; 0 is the unfiltered entry, for which filterByRegion
   * returns its input unchanged.
   */
  protected int selectedIndex = 0;
  /**
   * Flipped on each price tap after the comparator is built, so the first tap sorts with true and
   * the next with false.
   */
  private boolean sortOrderLowToHigh = true;
  /**
   * The region popup reads labels and regionCodes at the same index, so their entries must stay in
   * matching order.
   */
  protected ArrayList<String> labels = new ArrayList<>();
  protected ArrayList<String> regionCodes = new ArrayList<>();

  public ObservableField<Boolean> loading = new ObservableField<>(true);
  public ObservableField<SortOrder> sortOrder = new ObservableField<>(SortOrder.NONE);

  protected boolean pending = false;
  public int ascPageOffset = 0;
  public int descPageOffset = 0;
  public boolean ascRefreshing = false;
  public boolean descRefreshing = false;

  /** Creates our view. After setting the item and the model, it starts loading the data. */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.market_category_detail_fragment, container, false);

    ViewUtils.prepareSwipeRefresh(binding.refreshLayout);

    // Both bindings point at this fragment, so binding.getViewModel().filteredItems in
    // onPriceClicked is this fragment's own list.
    binding.setViewModel(this);
    binding.setItem(this);

    // Requests the first page at offset 0 before the scroll and refresh listeners are attached.
    loadPage(0, PAGE_SIZE);

    binding.recyclerView.addOnScrollListener(new ScrollLoadListener(this));

    regionLabel.set(exchangeFilter);

    binding.refreshLayout.setOnRefreshListener(new RefreshListener(this));

    return binding.getRoot();
  }

  protected abstract void onSortChanged();

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.list_title_first_item_name) {
      createRegionSelectPopup(v);
    } else if (v.getId() == R.id.change_ratio) {
      onChangeRatioClicked();
    }
    else if (v.getId() == R.id.second_item_id) {
      onPriceClicked();
    }
  }

  private void onPriceClicked() {
    PriceComparator comparator = new PriceComparator(sortOrderLowToHigh);
    sortOrderLowToHigh = !sortOrderLowToHigh;
    // Sorts the shown list in place, then redraws the whole adapter because any position may have
    // moved.
    Collections.sort(binding.getViewModel().filteredItems, comparator);
    binding.recyclerView.getAdapter().notifyDataSetChanged();
  }

  protected abstract void onChangeRatioClicked();

  /** Creates a popup view below the given v, lets user select one item from it. */
  private void createRegionSelectPopup(View v) {
    SpinnerPopup popup = new SpinnerPopup(v, labels, 0,
            new RegionSpinnerListener(this),
            SpinnerPopup.SpinnerTheme.BLACK);
    popup.show();
  }

  protected abstract void loadData();

  /****************************************************************************************
   *
   *  Data loading
   *
   ****************************************************************************************/

  protected abstract void loadPage(int offset, int pageSize);

  protected abstract void onDataLoaded(ArrayList<TickerTuple> tickers);

  @Override
  public void onItemSelected(TickerItem m) {
    if (m != null) {
      // Posts the event on the default EventBus before starting the ticker screen.
      org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentEvent(this));

      TickerActivity.launch(m.tuple.get());
    } else {
      Log.e("CategoryDetail", "Model is null");
    }
  }

  /**
   * Keeps only tuples whose exchange maps to the selected label. For example, with labels [All, X,
   * Y] and selectedIndex 2, only tuples whose exchangeToRegion result equals "Y" remain. An empty
   * target label gives an empty list.
   */
  public ArrayList<TickerTuple> filterByRegion(ArrayList<TickerTuple> input) {
    ArrayList<TickerTuple> result = new ArrayList<>();
    if (selectedIndex == 0) {
      // Index 0 returns the very list that was passed in, not a copy.
      result = input;
    } else {
      String targetRegion = labels.get(selectedIndex);

      if (!TextUtils.isEmpty(targetRegion)) {
        for (TickerTuple tuple : input) {
          String region = exchangeToRegion(tuple.exchangeCode);
          if (targetRegion.equals(region)) {
            result.add(tuple);
          }
        }
      }
    }
    return result;
  }

  /**
   * Must return strings in the same form as the entries in labels, since filterByRegion compares
   * them with equals.
   */
  protected abstract String exchangeToRegion(String exchangeCode);

}
