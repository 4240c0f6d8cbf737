/*
 * Shows the region picker screen. It inflates the data-bound layout, attaches a new
 * RegionSearchState as the search model and passes the binding to a RegionListController, which
 * also handles the layout's clicks. The controller is built in onCreateView but fills the list in
 * onViewCreated, once the view exists. When the view is destroyed, the soft keyboard is hidden if
 * a view still holds focus.
 */
package com.talvidor.finance.settings.region;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FragmentChooseregionBinding;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.KeyboardUtils;

public class ChooseRegionFragment extends BaseFragment {
    FragmentChooseregionBinding binding;
    RegionSearchState viewState = new RegionSearchState();
    RegionListController listController;

    public ChooseRegionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chooseregion, container, false);
        binding.setSearchModel(viewState);
        // The controller's constructor reads binding.getSearchModel(), so setSearchModel must run
        // before it.
        listController = new RegionListController(binding);
        binding.setClickHandler(listController);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        listController.initList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }

    public void hideKeyboard() {
        // getCurrentFocus may return null when nothing is focused; the static overload checks for
        // that.
        View view = getActivity().getCurrentFocus();
        hideKeyboard(view);
    }

    /**
     * Does nothing unless the view is non-null and focused; clearing focus afterwards leaves no
     * focused view behind.
     */
    public static void hideKeyboard(View view) {
        if (view != null && view.hasFocus()) {
            KeyboardUtils.hideSoftInput(view);
            view.clearFocus();
        }
    }
}
