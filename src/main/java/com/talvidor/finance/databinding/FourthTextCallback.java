package com.talvidor.finance.databinding;

class FourthTextCallback implements android.databinding.InverseBindingListener {
    final ExchangeViewBinding binding;
    FourthTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Sends the rate text back to viewModel.rate. Nothing is stored if the view model or the
        // rate field is null.
        java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.rateText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ObservableField<java.lang.String> viewModelRate = viewModel.targetCode;
            if (viewModelRate != null) {
                viewModelRate.set(callbackArg0);
            }
        }
    }
}
