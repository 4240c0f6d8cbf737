/*
 * Applies a currency choice from a dialog to a portfolio. A click reads the picker's selected
 * index and maps it to a currency in ForeignExchangeManager. It stores that currency's id on the
 * portfolio, dismisses the dialog and shows a success toast.
 */
package com.talvidor.finance.portfolio.filter;

import android.content.DialogInterface;

final class CurrencySelectListener implements DialogInterface.OnClickListener {
    final PortfolioTickerAction.Picker picker;
    final com.talvidor.finance.portfolio.sync.LocalPortfolio portfolio;

    CurrencySelectListener(PortfolioTickerAction.Picker picker, com.talvidor.finance.portfolio.sync.LocalPortfolio portfolio) {
        this.picker = picker;
        this.portfolio = portfolio;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With nothing selected the click does nothing and the dialog stays open.
        if (picker.isSelected()) {
            com.talvidor.finance.global.ForeignExchangeManager manager = com.talvidor.finance.global.ForeignExchangeManager.getInstance();
            // The picker's index is used directly as a position in the manager's currency list.
            int id = manager.getCurrencyAtIndex(picker.getSelectedIndex()).getId();
            portfolio.setCurrencyId(id);
            dialog.dismiss();
            com.talvidor.finance.utils.ToastUtils.makeText(com.talvidor.finance.R.string.toast_changed_currency_id_success).show();
        }
    }
}
