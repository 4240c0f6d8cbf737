package com.talvidor.finance.databinding;

class FirstTextCallback implements android.databinding.InverseBindingListener {
    final ExchangeViewBinding binding;
    FirstTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Writes the edited price text back into viewModel.price. Nothing happens if the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.priceText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelPrice = viewModel.sourceRateText;
            if (viewModelPrice != null) {
                viewModelPrice.set(callbackArg0);
            }
        }
    }
}
