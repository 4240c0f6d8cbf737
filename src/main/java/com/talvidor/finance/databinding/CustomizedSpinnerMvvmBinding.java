package com.talvidor.finance.databinding;

import android.databinding.an;
import android.databinding.j;
import android.databinding.k;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;

/**
 * Layout-only binding with no variables; it exposes the card and the recycler view for the caller
 * to fill in.
 */
public class CustomizedSpinnerMvvmBinding extends an
 {

    private static final an.b_2 sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the recycler view is found by id, so its tag is not cleared in the constructor,
        // unlike the tagged card root.
        sViewsWithIds.put(R.id.recycler_view_id, 1);
    }

    public final CardView cardView;

    public final ScrollDisabledRecyclerView recyclerView;

    /**
     * Starts all-dirty; since e() binds nothing, the flags only drive g() until the first pass
     * clears them.
     */
    private long dirtyFlags = -1L;

    public CustomizedSpinnerMvvmBinding(j bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.recyclerView = (ScrollDisabledRecyclerView) bindings[1];
        a(root);
        f();
    }

    @Override
    public void f() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        j();
    }

    @Override
    public boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable)  {
        // Every variable id is rejected because this layout declares no variables.
        boolean variableSet = false;
            return variableSet;
    }



    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clears the flags so g() reports no pending bindings; there are no views to update.
            this.dirtyFlags = 0;
        }
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, k.a());
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, j bindingComponent) {
        return (CustomizedSpinnerMvvmBinding)k.a(inflater, R.layout.customized_spinner_mvvm, root, attachToRoot, bindingComponent);
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, k.a());
    }
    public static CustomizedSpinnerMvvmBinding inflate(LayoutInflater inflater, j bindingComponent) {
        return bind(inflater.inflate(R.layout.customized_spinner_mvvm, null, false), bindingComponent);
    }
    public static CustomizedSpinnerMvvmBinding bind(View view) {
        return bind(view, k.a());
    }
    public static CustomizedSpinnerMvvmBinding bind(View view, j bindingComponent) {
        if (!"layout/customized_spinner_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomizedSpinnerMvvmBinding(bindingComponent, view);
    }
}
