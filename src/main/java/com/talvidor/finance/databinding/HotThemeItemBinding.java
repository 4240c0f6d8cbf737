/*
 * Binds one hot-theme list card to a HotThemeTuple, showing its name and change ratio. setItem
 * sets a dirty bit and requests a rebind. executeBindings reads and clears the bits and pushes
 * both values, passing the ratio to CommonBindingAdapters.setChangeRatioWithoutBackground. The
 * tuple's fields are plain values, not observables, so the views change only when setItem is
 * called again or everything is invalidated.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.networkapi.beans.HotThemeTuple;

public class HotThemeItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CardView card;
    private final TextView nameText;
    private final TextView changeRatioText;
    private HotThemeTuple item;
    /**
     * Bits: 1 item, 2 full refresh.
     */
    private long mDirtyFlags = -1;

    public HotThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero listener slots: nothing in the item is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // Three tagged views: the card root in slot 0 and the two text views in slots 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.changeRatioText = (TextView) bindings[2];
        this.changeRatioText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static HotThemeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HotThemeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HotThemeItemBinding) DataBindingUtil.inflate(inflater, R.layout.hot_theme_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    public static HotThemeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HotThemeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.hot_theme_recyclerview_item, null, false), bindingComponent);
    }

    public static HotThemeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotThemeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact layout tag raises a RuntimeException instead of being bound.
        if ("layout/hot_theme_recyclerview_item_0".equals(view.getTag())) {
            return new HotThemeItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 24 is accepted. Any other id returns false and the value is ignored.
        switch (variableId) {
            case 24:
                setItem((HotThemeTuple) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(HotThemeTuple Item) {
        this.item = Item;
        synchronized (this) {
            // Bit 1 matches mask 3 in executeBindings, so each setItem call rewrites both views
            // even if the same tuple is passed again.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public HotThemeTuple getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits under the lock lets a setItem call made during binding schedule
            // another pass.
            this.mDirtyFlags = 0;
        }
        HotThemeTuple item = this.item;
        String itemName = null;
        String itemChangeRatio = null;
        // 3 is bits 1 and 2. With a null item both values stay null and are still passed to the
        // views.
        if ((dirtyFlags & 3) != 0 && item != null) {
            itemName = item.name;
            itemChangeRatio = item.changeRatio;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemName);
            CommonBindingAdapters.setChangeRatioWithoutBackground(this.changeRatioText, itemChangeRatio);
        }
    }
}
