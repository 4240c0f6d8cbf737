/*
 * Holds the views of a spinner dropdown card: a CardView root and a ScrollDisabledRecyclerView
 * found by its view id. The layout declares no variables and no observed fields. setVariable()
 * rejects every id, onFieldChange() ignores every change and executeBindings() only clears the
 * dirty mask. The two public view fields are the only thing the binding provides, reached through
 * the static inflate and bind factories.
 */
package com.talvidor.finance.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;

public class CustomizedSpinnerMvvmBinding extends ViewDataBinding
 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the recycler's view id to bindings index 1, so mapBindings() finds it by id rather than
     * by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view_id, 1);
    }

    public final CardView cardView;

    public final ScrollDisabledRecyclerView recyclerView;

    /**
     * Starts all-dirty; since executeBindings() binds nothing, the flags only drive hasPendingBindings() until the first pass
     * clears them.
     */
    private long dirtyFlags = -1L;

    public CustomizedSpinnerMvvmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two slots: 0 is the root card and 1 is the recycler found through the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        // The recycler's tag is left in place, unlike the card's, because it was found by id and
        // not through a binding tag.
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the single bit 0x1 is used; it keeps hasPendingBindings() true until the next
            // executeBindings() pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id, including those that other row bindings accept, returns false because this
        // layout declares no variables.
        boolean variableSet = false;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clears the flags so hasPendingBindings() reports no pending bindings; there are no views to update.
            this.dirtyFlags = 0;
        }
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CustomizedSpinnerMvvmBinding)DataBindingUtil.inflate(inflater, R.layout.customized_spinner_mvvm, root, attachToRoot, bindingComponent);
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.customized_spinner_mvvm, null, false), bindingComponent);
    }
    public static CustomizedSpinnerMvvmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CustomizedSpinnerMvvmBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view throws before a binding is
        // built.
        if (!"layout/customized_spinner_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizedSpinnerMvvmBinding(bindingComponent, view);
    }
}
