/*
 * Attaches the source watcher while the source field has focus and detaches it when focus leaves,
 * setting the focused field to size 13 and the other to 15.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.view.View;

class SourceFocusListener implements View.OnFocusChangeListener {
    final ExchangePresenter presenter;

    SourceFocusListener(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //获取焦点
            presenter.binding.amountInput.addTextChangedListener(presenter.sourceWatcher);
            presenter.binding.amountInput.setTextSize(13);
            presenter.binding.secondAmountInput.setTextSize(15);
            // A field that has a hint set is cleared when it gains focus.
            if (presenter.binding.amountInput.getHint() != null) {
                presenter.binding.amountInput.setText("");
            }

        } else {
            //失去焦点
            presenter.binding.amountInput.removeTextChangedListener(presenter.sourceWatcher);
            presenter.binding.amountInput.setText("0");
        }

    }
}
