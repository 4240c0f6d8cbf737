/*
 * Binds the views of the featured fund topic detail layout to fields. mapBindings walks the
 * inflated tree once into an array, and the constructor copies nine views into public fields by
 * slot and the root into a private one. The layout binds no variables, so setVariable refuses
 * every id and onFieldChange reports no change. executeBindings only clears the dirty flag that
 * invalidateAll set. The static bind methods check the root's tag before constructing.
 */
package com.talvidor.finance.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;
import com.talvidor.finance.views.DynamicImageView;
import com.talvidor.finance.views.TintableImageView;

public class FeaturedFundTopicDetailBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills: slot 0 is the root, and
     * slots 1 to 9 are the ones the constructor reads back by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final TintableImageView backButton;
    public final TextView changeRatioType;
    public final ScrollDisabledRecyclerView fundListRecyclerView;
    public final DynamicImageView topicImage;
    public final TextView topicIntroduction;
    public final TextView topicName;
    public final TextView topicSummary;
    public final LinearLayout interestType;
    private final CoordinatorLayout rootLayout;
    public final LinearLayout stockActionBar;

    static {
        sViewsWithIds.put(R.id.stock_action_bar, 1);
        sViewsWithIds.put(R.id.back_id, 2);
        sViewsWithIds.put(R.id.featured_fund_topic_name, 3);
        sViewsWithIds.put(R.id.featured_fund_topic_image, 4);
        sViewsWithIds.put(R.id.featured_fund_topic_introduction, 5);
        sViewsWithIds.put(R.id.featured_fund_topic_summary, 6);
        sViewsWithIds.put(R.id.interest_type, 7);
        sViewsWithIds.put(R.id.change_ratio_type, 8);
        sViewsWithIds.put(R.id.featured_fund_topic_fund_list_recyclerview, 9);
    }

    public FeaturedFundTopicDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 10 is one past the highest slot in sViewsWithIds, so index 9 stays in range;
        // each cast must match the view class at that slot in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backButton = (TintableImageView) bindings[2];
        this.changeRatioType = (TextView) bindings[8];
        this.fundListRecyclerView = (ScrollDisabledRecyclerView) bindings[9];
        this.topicImage = (DynamicImageView) bindings[4];
        this.topicIntroduction = (TextView) bindings[5];
        this.topicName = (TextView) bindings[3];
        this.topicSummary = (TextView) bindings[6];
        this.interestType = (LinearLayout) bindings[7];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's plain tag after bind has already compared it, so a second bind on the
        // same root view fails the tag check and throws.
        this.rootLayout.setTag(null);
        this.stockActionBar = (LinearLayout) bindings[1];
        setRootTag(root);
        // Sets the single bit 0x1 so that hasPendingBindings reports true and the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones start value from the field initializer is
            // replaced. That initializer runs before the constructor body that calls this method.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, so this stays true from construction until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, and returning false tells the caller that this layout does
        // not know the id.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the same lock that invalidateAll takes. With no
        // variables bound, no view text is written afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FeaturedFundTopicDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the parent through so attachToRoot can add the inflated view to it in one step.
     */
    public static FeaturedFundTopicDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FeaturedFundTopicDetailBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_featured_fund_topic_detail, root, attachToRoot, bindingComponent);
    }

    public static FeaturedFundTopicDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeaturedFundTopicDetailBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the same tag
        // check applies.
        return bind(inflater.inflate(R.layout.fragment_featured_fund_topic_detail, null, false), bindingComponent);
    }

    public static FeaturedFundTopicDetailBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeaturedFundTopicDetailBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this string tag. Any other tag, including null, throws
        // before a binding is built, and comparing from the literal side keeps a null tag from
        // raising a NullPointerException.
        if (!"layout/fragment_featured_fund_topic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeaturedFundTopicDetailBinding(bindingComponent, view);
    }
}
