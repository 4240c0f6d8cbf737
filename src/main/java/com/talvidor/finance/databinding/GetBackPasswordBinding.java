/*
 * Binds the password-recovery container layout. It shows the model's title text and routes
 * back-button clicks to the presenter, and exposes the action bar and view pager to callers.
 * Setters and the title field's change callback set bits in mDirtyFlags and request a rebind.
 * executeBindings reads and clears them and updates only the title or the click listener, as the
 * bits require. A single ClickListener is created when first needed and reused, pointed at the
 * latest presenter.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.LockableViewPager;
import com.talvidor.finance.usercenter.password.ResetPasswordModel;
import com.talvidor.finance.usercenter.password.ResetPasswordViewModel;
import com.talvidor.finance.views.TintableImageView;

public class GetBackPasswordBinding extends ViewDataBinding {
    /**
     * Views found by id rather than by binding tag: the action bar goes to slot 3 and the view
     * pager to slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private static final IncludedLayouts sIncludes = null;
    public final TintableImageView backButton;
    public final LinearLayout actionBar;
    public final LockableViewPager viewPager;
    public final TextView titleText;
    private final RelativeLayout root;
    private ClickListener clickListener;
    private ResetPasswordViewModel presenter;
    private ResetPasswordModel model;
    /**
     * Bits: 1 title field, 2 presenter, 4 model, 8 full refresh.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.stock_action_bar, 3);
        sViewsWithIds.put(R.id.get_back_password_viewpager, 4);
    }

    public GetBackPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // One listener slot, 0, for the model's title field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.backButton = (TintableImageView) bindings[1];
        this.backButton.setTag(null);
        // Slots 3 and 4 are filled from ids, so, unlike the tagged views, no tag is cleared on
        // them.
        this.viewPager = (LockableViewPager) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.actionBar = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static GetBackPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GetBackPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GetBackPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.get_back_password, root, attachToRoot, bindingComponent);
    }

    public static GetBackPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GetBackPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.get_back_password, null, false), bindingComponent);
    }

    public static GetBackPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GetBackPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact layout tag raises a RuntimeException instead of being bound.
        if ("layout/get_back_password_0".equals(view.getTag())) {
            return new GetBackPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 alone matches both masks 10 and 13.
            this.mDirtyFlags = 8;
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
        boolean variableSet = true;
        switch (variableId) {
            case 42:
                setPresenter((ResetPasswordViewModel) variable);
                break;
            case 24:
                setModel((ResetPasswordModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(ResetPasswordViewModel Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 2 matches only mask 10, so a new presenter re-targets the back button without
            // touching the title.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public ResetPasswordViewModel getPresenter() {
        return this.presenter;
    }

    public void setModel(ResetPasswordModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 4 matches only mask 13, so a new model refreshes the title and leaves the click
            // listener as it was.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ResetPasswordModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 1 matches mask 13 only, so an edited title rewrites the title text
                    // alone.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String modelTitleJavaLangStringDynamic = null;
        ClickListener presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResetPasswordViewModel presenter = this.presenter;
        ResetPasswordModel model = this.model;
        ClickListener clickListener = null;
        // 10 is bits 2 and 8. A null presenter leaves the local listener null, which clears the
        // back button's listener below.
        if ((dirtyFlags & 10) != 0 && presenter != null) {
            if (this.clickListener == null) {
                clickListener = new ClickListener();
                this.clickListener = clickListener;
            } else {
                clickListener = this.clickListener;
            }
            // Returns null when the presenter is null, otherwise the same cached instance.
            presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic = clickListener.setPresenter(presenter);
        }
        if ((dirtyFlags & 13) != 0) {
            ObservableField modelTitle = null;
            if (model != null) {
                modelTitle = model.title;
            }
            // Re-registering on each model change moves the listener from the old model's title
            // field to the new one, or drops it when there is no model.
            updateRegistration(0, modelTitle);
            if (modelTitle != null) {
                // Example: with no model, or a title field holding null, setText receives null for
                // the title view.
                modelTitleJavaLangStringDynamic = (String) modelTitle.get();
            }
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelTitleJavaLangStringDynamic);
        }
        if ((dirtyFlags & 10) != 0) {
            this.backButton.setOnClickListener(presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic);
        }
    }

    public static class ClickListener implements View.OnClickListener {
        private ResetPasswordViewModel presenter;

        /**
         * Returning null for a null presenter lets executeBindings pass null to
         * setOnClickListener.
         */
        public ClickListener setPresenter(ResetPasswordViewModel presenter) {
            this.presenter = presenter;
            if (presenter == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
