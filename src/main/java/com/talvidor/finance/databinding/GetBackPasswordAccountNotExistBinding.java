/*
 * Binds the account-not-found layout to a ResetPasswordModel, showing the account string and a
 * description chosen by account type. setModel and changes to the model's mAccountType field set
 * bits in mDirtyFlags and request a rebind. executeBindings reads and clears those bits and
 * refreshes only the affected text views. The account comes from getAccount, which is not
 * observed, so its text changes only when the model is replaced or everything is invalidated.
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
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType;
import com.talvidor.finance.usercenter.password.ResetPasswordModel;

public class GetBackPasswordAccountNotExistBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView accountText;
    private final LinearLayout root;
    private final TextView notExistDescText;
    private ResetPasswordModel model;
    /**
     * Bits: 1 account-type field, 2 model, 4 full refresh.
     */
    private long mDirtyFlags = -1;

    public GetBackPasswordAccountNotExistBinding(DataBindingComponent bindingComponent, View root) {
        // One listener slot, 0, for the model's mAccountType field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.accountText = (TextView) bindings[1];
        this.accountText.setTag(null);
        this.notExistDescText = (TextView) bindings[2];
        this.notExistDescText.setTag(null);
        // setRootTag receives the constructor parameter, not the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    public static GetBackPasswordAccountNotExistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GetBackPasswordAccountNotExistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GetBackPasswordAccountNotExistBinding) DataBindingUtil.inflate(inflater, R.layout.get_back_password_account_not_exist, root, attachToRoot, bindingComponent);
    }

    public static GetBackPasswordAccountNotExistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GetBackPasswordAccountNotExistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.get_back_password_account_not_exist, null, false), bindingComponent);
    }

    public static GetBackPasswordAccountNotExistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GetBackPasswordAccountNotExistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this exact layout tag raises a RuntimeException instead of being bound.
        if ("layout/get_back_password_account_not_exist_0".equals(view.getTag())) {
            return new GetBackPasswordAccountNotExistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone matches both masks 6 and 7 in executeBindings.
            this.mDirtyFlags = 4;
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
        // Only id 24 is accepted. Any other id returns false and leaves the binding unchanged.
        switch (variableId) {
            case 24:
                setModel((ResetPasswordModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setModel(ResetPasswordModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 2 matches masks 6 and 7, so a new model rewrites both text views.
            this.mDirtyFlags |= 2;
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
                return onChangeModelAccountType((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelAccountType(ObservableField<AccountType> modelAccountType, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 1 matches only mask 7, so an account-type change refreshes the
                    // description but not the account text.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResetPasswordModel model = this.model;
        String modelAccount = null;
        String modelNotExistDescJavaLangObjectNotDynamic = null;
        if ((dirtyFlags & 7) != 0) {
            ObservableField modelAccountType = null;
            // Example: with only bit 1 set, 1 & 6 is 0, so modelAccount stays null, and the later
            // mask-6 check also skips writing it.
            if ((dirtyFlags & 6) != 0 && model != null) {
                modelAccount = model.getAccount();
            }
            if (model != null) {
                modelAccountType = model.mAccountType;
            }
            // Re-registering moves the listener from a replaced model's field to the new one, or
            // drops it when the model is null.
            updateRegistration(0, modelAccountType);
            // A null model, a null field and a null value all compare unequal to PHONE and fall
            // through to the email description.
            boolean modelAccountTypeJavaLangObjectDynamicItemPHONE = (modelAccountType != null ? (AccountType) modelAccountType.get() : null) == AccountType.PHONE;
            if ((dirtyFlags & 7) != 0) {
                if (modelAccountTypeJavaLangObjectDynamicItemPHONE) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (modelAccountTypeJavaLangObjectDynamicItemPHONE) {
                modelNotExistDescJavaLangObjectNotDynamic = getRoot().getResources().getString(R.string.phone_account_not_exist_desc);
            } else {
                modelNotExistDescJavaLangObjectNotDynamic = getRoot().getResources().getString(R.string.email_account_not_exist_desc);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.accountText, modelAccount);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.notExistDescText, modelNotExistDescJavaLangObjectNotDynamic);
        }
    }
}
