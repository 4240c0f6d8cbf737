/*
 * Shows the privacy and security settings screen. It inflates the data-bound layout, attaches a
 * new view model and a presenter that handles its clicks, and ties the presenter's event bus
 * subscription to the fragment's lifecycle.
 */
package com.talvidor.finance.settings.privacysafe;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentPrivacysafeBinding;
import com.talvidor.finance.utils.BaseFragment;

/**
 * 隐私安全
 */

public class PrivacySafeFragment extends BaseFragment {

    private FragmentPrivacysafeBinding binding;
    private PrivacySafeViewModel viewModel = new PrivacySafeViewModel();
    private PrivacySafePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacysafe, container, false);
        binding.setViewModel(viewModel);
        // The binding must already hold the view model here, because the presenter's refreshState
        // writes through binding.getViewModel().
        presenter = new PrivacySafePresenter(binding);
        binding.setActionHandler(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registers before the first refresh so that lock screen results posted later reach the
        // presenter's observer.
        presenter.register();
        presenter.refreshState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }
}
