/*
 * Converts one statements response into display-ready wrappers. The constructor copies the
 * currency id, wraps the key indexes when present, and maps each of the three statement lists one
 * to one, in order, onto item wrappers. Getters expose the whole lists, the first item of each as
 * the latest, and a currency name looked up on demand. A missing key-index object or statement
 * list stays null rather than becoming empty, so callers of the list getters must check for null.
 */
package com.talvidor.finance.stocks.financials;

import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.beans.FinanceCashFlowStatementBase;
import com.talvidor.finance.networkapi.beans.FinanceDebtStatementBase;
import com.talvidor.finance.networkapi.beans.FinanceIncomeStatementBase;
import com.talvidor.finance.networkapi.beans.FinanceStatementsBase;

import java.util.ArrayList;
import java.util.List;

public class FinancialsData {

	private Integer currencyId;
	
	private final KeyIndexesItem keyIndexes;

	private final List<IncomeStatementItem> incomeItems;
	private final List<DebtStatementItem> debtItems;
	private final List<CashFlowItem> cashFlowItems;
	
	/**
	 * A null list stays null and an empty list gives a new empty list. The income and debt helpers
	 * below follow the same contract.
	 */
	private static List<IncomeStatementItem> wrapIncomeItems(List<FinanceIncomeStatementBase> statements) {
		if (statements == null) {
			return null;
		} else {
			List<IncomeStatementItem> items = new ArrayList<IncomeStatementItem>();
			for (FinanceIncomeStatementBase s : statements) {
				IncomeStatementItem item = new IncomeStatementItem(s);
				items.add(item);
			}
			return items;
		}
	}

	private static List<DebtStatementItem> wrapDebtItems(List<FinanceDebtStatementBase> statements) {
		if (statements == null) {
			return null;
		} else {
			List<DebtStatementItem> items = new ArrayList<DebtStatementItem>();
			for (FinanceDebtStatementBase s : statements) {
				DebtStatementItem item = new DebtStatementItem(s);
				items.add(item);
			}
			return items;
		}
	}

	private static List<CashFlowItem> wrapCashFlowItems(List<FinanceCashFlowStatementBase> statements) {
		if (statements == null) {
			return null;
		} else {
			List<CashFlowItem> items = new ArrayList<CashFlowItem>();
			for (FinanceCashFlowStatementBase s : statements) {
				CashFlowItem item = new CashFlowItem(s);
				items.add(item);
			}
			return items;
		}
	}

	public FinancialsData(FinanceStatementsBase base) {
		this.currencyId = base.currencyId;
		this.keyIndexes = base.getKeyIndexes() == null ? null : new KeyIndexesItem(base.getKeyIndexes());
		this.incomeItems = wrapIncomeItems(base.getIncomeStatements());
		this.debtItems = wrapDebtItems(base.getDebtStatements());
		this.cashFlowItems = wrapCashFlowItems(base.getCashFlowStatements());

	}

	public KeyIndexesItem getKeyIndexes() {
		return keyIndexes;
	}

	/**
	 * Returns index 0 as received, and nothing here sorts the list, so it is the latest report
	 * only if the list arrives newest first. The result is null when the list is null or empty.
	 */
	public IncomeStatementItem getLatestIncome() {
		return (incomeItems != null && incomeItems.size() > 0) ? incomeItems.get(0) : null;
	}

	public List<IncomeStatementItem> getIncomeItems() {
		return incomeItems;
	}

	public DebtStatementItem getLatestDebt() {
		return (debtItems != null && debtItems.size() > 0) ? debtItems.get(0) : null;
	}

	public List<DebtStatementItem> getDebtItems() {
		return debtItems;
	}

	public CashFlowItem getLatestCashFlow() {
		return (cashFlowItems != null && cashFlowItems.size() > 0) ? cashFlowItems.get(0) : null;
	}

	public List<CashFlowItem> getCashFlowItems() {
		return cashFlowItems;
	}

	/**
	 * An absent currency id yields an empty string without a lookup. Otherwise the
	 * ForeignExchangeManager singleton resolves the name on every call.
	 */
	public String getCurrencyName() {
		return currencyId == null ? "" : ForeignExchangeManager.getInstance().getCurrencyName(currencyId);
	}

}
