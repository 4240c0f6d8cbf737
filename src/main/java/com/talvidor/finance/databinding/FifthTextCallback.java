package com.talvidor.finance.databinding;

class FifthTextCallback implements android.databinding.InverseBindingListener {
    final ExchangeViewBinding binding;
    FifthTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Stores the second amount input into viewModel.secondAmount. It is skipped when the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondAmountInput);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelSecondAmount = viewModel.targetAmount;
            if (viewModelSecondAmount != null) {
                viewModelSecondAmount.set(callbackArg0);
            }
        }
    }
}
