/*
 * Copies edits of secondNameText back into the exchange view model's targetRateText field, as the
 * inverse half of a two-way text binding.
 */
package com.talvidor.finance.databinding;

class TargetRateTextCallback implements android.databinding.InverseBindingListener {
    /**
     * The view model is fetched from this binding on every change, so the edit reaches whichever
     * model is set at the time.
     */
    final ExchangeViewBinding binding;
    TargetRateTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Pushes the second name text into viewModel.targetRateText. It is dropped when the view model
        // or that field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondNameText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelTargetRateText = viewModel.targetRateText;
            if (viewModelTargetRateText != null) {
                viewModelTargetRateText.set(callbackArg0);
            }
        }
    }
}
