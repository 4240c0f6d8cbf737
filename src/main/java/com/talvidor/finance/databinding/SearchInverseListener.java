/*
 * Copies text typed into the search EditText back into the bound SearchViewModel's keyword field.
 * FragmentSearchBinding installs it as its text watcher's inverse listener, so each edit calls
 * onChange.
 */
package com.talvidor.finance.databinding;

import com.talvidor.finance.search.SearchViewModel;

class SearchInverseListener implements android.databinding.InverseBindingListener {
    final FragmentSearchBinding binding;

    SearchInverseListener(FragmentSearchBinding binding) {
        this.binding = binding;
    }

    // Writes the edited search text back into the view model's keyword.
    @Override
    public void onChange() {
        String searchInputText = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.searchInput);
        SearchViewModel viewModel = binding.viewModel;
        // With no view model or no keyword field, the edit is dropped.
        if (viewModel != null) {
            android.databinding.ObservableField<String> viewModelText = viewModel.keyword;
            if (viewModelText != null) {
                viewModelText.set(searchInputText);
            }
        }
    }
}
