/*
 * Shows commodity futures quotes in a swipe-refresh list inside the market tabs and receives live
 * quote updates through the push base class using the commodity topic. refreshData cancels any
 * pending request and fetches fresh data through SecuritiesAppApi; FuturesDataListener then fills
 * the view model and posts to the handler, which stops the spinner. Because the list binding
 * shares the view model's state object, setTickers and pushed quotes change what is shown. The
 * options menu offers a single help entry in a popup.
 */
package com.talvidor.finance.market.commodity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.ViewUtils;
import com.talvidor.finance.databinding.MarketCommodityFragmentBinding;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.market.MqttPushBaseFragment;
import com.talvidor.finance.market.common.list.TickerTagClickListener;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;

import java.util.ArrayList;

public class CommodityFragment extends MqttPushBaseFragment implements TabPage {
    CommodityViewModel viewModel = new CommodityViewModel();
    private CommodityItemClickListener itemClickListener = new CommodityItemClickListener();
    MarketCommodityFragmentBinding binding;
    PopupWindow popupWindow;
    /**
     * Lets the data listener stop the spinner by posting a message; the handler is bound to the
     * thread that creates the fragment.
     */
    Handler handler = new CommodityHandler(this);
    /**
     * Holds the request in flight so that the next refresh can cancel it first; the data listener
     * sets it back to null on success or failure.
     */
    retrofit2.Call pendingRequest = null;

    /**
     * Sets the push topic type before the fragment is attached.
     */
    public static CommodityFragment newInstance() {
        CommodityFragment fragment = new CommodityFragment();
        fragment.onTickerDataReady();
        return fragment;
    }

    protected void startListening() {
        // The binding is null before onCreateView, so a message that arrives that early is
        // ignored.
        if (binding != null) {
            binding.refresher.setRefreshing(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_commodity,
                container, false);
        ViewUtils.prepareSwipeRefresh(binding.refresher);
        binding.setTradeInfo(viewModel);
        binding.setQuoteInfo(itemClickListener);
        binding.executePendingBindings();
        binding.refresher.setOnRefreshListener(new CommodityRefreshListener(this));
        TickerTagClickListener tagClickListener = new TickerTagClickListener(null, itemClickListener);
        binding.setStateModel(tagClickListener);
        // The list binding gets the same state object that setTickers fills, so new data reaches
        // the list without rebinding.
        binding.setListModel(viewModel.tickerData.get());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    protected void refreshData() {
        cancelCall(pendingRequest);
        pendingRequest = SecuritiesAppApi.getMarketFuturesTabData(new FuturesDataListener(this));
    }

    @Override
    protected void onTickerDataReady() {
        topicType = TopicType.COMMODITY;
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.commodity);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void showOptionMenu(View view) {
        ArrayList<MenuItemModel> menuItemList = new ArrayList<>();
        MenuItemModel itemModel = new MenuItemModel();
        itemModel.mMenuItemId = 0;
        itemModel.mMenuItemName = AppSession.getAppContext().getString(R.string.help_and_feedback);
        itemModel.mIsShowCheckBox = false;
        menuItemList.add(itemModel);
        // A new popup is built on each call, replacing the one stored earlier; the menu listener
        // dismisses whichever one is stored.
        popupWindow = InformationMenu.createHomeMiniCardPopupWindow(menuItemList, new MenuItemClickListener(this));
        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Places the popup at the anchor view's screen x and at the top of the screen.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], 0);
        }

    }

    @Override
    protected void onTickersChanged(ArrayList<TickerTuple> tickers) {
        // Pushed quotes update the existing list items rather than replacing the list.
        viewModel.tickerData.get().items.updateQuotes(tickers);
    }

    @Override
    public void onFragmentUserVisible(boolean visible) {
        // Tab visibility turns the push handling on or off.
        setFragmentActive(visible);
    }
}
