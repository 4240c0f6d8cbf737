/*
 * Binds the customize_category layout to an EditActionHandler and a CustomizeViewModel. It fills a
 * title, a RecyclerView of CustomizeGroup entries and a delete icon whose image and clickability
 * follow the model's selection state. Setters and field callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose masks they hit. The model's title and hasSelection fields are registered as observables 0
 * and 1 on each pass that reads them, so their later changes come back through onFieldChange. The
 * action bar icon and the delete icon share one cached click listener that forwards to the
 * handler.
 */
package com.talvidor.finance.databinding;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.custom.CustomizeGroup;
import com.talvidor.finance.utils.custom.CustomizeViewModel;
import com.talvidor.finance.utils.custom.EditActionHandler;
import com.talvidor.finance.utils.custom.GridTickerAdapter;
import com.talvidor.finance.views.TintableImageView;

import java.util.ArrayList;

public class CustomizeCategoryBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the stock_action_bar id to slot 5 of the bindings array, so that view is found by id
     * rather than by a binding tag; it becomes actionBarContainer.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stock_action_bar, 5);
    }
    // views
    public final TintableImageView actionBarIcon;
    public final RecyclerView categoryRecyclerView;
    public final ImageView deleteIcon;
    private final LinearLayout actionBar;
    public final LinearLayout actionBarContainer;
    // variables
    private EditActionHandler mActionListener;
    /**
     * A null model leaves the title, groups and delete state null when executeBindings reads it.
     */
    private CustomizeViewModel mViewModel;
    // listeners
    private CustomizeCategoryClickListener mListenerCache;
    private final TextView titleView;
    /**
     * Dirty bits: 0x1 title field, 0x2 hasSelection field, 0x4 action listener, 0x8 view model,
     * 0x10 full rebind. The starting value -1 sets every bit, so the first pass binds all views.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x10 alone is enough, because every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or field change until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }
    /**
     * Adapts an EditActionHandler to View.OnClickListener; onClick passes the clicked view on
     * unchanged.
     */
    public static class CustomizeCategoryClickListener implements android.view.View.OnClickListener{
        private EditActionHandler listener;

        /**
         * Returns null for a null handler, so a cleared handler yields no listener at all rather
         * than a wrapper with nothing to call.
         */
        public CustomizeCategoryClickListener withListener(EditActionHandler listener){
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            listener.onClick(view);
        }
    }

    public CustomizeCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves two observable slots, used for the title field (0) and the hasSelection field
        // (1).
        super(bindingComponent, root, 2);
        // Fills six slots from the layout's binding tags plus the id map, with slot 5 coming from
        // the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionBarIcon = (TintableImageView) bindings[1];
        // Binding tags are cleared once the views are found; actionBarContainer, found by id,
        // keeps its tag.
        this.actionBarIcon.setTag(null);
        this.categoryRecyclerView = (RecyclerView) bindings[4];
        this.categoryRecyclerView.setTag(null);
        this.actionBar = (LinearLayout) bindings[0];
        this.actionBar.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.deleteIcon = (ImageView) bindings[3];
        this.deleteIcon.setTag(null);
        this.actionBarContainer = (LinearLayout) bindings[5];
        setRootTag(root);
        // Queues a full rebind, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 42 goes to setActionListener and id 24 to setViewModel; any other id changes nothing
        // and returns false.
        boolean variableSet = true;
        if (42 == variableId) {
            setActionListener((EditActionHandler) variable);
        }
        else if (24 == variableId) {
            setViewModel((CustomizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionListener(EditActionHandler ActionListener) {
        this.mActionListener = ActionListener;
        synchronized(this) {
            // Bit 0x4 hits masks 0x14 and 0x1e, so the next pass rebuilds the click listener,
            // reapplies it to both icons and also re-reads hasSelection.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public EditActionHandler getActionListener() {
        return mActionListener;
    }
    public void setViewModel(CustomizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 hits every mask except 0x14, so the title, groups, delete image and delete
            // click are refreshed while actionBarIcon keeps its current listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CustomizeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local id 0 is the title field and 1 the hasSelection field, matching the
        // updateRegistration calls; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((android.databinding.ObservableField<String>) observable, fieldId);
            case 1 :
                return onDeleteEnabledChanged((android.databinding.ObservableField<Boolean>) observable, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled; any other id returns false and causes no rebind.
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDeleteEnabledChanged(android.databinding.ObservableField<Boolean> field, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    // Bit 0x2 hits masks 0x1a and 0x1e, so only the delete image and delete click
                    // state are redone.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<CustomizeGroup> viewModelGroups = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelDeleteEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        Drawable deleteDrawable = null;
        java.lang.Boolean deleteEnabled = null;
        final EditActionHandler actionListener = this.mActionListener;
        java.lang.String viewModelTitleGet = null;
        // Built when any of 0x2, 0x4, 0x8 or 0x10 is set, and null for a null handler. For a
        // title-only change (0x1) it is null, but neither listener setter runs then, since 0x14
        // and 0x1e are both clear.
        final CustomizeCategoryClickListener myactionListenerBindingAdapterOnClickAndroidViewViewOnClickListener =
            ((dirtyFlags & 0x1eL) != 0) ?
                ((actionListener == null) ?
                    null : (mListenerCache == null ?
                        (mListenerCache = new CustomizeCategoryClickListener())
                        : mListenerCache).withListener(actionListener))
                : null;
        final CustomizeViewModel viewModel = mViewModel;

        if (((dirtyFlags & 0x1fL) != 0)) {

            if (((dirtyFlags & 0x19L) != 0)) {
                viewModelTitle = viewModel != null ? viewModel.title : null;
                // Registering again on each pass moves the listener to the current model's field,
                // so a replaced model's old field no longer triggers rebinds here.
                updateRegistration(0, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.get() : null;
            }
            if (((dirtyFlags & 0x18L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.groups
                        viewModelGroups = viewModel.groups;
                    }
            }
            // This block also runs on 0x4, so a handler change re-reads hasSelection as well.
            if (((dirtyFlags & 0x1eL) != 0)) {
                viewModelDeleteEnabled = viewModel != null ? viewModel.hasSelection : null;
                updateRegistration(1, viewModelDeleteEnabled);
                deleteEnabled = viewModelDeleteEnabled != null ? viewModelDeleteEnabled.get() : null;
                    if ((dirtyFlags & 0x1aL) != 0) {
                        if(Boolean.TRUE.equals(deleteEnabled)) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                // TRUE picks the enabled image and FALSE the disabled one; with a null model or a
                // null value the drawable stays null and the icon's image is cleared.
                if (((dirtyFlags & 0x1aL) != 0) && deleteEnabled != null) {
                    deleteDrawable = deleteEnabled
                            ? getDrawableFromResource(this.deleteIcon, R.drawable.talvidor_action_bar_delete_enable)
                            : getDrawableFromResource(this.deleteIcon, R.drawable.talvidor_action_bar_delete_disable);
                }
            }
        }
        // Only handler changes and full rebinds reset this listener; model changes leave it alone.
        if ((dirtyFlags & 0x14L) != 0) {
            this.actionBarIcon.setOnClickListener(myactionListenerBindingAdapterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Receives null groups when the model is null.
            GridTickerAdapter.bindItems(this.categoryRecyclerView, viewModelGroups);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteIcon, deleteDrawable);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // The clickable argument is true only when hasSelection holds TRUE, so the icon is not
            // clickable while nothing is selected or the value is null.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.deleteIcon, myactionListenerBindingAdapterOnClickAndroidViewViewOnClickListener, Boolean.TRUE.equals(deleteEnabled));
        }
    }
    public static CustomizeCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates customize_category and returns the binding it creates for that
        // layout.
        return (CustomizeCategoryBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.customize_category, root, attachToRoot, bindingComponent);
    }
    public static CustomizeCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.customize_category, null, false), bindingComponent);
    }
    public static CustomizeCategoryBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the customize_category root tag is accepted; any other view
        // raises a RuntimeException.
        if (!"layout/customize_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizeCategoryBinding(bindingComponent, view);
    }
}
