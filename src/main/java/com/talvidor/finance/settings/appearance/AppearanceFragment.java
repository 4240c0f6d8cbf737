/*
 * Shows the appearance settings screen. It binds a label model and a presenter to the inflated
 * layout. Once the view exists, it lets the presenter load option lists and labels and listen for
 * setting events until the fragment is destroyed.
 */
package com.talvidor.finance.settings.appearance;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.AppearanceBinding;
import com.talvidor.finance.utils.BaseFragment;

public class AppearanceFragment extends BaseFragment {
    private AppearancePresenter presenter;
    private AppearanceViewModel viewModel = new AppearanceViewModel();
    private AppearanceBinding binding;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appearance, container, false);
        // The model is set before the presenter is built because refreshLabels writes through
        // binding.getTexts().
        binding.setTexts(viewModel);
        presenter = new AppearancePresenter(binding);
        binding.setItem(presenter);
        binding.fontSizeLayout.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.subscribe();
        // initOptions must run before any row is tapped, because every popup reads the arrays it
        // loads.
        presenter.initOptions();
        presenter.refreshLabels();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }
}
