/*
 * Binds the customize_category_selection layout to an ItemClickHandler and a SelectionSession. The
 * session's title fills the header text. Its groups and the handler go to
 * SelectionAdapter.bindSelection for the RecyclerView, and the handler also becomes the action
 * icon's click target. No observables are registered, so only the two setters and invalidateAll
 * schedule work, and this binding rereads the session only after setData or invalidateAll.
 */
package com.talvidor.finance.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;
import com.talvidor.finance.utils.selection.ItemClickHandler;
import com.talvidor.finance.utils.selection.ItemGroup;
import com.talvidor.finance.utils.selection.SelectionAdapter;
import com.talvidor.finance.utils.selection.SelectionSession;

import java.util.ArrayList;

public class CustomizeCategorySelectionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is found by the stock_action_bar id instead of a tag and becomes rootLayout; its
        // tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.stock_action_bar, 4);
    }
    // views
    public final TintableImageView actionIcon;
    public final RecyclerView selectionRecyclerView;
    private final LinearLayout headerLayout;
    private final TextView titleText;
    // variables
    private ItemClickHandler mSelection;
    private SelectionSession mData;
    // listeners
    private CustomizeCategorySelectionClickListener mListenerCache;
    public final LinearLayout rootLayout;
    /**
     * Dirty bits: 0x1 selection handler, 0x2 session, 0x4 full rebind; -1 sets all of them for the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in masks 0x5, 0x6 and 0x7, so it alone rebinds everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Adapts an ItemClickHandler to View.OnClickListener, passing on the clicked view.
     */
    public static class CustomizeCategorySelectionClickListener implements android.view.View.OnClickListener{
        private ItemClickHandler listener;

        /**
         * Returns null for a null handler, so the icon gets no listener.
         */
        public CustomizeCategorySelectionClickListener withSelection(ItemClickHandler listener){
            this.listener = listener;
            return this.listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            listener.onClick(view);
        }
    }

    public CustomizeCategorySelectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionIcon = (TintableImageView) bindings[1];
        this.actionIcon.setTag(null);
        this.selectionRecyclerView = (RecyclerView) bindings[3];
        this.selectionRecyclerView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 42 is the handler and 24 the session; other ids return false.
        if (42 == variableId) {
            setSelection((ItemClickHandler) variable);
        }
        else if (24 == variableId) {
            setData((SelectionSession) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(ItemClickHandler Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            // Bit 0x1 hits masks 0x5 and 0x7: the icon listener is rebuilt and the selection list
            // is rebound, but the title is not reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public ItemClickHandler getSelection() {
        return mSelection;
    }
    public void setData(SelectionSession Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 hits masks 0x6 and 0x7: the title and the list are refreshed, while the icon
            // keeps its listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public SelectionSession getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during the pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemClickHandler selection = mSelection;
        java.lang.String dataTitle = null;
        final SelectionSession data = mData;
        // Null on a session-only change, but the icon setter, gated by 0x5, is then skipped.
        final CustomizeCategorySelectionClickListener myselectionListenerBindingAdapterOnClickAndroidViewViewOnClickListener =
            ((dirtyFlags & 0x5L) != 0) ?
                ((selection == null) ?
                    null : (mListenerCache == null ?
                        (mListenerCache = new CustomizeCategorySelectionClickListener())
                        : mListenerCache).withSelection(selection))
                : null;
        ArrayList<ItemGroup> dataGroups = null;

        if (((dirtyFlags & 0x7L) != 0)) {

            if (((dirtyFlags & 0x6L) != 0)) {

                    if(data != null) {
                        // read data.title
                        dataTitle = data.title;
                    }
            }
            // Groups are read on any of the three bits, since bindSelection needs them even for a
            // handler-only change.
            if(data != null) {
                // read data.groups
                dataGroups = data.groups;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionIcon.setOnClickListener(myselectionListenerBindingAdapterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives the handler itself, not the wrapper, and null groups when the session is
            // null.
            SelectionAdapter.bindSelection(this.selectionRecyclerView, dataGroups, selection);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataTitle);
        }
    }
    public static CustomizeCategorySelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategorySelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates customize_category_selection and returns its binding.
        return (CustomizeCategorySelectionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.customize_category_selection, root, attachToRoot, bindingComponent);
    }
    public static CustomizeCategorySelectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategorySelectionBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.customize_category_selection, null, false), bindingComponent);
    }
    public static CustomizeCategorySelectionBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CustomizeCategorySelectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view without the customize_category_selection root tag raises a RuntimeException.
        if (!"layout/customize_category_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizeCategorySelectionBinding(bindingComponent, view);
    }
}
