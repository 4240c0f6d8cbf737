/*
 * Shows one FundHistory row in the fund_perform_history layout, writing its date string and its
 * unitNet, hisNet and applies numbers into four TextViews. setFundHistory stores the row and sets
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings writes all four texts when either bit
 * is set. The three numbers are ints turned into decimal strings, so a null row shows them as 0
 * while the date gets null. The row is not observed; a change to its fields needs another
 * setFundHistory or invalidateAll.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.FundHistory;

public class FundPerformHistoryBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: all five views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextView dateText;
    private FundHistory fundHistory;
    private final TextView unitNetText;
    private final TextView hisNetText;
    private final TextView appliesText;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String androidStringFundDetailDate = null;
        // The int locals start at 0 and keep that value when fundHistory is null, which is then
        // what String.valueOf prints.
        int historyNet = 0;
        int androidStringFundDetailUnitnet = 0;
        com.talvidor.finance.networkapi.beans.FundHistory fundHistory = this.fundHistory;
        int fundHistoryApplies = 0;
        java.lang.String stringUnitNet = null;
        java.lang.String stringHistoryNet = null;

        // 0x3 covers bits 0x1 and 0x2. Example: after setFundHistory with unitNet 1250 and hisNet
        // 980, dirtyFlags is 0x1, the mask gives 1, and the views show "1250" and "980" with no
        // decimal point or scaling.
        if ((dirtyFlags & 0x3L) != 0) {

                if (fundHistory != null) {
                    // read fundHistory.unitNet
                    androidStringFundDetailUnitnet = fundHistory.unitNet;
                    // read fundHistory.applies
                    fundHistoryApplies = fundHistory.applies;
                    // read fundHistory.date
                    androidStringFundDetailDate = fundHistory.date;
                    // read fundHistory.hisNet
                    historyNet = fundHistory.hisNet;
                }


                // read String.valueOf(fundHistory.unitNet)
                stringUnitNet = String.valueOf(androidStringFundDetailUnitnet);
                // read String.valueOf(fundHistory.hisNet)
                stringHistoryNet = String.valueOf(historyNet);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, androidStringFundDetailDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitNetText, stringUnitNet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hisNetText, stringHistoryNet);
            // This converts applies with String.valueOf, so it is printed as a number.
            // When fundHistory is null it is 0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appliesText, String.valueOf(fundHistoryApplies));
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    public FundPerformHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root and 1 to 4 are the date, unitNet, hisNet and applies views in
        // that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.unitNetText = (TextView) bindings[2];
        this.unitNetText.setTag(null);
        this.hisNetText = (TextView) bindings[3];
        this.hisNetText.setTag(null);
        this.appliesText = (TextView) bindings[4];
        this.appliesText.setTag(null);
        setRootTag(root);
        // Schedules a first pass, which with no row yet shows the three numbers as 0.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
        case 24 :
            // Casts to FundHistory, so another type throws ClassCastException; null is allowed.
            setFundHistory((com.talvidor.finance.networkapi.beans.FundHistory) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setFundHistory(com.talvidor.finance.networkapi.beans.FundHistory fundHistory) {
        // Written before the bit is set, so the next pass reads this row.
        this.fundHistory = fundHistory;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners that variable 24 changed, then schedules executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.networkapi.beans.FundHistory getFundHistory() {
        return fundHistory;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, matching the 0 observable slots passed to the super constructor.
        return false;
    }
    public static FundPerformHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformHistoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundPerformHistoryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_perform_history, root, attachToRoot, bindingComponent);
    }
    public static FundPerformHistoryBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformHistoryBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fund_perform_history, null, false), bindingComponent);
    }
    public static FundPerformHistoryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformHistoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails for a view from another layout or one whose tag was already cleared by an earlier
        // bind.
        if (!"layout/fund_perform_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundPerformHistoryBinding(bindingComponent, view);
    }
}
