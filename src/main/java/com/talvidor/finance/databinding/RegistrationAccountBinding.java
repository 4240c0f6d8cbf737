/*
 * Binds the registration_account layout to a RegistrationModel and a RegistrationPresenter: it
 * pushes the model's observable fields into the text, visibility and clickability of the views,
 * and routes view clicks to the presenter. Setters and field callbacks only OR bits into
 * isDirtyFlag and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and refreshes only the views whose masks they hit. Every mask includes 0x10000 (full
 * invalidation), and all but the click-listener mask include 0x8000 (model replaced). Typed text
 * flows the other way through the InverseBindingListener instances attached as text watchers.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.txusballesteros.PasswordEditText;
import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.registration.RegistrationModel;
import com.talvidor.finance.usercenter.registration.RegistrationPresenter;
import com.talvidor.finance.views.TintableImageView;

/**
 * Extends the library's ViewDataBinding, which calls onFieldChange when a registered observable
 * changes and executeBindings on a rebind pass. This class keeps the bit bookkeeping that links
 * the two.
 */
public class RegistrationAccountBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout maps no included sub-layouts, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots for the views that carry no binding tag of their own.
     */
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Slots 21 to 24 are found by id through this table. Slots 0 to 20 belong to tagged views,
        // which is why only those get setTag(null) in the constructor.
        viewIndexes.put(R.id.account_input, 21);
        viewIndexes.put(R.id.button, 22);
        viewIndexes.put(R.id.auth_other_register, 23);
        viewIndexes.put(R.id.auth_switch_margin, 24);
    }
    /**
     * Public references for callers, each final and assigned once in the constructor from its
     * mapped slot.
     */
    public final LinearLayout accountInput;
    public final TintableImageView phoneTabIcon;
    public final TintableImageView emailTabIcon;
    public final LinearLayout authOtherRegister;
    public final android.view.View authSwitchMargin;
    public final TextView button;
    public final EditText emailAddressInput;
    public final ImageView clearAccountIcon;
    public final ImageView passwordToggleIcon;
    public final PasswordEditText passwordInput;
    /**
     * Kept private because only executeBindings writes to them. mboundView0 is the root scroll
     * view, mboundView4 and mboundView5 show the phone and email error texts, and mboundView10
     * shows the verification-code network response.
     */
    private final ScrollView mboundView0;
    private final TextView mboundView10;
    private final TextView mboundView4;
    private final TextView mboundView5;
    final android.widget.EditText verificationCodeInput;
    public final LinearLayout phoneLoginPanel;
    public final EditText phoneNumberInput;
    public final EditText captchaInput;
    public final TextView resendCodeButton;
    public final TextView sendCodeButton;
    public final ImageView clearPhoneIcon;
    public final TextView registerButton;
    public final ImageView clearCodeIcon;
    public final ImageView emailTabClose;
    public final ImageView clearEmailIcon;
    // two-way text listeners writing back into the view model
    private android.databinding.InverseBindingListener emailAddressInputandroidTextAttrChanged = new EmailAddressListener(this);
    /**
     * EmailAddressListener uses the binding it receives to read emailAddressInput and mViewModel.
     * executeBindings attaches all four listeners as text watchers, and only when it sees bit
     * 0x10000.
     */
    private android.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new RegistrationAccountPasswordListener(this);
    private android.databinding.InverseBindingListener verificationCodeInputandroidTextAttrChanged = new VerificationCodeListener(this);
    private android.databinding.InverseBindingListener phoneNumberInputandroidTextAttrChanged = new PhoneNumberListener(this);
    /**
     * Created lazily in executeBindings and then reused. Only its presenter is swapped on later
     * passes, so the views keep receiving the same listener object.
     */
    private ClickListener mPresenterOnClickAndroidViewViewOnClickListener;
    private RegistrationPresenter mPresenter;
    /**
     * Package-private because EmailAddressListener reads it directly. It may be null: every field
     * lookup then yields null and each derived value takes its null branch. For example, both
     * account-type visibilities become 8 while phoneLoginPanel stays visible (0).
     */
    RegistrationModel mViewModel;
    // dirty flags, see the flag mapping at the end of the class
    private long isDirtyFlag = -1;

    public RegistrationAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the number of observable slots this binding registers. It matches localFieldId 0
        // to 13 in onFieldChange and the updateRegistration indices in executeBindings.
        super(bindingComponent, root, 14);
        // Collects the layout's views into 25 slots: tagged views by their tag index, and the four
        // untagged ones through viewIndexes. The casts below assume each slot holds that view
        // type.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewIndexes);
        this.accountInput = ((LinearLayout) bindings[21]);
        this.phoneTabIcon = ((TintableImageView) bindings[20]);
        // Once the reference is stored, the layout tag used to locate the view is cleared. The
        // same is done for every tagged view that follows.
        this.phoneTabIcon.setTag(null);
        this.emailTabIcon = ((TintableImageView) bindings[19]);
        this.emailTabIcon.setTag(null);
        this.authOtherRegister = ((LinearLayout) bindings[23]);
        this.authSwitchMargin = ((View) bindings[24]);
        this.button = ((TextView) bindings[22]);
        this.emailAddressInput = ((EditText) bindings[3]);
        this.emailAddressInput.setTag(null);
        this.clearAccountIcon = ((ImageView) bindings[16]);
        this.clearAccountIcon.setTag(null);
        this.passwordToggleIcon = ((ImageView) bindings[14]);
        this.passwordToggleIcon.setTag(null);
        this.passwordInput = ((PasswordEditText) bindings[6]);
        this.passwordInput.setTag(null);
        this.mboundView0 = ((ScrollView) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView10 = ((TextView) bindings[10]);
        this.mboundView10.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((TextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.verificationCodeInput = ((android.widget.EditText) bindings[7]);
        this.verificationCodeInput.setTag(null);
        this.phoneLoginPanel = ((LinearLayout) bindings[11]);
        this.phoneLoginPanel.setTag(null);
        this.phoneNumberInput = ((EditText) bindings[2]);
        this.phoneNumberInput.setTag(null);
        this.captchaInput = ((EditText) bindings[1]);
        this.captchaInput.setTag(null);
        this.resendCodeButton = ((TextView) bindings[9]);
        this.resendCodeButton.setTag(null);
        this.sendCodeButton = ((TextView) bindings[8]);
        this.sendCodeButton.setTag(null);
        this.clearPhoneIcon = ((ImageView) bindings[15]);
        this.clearPhoneIcon.setTag(null);
        this.registerButton = ((TextView) bindings[12]);
        this.registerButton.setTag(null);
        this.clearCodeIcon = ((ImageView) bindings[18]);
        this.clearCodeIcon.setTag(null);
        this.emailTabClose = ((ImageView) bindings[13]);
        this.emailTabClose.setTag(null);
        this.clearEmailIcon = ((ImageView) bindings[17]);
        this.clearEmailIcon.setTag(null);
        // Associates this binding with the root view so the library can find it from that view.
        setRootTag(root);
        // Must come last, after every view field is assigned. The first executeBindings then
        // pushes every value and attaches the text watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags. Bit 0x10000 alone is enough because every mask
        // tested in executeBindings contains it.
        synchronized (this) {
            isDirtyFlag = 0x10000L;
        }
        // Runs after the flag write, so the scheduled pass is guaranteed to see the
        // full-invalidation bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a setter, a field callback or invalidateAll, means a pass is
        // pending. The result turns false only after executeBindings has cleared the flags.
        synchronized (this) {
            if (isDirtyFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id: 24 is the view model and 42 the presenter. Any other id
        // returns false and changes nothing. A value of the wrong type for 24 or 42 fails the cast
        // with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 24:
                setViewModel((com.talvidor.finance.usercenter.registration.RegistrationModel) variable);
                break;
            case 42:
                setPresenter((com.talvidor.finance.usercenter.registration.RegistrationPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Assigns the field before setting bit 0x4000, so a pass that sees the bit reads the new
     * presenter. Among the value masks, only those for click listeners and clickability (0x14000,
     * 0x1c200, 0x1d000, 0x1c001) include 0x4000. A new presenter therefore rewires listeners and
     * clickable states but leaves text and visibility alone.
     */
    public void setPresenter(RegistrationPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            isDirtyFlag |= 0x4000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public RegistrationPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Bit 0x8000 appears in every value mask except the click-listener mask 0x14000. Swapping the
     * model re-reads all fields, and updateRegistration moves each observer onto the new model's
     * fields. The old model's fields stop triggering rebinds.
     */
    public void setViewModel(RegistrationModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            isDirtyFlag |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public RegistrationModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClickable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerificationCodeResponse((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendCaptchaText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoginPanelVisible((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneNumberValid((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelEmailValid((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelAccountType((android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType>) object, fieldId);
            case 9 :
                return onChangeViewModelEmailChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelPhoneNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPhoneNumberInput((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelResendTimer((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelVerificationCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change an ObservableField reports when set is called. Only
     * that case sets bit 0x1 (slot 0, mClickable) and returns true. Every handler below follows
     * this pattern with bit 1 << slot, e.g. slot 9 sets 0x200.
     */
    private boolean onChangeViewModelClickable(android.databinding.ObservableField<java.lang.Boolean> ViewModelClickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 (slot 1, mEmailAddress) refreshes only the email input's text.
     */
    private boolean onChangeViewModelEmailAddress(android.databinding.ObservableField<java.lang.String> ViewModelEmailAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 (slot 2, mVerificationCodeNetworkResponse) refreshes only the text of mboundView10.
     */
    private boolean onChangeViewModelVerificationCodeResponse(android.databinding.ObservableField<java.lang.String> ViewModelVerificationCodeResponse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 (slot 3, mSendCaptchaText) refreshes only sendCodeButton's text.
     */
    private boolean onChangeViewModelSendCaptchaText(android.databinding.ObservableField<java.lang.String> ViewModelSendCaptchaText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is registered to showNextButton, so bit 0x10 drives phoneLoginPanel's visibility.
     */
    private boolean onChangeViewModelLoginPanelVisible(android.databinding.ObservableField<java.lang.Boolean> ViewModelLoginPanelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 (slot 5, mPassword) refreshes only the password input's text.
     */
    private boolean onChangeViewModelPassword(android.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 (slot 6, mIsPhoneNumberValid) recomputes the phone error text shown in mboundView4.
     */
    private boolean onChangeViewModelPhoneNumberValid(android.databinding.ObservableField<java.lang.Boolean> ViewModelPhoneNumberValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 (slot 7, mIsEmailValid) recomputes the email error text shown in mboundView5.
     */
    private boolean onChangeViewModelEmailValid(android.databinding.ObservableField<java.lang.Boolean> ViewModelEmailValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 (slot 8, mAccountType) recomputes both visibilities applied to the seven
     * account-type views.
     */
    private boolean onChangeViewModelAccountType(android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType> ViewModelAccountType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 is registered to isButtonDisabled, so bit 0x200 re-runs phoneLoginPanel's click
     * binding and its clickable state.
     */
    private boolean onChangeViewModelEmailChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelEmailChecked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10 is registered to mResendVerficationCodeText, so bit 0x400 refreshes
     * resendCodeButton's text.
     */
    private boolean onChangeViewModelPhoneNumber(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 11 is registered to mPhoneNumber, so bit 0x800 refreshes phoneNumberInput's text.
     */
    private boolean onChangeViewModelPhoneNumberInput(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNumberInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1000 (slot 12, mResendTimer) re-evaluates whether resendCodeButton is clickable.
     */
    private boolean onChangeViewModelResendTimer(android.databinding.ObservableField<java.lang.Integer> ViewModelResendTimer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2000 (slot 13, mVerificationCode) refreshes verificationCodeInput's text.
     */
    private boolean onChangeViewModelVerificationCode(android.databinding.ObservableField<java.lang.String> ViewModelVerificationCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            isDirtyFlag |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while views are being updated
        // sets fresh bits and schedules another pass instead of being lost, and the lock is not
        // held while views are touched.
        synchronized(this) {
            dirtyFlags = isDirtyFlag;
            isDirtyFlag = 0;
        }
        // Read once into locals so the whole pass uses one presenter and one model, even if a
        // setter runs meanwhile.
        com.talvidor.finance.usercenter.registration.RegistrationPresenter presenter = mPresenter;
        java.lang.String viewModelVerificationCodeResponseGet = null;
        java.lang.String viewModelSendCaptchaTextGet = null;
        com.talvidor.finance.usercenter.registration.RegistrationModel viewModel = mViewModel;
        ClickListener presenterOnClickListener;
        // 0x1d201 covers bits 0x1, 0x200, 0x1000, 0x4000, 0x8000 and 0x10000. Every apply mask
        // that uses the listener (0x14000, 0x1c200, 0x1d000, 0x1c001) lies inside it, so the null
        // from the else branch never reaches a view by accident. A null presenter also yields
        // null, leaving those views with no listener.
        if ((dirtyFlags & 0x1d201L) != 0 && presenter != null) {
            ClickListener clickListener;
            // One ClickListener is kept per binding and repointed at the current presenter on each
            // pass.
            if (mPresenterOnClickAndroidViewViewOnClickListener == null) {
                clickListener = new ClickListener();
                mPresenterOnClickAndroidViewViewOnClickListener = clickListener;
            } else {
                clickListener = mPresenterOnClickAndroidViewViewOnClickListener;
            }
            presenterOnClickListener = clickListener.setPresenter(presenter);
        } else {
            presenterOnClickListener = null;
        }
        java.lang.Boolean viewModelClickableGet;
        java.lang.String viewModelVerificationCodeGet;
        java.lang.String viewModelPasswordGet;
        java.lang.Boolean viewModelEmailCheckedNot;
        int emailViewsVisibility;
        java.lang.String viewModelResendVerficationCodeTextGet;
        java.lang.String viewModelPhoneNumberGet;
        int phoneLoginPanelVisibility;
        java.lang.String viewModelEmailAddressGet;
        int phoneViewsVisibility;
        java.lang.String phoneNumberErrorText;
        java.lang.String emailErrorText;
        boolean resendTimerFinished;
        java.lang.Boolean viewModelClickableNot;
        // 0x1ffff covers bits 0 to 16. When none is set, the else branch gives every value a
        // default, but no apply step runs either, since every apply mask lies inside 0x1ffff.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x1c001L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelClickable;
                // This null check repeats for every field. With no model, updateRegistration
                // receives null for the slot and the value read is null.
                if (viewModel != null) {
                    viewModelClickable = viewModel.mClickable;
                } else {
                    viewModelClickable = null;
                }
                // Registering before reading routes later set calls on mClickable back through
                // onFieldChange as slot 0.
                updateRegistration(0, viewModelClickable);
                if (viewModelClickable != null) {
                    viewModelClickableGet = viewModelClickable.get();
                } else {
                    viewModelClickableGet = null;
                }
                // Null or FALSE gives true, and only TRUE gives false. For example, mClickable
                // holding TRUE leaves sendCodeButton non-clickable at the last apply step.
                viewModelClickableNot = !java.lang.Boolean.TRUE.equals(viewModelClickableGet);
            } else {
                viewModelClickableGet = null;
                viewModelClickableNot = null;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelEmailAddress;
                if (viewModel != null) {
                    viewModelEmailAddress = viewModel.mEmailAddress;
                } else {
                    viewModelEmailAddress = null;
                }
                updateRegistration(1, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    viewModelEmailAddressGet = viewModelEmailAddress.get();
                } else {
                    viewModelEmailAddressGet = null;
                }
            } else {
                viewModelEmailAddressGet = null;
            }
            // This local and the captcha-text local need no else branch because they were
            // initialized to null when declared.
            if ((dirtyFlags & 0x18004L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelVerificationCodeResponse;
                if (viewModel != null) {
                    viewModelVerificationCodeResponse = viewModel.mVerificationCodeNetworkResponse;
                } else {
                    viewModelVerificationCodeResponse = null;
                }
                updateRegistration(2, viewModelVerificationCodeResponse);
                if (viewModelVerificationCodeResponse != null) {
                    viewModelVerificationCodeResponseGet = viewModelVerificationCodeResponse.get();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelSendCaptchaText;
                if (viewModel != null) {
                    viewModelSendCaptchaText = viewModel.mSendCaptchaText;
                } else {
                    viewModelSendCaptchaText = null;
                }
                updateRegistration(3, viewModelSendCaptchaText);
                if (viewModelSendCaptchaText != null) {
                    viewModelSendCaptchaTextGet = viewModelSendCaptchaText.get();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelLoginPanelVisible;
                if (viewModel != null) {
                    viewModelLoginPanelVisible = viewModel.showNextButton;
                } else {
                    viewModelLoginPanelVisible = null;
                }
                updateRegistration(4, viewModelLoginPanelVisible);
                java.lang.Boolean viewModelLoginPanelVisibleGet;
                if (viewModelLoginPanelVisible != null) {
                    viewModelLoginPanelVisibleGet = viewModelLoginPanelVisible.get();
                } else {
                    viewModelLoginPanelVisibleGet = null;
                }
                if ((dirtyFlags & 0x18010L) != 0) {
                    if (java.lang.Boolean.TRUE.equals(viewModelLoginPanelVisibleGet)) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if (viewModelLoginPanelVisibleGet != null) {
                    // 0 and 8 are View.VISIBLE and View.GONE. TRUE shows the panel, FALSE removes
                    // it from layout, and null leaves it visible.
                    phoneLoginPanelVisibility = viewModelLoginPanelVisibleGet.booleanValue() ? 0 : 8;
                } else {
                    phoneLoginPanelVisibility = 0;
                }
            } else {
                phoneLoginPanelVisibility = 0;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.mPassword;
                } else {
                    viewModelPassword = null;
                }
                updateRegistration(5, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                } else {
                    viewModelPasswordGet = null;
                }
            } else {
                viewModelPasswordGet = null;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelIsPhoneNumberValid;
                if (viewModel != null) {
                    viewModelIsPhoneNumberValid = viewModel.mIsPhoneNumberValid;
                } else {
                    viewModelIsPhoneNumberValid = null;
                }
                updateRegistration(6, viewModelIsPhoneNumberValid);
                // Counts as invalid unless the field exists and holds TRUE. A missing model, a
                // null value or FALSE all produce the error text.
                boolean phoneNumberInvalid = !(viewModelIsPhoneNumberValid != null && java.lang.Boolean.TRUE.equals(viewModelIsPhoneNumberValid.get()));
                if ((dirtyFlags & 0x18040L) != 0) {
                    if (phoneNumberInvalid) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // The error view gets the invalid_phone_number string or an empty string, so a
                // valid number clears the message without changing its visibility.
                phoneNumberErrorText = phoneNumberInvalid ? getRoot().getResources().getString(R.string.invalid_phone_number) : "";
            } else {
                phoneNumberErrorText = null;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailValid;
                if (viewModel != null) {
                    viewModelIsEmailValid = viewModel.mIsEmailValid;
                } else {
                    viewModelIsEmailValid = null;
                }
                updateRegistration(7, viewModelIsEmailValid);
                // Same rule as for the phone number: anything but TRUE counts as invalid and shows
                // invalid_email_address, otherwise an empty string.
                boolean emailInvalid = !(viewModelIsEmailValid != null && java.lang.Boolean.TRUE.equals(viewModelIsEmailValid.get()));
                if ((dirtyFlags & 0x18080L) != 0) {
                    if (emailInvalid) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                emailErrorText = emailInvalid ? getRoot().getResources().getString(R.string.invalid_email_address) : "";
            } else {
                emailErrorText = null;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType> viewModelAccountType;
                if (viewModel != null) {
                    viewModelAccountType = viewModel.mAccountType;
                } else {
                    viewModelAccountType = null;
                }
                updateRegistration(8, viewModelAccountType);
                com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType accountTypeGet;
                if (viewModelAccountType != null) {
                    accountTypeGet = viewModelAccountType.get();
                } else {
                    accountTypeGet = null;
                }
                // Identity comparison against the enum constants. A null account type matches
                // neither, so both visibilities become 8 and all seven account-type views
                // disappear.
                boolean accountTypeIsPhone = accountTypeGet == RegisterLoginBaseModel.AccountType.PHONE;
                boolean accountTypeIsEmail = accountTypeGet == RegisterLoginBaseModel.AccountType.EMAIL;
                if ((dirtyFlags & 0x18100L) != 0) {
                    if (accountTypeIsPhone) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x18100L) != 0) {
                    if (accountTypeIsEmail) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if (accountTypeIsPhone) {
                    phoneViewsVisibility = 0;
                } else {
                    phoneViewsVisibility = 8;
                }
                emailViewsVisibility = accountTypeIsEmail ? 0 : 8;
            } else {
                emailViewsVisibility = 0;
                phoneViewsVisibility = 0;
            }
            // Uses 0x1c200 rather than 0x18200 because the result feeds phoneLoginPanel's click
            // binding, which must also re-run when the presenter (0x4000) changes.
            if ((dirtyFlags & 0x1c200L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelEmailChecked;
                if (viewModel != null) {
                    viewModelEmailChecked = viewModel.isButtonDisabled;
                } else {
                    viewModelEmailChecked = null;
                }
                updateRegistration(9, viewModelEmailChecked);
                // True unless isButtonDisabled holds TRUE, so the panel is clickable by default,
                // including when there is no model.
                viewModelEmailCheckedNot = !(viewModelEmailChecked != null && java.lang.Boolean.TRUE.equals(viewModelEmailChecked.get()));
            } else {
                viewModelEmailCheckedNot = null;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelResendVerficationCodeText;
                if (viewModel != null) {
                    viewModelResendVerficationCodeText = viewModel.mResendVerficationCodeText;
                } else {
                    viewModelResendVerficationCodeText = null;
                }
                updateRegistration(10, viewModelResendVerficationCodeText);
                if (viewModelResendVerficationCodeText != null) {
                    viewModelResendVerficationCodeTextGet = viewModelResendVerficationCodeText.get();
                } else {
                    viewModelResendVerficationCodeTextGet = null;
                }
            } else {
                viewModelResendVerficationCodeTextGet = null;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelPhoneNumber;
                if (viewModel != null) {
                    viewModelPhoneNumber = viewModel.mPhoneNumber;
                } else {
                    viewModelPhoneNumber = null;
                }
                updateRegistration(11, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                } else {
                    viewModelPhoneNumberGet = null;
                }
            } else {
                viewModelPhoneNumberGet = null;
            }
            // Includes the presenter bit because resendTimerFinished is used only in
            // resendCodeButton's click binding.
            if ((dirtyFlags & 0x1d000L) != 0) {
                android.databinding.ObservableField<java.lang.Integer> viewModelResendTimer;
                if (viewModel != null) {
                    viewModelResendTimer = viewModel.mResendTimer;
                } else {
                    viewModelResendTimer = null;
                }
                updateRegistration(12, viewModelResendTimer);
                // Integer.valueOf(0).equals is true only for a value of 0. For example, 45 or null
                // gives false, so resendCodeButton is clickable only while the timer holds 0.
                resendTimerFinished = java.lang.Integer.valueOf(0).equals(viewModelResendTimer != null ? viewModelResendTimer.get() : null);
            } else {
                resendTimerFinished = false;
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelVerificationCode;
                if (viewModel != null) {
                    viewModelVerificationCode = viewModel.mVerificationCode;
                } else {
                    viewModelVerificationCode = null;
                }
                updateRegistration(13, viewModelVerificationCode);
                if (viewModelVerificationCode != null) {
                    viewModelVerificationCodeGet = viewModelVerificationCode.get();
                } else {
                    viewModelVerificationCodeGet = null;
                }
            } else {
                viewModelVerificationCodeGet = null;
            }
        } else {
            viewModelClickableNot = null;
            viewModelPhoneNumberGet = null;
            resendTimerFinished = false;
            emailViewsVisibility = 0;
            viewModelEmailAddressGet = null;
            emailErrorText = null;
            phoneNumberErrorText = null;
            phoneLoginPanelVisibility = 0;
            viewModelResendVerficationCodeTextGet = null;
            viewModelPasswordGet = null;
            viewModelEmailCheckedNot = null;
            viewModelSendCaptchaTextGet = null;
            viewModelClickableGet = null;
            viewModelVerificationCodeResponseGet = null;
            viewModelVerificationCodeGet = null;
            phoneViewsVisibility = 0;
        }
        // Only a presenter change or a full rebind rewires these nine views; a model change alone
        // leaves their listeners in place. setOnClickListener with a non-null listener also makes
        // each view clickable.
        if ((dirtyFlags & 0x14000L) != 0) {
            this.phoneTabIcon.setOnClickListener(presenterOnClickListener);
            this.emailTabIcon.setOnClickListener(presenterOnClickListener);
            this.clearAccountIcon.setOnClickListener(presenterOnClickListener);
            this.passwordToggleIcon.setOnClickListener(presenterOnClickListener);
            this.clearPhoneIcon.setOnClickListener(presenterOnClickListener);
            this.registerButton.setOnClickListener(presenterOnClickListener);
            this.clearCodeIcon.setOnClickListener(presenterOnClickListener);
            this.emailTabClose.setOnClickListener(presenterOnClickListener);
            this.clearEmailIcon.setOnClickListener(presenterOnClickListener);
        }
        // The phone tab icon, mboundView4, phoneNumberInput and captchaInput follow
        // phoneViewsVisibility. The email tab icon, emailAddressInput and mboundView5 follow
        // emailViewsVisibility.
        if ((dirtyFlags & 0x18100L) != 0) {
            this.phoneTabIcon.setVisibility(phoneViewsVisibility);
            this.emailTabIcon.setVisibility(emailViewsVisibility);
            this.emailAddressInput.setVisibility(emailViewsVisibility);
            this.mboundView4.setVisibility(phoneViewsVisibility);
            this.mboundView5.setVisibility(emailViewsVisibility);
            this.phoneNumberInput.setVisibility(phoneViewsVisibility);
            this.captchaInput.setVisibility(phoneViewsVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            // The library adapter skips the update when the text already matches. This keeps the
            // round trip through EmailAddressListener from resetting the input while the user
            // types.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddressInput, viewModelEmailAddressGet);
        }
        // Runs only on a full rebind. setTextWatcher replaces the watcher it attached earlier, so
        // repeated invalidateAll calls do not stack listeners on the same input.
        if ((dirtyFlags & 0x10000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailAddressInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, emailAddressInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verificationCodeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, verificationCodeInputandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, phoneNumberInputandroidTextAttrChanged);
        }
        // Bit 0x20 alone, or a model swap or full rebind, refreshes the password input.
        if ((dirtyFlags & 0x18020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelVerificationCodeResponseGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, phoneNumberErrorText);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, emailErrorText);
        }
        // Pushes mVerificationCode into the input that VerificationCodeListener watches.
        if ((dirtyFlags & 0x1a000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verificationCodeInput, viewModelVerificationCodeGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // The value applied here comes from showNextButton, computed under the same mask
            // 0x18010.
            this.phoneLoginPanel.setVisibility(phoneLoginPanelVisibility);
        }
        if ((dirtyFlags & 0x1c200L) != 0) {
            // The adapter sets the listener first and the clickable flag second, so a false flag
            // wins over the clickable state setOnClickListener would leave. Unboxing cannot fail
            // because this mask is the one the flag was computed under; the two masks must stay
            // identical.
            android.databinding.adapters.ViewBindingAdapter.setClickListener(this.phoneLoginPanel, presenterOnClickListener, viewModelEmailCheckedNot.booleanValue());
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendCodeButton, viewModelResendVerficationCodeTextGet);
        }
        if ((dirtyFlags & 0x1d000L) != 0) {
            // The shared listener is attached, but the button is clickable only when the resend
            // timer holds 0.
            android.databinding.adapters.ViewBindingAdapter.setClickListener(this.resendCodeButton, presenterOnClickListener, resendTimerFinished);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendCodeButton, viewModelSendCaptchaTextGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // Depends only on mClickable, so the presenter bit is absent from this mask. The
            // project adapter receives true only when mClickable holds TRUE.
            CommonBindingAdapters.setButtonDisabled(this.sendCodeButton, java.lang.Boolean.TRUE.equals(viewModelClickableGet));
        }
        if ((dirtyFlags & 0x1c001L) != 0) {
            // Receives the inverted mClickable value: TRUE makes the button non-clickable, while
            // null or FALSE makes it clickable. As with phoneLoginPanel, this mask must match the
            // one the value was computed under, or unboxing a null would throw.
            android.databinding.adapters.ViewBindingAdapter.setClickListener(this.sendCodeButton, presenterOnClickListener, viewModelClickableNot.booleanValue());
        }
    }

    /**
     * Adapts View.OnClickListener to the presenter. One instance per binding is repointed on each
     * pass that needs a listener.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private RegistrationPresenter presenter;
        public ClickListener setPresenter(RegistrationPresenter presenter) {
            this.presenter = presenter;
            // Returning null for a null presenter makes the binding pass null to the views.
            // onClick is then only reachable while a presenter is set.
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onClick(arg0);
        }
    }

    /**
     * Both variants that take a parent go through DataBindingUtil, which creates this binding for
     * the registration_account layout. The default component is used when none is given.
     */
    public static RegistrationAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegistrationAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RegistrationAccountBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.registration_account, root, attachToRoot, bindingComponent);
    }
    public static RegistrationAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root is not attached anywhere, then binds the result
     * directly.
     */
    public static RegistrationAccountBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.registration_account, null, false), bindingComponent);
    }
    public static RegistrationAccountBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RegistrationAccountBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of registration_account carries this tag. Any other view throws before
        // construction, so no field is ever cast from the wrong layout.
        if (!"layout/registration_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and ends with invalidateAll, so the returned binding
        // already has a full rebind pending.
        return new RegistrationAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mClickable
        flag 1 (0x2L): viewModel.mEmailAddress
        flag 2 (0x4L): viewModel.mVerificationCodeNetworkResponse
        flag 3 (0x8L): viewModel.mSendCaptchaText
        flag 4 (0x10L): viewModel.showNextButton
        flag 5 (0x20L): viewModel.mPassword
        flag 6 (0x40L): viewModel.mIsPhoneNumberValid
        flag 7 (0x80L): viewModel.mIsEmailValid
        flag 8 (0x100L): viewModel.mAccountType
        flag 9 (0x200L): viewModel.isButtonDisabled
        flag 10 (0x400L): viewModel.mResendVerficationCodeText
        flag 11 (0x800L): viewModel.mPhoneNumber
        flag 12 (0x1000L): viewModel.mResendTimer
        flag 13 (0x2000L): viewModel.mVerificationCode
        flag 14 (0x4000L): presenter
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
        flag 17 (0x20000L): viewModel.mAccountType.get() == AccountType.PHONE ? 0 : 8
        flag 18 (0x40000L): viewModel.mAccountType.get() == AccountType.PHONE ? 0 : 8
        flag 19 (0x80000L): viewModel.showNextButton.get() ? 0 : 8
        flag 20 (0x100000L): viewModel.showNextButton.get() ? 0 : 8
        flag 21 (0x200000L): !viewModel.mIsPhoneNumberValid.get() ? R.string.invalid_phone_number : ""
        flag 22 (0x400000L): !viewModel.mIsPhoneNumberValid.get() ? R.string.invalid_phone_number : ""
        flag 23 (0x800000L): !viewModel.mIsEmailValid.get() ? R.string.invalid_email_address : ""
        flag 24 (0x1000000L): !viewModel.mIsEmailValid.get() ? R.string.invalid_email_address : ""
        flag 25 (0x2000000L): viewModel.mAccountType.get() == AccountType.EMAIL ? 0 : 8
        flag 26 (0x4000000L): viewModel.mAccountType.get() == AccountType.EMAIL ? 0 : 8
    flag mapping end*/
}
