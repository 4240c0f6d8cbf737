/*
 * Copies text the user types into the region search box back into the bound RegionSearchState's
 * searchText, and does nothing while the model or its field is null.
 */
package com.talvidor.finance.databinding;

import com.talvidor.finance.settings.region.RegionSearchState;

class RegionSearchTextWatcher implements android.databinding.InverseBindingListener {
    final FragmentChooseregionBinding binding;
    RegionSearchTextWatcher (FragmentChooseregionBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // copy the edited text back into the search model
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.searchEditText);
        RegionSearchState searchState = binding.mSearchModel;
        boolean searchStateJavaLangObjectNull = (searchState) != null;
        if (searchStateJavaLangObjectNull) {
            android.databinding.ObservableField<java.lang.String> searchText = searchState.searchText;
            if (searchText != null) {
                // This set notifies the binding at local field 0, so the next pass writes the text
                // back, which the adapter skips as unchanged.
                searchText.set(callbackArg0);
            }
        }
    }

}
