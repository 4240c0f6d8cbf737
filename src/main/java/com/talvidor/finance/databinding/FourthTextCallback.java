package com.talvidor.finance.databinding;

class FourthTextCallback implements android.databinding.n {
    final ExchangeViewBinding binding;
    FourthTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void a() {
        // Sends the rate text back to viewModel.rate. Nothing is stored if the view model or the
        // rate field is null.
        java.lang.String callbackArg0 = android.databinding.a.ar.a(binding.rateText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ab<java.lang.String> viewModelRate = viewModel.rate;
            if (viewModelRate != null) {
                viewModelRate.a(callbackArg0);
            }
        }
    }
}
