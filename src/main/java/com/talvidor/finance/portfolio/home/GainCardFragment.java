/*
 * Shows one summary card built from the watch_list_gain_card layout. It binds a shared
 * PortfolioObservables and a PortfolioClickListener2, both handed in through newInstance. Create
 * it only through newInstance, since onCreateView binds whatever newInstance stored in the fields.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.WatchListGainCardBinding;
import com.talvidor.finance.utils.BaseFragment;

public class GainCardFragment extends BaseFragment {
    private WatchListGainCardBinding binding;
    private PortfolioObservables holder;
    private PortfolioClickListener2 portfolio;

    /**
     * The references go straight into fields, not a Bundle, so onCreateView binds exactly these
     * objects.
     */
    public static GainCardFragment newInstance(PortfolioObservables holder, PortfolioClickListener2 portfolio) {
        GainCardFragment fragment = new GainCardFragment();
        fragment.holder = holder;
        fragment.portfolio = portfolio;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument is false, so the view is not attached to container here; the fragment
        // host attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.watch_list_gain_card, container, false);
        binding.setIndexItem(holder);
        binding.setPortfolioItem(portfolio);
        return binding.getRoot();
    }

}
