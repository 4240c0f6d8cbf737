/*
 * Binds the bind_account layout's views to a BindAccountModel and a BindAccountViewModel using the
 * Android data binding library. The model's values are ObservableFields. executeBindings reads
 * each one, registers a listener on it in a numbered slot, and pushes the derived text, visibility
 * and clickability into the views. When a registered field changes, onFieldChange sets that slot's
 * bit in dirtyFlags, and the library later calls executeBindings, which copies and clears the
 * flags and redoes only the blocks whose masks match them. Setting the model or view model, or
 * invalidating all, sets bits that appear in wider masks and forces a broader rebind; clicks reach
 * the view model through one shared ViewModelClickListener.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.txusballesteros.PasswordEditText;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.users.bind.BindAccountModel;
import com.talvidor.finance.users.bind.BindAccountViewModel;
import com.talvidor.finance.views.TintableImageView;

public class BindAccountBinding extends ViewDataBinding {
    /**
     * Always null because the layout has no included layouts, so mapBindings has nothing to
     * resolve through includes.
     */
    private static final IncludedLayouts includes;
    /**
     * Maps ids of views that carry no binding expressions to their slots in the array returned by
     * mapBindings; the static block puts them at indices 20 to 22, after the tagged views at 0 to
     * 19.
     */
    private static final SparseIntArray viewIds;
    public final PasswordEditText passwordInput;
    private final RelativeLayout rootLayout;
    private BindAccountViewModel viewModel;
    BindAccountModel model;
    /**
     * Pending-change bits, read and written only under synchronized(this). Bits 0x1 through
     * 0x10000 stand for the 17 observable slots 0 to 16, 0x20000 for the model, 0x40000 for the
     * view model and 0x80000 for a full invalidation. The field starts at -1 (every bit set), but
     * the constructor's invalidateAll replaces that with 0x80000.
     */
    private long dirtyFlags = -1;
    public final TextView bindButton;
    public final TintableImageView closeButton;
    private final TextView emailError;
    final EditText emailInput;
    private final TextView emailTip;
    public final LinearLayout inputContainer;
    public final LinearLayout nextContainer;
    private final TextView networkTip;
    private final TextView phoneTip;
    public final EditText phoneInput;
    public final TextView resendCodeButton;
    public final ScrollView scrollView;
    public final TextView sendCaptchaButton;
    public final LinearLayout actionBarLayout;
    public final TextView titleText;
    private final FrameLayout thirdLoginContainer;
    private final TextView networkError;
    final EditText verificationCodeInput;
    public final EditText countryCodeInput;
    private final TextView verificationCodeError;
    private final TextView phoneError;

    /**
     * Created lazily on the first binding pass that has a non-null view model, then reused, so
     * every bound view shares this one instance.
     */
    private ViewModelClickListener clickListener;

    /**
     * Two-way listeners, each constructed with this binding; executeBindings attaches them to the
     * password, verification code, email and phone inputs as text watchers, and only on a full
     * invalidation.
     */
    private InverseBindingListener passwordListener = new BindAccountPasswordListener(this);
    private InverseBindingListener verificationListener = new BindVerificationCodeWatcher(this);
    private InverseBindingListener emailListener = new BindEmailAddressWatcher(this);
    private InverseBindingListener phoneListener = new BindPhoneNumberWatcher(this);

    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The indices 20, 21 and 22 match the casts in the constructor: action bar layout, scroll
        // view and input container.
        viewIds.put(R.id.stock_action_bar, 20);
        viewIds.put(R.id.scrollview, 21);
        viewIds.put(R.id.input, 22);
    }
    public BindAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the number of observable local field slots, 0 to 16, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 17);
        // mapBindings walks the view tree from root and returns 23 views, indexed by the number in
        // each view's binding tag or, for untagged ids, by the index in viewIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, includes, viewIds);
        this.titleText = (TextView) bindings[2];
        // Each tagged view has its binding tag reset to null once captured; scrollView,
        // inputContainer and actionBarLayout come from viewIds and are left untouched.
        this.titleText.setTag(null);
        this.closeButton = (TintableImageView) bindings[1];
        this.closeButton.setTag(null);
        this.bindButton = (TextView) bindings[19];
        this.bindButton.setTag(null);
        this.inputContainer = (LinearLayout) bindings[22];
        this.passwordInput = (PasswordEditText) bindings[10];
        this.passwordInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneError = (TextView) bindings[11];
        this.phoneError.setTag(null);
        this.emailError = (TextView) bindings[12];
        this.emailError.setTag(null);
        this.networkError = (TextView) bindings[13];
        this.networkError.setTag(null);
        this.verificationCodeInput = (EditText) bindings[14];
        this.verificationCodeInput.setTag(null);
        this.verificationCodeError = (TextView) bindings[17];
        this.verificationCodeError.setTag(null);
        this.emailInput = (EditText) bindings[5];
        this.emailInput.setTag(null);
        this.thirdLoginContainer = (FrameLayout) bindings[6];
        this.thirdLoginContainer.setTag(null);
        this.phoneTip = (TextView) bindings[7];
        this.phoneTip.setTag(null);
        this.emailTip = (TextView) bindings[8];
        this.emailTip.setTag(null);
        this.networkTip = (TextView) bindings[9];
        this.networkTip.setTag(null);
        this.nextContainer = (LinearLayout) bindings[18];
        this.nextContainer.setTag(null);
        this.phoneInput = (EditText) bindings[4];
        this.phoneInput.setTag(null);
        this.countryCodeInput = (EditText) bindings[3];
        this.countryCodeInput.setTag(null);
        this.resendCodeButton = (TextView) bindings[16];
        this.resendCodeButton.setTag(null);
        this.scrollView = (ScrollView) bindings[21];
        this.sendCaptchaButton = (TextView) bindings[15];
        this.sendCaptchaButton.setTag(null);
        this.actionBarLayout = (LinearLayout) bindings[20];
        // Associates root with this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full binding; until it runs, no view holds model data or has its
        // text watcher attached.
        invalidateAll();
    }
    /**
     * Assigns the full-invalidation bit rather than ORing it in. Every mask tested in
     * executeBindings contains 0x80000, so all blocks still run, including the watcher setup that
     * depends on this bit alone. requestRebind only schedules executeBindings and does not run it
     * here.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80000L;
        }
        requestRebind();
    }
    /**
     * Reports pending work whenever any dirty bit is set; with no included layouts there are no
     * child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes the library's variable ids to the setters: 24 to setModel and 42 to setViewModel. Any
     * other id returns false so the caller knows the variable does not belong to this layout; a
     * value of the wrong class fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // model
            case 24 :
                setModel((BindAccountModel) variable);
                break;
            // viewModel
            case 42 :
                setViewModel((BindAccountViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x20000, which is part of nearly every mask, and schedules a rebind. The new
     * model's fields are not observed until executeBindings passes them to updateRegistration,
     * which also moves the slot listeners off the old model's fields.
     */
    public void setModel(BindAccountModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        // Notifies observers of this binding that variable 24 changed, before the scheduled rebind
        // runs.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public BindAccountModel getModel() {
        return model;
    }
    /**
     * Marks bit 0x40000. Only the masks that involve the click listener (0xc0000, 0xe0400,
     * 0xe8000, 0xf0000, 0xf8400) contain it, so text and visibility blocks skip work when only the
     * view model changes.
     */
    public void setViewModel(BindAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public BindAccountViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Called by the library when a registered observable reports a change; localFieldId is the
     * slot number given to updateRegistration. Each handler marks bit 1 << localFieldId; for
     * example, slot 8, the phone number, sets 0x100. An unknown slot returns false, meaning no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmailAddressChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSendCaptchaTextChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onBindTitleTypeChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onIsShowNextChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onIsEmailValidChanged((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onIsThirdLoginChanged((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onNetworkResponseChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onResendVerificationCodeTextChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onPhoneNumberChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onVerificationCodeChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onClickableChanged((ObservableField<Boolean>) object, fieldId);
            case 11 :
                return onVerificationCodeNetworkResponseChanged((ObservableField<String>) object, fieldId);
            case 12 :
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 13 :
                return onIsPhoneNumberValidChanged((ObservableField<Boolean>) object, fieldId);
            case 14 :
                return onAccountTypeChanged((ObservableField<RegisterLoginBaseModel.AccountType>) object, fieldId);
            case 15 :
                return onButtonDisableChanged((ObservableField<Boolean>) object, fieldId);
            case 16 :
                return onResendTimerChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * The handlers below share one pattern: only fieldId 0, the id for a change to the whole
     * field, sets the bit and returns true. A change reported under any other property id is
     * ignored.
     */
    private boolean onEmailAddressChanged(ObservableField<String> mEmailAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSendCaptchaTextChanged(ObservableField<String> mSendCaptchaText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBindTitleTypeChanged(ObservableField<String> mBindTitleType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsShowNextChanged(ObservableField<Boolean> mIsShowNext, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsEmailValidChanged(ObservableField<Boolean> mIsEmailValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsThirdLoginChanged(ObservableField<Boolean> mIsThirdLogin, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNetworkResponseChanged(ObservableField<String> mNetworkResponse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onResendVerificationCodeTextChanged(ObservableField<String> mResendVerficationCodeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPhoneNumberChanged(ObservableField<String> mPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVerificationCodeChanged(ObservableField<String> mVerificationCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400, feeds both the send-captcha button's disabled styling and its
     * clickability, and it is part of the click-listener mask 0xf8400.
     */
    private boolean onClickableChanged(ObservableField<Boolean> mClickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVerificationCodeNetworkResponseChanged(ObservableField<String> mVerificationCodeNetworkResponse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordChanged(ObservableField<String> mPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIsPhoneNumberValidChanged(ObservableField<Boolean> mIsPhoneNumberValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAccountTypeChanged(ObservableField<RegisterLoginBaseModel.AccountType> mAccountType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000, is tested through mask 0xe8000, which sets the next container's click
     * listener and clickable state.
     */
    private boolean onButtonDisableChanged(ObservableField<Boolean> mButtonDisable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000, is tested through mask 0xf0000, which recomputes whether the resend
     * button is clickable.
     */
    private boolean onResendTimerChanged(ObservableField<Integer> mResendTimer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Computes every value into locals first, then writes to the views at the end, each write
     * guarded by the same mask that produced its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while this pass
        // runs sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals keep these defaults when their block is skipped. If the model or one of its
        // fields is null, the string values stay null and the matching text views are given null
        // text.
        ViewModelClickListener viewModelOnClick = null;
        // Read once into locals, so every block in this pass uses the same model and view model
        // even if a setter runs meanwhile.
        com.talvidor.finance.users.bind.BindAccountModel model = this.model;
        com.talvidor.finance.users.bind.BindAccountViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> modelEmailAddress = null;
        android.databinding.ObservableField<java.lang.String> modelSendCaptchaText = null;
        android.databinding.ObservableField<java.lang.String> modelBindTitleType = null;
        android.databinding.ObservableField<java.lang.Boolean> modelIsShowNext = null;
        android.databinding.ObservableField<java.lang.Boolean> modelIsEmailValid = null;
        android.databinding.ObservableField<java.lang.Boolean> modelIsThirdLogin = null;
        android.databinding.ObservableField<java.lang.String> modelNetworkResponse = null;
        android.databinding.ObservableField<java.lang.String> modelResendVerficationCodeText = null;
        android.databinding.ObservableField<java.lang.String> modelPhoneNumber = null;
        android.databinding.ObservableField<java.lang.String> modelVerificationCode = null;
        android.databinding.ObservableField<java.lang.Boolean> modelClickable = null;
        android.databinding.ObservableField<java.lang.String> modelVerificationCodeNetworkResponse = null;
        android.databinding.ObservableField<java.lang.String> modelPassword = null;
        android.databinding.ObservableField<java.lang.Boolean> modelIsPhoneNumberValid = null;
        android.databinding.ObservableField<RegisterLoginBaseModel.AccountType> modelAccountType = null;
        android.databinding.ObservableField<java.lang.Boolean> modelButtonDisable = null;
        android.databinding.ObservableField<java.lang.Integer> modelResendTimer = null;
        java.lang.String emailAddress = null;
        java.lang.String sendCaptchaText = null;
        java.lang.String bindTitleType = null;
        java.lang.String bindTitle = null;
        java.lang.String bindType = null;
        java.lang.Boolean modelIsShowNextGet = null;
        int modelIsShowNextViewVISIBLEViewGONE = 0;
        java.lang.Boolean modelIsEmailValidGet = null;
        java.lang.String emailErrorHint = null;
        java.lang.Boolean modelIsThirdLoginGet = null;
        boolean isThirdLogin = false;
        int modelIsThirdLoginViewGONEViewVISIBLE = 0;
        int modelIsThirdLoginViewVISIBLEViewGONE = 0;
        java.lang.String networkResponse = null;
        java.lang.String resendVerficationCodeText = null;
        java.lang.String phoneNumber = null;
        java.lang.String verificationCode = null;
        java.lang.Boolean modelClickableGet = null;
        java.lang.Boolean clickableReversed = null;
        java.lang.String verificationCodeNetworkResponse = null;
        java.lang.String password = null;
        java.lang.Boolean modelIsPhoneNumberValidGet = null;
        java.lang.String phoneErrorHint = null;
        RegisterLoginBaseModel.AccountType accountType = null;
        int modelAccountTypePhoneViewVISIBLEViewGONE = 0;
        int modelAccountTypeEmailViewVISIBLEViewGONE = 0;
        boolean accountTypeNotEmail = false;
        boolean accountTypeNotPhone = false;
        java.lang.Boolean modelButtonDisableGet = null;
        java.lang.Boolean buttonEnabled = null;
        java.lang.Integer modelResendTimerGet = null;
        boolean modelResendTimerIsZero = false;
        int emailErrorVisibility = 0;
        int phoneErrorVisibility = 0;

        // 0xfffff covers all 20 tracked bits (17 slots, model, view model, full), so any pending
        // change enters this block.
        if ((dirtyFlags & 0xfffffL) != 0) {


                // The masks follow one pattern: a block runs when its own slot bit, the model bit
                // 0x20000 or the full bit 0x80000 is set. For 0xa0001 the slot bit is slot 0, the
                // email address.
                if ((dirtyFlags & 0xa0001L) != 0) {

                        if (model != null) {
                            // read model.emailAddress
                            modelEmailAddress = model.mEmailAddress;
                        }
                        // Moves slot 0's listener to the current field, or removes it when the
                        // field is null, so later changes to this field reach onFieldChange.
                        updateRegistration(0, modelEmailAddress);


                        if (modelEmailAddress != null) {
                            // read model.emailAddress.get()
                            emailAddress = modelEmailAddress.get();
                        }
                }
                if ((dirtyFlags & 0xa0002L) != 0) {

                        if (model != null) {
                            // read model.sendCaptchaText
                            modelSendCaptchaText = model.mSendCaptchaText;
                        }
                        updateRegistration(1, modelSendCaptchaText);


                        if (modelSendCaptchaText != null) {
                            // read model.sendCaptchaText.get()
                            sendCaptchaText = modelSendCaptchaText.get();
                        }
                }
                if ((dirtyFlags & 0xa0004L) != 0) {

                        if (model != null) {
                            // read model.bindTitleType
                            modelBindTitleType = model.mBindTitleType;
                        }
                        updateRegistration(2, modelBindTitleType);


                        if (modelBindTitleType != null) {
                            // read model.bindTitleType.get()
                            bindTitleType = modelBindTitleType.get();
                        }


                        // read "bindAccount" == model.bindTitleType.get()
                        boolean isBindAccount = "bindAccount".equals(bindTitleType);
                    // The bits ORed in here lie above the 20 tracked bits and exist only in the
                    // local copy; nothing in this method tests these particular bits.
                    if((dirtyFlags & 0xa0004L) != 0) {
                        if(isBindAccount) {
                                dirtyFlags |= 0x2000000000L;
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x10000000000L;
                        }
                    }


                    // Example: a bindTitleType of "bindAccount" gives the binding title and the
                    // binding button label. Any other value, including null, gives the unbinding
                    // strings.
                    bindTitle = isBindAccount ? getRoot().getResources().getString(R.string.user_profile_binding_account) : getRoot().getResources().getString(R.string.user_profile_unbinding_account);


                    bindType = isBindAccount ? getRoot().getResources().getString(R.string.common_binding) : getRoot().getResources().getString(R.string.common_unbinding);
                }
                if ((dirtyFlags & 0xa0008L) != 0) {

                        if (model != null) {
                            // read model.isShowNext
                            modelIsShowNext = model.mIsShowNext;
                        }
                        updateRegistration(3, modelIsShowNext);


                        if (modelIsShowNext != null) {
                            // read model.isShowNext.get()
                            modelIsShowNextGet = modelIsShowNext.get();
                        }
                    if((dirtyFlags & 0xa0008L) != 0) {
                        if(modelIsShowNextGet) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                    // Example: isShowNext true gives View.VISIBLE for the next container; false
                    // gives View.GONE, which also removes its layout space.
                    if (modelIsShowNextGet != null) {
                        // read model.isShowNext.get() ? View.VISIBLE : View.GONE
                        modelIsShowNextViewVISIBLEViewGONE = (modelIsShowNextGet.booleanValue()) ? (View.VISIBLE) : (View.GONE);
                    }
                }
                if ((dirtyFlags & 0xa0010L) != 0) {

                        if (model != null) {
                            // read model.isEmailValid
                            modelIsEmailValid = model.mIsEmailValid;
                        }
                        updateRegistration(4, modelIsEmailValid);


                        if (modelIsEmailValid != null) {
                            // read model.isEmailValid.get()
                            modelIsEmailValidGet = modelIsEmailValid.get();
                        }


                        // read !model.isEmailValid.get()
                        boolean emailInvalid = !modelIsEmailValidGet;
                    if((dirtyFlags & 0xa0010L) != 0) {
                        if(emailInvalid) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }


                    // Uses an empty string when the address is valid, so the email error and tip
                    // views show no stale message.
                    emailErrorHint = (emailInvalid) ? getRoot().getResources().getString(R.string.invalid_email_address) : "";
                }
                if ((dirtyFlags & 0xa0020L) != 0) {

                        if (model != null) {
                            // read model.isThirdLogin
                            modelIsThirdLogin = model.mIsThirdLogin;
                        }
                        updateRegistration(5, modelIsThirdLogin);


                        if (modelIsThirdLogin != null) {
                            // read model.isThirdLogin.get()
                            modelIsThirdLoginGet = modelIsThirdLogin.get();
                        }
                        // Stored in a method-level local because the error-visibility block
                        // further down combines it with the account type.
                        isThirdLogin = modelIsThirdLoginGet;
                    // The two visibilities computed below are opposites. A third-party login shows
                    // thirdLoginContainer and hides networkError; otherwise it is the reverse.
                    if((dirtyFlags & 0xa0020L) != 0) {
                        if(isThirdLogin) {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x800000000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x400000000000L;
                        }
                    }


                    // read model.isThirdLogin.get() ? View.GONE : View.VISIBLE
                    modelIsThirdLoginViewGONEViewVISIBLE = (isThirdLogin) ? (View.GONE) : (View.VISIBLE);
                    // read model.isThirdLogin.get() ? View.VISIBLE : View.GONE
                    modelIsThirdLoginViewVISIBLEViewGONE = (isThirdLogin) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0xa0040L) != 0) {

                        if (model != null) {
                            // read model.networkResponse
                            modelNetworkResponse = model.mNetworkResponse;
                        }
                        updateRegistration(6, modelNetworkResponse);


                        if (modelNetworkResponse != null) {
                            // read model.networkResponse.get()
                            networkResponse = modelNetworkResponse.get();
                        }
                }
                if ((dirtyFlags & 0xa0080L) != 0) {

                        if (model != null) {
                            // read model.resendVerficationCodeText
                            modelResendVerficationCodeText = model.mResendVerficationCodeText;
                        }
                        updateRegistration(7, modelResendVerficationCodeText);


                        if (modelResendVerficationCodeText != null) {
                            // read model.resendVerficationCodeText.get()
                            resendVerficationCodeText = modelResendVerficationCodeText.get();
                        }
                }
                if ((dirtyFlags & 0xa0100L) != 0) {

                        if (model != null) {
                            // read model.phoneNumber
                            modelPhoneNumber = model.mPhoneNumber;
                        }
                        updateRegistration(8, modelPhoneNumber);


                        if (modelPhoneNumber != null) {
                            // read model.phoneNumber.get()
                            phoneNumber = modelPhoneNumber.get();
                        }
                }
                if ((dirtyFlags & 0xa0200L) != 0) {

                        if (model != null) {
                            // read model.verificationCode
                            modelVerificationCode = model.mVerificationCode;
                        }
                        updateRegistration(9, modelVerificationCode);


                        if (modelVerificationCode != null) {
                            // read model.verificationCode.get()
                            verificationCode = modelVerificationCode.get();
                        }
                }
                // This mask also contains the view model bit 0x40000, because clickableReversed is
                // passed to the send-captcha button's setOnClick together with the current
                // listener.
                if ((dirtyFlags & 0xe0400L) != 0) {

                        if (model != null) {
                            // read model.clickable
                            modelClickable = model.mClickable;
                        }
                        updateRegistration(10, modelClickable);


                        if (modelClickable != null) {
                            // read model.clickable.get()
                            modelClickableGet = modelClickable.get();
                        }


                        // read !(model.clickable.get())
                        clickableReversed = !(modelClickableGet);
                }
                if ((dirtyFlags & 0xa0800L) != 0) {

                        if (model != null) {
                            // read model.verificationCodeNetworkResponse
                            modelVerificationCodeNetworkResponse = model.mVerificationCodeNetworkResponse;
                        }
                        updateRegistration(11, modelVerificationCodeNetworkResponse);


                        if (modelVerificationCodeNetworkResponse != null) {
                            // read model.verificationCodeNetworkResponse.get()
                            verificationCodeNetworkResponse = modelVerificationCodeNetworkResponse.get();
                        }
                }
                if ((dirtyFlags & 0xa1000L) != 0) {

                        if (model != null) {
                            // read model.password
                            modelPassword = model.mPassword;
                        }
                        updateRegistration(12, modelPassword);


                        if (modelPassword != null) {
                            // read model.password.get()
                            password = modelPassword.get();
                        }
                }
                if ((dirtyFlags & 0xa2000L) != 0) {

                        if (model != null) {
                            // read model.isPhoneNumberValid
                            modelIsPhoneNumberValid = model.mIsPhoneNumberValid;
                        }
                        updateRegistration(13, modelIsPhoneNumberValid);


                        if (modelIsPhoneNumberValid != null) {
                            // read model.isPhoneNumberValid.get()
                            modelIsPhoneNumberValidGet = modelIsPhoneNumberValid.get();
                        }


                        // read !model.isPhoneNumberValid.get()
                        boolean phoneNumberInvalid = !modelIsPhoneNumberValidGet;
                    if((dirtyFlags & 0xa2000L) != 0) {
                        if(phoneNumberInvalid) {
                                dirtyFlags |= 0x80000000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000000L;
                        }
                    }


                    // Follows the same rule as the email hint: the invalid phone message, or an
                    // empty string when the number is valid.
                    phoneErrorHint = (phoneNumberInvalid) ? getRoot().getResources().getString(R.string.invalid_phone_number) : "";
                }
                // The mask includes slot 5 (0x20), the third-login flag, because the not-EMAIL and
                // not-PHONE flags computed here feed the error visibilities, which also depend on
                // that flag.
                if ((dirtyFlags & 0xa4020L) != 0) {

                        if (model != null) {
                            // read model.accountType
                            modelAccountType = model.mAccountType;
                        }
                        updateRegistration(14, modelAccountType);


                        if (modelAccountType != null) {
                            // read model.accountType.get()
                            accountType = modelAccountType.get();
                        }
                    // The inner mask drops 0x20: the input and tip visibilities depend only on the
                    // account type, so a change to the third-login flag alone skips them.
                    if ((dirtyFlags & 0xa4000L) != 0) {
                        boolean accountTypeIsPhone = (accountType) == (RegisterLoginBaseModel.AccountType.PHONE);
                        boolean accountTypeIsEmail = (accountType) == (RegisterLoginBaseModel.AccountType.EMAIL);
                        if((dirtyFlags & 0xa4000L) != 0) {
                            if(accountTypeIsPhone) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        if((dirtyFlags & 0xa4000L) != 0) {
                            if(accountTypeIsEmail) {
                                    dirtyFlags |= 0x8000000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000000L;
                            }
                        }


                        // read model.accountType.get() == PHONE ? View.VISIBLE : View.GONE
                        modelAccountTypePhoneViewVISIBLEViewGONE = (accountTypeIsPhone) ? (View.VISIBLE) : (View.GONE);
                        // read model.accountType.get() == EMAIL ? View.VISIBLE : View.GONE
                        modelAccountTypeEmailViewVISIBLEViewGONE = (accountTypeIsEmail) ? (View.VISIBLE) : (View.GONE);
                    }


                    // Recomputed on every entry to this block. Example: PHONE gives
                    // accountTypeNotEmail true and accountTypeNotPhone false; a null type gives
                    // true for both.
                    accountTypeNotEmail = (accountType) != (RegisterLoginBaseModel.AccountType.EMAIL);
                    accountTypeNotPhone = (accountType) != (RegisterLoginBaseModel.AccountType.PHONE);
                    if((dirtyFlags & 0xa4020L) != 0) {
                        if(accountTypeNotEmail) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if((dirtyFlags & 0xa4020L) != 0) {
                        if(accountTypeNotPhone) {
                                dirtyFlags |= 0x200000000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000000L;
                        }
                    }
                }
                // 0xe8000 includes the view model bit because buttonEnabled is passed, with the
                // current listener, to the next container.
                if ((dirtyFlags & 0xe8000L) != 0) {

                        if (model != null) {
                            // read model.buttonDisable
                            modelButtonDisable = model.mButtonDisable;
                        }
                        updateRegistration(15, modelButtonDisable);


                        if (modelButtonDisable != null) {
                            // read model.buttonDisable.get()
                            modelButtonDisableGet = modelButtonDisable.get();
                        }


                        // read !(model.buttonDisable.get())
                        buttonEnabled = !(modelButtonDisableGet);
                }
                // 0xf0000 is slot 16 plus the model, view model and full bits. Example: a timer of
                // 0 makes the resend button clickable; 45 does not.
                if ((dirtyFlags & 0xf0000L) != 0) {

                        if (model != null) {
                            // read model.resendTimer
                            modelResendTimer = model.mResendTimer;
                        }
                        updateRegistration(16, modelResendTimer);


                        if (modelResendTimer != null) {
                            // read model.resendTimer.get()
                            modelResendTimerGet = modelResendTimer.get();
                        }


                        // read model.resendTimer.get() == 0
                        modelResendTimerIsZero = modelResendTimerGet.intValue() == 0;
                }
        }
        // Reached only on a full invalidation, so the user type is checked once per invalidateAll
        // and not on model or field changes. The local bit set here is not tested later; the
        // visibility write re-reads the type itself.
        if ((dirtyFlags & 0x80000L) != 0) {

            if((dirtyFlags & 0x80000L) != 0) {
                if(UserProfile.getCurrentUser().getType() != 0) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        // Bits 0x400, 0x8000 and 0x10000 are included because the clickable, buttonDisable and
        // resendTimer blocks pass the listener to setOnClick and must get the current one.
        if ((dirtyFlags & 0xf8400L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClick
                    if (clickListener == null) {
                        clickListener = new ViewModelClickListener();
                    }
                    // Points the shared listener at the current view model. viewModelOnClick stays
                    // null when the view model is null, so the views are given no click listener.
                    viewModelOnClick = clickListener.withViewModel(viewModel);
                }
        }
        // the third-login flag is also needed when the account type is EMAIL or PHONE
        if ((dirtyFlags & 0x100400000000L) != 0) {

                // The local-only bits tested just above are set when the account type block saw
                // EMAIL (0x400000000) or PHONE (0x100000000000). The flag is then read and
                // registered in slot 5 again, so isThirdLogin is set for the error visibilities
                // below.
                if (model != null) {
                    // read model.isThirdLogin
                    modelIsThirdLogin = model.mIsThirdLogin;
                }
                updateRegistration(5, modelIsThirdLogin);


                if (modelIsThirdLogin != null) {
                    // read model.isThirdLogin.get()
                    modelIsThirdLoginGet = modelIsThirdLogin.get();
                }
                isThirdLogin = modelIsThirdLoginGet;
            // Sets the same local-only bits as the earlier third-login block; nothing after this
            // point tests them.
            if((dirtyFlags & 0xa0020L) != 0) {
                if(isThirdLogin) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x400000000000L;
                }
            }
        }

        // Example: EMAIL with isThirdLogin false gives hideEmailError false (email error VISIBLE)
        // and hidePhoneError true (phone error GONE). With isThirdLogin true, both are GONE. Any
        // type other than EMAIL always hides the email error.
        if ((dirtyFlags & 0xa4020L) != 0) {

                    boolean hideEmailError = accountTypeNotEmail ? true : isThirdLogin;
                    boolean hidePhoneError = accountTypeNotPhone ? true : isThirdLogin;
                    if((dirtyFlags & 0xa4020L) != 0) {
                        if(hideEmailError) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0xa4020L) != 0) {
                        if(hidePhoneError) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    emailErrorVisibility = (hideEmailError) ? (View.GONE) : (View.VISIBLE);
                    phoneErrorVisibility = (hidePhoneError) ? (View.GONE) : (View.VISIBLE);
        }


        // Only a view model change or a full invalidation resets the close button's listener.
        if ((dirtyFlags & 0xc0000L) != 0) {

            this.closeButton.setOnClickListener(viewModelOnClick);
        }
        if ((dirtyFlags & 0xa0004L) != 0) {

            // One flag picks both the title and the action button label, so they always change
            // together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bindTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bindButton, bindType);
        }
        if ((dirtyFlags & 0xa1000L) != 0) {

            // Writes the model's password into the view; text typed by the user flows back through
            // passwordListener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((dirtyFlags & 0x80000L) != 0) {

            // The password input is VISIBLE when the current user's type is non-zero and GONE
            // otherwise; this is evaluated only on a full invalidation.
            this.passwordInput.setVisibility(UserProfile.getCurrentUser().getType() != 0 ? View.VISIBLE : View.GONE);
            // Attached only under the full-invalidation bit, so each watcher is set once per
            // invalidateAll and not on every field change. The InverseBindingListener's onChange
            // is called after each text change in the input.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verificationCodeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verificationListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
        if ((dirtyFlags & 0xa2000L) != 0) {

            // The error and tip views receive the same hint text; only their visibility rules
            // differ.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneError, phoneErrorHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTip, phoneErrorHint);
        }
        if ((dirtyFlags & 0xa4020L) != 0) {

            // Applies the visibilities from the combined account-type and third-login rule
            // computed above.
            this.phoneError.setVisibility(phoneErrorVisibility);
            this.emailError.setVisibility(emailErrorVisibility);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailError, emailErrorHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailTip, emailErrorHint);
        }
        if ((dirtyFlags & 0xa0040L) != 0) {

            // Shows the network response as-is in both views; a null response sets null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.networkError, networkResponse);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.networkTip, networkResponse);
        }
        if ((dirtyFlags & 0xa0020L) != 0) {

            // networkError takes its visibility from the third-login flag only, while its text
            // comes from the network response.
            this.networkError.setVisibility(modelIsThirdLoginViewGONEViewVISIBLE);
            this.thirdLoginContainer.setVisibility(modelIsThirdLoginViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0200L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // keeps this write from looping with the input's two-way watcher.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verificationCodeInput, verificationCode);
        }
        if ((dirtyFlags & 0xa0800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.verificationCodeError, verificationCodeNetworkResponse);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailAddress);
        }
        if ((dirtyFlags & 0xa4000L) != 0) {

            // The email input and tip show only for EMAIL; the phone input, phone tip and country
            // code show only for PHONE. Any other type, or null, hides all five.
            this.emailInput.setVisibility(modelAccountTypeEmailViewVISIBLEViewGONE);
            this.phoneTip.setVisibility(modelAccountTypePhoneViewVISIBLEViewGONE);
            this.emailTip.setVisibility(modelAccountTypeEmailViewVISIBLEViewGONE);
            this.phoneInput.setVisibility(modelAccountTypePhoneViewVISIBLEViewGONE);
            this.countryCodeInput.setVisibility(modelAccountTypePhoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {

            this.nextContainer.setVisibility(modelIsShowNextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe8000L) != 0) {

            // The third argument becomes the view's clickable state, so a buttonDisable of false
            // makes the next container clickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.nextContainer, viewModelOnClick, buttonEnabled.booleanValue());
        }
        if ((dirtyFlags & 0xa0100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, phoneNumber);
        }
        if ((dirtyFlags & 0xa0080L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.resendCodeButton, resendVerficationCodeText);
        }
        if ((dirtyFlags & 0xf0000L) != 0) {

            // The resend button is clickable only while resendTimer is exactly 0.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.resendCodeButton, viewModelOnClick, modelResendTimerIsZero);
        }
        if ((dirtyFlags & 0xa0002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendCaptchaButton, sendCaptchaText);
        }
        if ((dirtyFlags & 0xa0400L) != 0) {

            // Receives model.clickable directly, while the setOnClick below uses its negation.
            com.talvidor.finance.CommonBindingAdapters.setButtonDisabled(this.sendCaptchaButton, modelClickableGet.booleanValue());
        }
        if ((dirtyFlags & 0xe0400L) != 0) {

            // clickableReversed is true when model.clickable is false, and that value becomes the
            // button's clickable state.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.sendCaptchaButton, viewModelOnClick, clickableReversed.booleanValue());
        }
    }
    public static BindAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates layout bind_account and creates this binding for the inflated root.
     */
    public static BindAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BindAccountBinding)DataBindingUtil.<BindAccountBinding>inflate(inflater, com.talvidor.finance.R.layout.bind_account, root, attachToRoot, bindingComponent);
    }
    /**
     * LayoutInflater applies no layout params from a parent here, because the overload below
     * inflates with a null root.
     */
    public static BindAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static BindAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.bind_account, null, false), bindingComponent);
    }
    public static BindAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view tagged with the layout marker "layout/bind_account_0". Any other view,
     * including one with no tag, throws a RuntimeException that includes the tag it found.
     */
    public static BindAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/bind_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BindAccountBinding(bindingComponent, view);
    }
    /**
     * One OnClickListener that forwards every click, with the clicked view, to
     * BindAccountViewModel.onClick, which receives the view to tell the clicked views apart.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private BindAccountViewModel viewModel;
        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
        /**
         * Replaces the target view model and returns this; when given null it returns null
         * instead, so executeBindings hands the views no listener.
         */
        public ViewModelClickListener withViewModel(BindAccountViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
    }
}
