/*
 * Holds typed references to the money operation screen's header, back and delete buttons, and its
 * date and money edit fields, all found by their resource ids; it binds no data. No variable or
 * observable drives any view, so the dirty flags only record whether the first pass has run. The
 * static inflate and bind methods create it, and bind checks the root view's layout tag first.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.views.TintableImageView;

/**
 * Fragments reach the public view fields through this class; nothing here sets text, listeners or
 * visibility on them.
 */
public class MoneyOperationBinding extends android.databinding.ViewDataBinding {

    @SuppressWarnings("UnusedDeclaration")
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the array mapBindings returns; slot 0 is the
     * root, and the five ids fill slots 1 to 5, giving the size of 6 below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_header, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
        sViewsWithIds.put(R.id.date_edit, 4);
        sViewsWithIds.put(R.id.money_edit, 5);
    }
    // views
    public final TintableImageView backButton;
    public final EditText dateEdit;
    public final TintableImageView deleteButton;
    public final LinearLayout header;
    private final LinearLayout root;
    public final EditText moneyEdit;

    /**
     * Starts at -1 so hasPendingBindings() reports true until the first pass.
     */
    private long dirtyFlags = -1L;

    public MoneyOperationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange(int, Object, int) never has anything to forward.
        super(bindingComponent, root, 0);
        // Only the root is found through its binding tag, so it alone has its tag cleared; the
        // other five are reached through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (TintableImageView) bindings[2];
        this.dateEdit = (EditText) bindings[4];
        this.deleteButton = (TintableImageView) bindings[3];
        this.header = (LinearLayout) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.moneyEdit = (EditText) bindings[5];
        setRootTag(root);
        // rebind dirty flag
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 2 is the only flag in use and executeBindings() checks no mask, so rebinding just clears
                // it.
                dirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 returns true without storing anything; every other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            // variable 24 is accepted but not bound in this layout
            case 24:
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Any model passed here or through setVariable is discarded, and getModel() returns null in
     * every case.
     */
    public void setModel(Object model) {}

    public Object getModel() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was ever registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags so hasPendingBindings() reports nothing left to bind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static MoneyOperationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MoneyOperationBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MoneyOperationBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.fragment_money_operation, root, attachToRoot, bindingComponent);
    }
    public static MoneyOperationBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MoneyOperationBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned binding's root is not attached anywhere.
        return bind(inflater.inflate(com.talvidor.finance.R.layout.fragment_money_operation, null, false), bindingComponent);
    }
    public static MoneyOperationBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MoneyOperationBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of the money operation layout carries this tag; any other view causes a
        // RuntimeException.
        if (!"layout/fragment_money_operation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MoneyOperationBinding(bindingComponent, view);
    }
}
