/*
 * Binds one fund manager term row from a ManageFundEffect and a ChangeColorModel palette.
 * setFundEffect and setColorPalette each set their own dirty bit and request a rebind.
 * executeBindings recomputes only the group whose bit, or the invalidate bit 0x4, is set. The
 * start and end dates pass through IsoDateTimeUtils.formatDateString, and a missing end shows the
 * fund_brief_now string. Two extra bits, 0x8 and 0x10, exist only inside one pass and choose how
 * the end date text is produced.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.ManageFundEffect;
import com.talvidor.finance.stocks.brief.ChangeColorModel;
import com.talvidor.finance.utils.IsoDateTimeUtils;

/**
 * Binds one manager fund row: term start and end, fund name, term effect, similar-average and
 * beyond values, with the last three colored by the palette.
 */
public class FundBriefManagerChildItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is reached by id alone; all six text columns are found through their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * The column order follows the setText calls: 1 start date, 2 end date, 3 fund name, 4 term
     * effect, 5 similar average, 6 beyond.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    // variables
    private ManageFundEffect mFundEffect;
    private ChangeColorModel mColorPalette;
    /**
     * The value starts with all bits set until the constructor's invalidateAll leaves only 0x4.
     */
    private long mDirtyFlags = -1L;

    public FundBriefManagerChildItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: the root LinearLayout at 0 and the six text columns at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; the data mask 0x5 and color mask 0x6 each include it,
                // so a full invalidate refreshes both texts and colors.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any pending bit, including the -1 value before construction ends.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 24 maps to the fund effect and 5 to the palette. Other ids return false, and
        // a wrong type throws ClassCastException from the cast.
        switch(variableId) {
            case 24 :
                setFundEffect((ManageFundEffect) variable);
                return true;
            case 5 :
                setColorPalette((ChangeColorModel) variable);
                return true;
        }
        return false;
    }
    public void setFundEffect(ManageFundEffect FundEffect) {
        this.mFundEffect = FundEffect;
        synchronized(this) {
            // For example, calling setFundEffect alone leaves 0x1. The next pass refreshes all six
            // texts and skips the color block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public ManageFundEffect getFundEffect() {
        return mFundEffect;
    }
    public void setColorPalette(ChangeColorModel ColorPalette) {
        this.mColorPalette = ColorPalette;
        synchronized(this) {
            // For example, calling setColorPalette alone leaves 0x2. The next pass recolors
            // columns 4 to 6 and leaves every text untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public ChangeColorModel getColorPalette() {
        return mColorPalette;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed, so field changes inside the bean never mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is cleared under the lock, so bits set by a setter during this pass
            // start a new pass. Bits 0x8 and 0x10 are added to the local copy only and never reach
            // mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of null and 0 are what a skipped branch leaves behind. Each block that
        // uses them is guarded by the same mask that fills them.
        int priceColor = 0;
        ManageFundEffect fundEffect = mFundEffect;
        String fundEffectEnd = null;
        String fundEffectTermEffect = null;
        int changeAmountColor = 0;
        int changePercentColor = 0;
        ChangeColorModel colorPalette = mColorPalette;
        String fundEffectFundName = null;
        String fundEffectSimilarAverage = null;
        String fundEffectBeyond = null;
        String fundEffectStartText = null;
        // This stays false whenever the text bits are clear, so the "now" string is chosen only in
        // a text pass.
        boolean fundEffectEndIsNull = false;

        // Text depends only on fundEffect (0x1) and colors only on colorPalette (0x2), so changing
        // one does not recompute the other.
        if ((dirtyFlags & 0x5L) != 0) {
            String fundEffectStart = null;
            // With a null fundEffect every string stays null. The end is then treated as missing
            // and shows the "now" text, while a null start is still passed to formatDateString.
            if (fundEffect != null) {
                // read fundEffect.end
                fundEffectEnd = fundEffect.getEnd();
                // read fundEffect.termEffect
                fundEffectTermEffect = fundEffect.getTermEffect();
                // read fundEffect.fundName
                fundEffectFundName = fundEffect.getFundName();
                // read fundEffect.similarAverage
                fundEffectSimilarAverage = fundEffect.getSimilarAverage();
                // read fundEffect.start
                fundEffectStart = fundEffect.getStart();
                // read fundEffect.beyond
                fundEffectBeyond = fundEffect.getBeyond();
            }

            // This test must run before the end date is formatted, because it decides whether
            // formatting happens at all.
            fundEffectEndIsNull = fundEffectEnd == null;
            // read IsoDateTimeUtils.formatDateString(fundEffect.start)
            fundEffectStartText = IsoDateTimeUtils.formatDateString(fundEffectStart);
            // 0x8 means an end date exists and needs formatting, and 0x10 means it is null; both
            // live only in this local copy of the flags.
            if ((dirtyFlags & 0x5L) != 0) {
                if (fundEffectEndIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // With a null palette all three colors stay 0 and are still applied, which sets a fully
        // transparent black text color.
        if ((dirtyFlags & 0x6L) != 0 && colorPalette != null) {
            // All three colors come from the same palette snapshot, so one pass never mixes two
            // palettes.
            priceColor = colorPalette.priceColor();
            changeAmountColor = colorPalette.changeAmountColor();
            changePercentColor = colorPalette.changePercentColor();
        }
        // batch finished
        String fundEffectEndText = null;
        // 0x8 is set only for a non-null end, so formatDateString is never handed a null end here.
        if ((dirtyFlags & 0x8L) != 0) {
            // read IsoDateTimeUtils.formatDateString(fundEffect.end)
            fundEffectEndText = IsoDateTimeUtils.formatDateString(fundEffectEnd);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // a missing end date means the term is still running
            if (fundEffectEndIsNull) {
                // The string is read from the root view's resources, so it follows the current
                // locale configuration.
                fundEffectEndText = getRoot().getResources().getString(R.string.fund_brief_now);
            }
        } else {
            // This branch is reached only when the text bits are clear. The value is then unused,
            // because the setText block below is skipped too.
            fundEffectEndText = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter compares the new text with the current one before setting it, so an
            // unchanged value is not reapplied.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fundEffectStartText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, fundEffectEndText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fundEffectFundName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fundEffectTermEffect);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fundEffectSimilarAverage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fundEffectBeyond);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The colors go on the term effect, similar-average and beyond columns; these map to
            // the palette's amount, percent and price colors in that order.
            this.mboundView4.setTextColor(changeAmountColor);
            this.mboundView5.setTextColor(changePercentColor);
            this.mboundView6.setTextColor(priceColor);
        }
    }

    public static FundBriefManagerChildItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefManagerChildItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundBriefManagerChildItemBinding)android.databinding.DataBindingUtil
            .inflate(inflater, com.talvidor.finance.R.layout.fund_brief_manager_child_recyclerview_item, root, attachToRoot, bindingComponent);
    }
    public static FundBriefManagerChildItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefManagerChildItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fund_brief_manager_child_recyclerview_item, null, false), bindingComponent);
    }
    public static FundBriefManagerChildItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundBriefManagerChildItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated from fund_brief_manager_child_recyclerview_item.
        if (!"layout/fund_brief_manager_child_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The tag has already been checked, so the constructor can cast the mapped slots without
        // further checks.
        return new FundBriefManagerChildItemBinding(bindingComponent, view);
    }
}
