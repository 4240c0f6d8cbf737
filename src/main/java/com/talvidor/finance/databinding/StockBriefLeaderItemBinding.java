/*
 * Binds one leader row, showing an Executive's position and name in two text views. setExecutive
 * sets dirty bit 1 and invalidateAll sets bit 4. executeBindings rewrites both texts whenever
 * either bit is set and leaves the flags at zero. Nothing is observed, so later edits to the same
 * Executive show only after it is set again or the binding is invalidated.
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
import com.talvidor.finance.networkapi.beans.Executive;

public class StockBriefLeaderItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView nameView;
    public final TextView positionView;
    private final LinearLayout root;
    private Executive executive;

    private long mDirtyFlags = -1L;

    public StockBriefLeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Three views: slot 0 is the root, and slots 1 and 2 are the position and name texts, as
        // the casts below take them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.positionView = ((TextView) bindings[1]);
        this.positionView.setTag(null);
        this.nameView = ((TextView) bindings[2]);
        this.nameView.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 lies inside mask 5, so every invalidation rewrites both texts.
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
        // Id 14 is accepted and reported as set, but nothing is stored for it; id 24 sets the
        // executive.
        switch (variableId) {
            case 14:
                break;
            case 24:
                setExecutive(((Executive) variable));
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
     * Null is allowed and clears both texts on the next pass.
     */
    public void setExecutive( Executive Executive) {
        this.executive = Executive;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public Executive getExecutive() {
        return executive;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change made while the views are
        // written sets new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String positionExecutive = null;
        Executive executive = this.executive;
        String nameExecutive = null;

        if ((dirtyFlags & 5L) != 0) {


                // With a null executive both locals stay null, so both views are set to null
                // rather than keeping earlier text.
                if(executive != null) {
                    // read executive.position
                    positionExecutive = executive.position;
                    // read executive.name
                    nameExecutive = executive.name;
                }
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.positionView, positionExecutive);
            TextViewBindingAdapter.setText(this.nameView, nameExecutive);
        }
    }


    public static StockBriefLeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StockBriefLeaderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding built for it.
        return (StockBriefLeaderItemBinding)DataBindingUtil.inflate(inflater, R.layout.stock_brief_leader_item, root, attachToRoot, bindingComponent);
    }

    public static StockBriefLeaderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StockBriefLeaderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag is checked first.
        return bind(inflater.inflate(R.layout.stock_brief_leader_item, null, false), bindingComponent);
    }

    public static StockBriefLeaderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StockBriefLeaderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted; anything else throws.
        if (!"layout/stock_brief_leader_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StockBriefLeaderItemBinding(bindingComponent, view);
    }
}
