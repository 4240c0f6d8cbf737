/*
 * Binds the password-change layout to a ResetPasswordModel and a ResetPasswordViewModel. It keeps
 * the two password inputs in two-way sync with the model's observable fields and shows a mismatch
 * message in a text view. Setters and field-change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits in one locked step and
 * updates just the views whose bits are set. Typing in either input runs PasswordWatcher or
 * ConfirmPasswordWatcher, which write the text back into the model, and that field change sets the
 * matching bit again.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.txusballesteros.PasswordEditText;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.password.ResetPasswordModel;
import com.talvidor.finance.usercenter.password.ResetPasswordViewModel;

public class ChangePasswordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all five views through their binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final PasswordEditText confirmPasswordEdit;
    public final PasswordEditText passwordEdit;
    public final LinearLayout rootLayout;
    private final ScrollView scrollView;
    private final TextView errorText;
    private ClickListener clickListener;
    private ResetPasswordViewModel presenter;
    ResetPasswordModel model;
    /**
     * Dirty bits: 1 password field, 2 confirm field, 4 match field, 8 presenter, 16 model, 32 full
     * refresh. The initial all-ones value is replaced by 32 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * Each watcher is created once per binding and attached to its input only when bit 32 is set
     * in executeBindings.
     */
    private InverseBindingListener confirmPasswordWatcher = new ConfirmPasswordWatcher(this);
    private InverseBindingListener passwordWatcher = new PasswordWatcher(this);

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves listener slots 0 to 2 for the model's password, confirm-password and
        // match fields, the same numbers updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        // Collects the five tagged views into slots 0 to 4. Each tag is cleared afterwards because
        // it served only to locate the view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.confirmPasswordEdit = (PasswordEditText) bindings[2];
        this.confirmPasswordEdit.setTag(null);
        this.passwordEdit = (PasswordEditText) bindings[1];
        this.passwordEdit.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.errorText = (TextView) bindings[3];
        this.errorText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to fill every view and attach the text watchers.
        invalidateAll();
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forms with a parent go through DataBindingUtil. The parentless forms inflate with no parent
     * and pass the result to bind.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ChangePasswordBinding) DataBindingUtil.inflate(inflater, R.layout.get_back_password_change_password, root, attachToRoot, bindingComponent);
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.get_back_password_change_password, null, false), bindingComponent);
    }

    public static ChangePasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChangePasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted. Any other view, including one with no
        // tag, raises a RuntimeException naming the tag it found.
        if ("layout/get_back_password_change_password_0".equals(view.getTag())) {
            return new ChangePasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 32 alone already matches every mask in
            // executeBindings.
            this.mDirtyFlags = 32;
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
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        // A value of the wrong type for a known id fails the cast.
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
            // Bit 8 matches only mask 40 in executeBindings, so a new presenter re-targets the
            // root click listener and leaves the input texts alone.
            this.mDirtyFlags |= 8;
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
            // Bit 16 matches masks 49, 50 and 52, so a new model re-registers all three observable
            // fields and rewrites both inputs and the error text. It does not match mask 40, so
            // the click listener is untouched.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public ResetPasswordModel getModel() {
        return this.model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z;
        // Slot numbers follow the updateRegistration calls in executeBindings: 0 password, 1
        // confirm password, 2 password match.
        switch (localFieldId) {
            case 0:
                z = onChangePassword((ObservableField) object, fieldId);
                break;
            case 1:
                z = onChangeConfirmPassword((ObservableField) object, fieldId);
                break;
            case 2:
                z = onChangePasswordMatch((ObservableField) object, fieldId);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangePassword(ObservableField<String> modelPassword, int fieldId) {
        // Only field id 0, a change of the whole value, sets the bit. Any other property id
        // reports no change and causes no rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeConfirmPassword(ObservableField<String> modelConfirmPassword, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangePasswordMatch(ObservableField<Boolean> modelPasswordMatched, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String modelPasswordJavaLangStringDynamic = null;
        String modelConfirmPasswordJavaLangStringDynamic = null;
        String modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethodErrorString = null;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits under the lock means a change arriving while views are
            // being updated sets fresh bits and triggers another pass, rather than being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ResetPasswordViewModel presenter = this.presenter;
        ResetPasswordModel model = this.model;
        ClickListener presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic = null;
        // 40 is bits 8 and 32, meaning the presenter changed or a full refresh. With a null
        // presenter the local listener stays null, so the root layout's click listener is cleared
        // below.
        if ((dirtyFlags & 40) != 0 && presenter != null) {
            if (this.clickListener == null) {
                presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic = new ClickListener();
                this.clickListener = presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic;
            } else {
                presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic = this.clickListener;
            }
            // setPresenter hands back the same cached instance for a non-null presenter, so one
            // listener object is reused across rebinds.
            presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic = presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic.setPresenter(presenter);
        }
        // 55 covers every bit except the presenter's 8.
        if ((dirtyFlags & 55) != 0) {
            ObservableField modelPassword = null;
            if ((dirtyFlags & 49) != 0) {
                if (model != null) {
                    modelPassword = model.mPassword;
                }
                // Registration runs even for a null field, so the listener attached to a replaced
                // model's field is moved to the new one or dropped.
                updateRegistration(0, modelPassword);
                if (modelPassword != null) {
                    modelPasswordJavaLangStringDynamic = (String) modelPassword.get();
                }
            }
            ObservableField modelConfirmPassword = null;
            if ((dirtyFlags & 50) != 0) {
                if (model != null) {
                    modelConfirmPassword = model.confirmPassword;
                }
                updateRegistration(1, modelConfirmPassword);
                if (modelConfirmPassword != null) {
                    modelConfirmPasswordJavaLangStringDynamic = (String) modelConfirmPassword.get();
                }
            }
            ObservableField modelPasswordMatched = null;
            if ((dirtyFlags & 52) != 0) {
                if (model != null) {
                    modelPasswordMatched = model.passwordMatched;
                }
                updateRegistration(2, modelPasswordMatched);
                // the error text is shown while the two passwords do not match
                Boolean modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethod = !(modelPasswordMatched != null && Boolean.TRUE.equals(modelPasswordMatched.get()));
                if ((dirtyFlags & 52) != 0) {
                    if (modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethod) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // Example: passwordMatched holds TRUE, so the flag is false and the error text
                // becomes empty. A null field, a null value or no model at all gives true and the
                // mismatch string.
                if (modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethod != null) {
                    if (modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethod.booleanValue()) {
                        modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethodErrorString = getRoot().getResources().getString(R.string.two_password_input_not_same);
                    } else {
                        modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethodErrorString = "";
                    }
                }
            }
        }
        if ((dirtyFlags & 40) != 0) {
            this.rootLayout.setOnClickListener(presenterOnClickAndroidViewViewAndroidViewViewOnClickListenerNotDynamic);
        }
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, modelConfirmPasswordJavaLangStringDynamic);
        }
        // Bit 32 only. Watchers are attached on the first pass and on later full refreshes, never
        // for ordinary field or model changes.
        if ((dirtyFlags & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, this.confirmPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null,
                    (TextViewBindingAdapter.AfterTextChanged) null, this.passwordWatcher);
        }
        // 49 is bits 1, 16 and 32: the password field changed, the model was replaced, or a full
        // refresh.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, modelPasswordJavaLangStringDynamic);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.errorText, modelPasswordMatchedJavaLangObjectNotOpenjavaLangStringerrorCauseFromBooleanMethodErrorString);
        }
    }

    public static class ClickListener implements View.OnClickListener {
        private ResetPasswordViewModel presenter;

        /**
         * Returns null for a null presenter so the caller installs no listener, otherwise returns
         * this same instance.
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
