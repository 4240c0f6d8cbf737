/*
 * Binds one row layout to a SpitBrief, writing its formatted convert date, its type and its plan
 * into three text views. The setter stores the value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under the instance lock and pushes the values to
 * the views. The static inflate and bind methods are how an instance is obtained; each path ends
 * in the constructor, which schedules a first full bind.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.SpitBrief;

public class FundBriefSpitItemBinding extends android.databinding.ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so both lookup tables stay null and
     * mapBindings fills only the four bound slots.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViews = null;
    private final LinearLayout rootLayout;
    private final TextView dateView;
    private final TextView typeView;
    private final TextView planView;
    private SpitBrief spitBrief;
    /**
     * Bit 0x1 marks a new spitBrief and bit 0x2 a full rebind; the constructor's call to
     * invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1L;

    public FundBriefSpitItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root row and slots 1 to 3 are the date, type and plan views; their tags
        // are cleared once the binding tags have been used to map them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViews);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        this.typeView = (TextView) bindings[2];
        this.typeView.setTag(null);
        this.planView = (TextView) bindings[3];
        this.planView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 24 is accepted; any other id returns false, so the caller knows
            // this binding holds no such variable.
            case 24:
                setSpitBrief((SpitBrief) variable);
                return true;
        }
        return false;
    }

    public void setSpitBrief(SpitBrief spitBrief) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // value.
        this.spitBrief = spitBrief;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public SpitBrief getSpitBrief() {
        return spitBrief;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so no field change ever requires a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so a setter that runs during this bind
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.Date spitBriefConvertDate = null;
        java.lang.String spitBriefType = null;
        java.lang.String spitBriefDateFormatDateOnly = null;
        java.lang.String spitBriefPlan = null;
        com.talvidor.finance.networkapi.beans.SpitBrief spitBrief = this.spitBrief;


        // Mask 0x3 covers both bits, so a new spitBrief or a full rebind refreshes all three
        // views; for example, after setSpitBrief the bits are 0x1, 0x1 & 0x3 is nonzero, and every
        // text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null spitBrief leaves all three values null, and the null date is still passed to
            // formatDateOnly.
            if (spitBrief != null) {
                // read spitBrief.type
                spitBriefType = spitBrief.getType();
                // read spitBrief.convertDate
                spitBriefConvertDate = spitBrief.getConvertDate();
                // read spitBrief.plan
                spitBriefPlan = spitBrief.getPlan();
            }

            // read com.talvidor.finance.utils.IsoDateTimeUtils.formatDateOnly(spitBrief.convertDate)
            spitBriefDateFormatDateOnly = com.talvidor.finance.utils.IsoDateTimeUtils.formatDateOnly(spitBriefConvertDate);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, spitBriefDateFormatDateOnly);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeView, spitBriefType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.planView, spitBriefPlan);
        }
    }

    public static FundBriefSpitItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBriefSpitItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBriefSpitItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_brief_spit_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static FundBriefSpitItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBriefSpitItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached and handed to bind, which checks its
        // root tag.
        return bind(inflater.inflate(R.layout.fund_brief_spit_recyclerview_item, null, false), bindingComponent);
    }

    public static FundBriefSpitItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FundBriefSpitItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is the layout marker on the root view, so a view inflated from any other layout
        // throws here with the tag it had.
        if (!"layout/fund_brief_spit_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundBriefSpitItemBinding(bindingComponent, view);
    }
}
