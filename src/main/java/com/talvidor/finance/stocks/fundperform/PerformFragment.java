/*
 * A tab fragment that shows one fund's performance list. onCreateView inflates the binding and
 * starts loadPerform, which cancels any pending request and fetches the data with a
 * PerformRequestListener. That listener fills viewModel and switches between the content, error
 * and progress views. Pausing the tab cancels the request, resuming reloads it, and tapping the
 * error view retries through RefreshClickListener.
 */
package com.talvidor.finance.stocks.fundperform;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.FundPerformBinding;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.Refreshable;
import retrofit2.Call;

public class PerformFragment extends BaseFragment implements FragmentVisibilityListener, MarketTab, Refreshable {

    private TickerTuple ticker;
    public PerformViewModel viewModel = new PerformViewModel();
    public FundPerformBinding binding;

    /**
     * The ticker is set in a field and its id is kept in arguments, so the id is restored when
     * the system recreates the fragment.
     */
    public static PerformFragment newInstance(TickerTuple ticker) {
        PerformFragment performFragment = new PerformFragment();
        performFragment.ticker = ticker;
        Bundle args = new Bundle();
        // The id is turned into a string here, so a tickerId of 42 is stored as "42".
        args.putString("tickerId", ticker.tickerId + "");
        performFragment.setArguments(args);
        return performFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is assigned before loadPerform runs because the request listener writes to
        // fragment.binding when the result arrives.
        binding = DataBindingUtil.inflate(inflater, R.layout.fund_perform, container, false);
        loadPerform();

        binding.loadErrorView.setOnClickListener(new RefreshClickListener(this));
        return binding.getRoot();
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.fund_perforo_title);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onPauseFragment() {
        cancelCall(pendingCall);
    }

    @Override
    public void onResumeFragment() {
        // Reloads every time the tab becomes visible again.
        loadPerform();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCall(pendingCall);
    }

    /**
     * Holds the request in flight. It is replaced on each load and set to null when the listener
     * finishes or cancel runs.
     */
    Call pendingCall;

    protected void loadPerform() {
        cancelCall(pendingCall);
        loaded = true;
        // The id is read from the arguments.
        pendingCall = SecuritiesAppApi.getFundPerform(getArguments().getString("tickerId"), new PerformRequestListener(this));
    }

    /**
     * Set true at the start of every load and cleared only by a failed request, so isLoading keeps
     * returning true after a successful one.
     */
    boolean loaded = false;

    @Override
    public boolean isLoading() {
        return loaded;
    }

    @Override
    public void load() {
        loadPerform();
    }

    @Override
    public void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }
}
