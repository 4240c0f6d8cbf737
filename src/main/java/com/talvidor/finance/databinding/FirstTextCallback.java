package com.talvidor.finance.databinding;

class FirstTextCallback implements android.databinding.n {
    final ExchangeViewBinding binding;
    FirstTextCallback(ExchangeViewBinding binding) {
        this.binding = binding;
    }
    @Override
    public void a() {
        // Writes the edited price text back into viewModel.price. Nothing happens if the view
        // model or the field is null.
        java.lang.String callbackArg0 = android.databinding.a.ar.a(binding.priceText);
        com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel viewModel = binding.viewModel;
        if (viewModel != null) {
            android.databinding.ab<java.lang.String> viewModelPrice = viewModel.price;
            if (viewModelPrice != null) {
                viewModelPrice.a(callbackArg0);
            }
        }
    }
}
