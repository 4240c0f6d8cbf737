/*
 * Fills the financials screen's value texts from a FinanceItemsViewModel. setFinancials, and
 * changes to the model's observable items field, set low bits in a shared dirty mask under the
 * object's lock. executeBindings takes and clears that mask, then registers on the current items
 * field and reads the latest debt, income, cash-flow and key-index items from it. It then writes
 * either their formatted strings or one shared empty-string resource into 28 text views. The
 * charts and containers are only exposed as fields. The static bind methods check the root's tag
 * before a binding is built.
 */
package com.talvidor.finance.databinding;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.stocks.financials.CashFlowItem;
import com.talvidor.finance.stocks.financials.DebtStatementItem;
import com.talvidor.finance.stocks.financials.FinanceItemsViewModel;
import com.talvidor.finance.stocks.financials.FinancialsData;
import com.talvidor.finance.stocks.financials.IncomeStatementItem;
import com.talvidor.finance.stocks.financials.KeyIndexesItem;
import com.talvidor.finance.stocks.financials.StockFinanceLinearLayout;
import com.talvidor.finance.views.FinanceBarChartView;
import com.talvidor.finance.views.FinanceLineChartView;

public class FragmentFinancialsBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds only slots 30 to 34, the charts and containers. None of them is written by
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final FinanceLineChartView cashFlowChart;
    public final FinanceBarChartView debtChart;
    public final FinanceBarChartView incomeChart;
    public final View actionBarView;
    public final LinearLayout loadingProgressContainer;
    private final NestedScrollView rootScrollView;
    public final StockFinanceLinearLayout stockFinanceLayout;
    public final LinearLayout stockFinanceView;
    /**
     * The model whose items field feeds every value text. It may be null, in which case every
     * section shows the empty-string placeholder and the currency texts are set to null.
     */
    private FinanceItemsViewModel mFinancials;
    /**
     * Each text field is named after its slot in the bindings array, so valueTextN is read from
     * bindings[N].
     */
    private final TextView valueText10;
    private final TextView valueText11;
    private final TextView valueText12;
    private final TextView valueText13;
    private final TextView valueText14;
    private final TextView valueText15;
    private final TextView valueText16;
    private final TextView valueText17;
    private final TextView valueText18;
    private final TextView valueText19;
    private final TextView valueText2;
    private final TextView valueText20;
    private final TextView valueText21;
    private final TextView valueText22;
    private final TextView valueText23;
    private final TextView valueText24;
    private final TextView valueText25;
    private final TextView valueText26;
    private final TextView valueText27;
    private final TextView valueText28;
    private final TextView valueText29;
    private final TextView valueText3;
    private final TextView valueText4;
    private final TextView valueText5;
    private final TextView valueText6;
    private final TextView valueText7;
    private final TextView valueText8;
    private final TextView valueText9;

    static {
        sViewsWithIds.put(R.id.stock_finance_view, 30);
        sViewsWithIds.put(R.id.income_report_chart, 31);
        sViewsWithIds.put(R.id.debt_report_chart, 32);
        sViewsWithIds.put(R.id.cash_flow_report_chart, 33);
        sViewsWithIds.put(R.id.loading_progress_container, 34);
    }

    public FragmentFinancialsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots. This binding has one, slot 0, which
        // executeBindings passes to updateRegistration for the items field.
        super(bindingComponent, root, 1);
        // 35 covers slot 0 through slot 34, the highest id slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.cashFlowChart = (FinanceLineChartView) bindings[33];
        this.debtChart = (FinanceBarChartView) bindings[32];
        this.incomeChart = (FinanceBarChartView) bindings[31];
        this.actionBarView = (View) bindings[1];
        this.actionBarView.setTag(null);
        this.loadingProgressContainer = (LinearLayout) bindings[34];
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // Slots 1 to 29 are not in sViewsWithIds. Each of them has its tag cleared right after it
        // is read, while the id-mapped slots 30 to 34 keep their tags.
        this.valueText10 = (TextView) bindings[10];
        this.valueText10.setTag(null);
        this.valueText11 = (TextView) bindings[11];
        this.valueText11.setTag(null);
        this.valueText12 = (TextView) bindings[12];
        this.valueText12.setTag(null);
        this.valueText13 = (TextView) bindings[13];
        this.valueText13.setTag(null);
        this.valueText14 = (TextView) bindings[14];
        this.valueText14.setTag(null);
        this.valueText15 = (TextView) bindings[15];
        this.valueText15.setTag(null);
        this.valueText16 = (TextView) bindings[16];
        this.valueText16.setTag(null);
        this.valueText17 = (TextView) bindings[17];
        this.valueText17.setTag(null);
        this.valueText18 = (TextView) bindings[18];
        this.valueText18.setTag(null);
        this.valueText19 = (TextView) bindings[19];
        this.valueText19.setTag(null);
        this.valueText2 = (TextView) bindings[2];
        this.valueText2.setTag(null);
        this.valueText20 = (TextView) bindings[20];
        this.valueText20.setTag(null);
        this.valueText21 = (TextView) bindings[21];
        this.valueText21.setTag(null);
        this.valueText22 = (TextView) bindings[22];
        this.valueText22.setTag(null);
        this.valueText23 = (TextView) bindings[23];
        this.valueText23.setTag(null);
        this.valueText24 = (TextView) bindings[24];
        this.valueText24.setTag(null);
        this.valueText25 = (TextView) bindings[25];
        this.valueText25.setTag(null);
        this.valueText26 = (TextView) bindings[26];
        this.valueText26.setTag(null);
        this.valueText27 = (TextView) bindings[27];
        this.valueText27.setTag(null);
        this.valueText28 = (TextView) bindings[28];
        this.valueText28.setTag(null);
        this.valueText29 = (TextView) bindings[29];
        this.valueText29.setTag(null);
        this.valueText3 = (TextView) bindings[3];
        this.valueText3.setTag(null);
        this.valueText4 = (TextView) bindings[4];
        this.valueText4.setTag(null);
        this.valueText5 = (TextView) bindings[5];
        this.valueText5.setTag(null);
        this.valueText6 = (TextView) bindings[6];
        this.valueText6.setTag(null);
        this.valueText7 = (TextView) bindings[7];
        this.valueText7.setTag(null);
        this.valueText8 = (TextView) bindings[8];
        this.valueText8.setTag(null);
        this.valueText9 = (TextView) bindings[9];
        this.valueText9.setTag(null);
        this.stockFinanceLayout = (StockFinanceLinearLayout) bindings[1];
        this.stockFinanceLayout.setTag(null);
        this.stockFinanceView = (LinearLayout) bindings[30];
        setRootTag(root);
        // Sets the full-refresh bit 0x4, so the first executeBindings pass fills every text even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 replaces the all-ones start value. From here on, only the three low
            // bits 0x1, 0x2 and 0x4 are set outside executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any of the three trigger bits counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 24 is the same id that setFinancials reports through notifyPropertyChanged. A
            // value of another type fails the cast with a ClassCastException instead of returning
            // false.
            case 24:
                setFinancials((FinanceItemsViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the model outside the lock, then sets 0x2 so the next pass rereads everything from
     * it. The model's items field is not registered here; executeBindings does that on its next
     * pass.
     */
    public void setFinancials(FinanceItemsViewModel Financials) {
        this.mFinancials = Financials;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear about id 24 before the rebind is requested, so at that moment
        // the views may still show the old model's values.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public FinanceItemsViewModel getFinancials() {
        return mFinancials;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the items field registered in executeBindings, is handled. Changes
        // reported for any other slot return false.
        switch (localFieldId) {
            case 0:
                return onChangeFinancialsData((android.databinding.ObservableField<FinancialsData>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFinancialsData(android.databinding.ObservableField<FinancialsData> FinancialsData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the mask, with 0x1. The mask is changed under the lock, and
            // true is returned so the change is treated as needing a rebind; any other field id
            // leaves the mask alone and returns false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step. A change that arrives during this
            // pass sets a fresh bit for a later pass instead of being wiped out by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String cashFlowInvesting = null;
        String cashFlowReportDate = null;
        String keyIndexesPe = null;
        String keyIndexesPb = null;
        String incomeStatementOperating = null;
        // The model is read once into a local, so a setFinancials call during the pass cannot swap
        // it halfway through.
        FinanceItemsViewModel financials = mFinancials;
        String incomeStatementGrossProfit = null;
        String incomeStatementDneps = null;
        String cashFlowNetChange = null;
        String keyIndexesEps = null;
        String debtStatementReportDate = null;
        String keyIndexesBps = null;
        String debtStatementDebtCsti = null;
        String debtStatementDebtTotalAssets = null;
        android.databinding.ObservableField<FinancialsData> financialsData = null;
        String debtStatementDebtMargin = null;
        String debtStatementDebtTotalEquity = null;
        String cashFlowOperating = null;
        String incomeStatementNetIncome = null;
        String incomeStatementEps = null;
        String incomeStatementTotalRevenue = null;
        String keyIndexesReportDate = null;
        String debtStatementDebtTotalDebt = null;
        int keyIndexesReportNotNull = 0;
        int cashFlowNotNull = 0;
        IncomeStatementItem incomeStatement = null;
        String cashFlowFinancing = null;
        String incomeStatementReportDate = null;
        CashFlowItem cashFlow = null;
        String keyIndexesRoe = null;
        DebtStatementItem debtStatement;
        String currency;
        KeyIndexesItem keyIndexes;
        int debtStatementNotNull;
        int keyIndexesNotNull;
        int incomeStatementNotNull;
        KeyIndexesItem keyIndexesReport;
        // Bits above 0x4 mark, per section, whether its values or the empty placeholder are shown
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model leaves financialsData null, which leads to data null and every section
            // flag 0. For example, with no model, debtStatementNotNull is 0, so valueText20 gets
            // the empty-string resource.
            if (financials != null) {
                financialsData = financials.items;
            }
            // Registers whatever field the current model holds under slot 0, or null when there is
            // no model. This happens before get(), so the value read comes from the field that
            // later set() calls will report through onFieldChange.
            updateRegistration(0, financialsData);
            FinancialsData data;
            if (financialsData != null) {
                data = financialsData.get();
            } else {
                data = null;
            }
            // getKeyIndexes is read into two locals. keyIndexesReport only drives the report date
            // in valueText2, and keyIndexes drives the other key-index texts.
            if (data != null) {
                debtStatement = data.getLatestDebt();
                currency = data.getCurrencyName();
                keyIndexes = data.getKeyIndexes();
                keyIndexesReport = data.getKeyIndexes();
                incomeStatement = data.getLatestIncome();
                cashFlow = data.getLatestCashFlow();
            } else {
                cashFlow = null;
                keyIndexesReport = null;
                currency = null;
                keyIndexes = null;
                incomeStatement = null;
                debtStatement = null;
            }
            // Each section becomes a 0/1 flag. The flag picks the section's bits below and later
            // chooses between the item's text and the placeholder.
            if (debtStatement != null) {
                debtStatementNotNull = 1;
            } else {
                debtStatementNotNull = 0;
            }
            if (keyIndexes != null) {
                keyIndexesNotNull = 1;
            } else {
                keyIndexesNotNull = 0;
            }
            if (keyIndexesReport != null) {
                keyIndexesReportNotNull = 1;
            } else {
                keyIndexesReportNotNull = 0;
            }
            if (incomeStatement != null) {
                incomeStatementNotNull = 1;
            } else {
                incomeStatementNotNull = 0;
            }
            if (cashFlow != null) {
                cashFlowNotNull = 1;
            } else {
                cashFlowNotNull = 0;
            }
            // Each section sets one bit of each pair, and the present bit is always double the
            // absent one. For a present debt statement, 0x10 is set and 0x8 is not, so
            // formatTotalAssets runs further down.
            if ((dirtyFlags & 0x7L) != 0) {
                if (debtStatementNotNull != 0) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x4000L | 0x10000000L | 0x400000000L | 0x10000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x200L | 0x2000L | 0x8000000L | 0x200000000L | 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // For present key indexes: 0x4000000 gates formatRoe, 0x100000000 getEps,
                // 0x1000000000 getPe, 0x100000000000 getBps and 0x400000000000 getPb.
                if (keyIndexesNotNull != 0) {
                    // The 0x10000000000000 bit in this group gates formatRoa, read inline into
                    // valueText7Value below.
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x100000000L | 0x1000000000L | 0x100000000000L | 0x400000000000L
                            | 0x10000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L | 0x800000000L | 0x80000000000L | 0x200000000000L
                            | 0x8000000000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // keyIndexesReport has a single pair, and 0x40000 gates formatReportDate for
                // valueText2.
                if (keyIndexesReportNotNull != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // For a present income statement: 0x400000 gates formatTotalRevenue, 0x100000
                // formatGrossProfit, 0x1000000 formatReportDate and 0x40000000000 formatNetIncome,
                // and the other three bits gate one income getter each.
                if (incomeStatementNotNull != 0) {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x400000L | 0x1000000L | 0x40000000L | 0x4000000000L | 0x40000000000L
                            | 0x1000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80000L | 0x200000L | 0x800000L | 0x20000000L | 0x2000000000L | 0x20000000000L
                            | 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // For a present cash flow: 0x4000000000000 gates formatOperatingCashFlow, 0x40
                // investing, 0x100 report date, 0x1000 financing and 0x10000 net change.
                if (cashFlowNotNull != 0) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x1000L | 0x10000L | 0x4000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x800L | 0x8000L | 0x2000000000000L;
                }
            }
        } else {
            // Java requires these locals to be assigned on every path. Every item stays null here,
            // and cashFlow and incomeStatement keep their null start values, so each getter below
            // is skipped.
            keyIndexesReport = null;
            keyIndexes = null;
            debtStatementNotNull = 0;
            keyIndexesNotNull = 0;
            currency = null;
            debtStatement = null;
            incomeStatementNotNull = 0;
        }
        // Each getter needs both its section's present bit and a non-null item. A getter that does
        // not run leaves its local null, and the placeholder is chosen for that text instead.
        if ((dirtyFlags & 0x40L) != 0 && cashFlow != null) {
            cashFlowInvesting = cashFlow.formatInvestingCashFlow();
        }
        if ((dirtyFlags & 0x100L) != 0 && cashFlow != null) {
            cashFlowReportDate = cashFlow.formatReportDate();
        }
        if ((dirtyFlags & 0x1000000000L) != 0 && keyIndexes != null) {
            keyIndexesPe = keyIndexes.getPe();
        }
        if ((dirtyFlags & 0x400000000000L) != 0 && keyIndexes != null) {
            keyIndexesPb = keyIndexes.getPb();
        }
        if ((dirtyFlags & 0x1000000000000L) != 0 && incomeStatement != null) {
            incomeStatementOperating = incomeStatement.formatOperatingIncome();
        }
        if ((dirtyFlags & 0x100000L) != 0 && incomeStatement != null) {
            incomeStatementGrossProfit = incomeStatement.formatGrossProfit();
        }
        if ((dirtyFlags & 0x4000000000L) != 0 && incomeStatement != null) {
            incomeStatementDneps = incomeStatement.getDneps();
        }
        if ((dirtyFlags & 0x10000L) != 0 && cashFlow != null) {
            cashFlowNetChange = cashFlow.formatNetCashChange();
        }
        if ((dirtyFlags & 0x100000000L) != 0 && keyIndexes != null) {
            keyIndexesEps = keyIndexes.getEps();
        }
        if ((dirtyFlags & 0x400000000L) != 0 && debtStatement != null) {
            debtStatementReportDate = debtStatement.formatReportDate();
        }
        if ((dirtyFlags & 0x100000000000L) != 0 && keyIndexes != null) {
            keyIndexesBps = keyIndexes.getBps();
        }
        if ((dirtyFlags & 0x10000000L) != 0 && debtStatement != null) {
            debtStatementDebtCsti = debtStatement.formatCsti();
        }
        if ((dirtyFlags & 0x10L) != 0 && debtStatement != null) {
            debtStatementDebtTotalAssets = debtStatement.formatTotalAssets();
        }
        if ((dirtyFlags & 0x10000000000L) != 0 && debtStatement != null) {
            debtStatementDebtMargin = debtStatement.formatDebtMargin();
        }
        if ((dirtyFlags & 0x400L) != 0 && debtStatement != null) {
            debtStatementDebtTotalEquity = debtStatement.formatTotalEquity();
        }
        if ((dirtyFlags & 0x4000000000000L) != 0 && cashFlow != null) {
            cashFlowOperating = cashFlow.formatOperatingCashFlow();
        }
        if ((dirtyFlags & 0x40000000000L) != 0 && incomeStatement != null) {
            incomeStatementNetIncome = incomeStatement.formatNetIncome();
        }
        if ((dirtyFlags & 0x40000000L) != 0 && incomeStatement != null) {
            incomeStatementEps = incomeStatement.getDps();
        }
        if ((dirtyFlags & 0x400000L) != 0 && incomeStatement != null) {
            incomeStatementTotalRevenue = incomeStatement.formatTotalRevenue();
        }
        if ((dirtyFlags & 0x40000L) != 0 && keyIndexesReport != null) {
            keyIndexesReportDate = keyIndexesReport.formatReportDate();
        }
        if ((dirtyFlags & 0x4000L) != 0 && debtStatement != null) {
            debtStatementDebtTotalDebt = debtStatement.formatTotalDebt();
        }
        String valueText7Value = (dirtyFlags & 0x10000000000000L) != 0 && keyIndexes != null ? keyIndexes.formatRoa() : null;
        if ((dirtyFlags & 0x1000L) != 0 && cashFlow != null) {
            cashFlowFinancing = cashFlow.formatFinancingCashFlow();
        }
        if ((dirtyFlags & 0x1000000L) != 0 && incomeStatement != null) {
            incomeStatementReportDate = incomeStatement.formatReportDate();
        }
        if ((dirtyFlags & 0x4000000L) != 0 && keyIndexes != null) {
            keyIndexesRoe = keyIndexes.formatRoe();
        }
        String valueText20Value;
        String valueText27Value;
        String valueText25Value;
        String valueText23Value;
        String valueText28Value;
        String valueText21Value;
        String valueText29Value;
        String valueText2Value;
        String valueText12Value;
        String valueText11Value;
        String valueText10Value;
        String valueText8Value;
        String valueText19Value;
        String valueText15Value;
        String valueText5Value;
        String valueText18Value;
        String valueText3Value;
        String valueText16Value;
        String valueText22Value;
        String valueText14Value;
        String valueText6Value;
        String valueText4Value;
        String valueText13Value;
        String valueText26Value;
        // Text values are computed only on a pass started by one of the three trigger bits, and
        // the same test guards the writes below.
        if ((dirtyFlags & 0x7L) != 0) {
            // Each text takes the item's string when its section flag is 1, and the
            // view_empty_string resource otherwise. A present item whose getter returns null still
            // writes null, not the placeholder.
            valueText20Value = debtStatementNotNull != 0 ? debtStatementDebtTotalAssets : getRoot().getResources().getString(R.string.view_empty_string);
            valueText27Value = cashFlowNotNull != 0 ? cashFlowInvesting : getRoot().getResources().getString(R.string.view_empty_string);
            valueText25Value = cashFlowNotNull != 0 ? cashFlowReportDate : getRoot().getResources().getString(R.string.view_empty_string);
            valueText23Value = debtStatementNotNull != 0 ? debtStatementDebtTotalEquity : getRoot().getResources().getString(R.string.view_empty_string);
            valueText28Value = cashFlowNotNull != 0 ? cashFlowFinancing : getRoot().getResources().getString(R.string.view_empty_string);
            valueText21Value = debtStatementNotNull != 0 ? debtStatementDebtTotalDebt : getRoot().getResources().getString(R.string.view_empty_string);
            valueText29Value = cashFlowNotNull != 0 ? cashFlowNetChange : getRoot().getResources().getString(R.string.view_empty_string);
            valueText2Value = keyIndexesReportNotNull != 0 ? keyIndexesReportDate : getRoot().getResources().getString(R.string.view_empty_string);
            valueText12Value = incomeStatementNotNull != 0 ? incomeStatementGrossProfit : getRoot().getResources().getString(R.string.view_empty_string);
            valueText11Value = incomeStatementNotNull != 0 ? incomeStatementTotalRevenue : getRoot().getResources().getString(R.string.view_empty_string);
            valueText10Value = incomeStatementNotNull != 0 ? incomeStatementReportDate : getRoot().getResources().getString(R.string.view_empty_string);
            valueText8Value = keyIndexesNotNull != 0 ? keyIndexesRoe : getRoot().getResources().getString(R.string.view_empty_string);
            valueText19Value = debtStatementNotNull != 0 ? debtStatementDebtCsti : getRoot().getResources().getString(R.string.view_empty_string);
            valueText15Value = incomeStatementNotNull != 0 ? incomeStatementEps : getRoot().getResources().getString(R.string.view_empty_string);
            valueText5Value = keyIndexesNotNull != 0 ? keyIndexesEps : getRoot().getResources().getString(R.string.view_empty_string);
            valueText18Value = debtStatementNotNull != 0 ? debtStatementReportDate : getRoot().getResources().getString(R.string.view_empty_string);
            valueText3Value = keyIndexesNotNull != 0 ? keyIndexesPe : getRoot().getResources().getString(R.string.view_empty_string);
            valueText16Value = incomeStatementNotNull != 0 ? incomeStatementDneps : getRoot().getResources().getString(R.string.view_empty_string);
            valueText22Value = debtStatementNotNull != 0 ? debtStatementDebtMargin : getRoot().getResources().getString(R.string.view_empty_string);
            valueText14Value = incomeStatementNotNull != 0 ? incomeStatementNetIncome : getRoot().getResources().getString(R.string.view_empty_string);
            valueText6Value = keyIndexesNotNull != 0 ? keyIndexesBps : getRoot().getResources().getString(R.string.view_empty_string);
            valueText4Value = keyIndexesNotNull != 0 ? keyIndexesPb : getRoot().getResources().getString(R.string.view_empty_string);
            valueText13Value = incomeStatementNotNull != 0 ? incomeStatementOperating : getRoot().getResources().getString(R.string.view_empty_string);
            valueText26Value = cashFlowNotNull != 0 ? cashFlowOperating : getRoot().getResources().getString(R.string.view_empty_string);
            // valueText7Value was already filled from formatRoa above, so only its absent case is
            // replaced here with the placeholder.
            if (keyIndexesNotNull == 0) {
                valueText7Value = getRoot().getResources().getString(R.string.view_empty_string);
            }
        } else {
            // These nulls are never written, because the setText block below has the same guard.
            valueText7Value = null;
            valueText26Value = null;
            valueText13Value = null;
            valueText4Value = null;
            valueText6Value = null;
            valueText14Value = null;
            valueText22Value = null;
            valueText16Value = null;
            valueText3Value = null;
            valueText18Value = null;
            valueText5Value = null;
            valueText15Value = null;
            valueText19Value = null;
            valueText8Value = null;
            valueText10Value = null;
            valueText11Value = null;
            valueText12Value = null;
            valueText2Value = null;
            valueText29Value = null;
            valueText21Value = null;
            valueText28Value = null;
            valueText23Value = null;
            valueText25Value = null;
            valueText27Value = null;
            valueText20Value = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All 28 texts are written in this one block whenever any trigger bit was set,
            // whichever trigger it was.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText10, valueText10Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText11, valueText11Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText12, valueText12Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText13, valueText13Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText14, valueText14Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText15, valueText15Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText16, valueText16Value);
            // currency is written as-is to valueText9, valueText17 and valueText24, with no
            // placeholder, so these show null text when there is no data.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText17, currency);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText18, valueText18Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText19, valueText19Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText2, valueText2Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText20, valueText20Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText21, valueText21Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText22, valueText22Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText23, valueText23Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText24, currency);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText25, valueText25Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText26, valueText26Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText27, valueText27Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText28, valueText28Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText29, valueText29Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText3, valueText3Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText4, valueText4Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText5, valueText5Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText6, valueText6Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText7, valueText7Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText8, valueText8Value);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText9, currency);
        }
    }

    /**
     * Starts with all bits set, and the constructor's call to invalidateAll replaces it with 0x4.
     * Bits above 0x4 exist only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FragmentFinancialsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFinancialsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent through so attachToRoot can add the inflated view to it.
        return (FragmentFinancialsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_financials, root, attachToRoot, bindingComponent);
    }

    public static FragmentFinancialsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFinancialsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.fragment_financials, null, false), bindingComponent);
    }

    public static FragmentFinancialsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFinancialsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this string tag, or a RuntimeException naming the actual tag
        // is thrown. Comparing from the literal side lets a null tag fail the check without a
        // NullPointerException.
        if (!"layout/fragment_financials_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFinancialsBinding(bindingComponent, view);
    }
}
