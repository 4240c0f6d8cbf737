/*
 * Attaches the target watcher while the target field has focus and detaches it when focus leaves,
 * resizing both fields so that the focused one shows at size 13.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.util.SystemUtils;

class TargetFocusListener implements View.OnFocusChangeListener {
    final ExchangePresenter presenter;

    TargetFocusListener(ExchangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //获取焦点
            presenter.binding.secondAmountInput.addTextChangedListener(presenter.targetWatcher);
            presenter.binding.secondAmountInput.setTextSize(13);
            presenter.binding.amountInput.setTextSize(15);
            // This check reads the source field's hint, then clears the target field.
            if (presenter.binding.amountInput.getHint() != null) {
                presenter.binding.secondAmountInput.setText("");
            }
            // The hint text comes from the please_input_value string.
            presenter.binding.secondAmountInput.setHint(SystemUtils.getContext().getString(R.string.please_input_value));

        } else {
            //失去焦点
            presenter.binding.secondAmountInput.removeTextChangedListener(presenter.targetWatcher);
            presenter.binding.secondAmountInput.setText("0");
        }

    }
}
