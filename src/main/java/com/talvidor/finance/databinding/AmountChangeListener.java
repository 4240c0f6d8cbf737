/*
 * Pushes the text currently in the card's amountInput field into the view model's targetCode
 * observable each time the binding reports an edit. The view model is read from the binding at
 * call time, so a view model set later is the one updated.
 */
package com.talvidor.finance.databinding;

import com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel;

class AmountChangeListener implements android.databinding.InverseBindingListener {
    final MarketExchangeCardBinding binding;

    AmountChangeListener(MarketExchangeCardBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // Inverse of viewModel.targetCode
        String viewModelTargetCodeGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.amountInput);
        ExchangeViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.targetCode != null
        boolean viewModelTargetCodeJavaLangObjectNull = false;
        android.databinding.ObservableField<String> viewModelTargetCode = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model or a null targetCode field makes the edit a no-op, and the text is not
        // kept for later.
        if (viewModelJavaLangObjectNull) {


            viewModelTargetCode = viewModel.targetCode;

            viewModelTargetCodeJavaLangObjectNull = (viewModelTargetCode) != (null);
            if (viewModelTargetCodeJavaLangObjectNull) {
                // The set() call notifies the card binding, which marks bit 0x2 and later writes
                // this same string back into amountInput.
                viewModelTargetCode.set(viewModelTargetCodeGet);
            }
        }
    }
}
