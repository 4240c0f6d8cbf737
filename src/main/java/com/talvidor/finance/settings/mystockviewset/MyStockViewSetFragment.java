/*
 * Shows the watch list view settings screen. It binds a fresh model and a presenter that handles
 * clicks and switch changes. Once the view exists, it subscribes the presenter to watch list
 * events and loads the stored settings into the switches.
 */
package com.talvidor.finance.settings.mystockviewset;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MyStockViewSetBinding;
import com.talvidor.finance.utils.BaseFragment;

public class MyStockViewSetFragment extends BaseFragment {

    private MyStockViewSetBinding binding;
    private MyStockViewSetPresenter presenter;
    private MyStockViewSetViewModel viewModel = new MyStockViewSetViewModel();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mystockviewset, container, false);
        binding.setModel(viewModel);
        // If the view is rebuilt while this fragment lives, the old presenter's subscriber is
        // removed first, so only one stays registered on the bus.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        presenter = new MyStockViewSetPresenter(binding);
        binding.setHandler(presenter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.subscribe();

        presenter.refreshViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }




}
