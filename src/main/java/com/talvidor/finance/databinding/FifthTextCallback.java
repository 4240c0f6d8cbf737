package com.talvidor.finance.databinding;

class FifthTextCallback implements android.databinding.n {
    final ExchangeViewBinding binding;
    FifthTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void a() {
        // Stores the second amount input into viewModel.secondAmount. It is skipped when the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.a.ar.a(binding.secondAmountInput);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ab<java.lang.String> viewModelSecondAmount = viewModel.secondAmount;
            if (viewModelSecondAmount != null) {
                viewModelSecondAmount.a(callbackArg0);
            }
        }
    }
}
