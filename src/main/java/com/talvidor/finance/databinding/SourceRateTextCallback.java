/*
 * Copies edits of priceText back into the exchange view model's sourceRateText field, as the
 * inverse half of a two-way text binding.
 */
package com.talvidor.finance.databinding;

class SourceRateTextCallback implements android.databinding.InverseBindingListener {
    /**
     * The view model is looked up through this binding on each change rather than kept here, so a
     * model swapped in later gets the edits.
     */
    final ExchangeViewBinding binding;
    SourceRateTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Writes the edited price text back into viewModel.sourceRateText. Nothing happens if the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.priceText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelSourceRateText = viewModel.sourceRateText;
            if (viewModelSourceRateText != null) {
                viewModelSourceRateText.set(callbackArg0);
            }
        }
    }
}
