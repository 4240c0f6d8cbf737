/*
 * Binds the user guide activity layout, which has no layout variables and no observed fields. The
 * constructor uses mapBindings to take the root RelativeLayout and the FrameLayout registered
 * under fl_guide_content out of the inflated tree. The static inflate helpers either go through
 * DataBindingUtil or inflate directly and then call bind, which checks the root tag before it
 * builds the binding. Binding work is limited to setting and clearing a single dirty bit.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talvidor.finance.R;

public class ActivityUserGuideBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-bearing frame goes to slot 1 of the bindings array; slot 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_guide_content, 1);
    }
    // views
    public final FrameLayout guideContent;
    private final RelativeLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityUserGuideBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 2 slots: index 0 for the root layout and index 1 for the frame mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.guideContent = (FrameLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout marker tag that mapBindings and bind relied on; setRootTag then stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing can change here; any nonzero value makes
                // hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // There are no layout variables, so every id is declined.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is the whole rebind, since there are no values to
            // push into views.
            mDirtyFlags = 0;
        }
    }
    public static ActivityUserGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserGuideBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityUserGuideBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_user_guide, root, attachToRoot, bindingComponent);
    }
    public static ActivityUserGuideBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserGuideBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.activity_user_guide, null, false), bindingComponent);
    }
    public static ActivityUserGuideBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUserGuideBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view that does not carry this layout's root tag, including one with a null tag, fails
        // here with a RuntimeException instead of being cast into the wrong fields.
        if (!"layout/activity_user_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserGuideBinding(bindingComponent, view);
    }
}
