/*
 * Binds one news label to a TextView. setLabel, called directly or through setVariable id 24,
 * stores the label, raises bit 0x1 and requests a rebind. executeBindings later copies label.name
 * into the text. invalidateAll raises bit 0x2, so the same write also happens on the first pass
 * after construction. Both bits fall under the 0x3 mask, so either a new label or a full
 * invalidation rewrites the text; the dirty flags are the only state the setter and the binding
 * pass share under the object's lock.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.information.common.newscard.NewsModel;

public class InformationLabelListItemBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup: the single TextView is the root, found by mapBindings with a
        // view count of 1.
        sViewsWithIds = null;
    }
    // views
    private final TextView labelView;
    // variables
    private NewsModel.NewsLabel mLabel;

    public InformationLabelListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.labelView = (TextView) bindings[0];
        // The tag was only needed to locate the view during mapping, so it is cleared afterwards.
        this.labelView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setLabel racing with this pass
        // either lands in this snapshot or leaves its bit set for another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label is read once into a local, so the whole pass works from one reference even if
        // setLabel runs meanwhile.
        NewsModel.NewsLabel label = mLabel;
        java.lang.String labelName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null label leaves labelName null, and that null is still written below, so
                // clearing the label also blanks the text.
                if (label != null) {
                    // read label.name
                    labelName = label.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setLabel with a label named "Bonds" leaves flags at 0x1; 0x1 & 0x3 is
            // nonzero, so the TextView shows "Bonds".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch(variableId) {
            case 24 :
                // A value of another type throws ClassCastException here rather than being
                // ignored.
                setLabel((NewsModel.NewsLabel) variable);
                return true;
        }
        return false;
    }

    public void setLabel(NewsModel.NewsLabel Label) {
        // The field is assigned before the bit is raised, so any pass that sees the bit also sees
        // the new label.
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that variable 24 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public NewsModel.NewsLabel getLabel() {
        return mLabel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    public static InformationLabelListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationLabelListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (InformationLabelListItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_label_list_item, root, attachToRoot, bindingComponent);
    }
    public static InformationLabelListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationLabelListItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.information_label_list_item, null, false), bindingComponent);
    }
    public static InformationLabelListItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationLabelListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's key, so only views from this layout get
        // wrapped.
        if (!"layout/information_label_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationLabelListItemBinding(bindingComponent, view);
    }
    private long mDirtyFlags = -1;
}
