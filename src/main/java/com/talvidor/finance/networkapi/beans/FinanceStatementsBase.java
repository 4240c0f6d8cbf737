/*
 * Groups a ticker's key indexes with its income, balance-sheet and cash-flow row lists.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * 三大财务报表
 */

public class FinanceStatementsBase {
    //单位
    public Integer currencyId;

    protected FinanceKeyIndexesBase crucialReport;
    protected List<FinanceIncomeStatementBase> incomeReport;//收益表
    protected List<FinanceDebtStatementBase> debtReport;//资产负债表
    protected List<FinanceCashFlowStatementBase> cashFlowReport;//现金流量表


    /**
     * Unlike the list getters, this can return null when no key-index report is set.
     */
    public FinanceKeyIndexesBase getKeyIndexes() {
        return crucialReport;
    }

    /**
     * A null list yields a new empty list, not a stored one, so items added to it are lost. The
     * same rule holds for the two getters below.
     */
    public List<FinanceIncomeStatementBase> getIncomeStatements() {
        return incomeReport == null ? new ArrayList<>() : incomeReport;
    }

    public List<FinanceDebtStatementBase> getDebtStatements() {
        return debtReport == null ? new ArrayList<>() : debtReport;
    }

    public List<FinanceCashFlowStatementBase> getCashFlowStatements() {
        return cashFlowReport == null ? new ArrayList<>() : cashFlowReport;
    }
}
