/*
 * Binds the reset-password account layout to a ResetPasswordModel and a ResetPasswordViewModel
 * click handler. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads just the model
 * fields whose bits are set, re-registers their observers, and pushes text, visibility and click
 * state to the views. Three text watchers, attached only on a full refresh, feed edits back
 * through the inverse listeners that read mViewModel. The static inflate and bind methods build
 * instances, and bind requires the layout's root tag.
 */
package com.talvidor.finance.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.password.ResetPasswordModel;
import com.talvidor.finance.usercenter.password.ResetPasswordViewModel;

public class GetBackPasswordAccountBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null in their place.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag take slots 16 to 18, after the tagged slots 0
     * to 15, which gives the 19-slot array that mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.input, 16);
        sViewsWithIds.put(R.id.button, 17);
        sViewsWithIds.put(R.id.third_party, 18);
    }
    // views
    public final com.talvidor.finance.views.TintableImageView mClearPhoneIcon;
    public final com.talvidor.finance.views.TintableImageView mClearEmailIcon;
    /**
     * mButton, mInputLayout and mThirdPartyLayout come from the id table, and executeBindings
     * never sets anything on them, so they serve only as handles for callers.
     */
    public final TextView mButton;
    public final EditText mEmailInput;
    public final LinearLayout mInputLayout;
    /**
     * The private views are written only by executeBindings: the code error, the phone and email
     * labels and errors, and the hint text.
     */
    private final TextView mVerificationCodeError;
    private final TextView mPhoneLabel;
    private final TextView mEmailLabel;
    private final TextView mPhoneError;
    private final TextView mEmailError;
    private final TextView mHintText;
    /**
     * Package-private so VerificationCodeInverseListener can read its text when a change is
     * reported.
     */
    final EditText mVerificationCodeInput;
    public final LinearLayout mSendCodeLayout;
    public final EditText mPhoneInput;
    public final EditText mAccountInput;
    public final TextView mResendButton;
    public final ScrollView mRootScroll;
    public final TextView mSendCodeButton;
    public final LinearLayout mThirdPartyLayout;
    // variables
    private ResetPasswordViewModel mAccountHandler;
    /**
     * Package-private because the three inverse listeners read it when text changes; while it is
     * null they drop edits, and executeBindings leaves every computed value at its default.
     */
    ResetPasswordModel mViewModel;
    // listeners
    private GetBackPasswordAccountBinding.AccountClickListener mAccountClickListener;
    /**
     * Built once in the constructor and attached to their EditTexts only on a pass with bit
     * 0x10000 set.
     */
    private android.databinding.InverseBindingListener mEmailInverseListener;
    private android.databinding.InverseBindingListener mVerificationCodeInverseListener;
    private android.databinding.InverseBindingListener mPhoneInverseListener;
    // dirty flags
    private long mDirtyFlags;

    /**
     * The 14 given to the base class is the number of observer slots, matching local ids 0 to 13
     * in updateRegistration and onFieldChange.
     */
    public GetBackPasswordAccountBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 14);
        // The inverse listeners store only this binding and look up views when called, so they can
        // be created before the view fields are assigned.
        this.mEmailInverseListener = new EmailAddressInverseListener(this);
        this.mVerificationCodeInverseListener = new VerificationCodeInverseListener(this);
        this.mPhoneInverseListener = new PhoneNumberInverseListener(this);
        // With every bit set, hasPendingBindings is true during construction; invalidateAll at the
        // end replaces this with the single full-refresh bit.
        this.mDirtyFlags = -1;
        // Slot N holds the view tagged for binding N, slots 16 to 18 come from sViewsWithIds, and
        // slot 0 is the root scroll view.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.mClearPhoneIcon = (com.talvidor.finance.views.TintableImageView) bindings[15];
        // Each tagged view has its tag cleared once it is captured; the three id-table views are
        // not touched.
        this.mClearPhoneIcon.setTag(null);
        this.mClearEmailIcon = (com.talvidor.finance.views.TintableImageView) bindings[14];
        this.mClearEmailIcon.setTag(null);
        this.mButton = (TextView) bindings[17];
        this.mEmailInput = (EditText) bindings[3];
        this.mEmailInput.setTag(null);
        this.mInputLayout = (LinearLayout) bindings[16];
        this.mVerificationCodeError = (TextView) bindings[10];
        this.mVerificationCodeError.setTag(null);
        this.mPhoneLabel = (TextView) bindings[12];
        this.mPhoneLabel.setTag(null);
        this.mEmailLabel = (TextView) bindings[13];
        this.mEmailLabel.setTag(null);
        this.mPhoneError = (TextView) bindings[4];
        this.mPhoneError.setTag(null);
        this.mEmailError = (TextView) bindings[5];
        this.mEmailError.setTag(null);
        this.mHintText = (TextView) bindings[6];
        this.mHintText.setTag(null);
        this.mVerificationCodeInput = (EditText) bindings[7];
        this.mVerificationCodeInput.setTag(null);
        this.mSendCodeLayout = (LinearLayout) bindings[11];
        this.mSendCodeLayout.setTag(null);
        this.mPhoneInput = (EditText) bindings[2];
        this.mPhoneInput.setTag(null);
        this.mAccountInput = (EditText) bindings[1];
        this.mAccountInput.setTag(null);
        this.mResendButton = (TextView) bindings[9];
        this.mResendButton.setTag(null);
        this.mRootScroll = (ScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        this.mSendCodeButton = (TextView) bindings[8];
        this.mSendCodeButton.setTag(null);
        this.mThirdPartyLayout = (LinearLayout) bindings[18];
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first full pass, which is also the pass that attaches the three text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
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
        boolean variableSet = true;
        // accountHandler
        if (42 == variableId) {
            setAccountHandler((ResetPasswordViewModel) variable);
        }
        // viewModel
        else if (24 == variableId) {
            setViewModel((ResetPasswordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4000 lies in the listener mask and in every click-setter mask. The next pass therefore
     * rebuilds the listener, rewires the clear icons, the send-code layout and button and the
     * resend button, and re-reads the values that gate their clickable state.
     */
    public void setAccountHandler(ResetPasswordViewModel AccountHandler) {
        mAccountHandler = AccountHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Lets observers registered on this binding itself learn of the new handler.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public ResetPasswordViewModel getAccountHandler() {
        return mAccountHandler;
    }
    /**
     * Bit 0x8000 is in every mask that reads a model field, so the next pass re-reads and
     * re-registers all 14 observables from the new model. It is absent from 0x14000, so the clear
     * icons keep their listener.
     */
    public void setViewModel(ResetPasswordModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public ResetPasswordModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClickable((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmailAddress((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelVerificationCodeNetworkResponse((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelSendCaptchaText((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelProgressVisible((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsPhoneNumberValid((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelIsEmailValid((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelAccountType((android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType>) object, fieldId);
            case 8 :
                return onChangeViewModelHintText((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelSendEnabled((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelResendText((android.databinding.ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelPhoneNumber((android.databinding.ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelResendTimer((android.databinding.ObservableField<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelVerificationCode((android.databinding.ObservableField<String>) object, fieldId);
        }
        // Reached for any slot above 13; no rebind is scheduled.
        return false;
    }
    /**
     * Reacts only to field id 0, which ObservableField reports when its whole value is set; any
     * other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelClickable(android.databinding.ObservableField<Boolean> ViewModelClickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Every slot handler follows the same rule: slot N sets bit 1 << N, so slot 1 gives 0x2 and
     * slot 13 gives 0x2000.
     */
    private boolean onChangeViewModelEmailAddress(android.databinding.ObservableField<String> ViewModelEmailAddress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVerificationCodeNetworkResponse(android.databinding.ObservableField<String> ViewModelVerificationCodeNetworkResponse, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSendCaptchaText(android.databinding.ObservableField<String> ViewModelSendCaptchaText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisible(android.databinding.ObservableField<Boolean> ViewModelProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneNumberValid(android.databinding.ObservableField<Boolean> ViewModelIsPhoneNumberValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailValid(android.databinding.ObservableField<Boolean> ViewModelIsEmailValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7's bit 0x80 drives the visibility of both the phone and the email view groups at once.
     */
    private boolean onChangeViewModelAccountType(android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType> ViewModelAccountType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHintText(android.databinding.ObservableField<String> ViewModelHintText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSendEnabled(android.databinding.ObservableField<Boolean> ViewModelSendEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelResendText(android.databinding.ObservableField<String> ViewModelResendText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumber(android.databinding.ObservableField<String> ViewModelPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelResendTimer(android.databinding.ObservableField<Integer> ViewModelResendTimer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 13, the last of the 14 declared in the constructor, sets bit 0x2000.
     */
    private boolean onChangeViewModelVerificationCode(android.databinding.ObservableField<String> ViewModelVerificationCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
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
            // Reading and clearing in one locked step means a change arriving mid-pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so one pass works with a single handler and model even if
        // the setters are called meanwhile.
        ResetPasswordViewModel AccountHandler = mAccountHandler;
        ResetPasswordModel viewModel = mViewModel;
        // Each local starts at its type default (null, false or 0) and keeps it when its block is
        // skipped or the model is null.
        GetBackPasswordAccountBinding.AccountClickListener accountHandlerGetOnClick = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelClickable = null;
        java.lang.Boolean viewModelClickableGet = null;
        // Holds the negation of mClickable and becomes the send-code button's clickable state.
        boolean viewModelClickableGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> viewModelEmailAddress = null;
        java.lang.String viewModelEmailAddressGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelVerificationCodeNetworkResponse = null;
        java.lang.String viewModelVerificationCodeNetworkResponseGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendCaptchaText = null;
        java.lang.String viewModelSendCaptchaTextGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;
        // 0 is the value of View.VISIBLE, so a null backVisible shows the send-code layout.
        int viewModelProgressVisibleGetViewVISIBLEV = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsPhoneNumberValid = null;
        java.lang.Boolean viewModelIsPhoneNumberValidGet = null;
        boolean viewModelIsPhoneNumberValidGetBoolean = false;
        java.lang.String viewModelPhoneErrorMsg = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsEmailValid = null;
        java.lang.Boolean viewModelIsEmailValidGet = null;
        boolean viewModelIsEmailValidGetBoolean = false;
        java.lang.String viewModelEmailErrorMsg = null;
        android.databinding.ObservableField<com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType> viewModelAccountType = null;
        com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType viewModelAccountTypeGet = null;
        boolean viewModelAccountTypePhone = false;
        boolean viewModelAccountTypeEmail = false;
        // Both visibilities are always assigned when their setter runs, because the computing
        // block and the setter share mask 0x18080.
        int viewModelAccountTypePhoneViewVISIBLEViewGONE = 0;
        int viewModelAccountTypeEmailViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewModelHintText = null;
        java.lang.String viewModelHintTextGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSendEnabled = null;
        java.lang.Boolean viewModelSendEnabledGet = null;
        boolean viewModelSendEnabledGetBoolean = false;
        android.databinding.ObservableField<java.lang.String> viewModelResendText = null;
        java.lang.String viewModelResendTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNumber = null;
        java.lang.String viewModelPhoneNumberGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelResendTimer = null;
        java.lang.Integer viewModelResendTimerGet = null;
        boolean viewModelResendTimerGetInt0 = false;
        android.databinding.ObservableField<java.lang.String> viewModelVerificationCode = null;
        java.lang.String viewModelVerificationCodeGet = null;

        // 0x1d201 is the union of the four click-setter masks 0x14000, 0x1c200, 0x1d000 and
        // 0x1c001. With a null handler the listener stays null, and those setters remove any
        // earlier click listener.
        if (((dirtyFlags & 0x1d201L) != 0) && (AccountHandler) != (null)) {
            // read accountHandler.onClick()
            accountHandlerGetOnClick = (((mAccountClickListener) == (null)) ? (mAccountClickListener = new GetBackPasswordAccountBinding.AccountClickListener()) : mAccountClickListener).withAccountHandler(AccountHandler);
        }
        // 0x1ffff covers bits 0 to 16, all the input bits that the setters and callbacks set.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            // Mask 0x1c001 adds the handler bit to mClickable's own, so the clickable state is
            // recomputed whenever the send-code button's listener changes.
            if ((dirtyFlags & 0x1c001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mClickable
                        viewModelClickable = viewModel.mClickable;
                    }
                    // Called even when the field is null, so slot 0 tracks the current model's
                    // observable rather than one from an earlier model.
                    updateRegistration(0, viewModelClickable);
                // Values are read only from non-null fields; otherwise the local stays null, and
                // the negation below turns it into true.
                if (viewModelClickable != null) {
                    // read viewModel.mClickable.get()
                    viewModelClickableGet = viewModelClickable.get();
                }


                // read !viewModel.mClickable.get()
                viewModelClickableGetBoolean = !java.lang.Boolean.TRUE.equals(viewModelClickableGet);
            }
            // The email text read here goes to mEmailInput. After a user edit it equals the
            // EditText's text, which EmailAddressInverseListener has just stored in the model.
            if ((dirtyFlags & 0x18002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mEmailAddress
                        viewModelEmailAddress = viewModel.mEmailAddress;
                    }
                    updateRegistration(1, viewModelEmailAddress);
                if (viewModelEmailAddress != null) {
                    // read viewModel.mEmailAddress.get()
                    viewModelEmailAddressGet = viewModelEmailAddress.get();
                }
            }
            // Response text for the code request, shown as it is in mVerificationCodeError.
            if ((dirtyFlags & 0x18004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mVerificationCodeNetworkResponse
                        viewModelVerificationCodeNetworkResponse = viewModel.mVerificationCodeNetworkResponse;
                    }
                    updateRegistration(2, viewModelVerificationCodeNetworkResponse);
                if (viewModelVerificationCodeNetworkResponse != null) {
                    // read viewModel.mVerificationCodeNetworkResponse.get()
                    viewModelVerificationCodeNetworkResponseGet = viewModelVerificationCodeNetworkResponse.get();
                }
            }
            // Text for mSendCodeButton; its click state comes separately from mClickable.
            if ((dirtyFlags & 0x18008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mSendCaptchaText
                        viewModelSendCaptchaText = viewModel.mSendCaptchaText;
                    }
                    updateRegistration(3, viewModelSendCaptchaText);
                if (viewModelSendCaptchaText != null) {
                    // read viewModel.mSendCaptchaText.get()
                    viewModelSendCaptchaTextGet = viewModelSendCaptchaText.get();
                }
            }
            // Reads backVisible under slot 4; its value decides only mSendCodeLayout's visibility.
            if ((dirtyFlags & 0x18010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backVisible
                        viewModelProgressVisible = viewModel.backVisible;
                    }
                    updateRegistration(4, viewModelProgressVisible);
                if (viewModelProgressVisible != null) {
                    // read viewModel.backVisible.get()
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }
                if((dirtyFlags & 0x18010L) != 0) {
                    // A null value takes the else branch. The bits set here only record which
                    // branch was taken; no later test reads them.
                    if(java.lang.Boolean.TRUE.equals(viewModelProgressVisibleGet)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.backVisible.get() ? View.VISIBLE : View.GONE
                if (viewModelProgressVisibleGet != null) {
                    // Zero (View.VISIBLE) stays the default when the value is null.
                    viewModelProgressVisibleGetViewVISIBLEV = ((viewModelProgressVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Validity feeds only the text of mPhoneError; whether that view is visible depends on
            // the account type.
            if ((dirtyFlags & 0x18020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mIsPhoneNumberValid
                        viewModelIsPhoneNumberValid = viewModel.mIsPhoneNumberValid;
                    }
                    updateRegistration(5, viewModelIsPhoneNumberValid);
                if (viewModelIsPhoneNumberValid != null) {
                    // read viewModel.mIsPhoneNumberValid.get()
                    viewModelIsPhoneNumberValidGet = viewModelIsPhoneNumberValid.get();
                }


                // read !viewModel.mIsPhoneNumberValid.get()
                viewModelIsPhoneNumberValidGetBoolean = !java.lang.Boolean.TRUE.equals(viewModelIsPhoneNumberValidGet);
                // The negated validity above is true for false or null, so with no model bound
                // mPhoneError gets the invalid_phone_number string. The bits set next only record
                // the branch, as with the progress bits.
                if((dirtyFlags & 0x18020L) != 0) {
                    if(viewModelIsPhoneNumberValidGetBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read !viewModel.mIsPhoneNumberValid.get() ? getRoot().getResources().getString(R.string.invalid_phone_number) : ""
                viewModelPhoneErrorMsg = ((viewModelIsPhoneNumberValidGetBoolean) ? (getRoot().getResources().getString(R.string.invalid_phone_number)) : (""));
            }
            // Same rule for email: a false or null mIsEmailValid puts the invalid_email_address
            // string in mEmailError, and true puts an empty string.
            if ((dirtyFlags & 0x18040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mIsEmailValid
                        viewModelIsEmailValid = viewModel.mIsEmailValid;
                    }
                    updateRegistration(6, viewModelIsEmailValid);
                if (viewModelIsEmailValid != null) {
                    // read viewModel.mIsEmailValid.get()
                    viewModelIsEmailValidGet = viewModelIsEmailValid.get();
                }


                // read !viewModel.mIsEmailValid.get()
                viewModelIsEmailValidGetBoolean = !java.lang.Boolean.TRUE.equals(viewModelIsEmailValidGet);
                if((dirtyFlags & 0x18040L) != 0) {
                    if(viewModelIsEmailValidGetBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read !viewModel.mIsEmailValid.get() ? getRoot().getResources().getString(R.string.invalid_email_address) : ""
                viewModelEmailErrorMsg = ((viewModelIsEmailValidGetBoolean) ? (getRoot().getResources().getString(R.string.invalid_email_address)) : (""));
            }
            // The account type selects which input group is visible, compared by identity against
            // the two enum constants.
            if ((dirtyFlags & 0x18080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mAccountType
                        viewModelAccountType = viewModel.mAccountType;
                    }
                    // Unlike the other slots, slot 7's value feeds nine setVisibility calls rather
                    // than text.
                    updateRegistration(7, viewModelAccountType);
                if (viewModelAccountType != null) {
                    // read viewModel.mAccountType.get()
                    viewModelAccountTypeGet = viewModelAccountType.get();
                }


                // read (viewModel.mAccountType.get()) == (PHONE)
                viewModelAccountTypePhone = ((viewModelAccountTypeGet) == (com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType.PHONE));


                // read (viewModel.mAccountType.get()) == (EMAIL)
                viewModelAccountTypeEmail = ((viewModelAccountTypeGet) == (com.talvidor.finance.usercenter.common.RegisterLoginBaseModel.AccountType.EMAIL));
                // At most one of PHONE and EMAIL matches; a null or other type matches neither, so
                // both groups become GONE.
                if((dirtyFlags & 0x18080L) != 0) {
                    if(viewModelAccountTypePhone) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x18080L) != 0) {
                    if(viewModelAccountTypeEmail) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                // read (viewModel.mAccountType.get()) == (PHONE) ? View.VISIBLE : View.GONE
                viewModelAccountTypePhoneViewVISIBLEViewGONE = ((viewModelAccountTypePhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (viewModel.mAccountType.get()) == (EMAIL) ? View.VISIBLE : View.GONE
                viewModelAccountTypeEmailViewVISIBLEViewGONE = ((viewModelAccountTypeEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // countdownText supplies the text of mHintText.
            if ((dirtyFlags & 0x18100L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelHintText = viewModel.countdownText;
                    }
                    updateRegistration(8, viewModelHintText);
                if (viewModelHintText != null) {
                    // read viewModel.countdownText.get()
                    viewModelHintTextGet = viewModelHintText.get();
                }
            }
            // buttonDisabled is negated into mSendCodeLayout's clickable state: true blocks
            // clicks, while false or null allows them. The mask includes 0x4000, so the state is
            // reapplied with a new handler.
            if ((dirtyFlags & 0x1c200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.buttonDisabled
                        viewModelSendEnabled = viewModel.buttonDisabled;
                    }
                    updateRegistration(9, viewModelSendEnabled);
                if (viewModelSendEnabled != null) {
                    // read viewModel.buttonDisabled.get()
                    viewModelSendEnabledGet = viewModelSendEnabled.get();
                }


                // read !viewModel.buttonDisabled.get()
                viewModelSendEnabledGetBoolean = !java.lang.Boolean.TRUE.equals(viewModelSendEnabledGet);
            }
            // Label text for mResendButton; its clickable state comes from mResendTimer.
            if ((dirtyFlags & 0x18400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mResendVerficationCodeText
                        viewModelResendText = viewModel.mResendVerficationCodeText;
                    }
                    updateRegistration(10, viewModelResendText);
                if (viewModelResendText != null) {
                    // read viewModel.mResendVerficationCodeText.get()
                    viewModelResendTextGet = viewModelResendText.get();
                }
            }
            // The phone text is written to mPhoneInput and comes back through
            // PhoneNumberInverseListener.
            if ((dirtyFlags & 0x18800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mPhoneNumber
                        viewModelPhoneNumber = viewModel.mPhoneNumber;
                    }
                    updateRegistration(11, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    // read viewModel.mPhoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.get();
                }
            }
            // The resend button is clickable only when mResendTimer holds exactly 0; null or any
            // other count, say 30, leaves it unclickable.
            if ((dirtyFlags & 0x1d000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mResendTimer
                        viewModelResendTimer = viewModel.mResendTimer;
                    }
                    updateRegistration(12, viewModelResendTimer);
                if (viewModelResendTimer != null) {
                    // read viewModel.mResendTimer.get()
                    viewModelResendTimerGet = viewModelResendTimer.get();
                }


                // read viewModel.mResendTimer.get() == 0
                viewModelResendTimerGetInt0 = java.lang.Integer.valueOf(0).equals(viewModelResendTimerGet);
            }
            // The verification code flows both ways with mVerificationCodeInput, the reverse
            // direction going through VerificationCodeInverseListener.
            if ((dirtyFlags & 0x1a000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mVerificationCode
                        viewModelVerificationCode = viewModel.mVerificationCode;
                    }
                    updateRegistration(13, viewModelVerificationCode);
                if (viewModelVerificationCode != null) {
                    // read viewModel.mVerificationCode.get()
                    viewModelVerificationCodeGet = viewModelVerificationCode.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14000L) != 0) {
            // Both clear icons share the listener; this runs only on a handler change or a full
            // refresh, since 0x14000 lacks the model bit.
            this.mClearPhoneIcon.setOnClickListener(accountHandlerGetOnClick);
            this.mClearEmailIcon.setOnClickListener(accountHandlerGetOnClick);
        }
        // Phone group: the clear-phone icon, phone label, phone error, phone input and
        // mAccountInput. Email group: the clear-email icon, email input, email label and email
        // error.
        if ((dirtyFlags & 0x18080L) != 0) {
            this.mClearPhoneIcon.setVisibility((viewModelAccountTypePhoneViewVISIBLEViewGONE));
            this.mClearEmailIcon.setVisibility((viewModelAccountTypeEmailViewVISIBLEViewGONE));
            this.mEmailInput.setVisibility((viewModelAccountTypeEmailViewVISIBLEViewGONE));
            this.mPhoneLabel.setVisibility((viewModelAccountTypePhoneViewVISIBLEViewGONE));
            this.mEmailLabel.setVisibility((viewModelAccountTypeEmailViewVISIBLEViewGONE));
            this.mPhoneError.setVisibility((viewModelAccountTypePhoneViewVISIBLEViewGONE));
            this.mEmailError.setVisibility((viewModelAccountTypeEmailViewVISIBLEViewGONE));
            this.mPhoneInput.setVisibility((viewModelAccountTypePhoneViewVISIBLEViewGONE));
            this.mAccountInput.setVisibility((viewModelAccountTypePhoneViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when its contents already
            // match, so echoing back a value the inverse listener just stored does not disturb the
            // EditText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEmailInput, viewModelEmailAddressGet);
        }
        // Only a full refresh attaches the watchers, and each calls its inverse listener on a text
        // change. The constructor's invalidateAll ensures they are present after the first pass.
        if ((dirtyFlags & 0x10000L) != 0) {

            // The before, on and after callbacks are all null, so only the inverse listener runs.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEmailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEmailInverseListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mVerificationCodeInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mVerificationCodeInverseListener);
            // mAccountInput gets no watcher and no text binding, so its text never reaches the
            // model through this binding.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mPhoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPhoneInverseListener);
        }
        // Each text setter uses the same mask as the block that read its value, so it runs exactly
        // when that value was recomputed.
        if ((dirtyFlags & 0x18004L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mVerificationCodeError, viewModelVerificationCodeNetworkResponseGet);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPhoneError, viewModelPhoneErrorMsg);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEmailError, viewModelEmailErrorMsg);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mHintText, viewModelHintTextGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mVerificationCodeInput, viewModelVerificationCodeGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // Shows the send-code layout when backVisible is true and hides it with GONE when
            // false; a model change or full refresh reapplies it.
            this.mSendCodeLayout.setVisibility(viewModelProgressVisibleGetViewVISIBLEV);
        }
        if ((dirtyFlags & 0x1c200L) != 0) {

            // Sets the listener and the clickable state together. With a null handler the layout
            // loses its listener, while its clickability still follows buttonDisabled.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mSendCodeLayout, accountHandlerGetOnClick, viewModelSendEnabledGetBoolean);
        }
        // The phone text goes back to mPhoneInput with the same unchanged-contents check as the
        // email field.
        if ((dirtyFlags & 0x18800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPhoneInput, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mResendButton, viewModelResendTextGet);
        }
        if ((dirtyFlags & 0x1d000L) != 0) {

            // Same pairing for the resend button, gated on the timer being exactly 0.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mResendButton, accountHandlerGetOnClick, viewModelResendTimerGetInt0);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mSendCodeButton, viewModelSendCaptchaTextGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // A null clickable value, or a model without the field, counts as false here.
            com.talvidor.finance.CommonBindingAdapters.setButtonDisabled(this.mSendCodeButton, java.lang.Boolean.TRUE.equals(viewModelClickableGet));
        }
        if ((dirtyFlags & 0x1c001L) != 0) {

            // With mClickable true, setButtonDisabled above receives true and the button becomes
            // unclickable here; false or null gives false above and clickable here.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mSendCodeButton, accountHandlerGetOnClick, viewModelClickableGetBoolean);
        }
    }
    // Listener Stub Implementations
    public static class AccountClickListener implements View.OnClickListener {
        /**
         * Holder reused across passes; every view it is attached to forwards its clicks, with the
         * clicked view, to the same handler's onClick.
         */
        private ResetPasswordViewModel accountHandler;

        // returns null when there is no handler, so no click listener gets installed
        public AccountClickListener withAccountHandler(ResetPasswordViewModel accountHandler) {
            this.accountHandler = accountHandler;
            return accountHandler == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // accountHandler is non-null whenever this instance is attached, since
            // withAccountHandler returns null for a null handler and executeBindings passes only
            // non-null ones.
            this.accountHandler.onClick(view);
        }
    }

    /**
     * Uses the default component; DataBindingUtil inflates the layout and builds the binding,
     * attaching it to root when attachToRoot is true.
     */
    public static GetBackPasswordAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component through, so binding adapters supplied by it are used instead of
     * the default ones.
     */
    public static GetBackPasswordAccountBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (GetBackPasswordAccountBinding)android.databinding.DataBindingUtil.inflate(inflater, com.talvidor.finance.R.layout.get_back_password_account, root, attachToRoot, bindingComponent);
    }
    public static GetBackPasswordAccountBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so no parent layout parameters apply, then binds the detached root.
     */
    public static GetBackPasswordAccountBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.talvidor.finance.R.layout.get_back_password_account, null, false), bindingComponent);
    }
    public static GetBackPasswordAccountBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry this layout's tag; another view, or one with no tag, fails with
     * RuntimeException before any binding is built.
     */
    public static GetBackPasswordAccountBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/get_back_password_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, clears their tags and schedules the first full pass.
        return new GetBackPasswordAccountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mClickable
        flag 1 (0x2L): viewModel.mEmailAddress
        flag 2 (0x4L): viewModel.mVerificationCodeNetworkResponse
        flag 3 (0x8L): viewModel.mSendCaptchaText
        flag 4 (0x10L): viewModel.mProgressVisible
        flag 5 (0x20L): viewModel.mIsPhoneNumberValid
        flag 6 (0x40L): viewModel.mIsEmailValid
        flag 7 (0x80L): viewModel.mAccountType
        flag 8 (0x100L): viewModel.mHintText
        flag 9 (0x200L): viewModel.mSendEnabled
        flag 10 (0x400L): viewModel.mResendVerficationCodeText
        flag 11 (0x800L): viewModel.mPhoneNumber
        flag 12 (0x1000L): viewModel.mResendTimer
        flag 13 (0x2000L): viewModel.mVerificationCode
        flag 14 (0x4000L): accountHandler
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): invalidateAll
        flag 17 (0x20000L): viewModel.mAccountType.get() != PHONE
        flag 18 (0x40000L): viewModel.mAccountType.get() == PHONE
        flag 19 (0x80000L): !viewModel.mProgressVisible.get()
        flag 20 (0x100000L): viewModel.mProgressVisible.get()
        flag 21 (0x200000L): viewModel.mIsPhoneNumberValid.get()
        flag 22 (0x400000L): !viewModel.mIsPhoneNumberValid.get()
        flag 23 (0x800000L): viewModel.mIsEmailValid.get()
        flag 24 (0x1000000L): !viewModel.mIsEmailValid.get()
        flag 25 (0x2000000L): viewModel.mAccountType.get() != EMAIL
        flag 26 (0x4000000L): viewModel.mAccountType.get() == EMAIL
    flag mapping end*/
}
