/*
 * Copies edits of secondAmountInput back into the exchange view model's targetAmount field, as the
 * inverse half of a two-way text binding.
 */
package com.talvidor.finance.databinding;

class TargetAmountTextCallback implements android.databinding.InverseBindingListener {
    /**
     * The view model is read through this binding on every call, so it always matches the model
     * the binding currently holds.
     */
    final ExchangeViewBinding binding;
    TargetAmountTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Stores the second amount input into viewModel.targetAmount. It is skipped when the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondAmountInput);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelTargetAmount = viewModel.targetAmount;
            if (viewModelTargetAmount != null) {
                viewModelTargetAmount.set(callbackArg0);
            }
        }
    }
}
