/*
 * Pushes the text currently in the card's codeInput field into the view model's sourceCode
 * observable each time the binding reports an edit. The view model is read from the binding at
 * call time, so a view model set later is the one updated.
 */
package com.talvidor.finance.databinding;

import com.talvidor.finance.market.foreignexchange.converter.ExchangeViewModel;

class CodeChangeListener implements android.databinding.InverseBindingListener {
    final MarketExchangeCardBinding binding;

    CodeChangeListener(MarketExchangeCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        // Inverse of viewModel.sourceCode
        String viewModelSourceCodeGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(binding.codeInput);
        ExchangeViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.sourceCode != null
        boolean viewModelSourceCodeJavaLangObjectNull = false;
        android.databinding.ObservableField<String> viewModelSourceCode = null;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model or a null sourceCode field makes the edit a no-op, and the text is not
        // kept for later.
        if (viewModelJavaLangObjectNull) {


            viewModelSourceCode = viewModel.sourceCode;

            viewModelSourceCodeJavaLangObjectNull = (viewModelSourceCode) != (null);
            if (viewModelSourceCodeJavaLangObjectNull) {
                // The set() call notifies the card binding, which marks bit 0x1 and later writes
                // this same string back into codeInput.
                viewModelSourceCode.set(viewModelSourceCodeGet);
            }
        }
    }
}
