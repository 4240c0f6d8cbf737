/*
 * Copies edits of firstNameText back into the exchange view model's sourceCode field, as the
 * inverse half of a two-way text binding.
 */
package com.talvidor.finance.databinding;

class SourceCodeTextCallback implements android.databinding.InverseBindingListener {
    /**
     * The view model is read from this binding on every change, so edits go to whichever model the
     * binding holds at that moment.
     */
    final ExchangeViewBinding binding;
    SourceCodeTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Copies the first name text back into viewModel.sourceCode. This is skipped when the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.firstNameText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelSourceCode = viewModel.sourceCode;
            if (viewModelSourceCode != null) {
                viewModelSourceCode.set(callbackArg0);
            }
        }
    }
}
