/*
 * Binds one bonus row: a BonusBrief's register date and share date, each formatted by
 * IsoDateTimeUtils.formatDateOnly, and its eachBonus text go into three text views. The row
 * watches no observable fields. It only rebinds after setBonusBrief or invalidateAll sets a dirty
 * bit and executeBindings then runs.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.networkapi.beans.BonusBrief;

public class FundBriefBonusItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // variables
    private BonusBrief mBonusBrief;
    /**
     * Bit 0x1 means a new BonusBrief was set and 0x2 means a full refresh. Both lead to the same
     * single update path, tested with mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public FundBriefBonusItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves no observable slots: the bean's fields are read directly, so later changes to
        // them are not picked up until the bean is set again.
        super(bindingComponent, root, 0);
        // Four views: the root layout at index 0 and the three text views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 24 is the bonus brief; any other id returns false.
            case 24 :
                setBonusBrief((BonusBrief) variable);
                return true;
        }
        return false;
    }
    /**
     * Marks 0x1 and requests a rebind. The text views change on the next executeBindings, not
     * during this call.
     */
    public void setBonusBrief(BonusBrief BonusBrief) {
        this.mBonusBrief = BonusBrief;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public BonusBrief getBonusBrief() {
        return mBonusBrief;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots were reserved, so no field change concerns this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // schedules a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bonusBriefEachBonus = null;
        java.lang.String bonusBriefShareDate = null;
        java.util.Date bonusBriefShareDate1 = null;
        com.talvidor.finance.networkapi.beans.BonusBrief bonusBrief = mBonusBrief;
        java.lang.String bonusBriefRegisterDate = null;
        java.util.Date bonusBriefRegisterDate1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bonusBrief all three values stay null, and both null dates are still
                // passed to formatDateOnly.
                if (bonusBrief != null) {
                    // read bonusBrief.shareDate
                    bonusBriefShareDate1 = bonusBrief.shareDate;
                    // read bonusBrief.eachBonus
                    bonusBriefEachBonus = bonusBrief.eachBonus;
                    // read bonusBrief.registerDate
                    bonusBriefRegisterDate1 = bonusBrief.registerDate;
                }


                // read IsoDateTimeUtils.formatDateOnly(bonusBrief.shareDate)
                bonusBriefShareDate = com.talvidor.finance.utils.IsoDateTimeUtils.formatDateOnly(bonusBriefShareDate1);
                // read IsoDateTimeUtils.formatDateOnly(bonusBrief.registerDate)
                bonusBriefRegisterDate = com.talvidor.finance.utils.IsoDateTimeUtils.formatDateOnly(bonusBriefRegisterDate1);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // View 1 shows the register date, view 2 the share date and view 3 eachBonus as it
            // stands.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bonusBriefRegisterDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bonusBriefShareDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bonusBriefEachBonus);
        }
    }

    public static FundBriefBonusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefBonusItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBriefBonusItemBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.fund_brief_bonus_recyclerview_item, root, attachToRoot, bindingComponent);
    }
    public static FundBriefBonusItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefBonusItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fund_brief_bonus_recyclerview_item, null, false), bindingComponent);
    }
    public static FundBriefBonusItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefBonusItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects with a RuntimeException, naming the tag found, any view not tagged as this row
        // layout's root.
        if (!"layout/fund_brief_bonus_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBriefBonusItemBinding(bindingComponent, view);
    }
}
