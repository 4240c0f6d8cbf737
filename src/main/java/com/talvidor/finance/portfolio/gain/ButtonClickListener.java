/*
 * Dispatches clicks on the trade form by view id to the owning fragment. The buy and sell tabs set
 * the trade side and restyle the side buttons. The step buttons move the price by 0.01 or the
 * amount by 100. Submit validates the inputs and sends an insert or update, while delete sends a
 * DELETE at once without those checks. Unknown ids are ignored.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.events.PortfolioChangeEvent;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.utils.KeyboardUtils;

/** 按钮事件
 */
class ButtonClickListener implements View.OnClickListener {
    final AddOrEditTradingFragment owner;

    ButtonClickListener(AddOrEditTradingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_tab:
                // portfolio.type holds the trade side, 1 buy and 2 sell; the commission mode is
                // kept separately in typeObservable.
                this.owner.viewModel.portfolio.type.set(1);
                this.owner.updateTypeButtons(true);
                return;
            case R.id.sell_tab:
                this.owner.viewModel.portfolio.type.set(2);
                this.owner.updateTypeButtons(false);
                return;
            case R.id.back_button:
                KeyboardUtils.hideKeyboard(this.owner.binding.getRoot());
                //后退操作
                BaseFragment.popupFragment();
                return;
            case R.id.date_edit:
                this.owner.showDatePicker();
                return;
            case R.id.price_minus_button:
                this.owner.stepPrice(false);
                return;
            case R.id.price_plus_button:
                this.owner.stepPrice(true);
                return;
            case R.id.amount_minus_button:
                this.owner.stepAmount(false);
                return;
            case R.id.amount_plus_button:
                this.owner.stepAmount(true);
                return;
            case R.id.submit_button:
                this.owner.submit();
                return;
            case R.id.delete_button:
                this.owner.sendOperation(PortfolioChangeEvent.ChangeType.DELETE);
                return;
            default:
                return;
        }
    }
}
