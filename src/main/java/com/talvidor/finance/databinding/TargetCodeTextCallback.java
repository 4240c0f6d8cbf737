/*
 * Copies edits of rateText back into the exchange view model's targetCode field, as the inverse
 * half of a two-way text binding.
 */
package com.talvidor.finance.databinding;

class TargetCodeTextCallback implements android.databinding.InverseBindingListener {
    /**
     * The view model is taken from this binding anew on each change, so a model set after
     * construction still receives the text.
     */
    final ExchangeViewBinding binding;
    TargetCodeTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Sends the rate text back to viewModel.targetCode. Nothing is stored if the view model or the
        // rate field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.rateText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelTargetCode = viewModel.targetCode;
            if (viewModelTargetCode != null) {
                viewModelTargetCode.set(callbackArg0);
            }
        }
    }
}
