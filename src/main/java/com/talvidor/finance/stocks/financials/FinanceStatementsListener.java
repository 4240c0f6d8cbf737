/*
 * Receives the financial statements response for a StockFinanceLinearLayout and switches the
 * layout between its loading, error and content views. On success the statements are wrapped for
 * data binding and also turned into the income, debt and cash-flow chart units. On either outcome
 * layout.request is cleared.
 */
package com.talvidor.finance.stocks.financials;

import android.view.View;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.FinanceStatementsBase;

class FinanceStatementsListener implements RequestListener<FinanceStatementsBase> {

    final StockFinanceLinearLayout layout;

    // Constructors --------------------------------------------------------------------------------
    FinanceStatementsListener(StockFinanceLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess(retrofit2.Call<FinanceStatementsBase> response, FinanceStatementsBase financeStatementsBase) {
        handleStatements(response, financeStatementsBase);
    }


    // Public Methods ------------------------------------------------------------------------------
    public void handleStatements(retrofit2.Call<FinanceStatementsBase> response, FinanceStatementsBase statements) {
        // Setting the observable and then binding the helper again makes the bound views read the
        // new FinancialsData.
        layout.helper.items.set(new FinancialsData(statements));
        layout.binding.setFinancials(layout.helper);

        layout.loadingContainer.setVisibility(View.GONE);
        layout.errorView.setVisibility(View.GONE);
        layout.contentView.setVisibility(View.VISIBLE);

        layout.incomeChart.setUnits(layout.toIncomeItems(statements));
        layout.debtChart.setUnits(layout.toDebtItems(statements));
        layout.cashFlowChart.setUnits(layout.toCashFlowItems(statements));

        // Cleared after the views are updated, so the layout no longer holds the finished call.
        layout.request = null;
    }

    @Override
    public void onFailure(ErrorResponse response) {
        layout.loadingContainer.setVisibility(View.GONE);
        layout.errorView.setVisibility(View.VISIBLE);
        layout.contentView.setVisibility(View.GONE);
        layout.request = null;
    }
}
