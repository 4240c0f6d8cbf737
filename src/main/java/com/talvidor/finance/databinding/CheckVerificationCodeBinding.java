/*
 * Binds the check_verification_code layout to a RegisterLoginBaseModel and a
 * RegisterLoginBaseViewModel. It fills the sent-to message, account title, help text, network
 * response, resend text and verification code. Setters and observable-field callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later snapshots those bits, re-reads just
 * the model fields whose bits are set and writes the affected views. Edits typed into
 * verificationCodeInput travel back into the model through RegisterVerificationCodeWatcher. Bits
 * 0x1 to 0x20 are the six observable fields in slot order, 0x40 the view model, 0x80 the model and
 * 0x100 a full invalidation.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseViewModel;

public class CheckVerificationCodeBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // auth_no has no binding expression, so it is located by id and lands at index 7 of the
        // bindings array.
        sViewIdMap.put(R.id.auth_no, 7);
    }

    // views
    public final TextView authNoText;
    public final EditText verificationCodeInput;
    public final TextView helpText;
    public final TextView resendText;
    // variables
    private RegisterLoginBaseViewModel mViewModel;
    /**
     * Package-visible; RegisterVerificationCodeWatcher reads this field on every edit of
     * verificationCodeInput.
     */
    RegisterLoginBaseModel mModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener verificationCodeandroidTextAttrChanged = new RegisterVerificationCodeWatcher(this);
    /**
     * Created lazily on the first pass with a view model and then reused; only its view model
     * reference is swapped.
     */
    private ClickHandler clickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x100.
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView networkResponseText;

    public CheckVerificationCodeBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the number of observable-field slots, matching localFieldId cases 0 to 5 in
        // onFieldChange and the indices passed to updateRegistration.
        super(bindingComponent, root, 6);
        // Eight entries: indices 0 to 6 are views tagged in the layout, whose tags are cleared
        // below once read, and index 7 comes from sViewIdMap.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewIdMap);
        this.authNoText = (TextView) bindings[7];
        this.verificationCodeInput = (EditText) bindings[3];
        this.verificationCodeInput.setTag(null);
        this.helpText = (TextView) bindings[4];
        this.helpText.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.networkResponseText = (TextView) bindings[6];
        this.networkResponseText.setTag(null);
        this.resendText = (TextView) bindings[5];
        this.resendText.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings, so every view is filled from the current, possibly
        // still null, model and the text watcher gets attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so the next pass
                // recomputes all views; it is also the only bit that attaches the text watcher.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a rebind is queued that executeBindings has not consumed
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 42 and 24 go to the view model and model setters; any other id returns false, so the
        // caller can tell the variable does not belong to this layout.
        switch (variableId) {
            case 42 :
                setViewModel((RegisterLoginBaseViewModel) variable);
                break;
            case 24 :
                setModel((RegisterLoginBaseModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(RegisterLoginBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 falls only in mask 0x1d0 (and the umbrella 0x1ff), so a new view model
            // refreshes the resend click handler and clickable state, not the texts.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public RegisterLoginBaseViewModel getViewModel() {
        return mViewModel;
    }
    public void setModel(RegisterLoginBaseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x80 is in every model-dependent mask, so a new model causes all six fields to be
            // re-read and every slot to be re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public RegisterLoginBaseModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 email, 1
        // network response, 2 account type, 3 resend text, 4 resend timer, 5 verification code.
        // Returning true requests a rebind.
        switch (localFieldId) {
            case 0 :
                return onEmailAddressChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onNetworkResponseChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onAccountTypeChanged((android.databinding.ObservableField<RegisterLoginBaseModel.AccountType>) object, fieldId);
            case 3 :
                return onResendTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onResendTimerChanged((android.databinding.ObservableField<Integer>) object, fieldId);
            case 5 :
                return onVerificationCodeChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onEmailAddressChanged(android.databinding.ObservableField<String> EmailAddress, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with fieldId 0; any other id is ignored and leaves the
            // flags untouched. The other field handlers below follow the same pattern.
            case 0: {
                synchronized(this) {
                        // Email only feeds the title line, and only for non-phone accounts (see
                        // 0x2000 in executeBindings).
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNetworkResponseChanged(android.databinding.ObservableField<String> NetworkResponse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Consumed by the 0x182 block and shown in networkResponseText.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAccountTypeChanged(android.databinding.ObservableField<RegisterLoginBaseModel.AccountType> AccountType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Account type drives the title, the sent-to message and the help text
                        // through masks 0x185 and 0x184.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onResendTextChanged(android.databinding.ObservableField<String> ResendText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Refreshes only the text of resendText (mask 0x188).
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onResendTimerChanged(android.databinding.ObservableField<Integer> ResendTimer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Refreshes the click handler and clickable state of resendText (mask
                        // 0x1d0).
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVerificationCodeChanged(android.databinding.ObservableField<String> VerificationCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Re-reads the code and rewrites verificationCodeInput (mask 0x1a0),
                        // including after the watcher pushed an edit into the field.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving while views are
            // written sets fresh bits and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accountTypeIsPhoneJavaLangStringVerificationCodeSentToPhoneViewModelGetResourcesGetStringR_string_verificationCodeSentToEmail = null;
        ClickHandler viewModelOnClick = null;
        android.databinding.ObservableField<java.lang.String> modelEmailAddress = null;
        java.lang.Integer modelResendTimerGet = null;
        android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType> modelAccountType = null;
        com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType modelAccountTypeGet = null;
        java.lang.String modelEmailAddressGet = null;
        java.lang.String networkResponseText = null;
        java.lang.String resendText = null;
        java.lang.String verificationCode = null;
        android.databinding.ObservableField<java.lang.String> modelVerificationCodeNetworkResponse = null;
        android.databinding.ObservableField<java.lang.String> modelVerificationCode = null;
        android.databinding.ObservableField<java.lang.String> modelResendVerficationCodeText = null;
        boolean accountTypeIsPhone = false;
        com.talvidor.finance.usercenter.common.RegisterLoginBaseViewModel viewModel = mViewModel;
        java.lang.String helpTextAndroidStringAuthCaptchaPhoneHelpViewModelGetResourcesGetStringR_string_authCaptchaEmailHelp = null;
        com.talvidor.finance.usercenter.common.RegisterLoginBaseModel model = mModel;
        boolean modelJavaLangObjectNull = false;
        boolean modelResendTimerIsZero = false;
        java.lang.String modelTitleAccount = null;
        java.lang.String titleAccount = null;
        android.databinding.ObservableField<java.lang.Integer> modelResendTimer = null;

        // Needs a non-null view model; otherwise viewModelOnClick stays null and resendText gets
        // no listener.
        if ((dirtyFlags & 0x1d0L) != 0 && viewModel != null) {
            // read viewModel::onClick, reusing the cached handler
            viewModelOnClick = (((clickHandler == null) ? (clickHandler = new ClickHandler()) : (clickHandler)).setViewModel(viewModel));
        }
        // 0x1ff covers all base bits; each inner block re-reads only what its own mask names.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x182 matches a network-response change, a new model or a full invalidation.
            if((dirtyFlags & 0x182L) != 0) {
                // read model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // read model.verificationCodeNetworkResponse
                    modelVerificationCodeNetworkResponse = model.mVerificationCodeNetworkResponse;
                }
                // Called even when the field is null, so slot 1 follows whatever the current model
                // holds, including nothing.
                updateRegistration(1, modelVerificationCodeNetworkResponse);


                if (modelVerificationCodeNetworkResponse != null) {
                    // read model.verificationCodeNetworkResponse.get()
                    networkResponseText = modelVerificationCodeNetworkResponse.get();
                }
            }
            // 0x185 includes the email bit because the title may show the email address, and
            // choosing between title sources needs accountTypeIsPhone recomputed here.
            if((dirtyFlags & 0x185L) != 0) {
                // read model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // read model.accountType
                    modelAccountType = model.mAccountType;
                }
                updateRegistration(2, modelAccountType);


                if (modelAccountType != null) {
                    // read model.accountType.get()
                    modelAccountTypeGet = modelAccountType.get();
                }


                // read model.accountType.get() == AccountType.PHONE
                accountTypeIsPhone = (modelAccountTypeGet) == (com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType.PHONE);
            if((dirtyFlags & 0x184L) != 0) {
                    if(accountTypeIsPhone) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
            }
                // Chooses which title source is read later: 0x4000 for phone accounts
                // (getTitleAccount), 0x2000 otherwise (email address). A null account type counts
                // as not phone.
                if((dirtyFlags & 0x185L) != 0) {
                    if(accountTypeIsPhone) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // Both strings come from app resources through the root view, so only account-type,
            // model or full-invalidation bits refresh them.
            if((dirtyFlags & 0x184L) != 0) {
                if (accountTypeIsPhone) {
                    accountTypeIsPhoneJavaLangStringVerificationCodeSentToPhoneViewModelGetResourcesGetStringR_string_verificationCodeSentToEmail = getRoot().getResources().getString(R.string.verification_code_sent_to_phone);
                }

                else {
                    accountTypeIsPhoneJavaLangStringVerificationCodeSentToPhoneViewModelGetResourcesGetStringR_string_verificationCodeSentToEmail = getRoot().getResources().getString(R.string.verification_code_sent_to_email);
                }

                if (accountTypeIsPhone) {
                    helpTextAndroidStringAuthCaptchaPhoneHelpViewModelGetResourcesGetStringR_string_authCaptchaEmailHelp = getRoot().getResources().getString(R.string.auth_captcha_phone_help);
                }

                else {
                    helpTextAndroidStringAuthCaptchaPhoneHelpViewModelGetResourcesGetStringR_string_authCaptchaEmailHelp = getRoot().getResources().getString(R.string.auth_captcha_email_help);
                }
            }
            // 0x188 matches a resend-text change, a new model or a full invalidation.
            if((dirtyFlags & 0x188L) != 0) {
                // read model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // read model.resendVerficationCodeText
                    modelResendVerficationCodeText = model.mResendVerficationCodeText;
                }
                updateRegistration(3, modelResendVerficationCodeText);


                if (modelResendVerficationCodeText != null) {
                    // read model.resendVerficationCodeText.get()
                    resendText = modelResendVerficationCodeText.get();
                }
            }
            // 0x1d0 ties the click handler and the clickable state together: a new view model or a
            // timer change recomputes both.
            if((dirtyFlags & 0x1d0L) != 0) {
                // read model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // read model.resendTimer
                    modelResendTimer = model.mResendTimer;
                }
                updateRegistration(4, modelResendTimer);


                // A null field or null value leaves modelResendTimerIsZero false, so resendText is
                // clickable only when the timer reads exactly 0.
                if (modelResendTimer != null) {
                    // read model.resendTimer.get()
                    modelResendTimerGet = modelResendTimer.get();
                }


                // read model.resendTimer.get() == 0
                modelResendTimerIsZero = (modelResendTimerGet != null) && (modelResendTimerGet == 0);
            }
            // 0x1a0 matches a verification-code change, a new model or a full invalidation.
            if((dirtyFlags & 0x1a0L) != 0) {
                // read model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    // read model.verificationCode
                    modelVerificationCode = model.mVerificationCode;
                }
                updateRegistration(5, modelVerificationCode);


                if (modelVerificationCode != null) {
                    // read model.verificationCode.get()
                    verificationCode = modelVerificationCode.get();
                }
            }
            // Reached only for non-phone accounts. Example: dirtyFlags 0x1 (email edited) with an
            // email account: 0x185 matches, accountTypeIsPhone is false, 0x2000 is set, the email
            // is read here and becomes titleAccount for mboundView2, and 0x184 does not match, so
            // the help text is left alone.
            if((dirtyFlags & 0x2000L) != 0) {
                if (model != null) {
                    // read model.emailAddress
                    modelEmailAddress = model.mEmailAddress;
                }
                // Registering slot 0 makes later email edits reach onEmailAddressChanged and
                // refresh the title.
                updateRegistration(0, modelEmailAddress);


                if (modelEmailAddress != null) {
                    // read model.emailAddress.get()
                    modelEmailAddressGet = modelEmailAddress.get();
                }
            }
            // getTitleAccount is a plain method call, not an observable, so its result reaches the
            // screen only when account-type, email, model or full-invalidation bits trigger this
            // pass.
            if((dirtyFlags & 0x4000L) != 0) {
                if (model != null) {
                    // read model.getTitleAccount()
                    modelTitleAccount = model.getTitleAccount();
                }
            }
            // Phone accounts show getTitleAccount(); any other or null account type shows the
            // email address.
            if((dirtyFlags & 0x185L) != 0) {
                    if(accountTypeIsPhone) {
                        titleAccount = modelTitleAccount;
                    }
                    else {
                        titleAccount = modelEmailAddressGet;
                    }
            }
        }
        // View writes use the same masks as the reads, so a view is touched only when one of its
        // inputs was re-read in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.verificationCodeInput, verificationCode);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on full invalidation; later passes leave the listener in place.
            TextViewBindingAdapter.setTextWatcher(this.verificationCodeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verificationCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.helpText, helpTextAndroidStringAuthCaptchaPhoneHelpViewModelGetResourcesGetStringR_string_authCaptchaEmailHelp);
            TextViewBindingAdapter.setText(this.mboundView1, accountTypeIsPhoneJavaLangStringVerificationCodeSentToPhoneViewModelGetResourcesGetStringR_string_verificationCodeSentToEmail);
        }
        if ((dirtyFlags & 0x185L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, titleAccount);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.networkResponseText, networkResponseText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.resendText, resendText);
        }
        if ((dirtyFlags & 0x1d0L) != 0) {
            // Sets both the listener and the clickable state; with a null handler the view has no
            // click listener.
            ViewBindingAdapter.setOnClick(this.resendText, viewModelOnClick, modelResendTimerIsZero);
        }
    }

    public static CheckVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CheckVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates check_verification_code into root and returns its binding,
        // which is cast here.
        return (CheckVerificationCodeBinding)DataBindingUtil.inflate(inflater, R.layout.check_verification_code, root, attachToRoot, bindingComponent);
    }
    public static CheckVerificationCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CheckVerificationCodeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root directly through bind.
        return bind(inflater.inflate(R.layout.check_verification_code, null, false), bindingComponent);
    }
    public static CheckVerificationCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CheckVerificationCodeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag "layout/check_verification_code_0"; any other
        // view is rejected with RuntimeException before a binding is built.
        if (!"layout/check_verification_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckVerificationCodeBinding(bindingComponent, view);
    }
    /**
     * Adapts View.OnClickListener to the view model's onClick, so one cached object can be pointed
     * at a new view model on each pass.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {
        private RegisterLoginBaseViewModel value;
        public ClickHandler setViewModel (RegisterLoginBaseViewModel value) {
            this.value = value;
            // Returns null for a null view model, which executeBindings then hands on as no
            // listener.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
}
