/*
 * Binds a card that holds a label list. setLabelModel feeds the RecyclerView through
 * LabelListRecyclerViewAdapter.setupInformationLabelList, and setItem makes a click on the card
 * forward to the item's onClick. Each setter raises its own dirty bit (item 0x1, label model 0x2),
 * and invalidateAll raises 0x8. executeBindings tests a separate mask per view, so only the
 * affected view is touched. One NewsItemClickListener is created lazily and re-pointed at each new
 * item instead of being replaced. Variable id 17 and the flag accessors are accepted but keep no
 * state.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.information.common.labellist.LabelListRecyclerViewAdapter;
import com.talvidor.finance.information.common.labellist.LabelModel;
import com.talvidor.finance.information.newslist.NewsItemViewModel;

public class LabelListBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final RecyclerView recyclerView;
    // variables
    private NewsItemViewModel mItem;
    private LabelModel mLabelModel;
    // listeners
    private NewsItemClickListener mItemClickListener;

    public LabelListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Both views are found by tag because sViewsWithIds is null: the card at index 0 and the
        // list at index 1, each tag cleared once mapped.
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied to locals once, so both views in this pass are bound from the same
        // pair of values.
        NewsItemViewModel item = mItem;
        android.view.View.OnClickListener itemItemClickListener = null;
        LabelModel labelModel = mLabelModel;

        // Mask 0x9 is the item bit or the full-rebind bit. Example: a pass after only
        // setLabelModel has flags 0x2; 0x2 & 0x9 is 0, so the card's listener is left alone, while
        // 0x2 & 0xa is nonzero and the list is set up again.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null item the local stays null, so the card's click listener is removed;
                // the shared listener object keeps whatever item it last held.
                if (item != null) {
                    // read item::click
                    itemItemClickListener = (((mItemClickListener == null) ? (mItemClickListener = new NewsItemClickListener()) : mItemClickListener).setItem(item));
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // Called even when the label model is null; what a null model does is left to
                // setupInformationLabelList.
                LabelListRecyclerViewAdapter.setupInformationLabelList(this.recyclerView, labelModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.cardView.setOnClickListener(itemItemClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Id 42 goes to setItem and 24 to setLabelModel, and 17 is accepted but ignored. Any other
        // id returns false so the caller knows the variable is not on this layout; a value of the
        // wrong type throws ClassCastException.
        switch(variableId) {
            case 17 :
                return true;
            case 42 :
                setItem((NewsItemViewModel) variable);
                return true;
            case 24 :
                setLabelModel((LabelModel) variable);
                return true;
        }
        return false;
    }

    public void setFlag(boolean Flag) {
    }
    public boolean isFlag() {
        return false;
    }
    public void setItem(NewsItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind request, with the new item already stored.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public NewsItemViewModel getItem() {
        return mItem;
    }
    public void setLabelModel(LabelModel LabelModel) {
        this.mLabelModel = LabelModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public LabelModel getLabelModel() {
        return mLabelModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    public static LabelListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LabelListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (LabelListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_lable_list, root, attachToRoot, bindingComponent);
    }
    public static LabelListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LabelListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.information_lable_list, null, false), bindingComponent);
    }
    public static LabelListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LabelListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/information_lable_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LabelListBinding(bindingComponent, view);
    }
    public final CardView cardView;
    private long mDirtyFlags = -1;
    /**
     * Forwards a card click to whichever NewsItemViewModel it was last pointed at, letting one
     * listener object serve successive items.
     */
    public static class NewsItemClickListener implements android.view.View.OnClickListener{
        private NewsItemViewModel value;
        public NewsItemClickListener setItem(NewsItemViewModel value) {
            this.value = value;
            // Returning null for a null item lets the caller pass the result straight to
            // setOnClickListener, which turns clicks off instead of installing a listener with
            // nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings only
            // installs the object that setItem returned, and setItem returns it only for a
            // non-null item.
            this.value.onClick(arg0);
        }
    }
}
