/*
 * Binds one row of finance data from a Bonus: an annual figure, a plan description and a date.
 * setBonus sets bit 1 and invalidateAll sets bit 4, and executeBindings treats either as a reason
 * to rewrite all three texts. The date goes through IsoDateTimeUtils only when the bonus has a
 * rightDay; otherwise a string resource is shown. No fields are observed, so later edits to the
 * same Bonus appear only after setBonus or invalidateAll is called again.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.Bonus;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import java.util.Date;

public class StockBriefFinanceItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView annualView;
    public final TextView dateView;
    public final TextView descView;
    private final LinearLayout root;
    private Bonus bonus;

    private long mDirtyFlags = -1L;

    public StockBriefFinanceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dateView = ((TextView) bindings[3]);
        this.dateView.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.descView = ((TextView) bindings[2]);
        this.descView.setTag(null);
        this.annualView = ((TextView) bindings[1]);
        this.annualView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 lies inside mask 5, so every invalidation rewrites the three texts.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids come from the generated BR class
        boolean variableSet = true;
        switch (variableId) {
            // Id 14 is accepted and reported as set, but nothing is stored for it; id 24 sets the
            // bonus.
            case 14:
                break;
            case 24:
                setBonus(((Bonus) variable));
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setLifecycleOwner( AppSession lifecycleOwner) {
        // not used, ignore
    }
    public AppSession getLifecycleOwner() {
        return null;
    }

    /**
     * Null is allowed: the annual and description texts are then cleared and the date shows the
     * placeholder.
     */
    public void setBonus( Bonus Bonus) {
        this.bonus = Bonus;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public Bonus getBonus() {
        return bonus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes made during the pass set
            // new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

            String rightDayFormatDateOnlyBonusRightDay = null;
        Bonus bonus = this.bonus;
        String dateViewText = null;
        String annualBonus = null;
        boolean rightDayBonusNotNull = false;
        String planDescBonus = null;
        Date rightDayBonus = null;

        // All three fields are read together because their views share mask 5.
        if ((dirtyFlags & 5L) != 0) {


                if(bonus != null) {
                    // read bonus.annual
                    annualBonus = bonus.annual;
                    // read bonus.rightDay
                    rightDayBonus = bonus.rightDay;
                    // read bonus.planDesc
                    planDescBonus = bonus.planDesc;
                }

            // read bonus.rightDay != null
            rightDayBonusNotNull = rightDayBonus != null;
         // Bit 0x10 means a date exists and must be formatted. It is set only here, so formatting
         // happens only in passes that also write the views.
         if ((dirtyFlags & 5L) != 0) {
            if (rightDayBonusNotNull) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 8L;
            }
         }
        }
        // Example: a null rightDay makes rightDayBonusNotNull false and sets bit 8 instead of
        // 0x10, so formatDateOnly is skipped and the local stays null.
        if ((dirtyFlags & 0x10L) != 0) {
            // read IsoDateTimeUtils.formatDateOnly(bonus.rightDay)
            rightDayFormatDateOnlyBonusRightDay = IsoDateTimeUtils.formatDateOnly(rightDayBonus);
        }
        if ((dirtyFlags & 5L) != 0) {
            // a missing right day is shown as the empty-value placeholder
            dateViewText = rightDayBonusNotNull ? rightDayFormatDateOnlyBonusRightDay : getRoot().getResources().getString(R.string.stock_empty_value);
        }
        if ((dirtyFlags & 5L) != 0) {
            // All three texts are set in the same pass, to null for the annual and description
            // fields when bonus is null.
            TextViewBindingAdapter.setText(this.dateView, dateViewText);
            TextViewBindingAdapter.setText(this.descView, planDescBonus);
            TextViewBindingAdapter.setText(this.annualView, annualBonus);
        }
    }


    public static StockBriefFinanceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StockBriefFinanceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StockBriefFinanceItemBinding)DataBindingUtil.inflate(inflater, R.layout.stock_brief_finance_item, root, attachToRoot, bindingComponent);
    }

    public static StockBriefFinanceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StockBriefFinanceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag is checked first.
        return bind(inflater.inflate(R.layout.stock_brief_finance_item, null, false), bindingComponent);
    }

    public static StockBriefFinanceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StockBriefFinanceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; anything else throws.
        if (!"layout/stock_brief_finance_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StockBriefFinanceItemBinding(bindingComponent, view);
    }
}
