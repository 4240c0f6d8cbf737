/*
 * Fragment for the summary of all portfolio gains: it inflates a data-bound layout, loads the gain
 * data over the network and reloads it whenever the user's portfolio list posts an ItemChange. The
 * user can pick a display currency in another activity; before leaving, the market value is
 * converted into the current display currency, and on return the chosen currency is stored and
 * sent to the server. The gain request, event registration and exchange-rate request all start in
 * onCreateView and are stopped in onDestroyView.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.AllPortfolioGainBinding;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.market.foreignexchangelist.ForeignExchangeListActivity;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.AllPortfolioGainBase;
import com.talvidor.finance.networkapi.userapi.UserAppApi;
import com.talvidor.finance.portfolio.adapter.PortfolioGainAdapter;
import com.talvidor.finance.portfolio.binding.AllPortfolioGainListViewModel;
import com.talvidor.finance.portfolio.holdingmenu.PortfolioMenuController;
import com.talvidor.finance.portfolio.sync.ItemChange;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.utils.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;

/**
 * 我的交易汇总页面
 */
public class PortfolioGainFragment extends BaseFragment {

    private final PortfolioChangeSubscriber eventSubscriber = new PortfolioChangeSubscriber();

    /**
     * Non-null while a gain request is pending; in this file it is cleared only by
     * cancelGainRequest.
     */
    retrofit2.Call gainCall;
    private AllPortfolioGainBinding binding;
    AllPortfolioGainListViewModel presenter;

    private final RequestListener<AllPortfolioGainBase> gainListener = new AllPortfolioGainListener(this);


    public class PortfolioChangeSubscriber {
        @Subscribe
        public void onPortfolioChanged(ItemChange change) {
            MainApplication application = (MainApplication) SystemUtils.getContext();
            UserPortfolioList portfolioList = application.getUserContext().getPortfolioList();

            // Identity comparison with the user's portfolio list held by the application context;
            // changes to other lists do not trigger a reload.
            if ((change.container == portfolioList)) {
                loadGain();
            }
        }
    }

    private void loadGain() {
        // While a call is held, further change events do not start a second request.
        if (gainCall == null) {
            gainCall = TalvidorNetworkApi.getAllPortfolioGain(gainListener);
        }
    }

    private void cancelGainRequest() {
        if (gainCall != null) {
            gainCall.cancel();
            // Cleared after cancelling so the next loadGain can start a fresh request.
            gainCall = null;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_portfolio_gain, container, false);
        presenter = new AllPortfolioGainListViewModel();
        PortfolioMenuController menuController = new PortfolioMenuController(presenter, getActivity(), this);
        binding.setViewModel(presenter);
        binding.setListener(menuController);

        binding.gainList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.gainList.setAdapter(new PortfolioGainAdapter(getContext(), presenter, menuController));
        loadGain();

        ForeignExchangeManager.getInstance().requestAllForeignExchangeRates();
        // Registered per view here and unregistered in onDestroyView, keeping registration paired
        // with the binding's lifetime.
        EventBus.getDefault().register(eventSubscriber);
        return binding.getRoot();
    }


    /**
     * 6.打开外汇列表切换
     */
    public void openExchangeList(int requestCode) {
        Intent intent = new Intent(getActivity(), ForeignExchangeListActivity.class);
        // The request code and the symbol of the current display currency are passed to the list
        // activity as extras.
        intent.putExtra("66666", requestCode);
        intent.putExtra("otherName", ForeignExchangeManager.getInstance().getCurrencySymbol(presenter.allPortfolioGainObservable.get().currencyIdObservable.get()));
        if (presenter.allPortfolioGainObservable.get().marketValue != null) {
            //市值按汇率换算
            BigDecimal marketValue = new BigDecimal(presenter.allPortfolioGainObservable.get().marketValue.get());
            marketValue = marketValue.multiply(ForeignExchangeManager.getInstance().getExchangeRate(presenter.allPortfolioGainObservable.get().currencyId.get(), presenter.allPortfolioGainObservable.get().currencyIdObservable.get()));
            presenter.allPortfolioGainObservable.get().marketValue.set(NumberFormatter.formatBigDecimal(marketValue));
        }
        // 当前ovservable里面的currencyId与原始id保持一致
        presenter.allPortfolioGainObservable.get().currencyId.set(presenter.allPortfolioGainObservable.get().currencyIdObservable.get());
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.right_to_left, 0);
    }

    /**
     * 7.列表回来的界面交互
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent is ignored; requestCode and resultCode are not checked. A missing
        // selected_item_id falls back to the local currency id.
        if (data != null) {
            Integer selectCid = data.getIntExtra("selected_item_id", ForeignExchangeManager.getInstance().getLocalCurrencyId());//默认本地货币
            presenter.allPortfolioGainObservable.get().currencyIdObservable.set(selectCid);
            updateCurrency();
        }
    }

    /**
     * 8.切换货币
     */
    private void updateCurrency() {
        // Sends the new currency id to the server; the reply goes to CurrencyUpdateListener.
        UserAppApi.setPortfolioCurrencyId(presenter.allPortfolioGainObservable.get().currencyIdObservable.get(), new CurrencyUpdateListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(eventSubscriber);
        cancelGainRequest();
        // Ends the exchange-rate request started in onCreateView before the view is torn down.
        ForeignExchangeManager.getInstance().stopRequest();
        super.onDestroyView();
    }
}
