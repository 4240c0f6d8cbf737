/*
 * Shows one FundRanking in the fund_ranking_item layout, writing its rating date, rating and
 * rating cycle into three text views, while the rating bar is only looked up and exposed.
 * setFundRanking sets bit 0x1, invalidateAll sets bit 0x4, and executeBindings writes the three
 * texts when either bit is set. Variable id 14 is accepted but kept nowhere, and the listener
 * accessors store and return nothing. The record is not observed, so later changes to it need
 * another setFundRanking.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.FundRanking;
import com.talvidor.finance.views.AutofitTextView;
import com.talvidor.finance.widget.SimpleRatingBar;

public class FundRankingItemBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the rating bar is found by id, in slot 4; slots 0 to 3 are the root and the three
        // text views, found by tag.
        sViewsWithIds.put(R.id.rating_bar, 4);
    }

    // views
    private final LinearLayout container;
    private final TextView ratingCycleText;
    private final TextView ratingDateText;
    private FundRanking fundRanking;
    public final SimpleRatingBar ratingBar;
    private final AutofitTextView ratingText;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String fundRankingRating = null;
        String fundRankingRatingCycle = null;
        String fundRankingRatingDate = null;
        // Read once so the three texts come from the same record.
        com.talvidor.finance.networkapi.beans.FundRanking fundRanking = this.fundRanking;

        // 0x5 is bits 0x1 and 0x4; this class never sets bit 0x2. Example: after construction
        // dirtyFlags is 0x4, and 0x4 & 0x5 is 4, so the texts are written once with the record
        // present, or null if none is set.
        if ((dirtyFlags & 0x5L) != 0) {

                if (fundRanking != null) {
                    // read fundRanking.rating
                    fundRankingRating = fundRanking.rating;
                    // read fundRanking.ratingDate
                    fundRankingRatingDate = fundRanking.ratingDate;
                    // read fundRanking.ratingCycle
                    fundRankingRatingCycle = fundRanking.getRatingCycle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingDateText, fundRankingRatingDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, fundRankingRating);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingCycleText, fundRankingRatingCycle);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;

    public FundRankingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.ratingDateText = (TextView) bindings[1];
        this.ratingDateText.setTag(null);
        this.ratingText = (AutofitTextView) bindings[2];
        this.ratingText.setTag(null);
        this.ratingCycleText = (TextView) bindings[3];
        this.ratingCycleText.setTag(null);
        // The rating bar's tag is left as is and this class gives it no value; other code reaches
        // it through the public field.
        this.ratingBar = (SimpleRatingBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit this class uses for a full rebind, and the mask in
                // executeBindings includes it.
                dirtyFlags = 0x4L;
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
        // the listener variable is accepted but not stored
        case 14 :
            break;
        case 24 :
            // Casts to FundRanking, so another type throws ClassCastException; null blanks the
            // texts on the next pass.
            setFundRanking((com.talvidor.finance.networkapi.beans.FundRanking) variable);
            break;
        default :
            variableSet = false;
            break;
        }
        // Returns true for ids 14 and 24 and false for any other id.
        return variableSet;
    }

    public void setListener(com.talvidor.finance.callback.AppSession listener) {
    }
    public com.talvidor.finance.callback.AppSession getListener() {
        return null;
    }
    public void setFundRanking(com.talvidor.finance.networkapi.beans.FundRanking fundRanking) {
        // Written before bit 0x1 is set, so the pass that sees the bit reads this record.
        this.fundRanking = fundRanking;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners that variable 24 changed, then schedules executeBindings.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public com.talvidor.finance.networkapi.beans.FundRanking getFundRanking() {
        return fundRanking;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, matching the 0 slots passed to the super constructor.
        return false;
    }
    public static FundRankingItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundRankingItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FundRankingItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fund_ranking_item, root, attachToRoot, bindingComponent);
    }
    public static FundRankingItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundRankingItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fund_ranking_item, null, false), bindingComponent);
    }
    public static FundRankingItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FundRankingItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound and so with its root tag cleared,
        // throws here.
        if (!"layout/fund_ranking_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FundRankingItemBinding(bindingComponent, view);
    }
}
