/*
 * Shows one FundPerform record in the fund_perform_achievement layout by writing its rank, during
 * and applies values into three TextViews under a root LinearLayout. setFundPerform stores the
 * record, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings then reads the record once and writes all three texts whenever either bit is
 * set. A null record leaves all three values null, so each view is given null text. The record is
 * not observed, so a change inside it shows only after setFundPerform or invalidateAll is called
 * again.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.FundPerform;

public class FundPerformAchievementBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by resource id; mapBindings finds all four through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final TextView appliesText;
    private final LinearLayout container;
    private final TextView duringText;
    private final TextView rankText;
    // variables
    private FundPerform fundPerform;

    /**
     * Takes and clears the bits under the lock, then reads and writes the views outside it; a
     * setter called during the pass sets a new bit and schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String androidStringFundPerformOneYearfund = null;
        String fundPerformDuring = null;
        String fundPerformApplies = null;
        // Reads the field once, so the whole pass uses one record even if setFundPerform runs on
        // another thread meanwhile.
        com.talvidor.finance.networkapi.beans.FundPerform fundPerform = this.fundPerform;

        // 0x3 covers bit 0x1 (record set) and bit 0x2 (invalidateAll). Example: right after
        // construction dirtyFlags is 0x2, and 0x2 & 0x3 is 2, so the texts are written even before
        // any record is set.
        if ((dirtyFlags & 0x3L) != 0) {

                if (fundPerform != null) {
                    // read fundPerform.rank
                    androidStringFundPerformOneYearfund = fundPerform.getRank();
                    // read fundPerform.during
                    fundPerformDuring = fundPerform.during;
                    // read fundPerform.applies
                    fundPerformApplies = fundPerform.applies;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.duringText, fundPerformDuring);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, androidStringFundPerformOneYearfund);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appliesText, fundPerformApplies);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    public FundPerformAchievementBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 is the during view, 2 the applies view and 3 the rank view;
        // each has its tag cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appliesText = (TextView) bindings[2];
        this.appliesText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.duringText = (TextView) bindings[1];
        this.duringText.setTag(null);
        this.rankText = (TextView) bindings[3];
        this.rankText.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views start from the current record, which is still null
        // here.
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
        // Casts to FundPerform, so another type throws ClassCastException; null is accepted and
        // blanks the three texts on the next pass.
        case 24 :
            setFundPerform((com.talvidor.finance.networkapi.beans.FundPerform) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setFundPerform(com.talvidor.finance.networkapi.beans.FundPerform fundPerform) {
        // The field is written before the bit is set, so the pass that sees the bit reads the new
        // record.
        this.fundPerform = fundPerform;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding see that variable 24 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.networkapi.beans.FundPerform getFundPerform() {
        return fundPerform;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    public static FundPerformAchievementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformAchievementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundPerformAchievementBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_perform_achievement, root, attachToRoot, bindingComponent);
    }
    public static FundPerformAchievementBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformAchievementBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fund_perform_achievement, null, false), bindingComponent);
    }
    public static FundPerformAchievementBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundPerformAchievementBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so calling bind twice on the same view fails this
        // check.
        if (!"layout/fund_perform_achievement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundPerformAchievementBinding(bindingComponent, view);
    }
}
