package com.talvidor.finance.databinding;

class ThirdTextCallback implements android.databinding.InverseBindingListener {
    final ExchangeViewBinding binding;
    ThirdTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Pushes the second name text into viewModel.secondName. It is dropped when the view model
        // or that field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondNameText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelSecondName = viewModel.targetRateText;
            if (viewModelSecondName != null) {
                viewModelSecondName.set(callbackArg0);
            }
        }
    }
}
