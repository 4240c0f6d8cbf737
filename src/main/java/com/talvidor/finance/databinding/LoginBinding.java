/*
 * Keeps the login screen's views and a LoginViewModel in step in both directions, and routes
 * clicks from twelve views to one LoginActionHandler. Setters and the per-slot field handlers only
 * OR bits into dirtyFlags under the object lock and ask for a rebind. executeBindings() then takes
 * and clears all bits in one step and re-runs only the sections whose masks match. Each observable
 * model field sits in its own registration slot 0 to 7, so a change to one field redraws only its
 * own views. Text typed into emailInput, passwordInput and phoneInput flows back to the model
 * through EmailListener, PasswordListener and PhoneListener, which are attached as text watchers
 * on a full rebind.
 */
package com.talvidor.finance.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.txusballesteros.PasswordEditText;
import com.talvidor.finance.R;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.usercenter.login.LoginActionHandler;
import com.talvidor.finance.usercenter.login.LoginViewModel;
import com.talvidor.finance.views.TintableImageView;

/**
 * Binds the login layout to a LoginViewModel (text fields, validity, account type, button state,
 * error text) and a LoginActionHandler (clicks). Changes are tracked as bits in dirtyFlags and
 * applied together in executeBindings().
 */
public class LoginBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings() that the layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sBindingComponent = null;

    /**
     * Created on the first pass that has a non-null userModel and reused on later passes;
     * setModel() swaps the handler it forwards to.
     */
    private ClickHandler clickHandler;
    /**
     * Receives every click forwarded by ClickHandler; it is set through setUserModel() or through
     * setVariable() with id 42.
     */
    private LoginActionHandler userModel;

    /**
     * The three inverse listeners are built once per binding. Because they read binding.loginModel
     * on each change, they keep working after setLoginModel() swaps the model.
     */
    private android.databinding.InverseBindingListener emailListener = new EmailListener(this);
    private android.databinding.InverseBindingListener passwordListener = new PasswordListener(this);
    private android.databinding.InverseBindingListener phoneListener = new PhoneListener(this);

    /**
     * Maps the layout ids of views that have no binding tag to their slots, 20 to 25, in the array
     * returned by mapBindings().
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView backButton;

    public final ImageView closeButton;

    public final TextView actionBarTitle;

    public final View authSwitchMargin;

    public final TintableImageView helpButton;

    public final CircularProgressButton loginButton;

    public final EditText emailInput;

    public final ImageView clearEmailButton;

    public final TextView registerLink;

    public final ImageView emailIcon;

    public final LinearLayout inputLayout;

    public final PasswordEditText passwordInput;

    private final RelativeLayout rootLayout;

    private final TextView phoneErrorText;

    private final TextView emailErrorText;

    private final TextView countryCodeText;

    public final EditText phoneInput;

    public final EditText accountTypeInput;

    public final TextView switchAccountTypeButton;

    public final ScrollView scrollView;

    public final ImageView clearPhoneButton;

    public final LinearLayout stockActionBar;

    public final LinearLayout thirdPartyLayout;

    public final ImageView clearPasswordButton;

    public final ImageView togglePasswordButton;

    public final ImageView wechatIcon;

    /**
     * Package-private so the three inverse listeners can read the current model on every text
     * change. It may be null; both they and executeBindings() then skip the model.
     */
    LoginViewModel loginModel;

    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x400.
     * Bits 0x1 to 0x80 belong to model slots 0 to 7, 0x100 to userModel, 0x200 to loginModel, and
     * 0x400 to a full rebind.
     */
    private long dirtyFlags = -1;

    static {
        // Indexes 20 to 25 sit above the tagged views 0 to 19, so the array size of 26 passed to
        // mapBindings() covers both groups.
        sViewsWithIds.put(R.id.stock_action_bar, 20);
        sViewsWithIds.put(R.id.action_bar_title, 21);
        sViewsWithIds.put(R.id.scrollview, 22);
        sViewsWithIds.put(R.id.input, 23);
        sViewsWithIds.put(R.id.third_party, 24);
        sViewsWithIds.put(R.id.auth_switch_margin, 25);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable fields this binding can watch. It must match local
        // field ids 0 to 7 used in onFieldChange(int, Object, int) and executeBindings().
        super(bindingComponent, root, 8);
        // Views at indexes 0 to 19 have their tags cleared with setTag(null) below. The six at 20
        // to 25, which come from sViewsWithIds, are stored without touching their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sBindingComponent, sViewsWithIds);
        this.backButton = (ImageView) bindings[19];
        this.backButton.setTag(null);
        this.closeButton = (ImageView) bindings[18];
        this.closeButton.setTag(null);
        this.actionBarTitle = (TextView) bindings[21];
        this.authSwitchMargin = (View) bindings[25];
        this.helpButton = (TintableImageView) bindings[1];
        this.helpButton.setTag(null);
        this.loginButton = (CircularProgressButton) bindings[9];
        this.loginButton.setTag(null);
        this.emailInput = (EditText) bindings[4];
        this.emailInput.setTag(null);
        this.clearEmailButton = (ImageView) bindings[15];
        this.clearEmailButton.setTag(null);
        this.registerLink = (TextView) bindings[10];
        this.registerLink.setTag(null);
        this.emailIcon = (ImageView) bindings[13];
        this.emailIcon.setTag(null);
        this.inputLayout = (LinearLayout) bindings[23];
        this.passwordInput = (PasswordEditText) bindings[7];
        this.passwordInput.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneErrorText = (TextView) bindings[5];
        this.phoneErrorText.setTag(null);
        this.emailErrorText = (TextView) bindings[6];
        this.emailErrorText.setTag(null);
        this.countryCodeText = (TextView) bindings[8];
        this.countryCodeText.setTag(null);
        this.phoneInput = (EditText) bindings[3];
        this.phoneInput.setTag(null);
        this.accountTypeInput = (EditText) bindings[2];
        this.accountTypeInput.setTag(null);
        this.switchAccountTypeButton = (TextView) bindings[11];
        this.switchAccountTypeButton.setTag(null);
        this.scrollView = (ScrollView) bindings[22];
        this.clearPhoneButton = (ImageView) bindings[14];
        this.clearPhoneButton.setTag(null);
        this.stockActionBar = (LinearLayout) bindings[20];
        this.thirdPartyLayout = (LinearLayout) bindings[24];
        this.clearPasswordButton = (ImageView) bindings[17];
        this.clearPasswordButton.setTag(null);
        this.togglePasswordButton = (ImageView) bindings[12];
        this.togglePasswordButton.setTag(null);
        this.wechatIcon = (ImageView) bindings[16];
        this.wechatIcon.setTag(null);
        // setRootTag(root) must run before invalidateAll(). The initial pass in invalidateAll() may then find this binding from the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. Only 0x400 is set, and each section mask in
                // executeBindings() includes it, so every section runs on the first pass.
                dirtyFlags = 0x400l;
        }
        // requestRebind() schedules executeBindings() instead of running it here, so several
        // setters called together can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that executeBindings() uses to take and clear them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 42 and 24 are the same ids that setUserModel() and setLoginModel() pass to
        // notifyPropertyChanged(). Any other id returns false, which tells the caller this layout
        // has no such variable. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 42 :
                setUserModel((LoginActionHandler) variable);
                break;
            case 24 :
                setLoginModel((LoginViewModel) variable);
                break;
            default :
                variableSet = false;
        }

        return variableSet;
    }

    public void setUserModel(LoginActionHandler userModel) {
        this.userModel = userModel;
        synchronized(this) {
            // Only bit 0x100 is set, so only the click-listener sections of executeBindings() re-run.
            dirtyFlags |= 0x100l;
        }
        // Id 42 matches the case in setVariable(), so observers of this binding see which variable
        // changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public LoginActionHandler getUserModel() {
        return userModel;
    }
    public void setLoginModel(LoginViewModel loginModel) {
        // The new model is not read here. Its fields are looked up and registered in
        // executeBindings(), which also moves each slot off the previous model's fields.
        this.loginModel = loginModel;
        synchronized(this) {
            // Bit 0x200 is in every model-field mask, 0x601 to 0x680, so all eight fields are
            // re-read. It is not in 0x500, so the click listeners stay as they are.
            dirtyFlags |= 0x200l;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public LoginViewModel getLoginModel() {
        return loginModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration(slot, observable) in executeBindings(). Each slot sets the single
        // dirty bit for that observable.
        switch (localFieldId) {
            case 0 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPhoneValidChanged((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onEmailValidChanged((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onAccountTypeChanged((ObservableField<RegisterLoginBaseModel.AccountType>) object, fieldId);
            case 5 :
                // Slot 5 is registered on loginModel.loginDisabled, even though the handler's
                // name says email address.
                return onEmailAddressChanged((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onPhoneNumberChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onPasswordTextChanged((ObservableField<String>) object, fieldId);
        }
        // An unknown slot returns false, so no bit is set and no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when its value is set, marks the bit.
     * Returning true tells the base class to schedule a rebind; any other fieldId returns false
     * and changes nothing.
     */
    private boolean onEmailChanged(ObservableField<String> EmailChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x1l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 is loginModel.mPassword; bit 0x2 re-reads it and rewrites passwordInput.
     */
    private boolean onPasswordChanged(ObservableField<String> PasswordChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x2l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is loginModel.mIsPhoneNumberValid; bit 0x4 recomputes the text of phoneErrorText.
     */
    private boolean onPhoneValidChanged(ObservableField<Boolean> PhoneValidChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x4l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 is loginModel.mIsEmailValid; bit 0x8 recomputes the text of emailErrorText.
     */
    private boolean onEmailValidChanged(ObservableField<Boolean> EmailValidChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x8l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 is loginModel.mAccountType; bit 0x10 recomputes the visibility of seven views
     * together.
     */
    private boolean onAccountTypeChanged(ObservableField<RegisterLoginBaseModel.AccountType> AccountTypeChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x10l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads loginDisabled and resets the enabled state of loginButton.
     */
    private boolean onEmailAddressChanged(ObservableField<Boolean> EmailAddressChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x20l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 is loginModel.mPhoneNumber; bit 0x40 rewrites the text of phoneInput.
     */
    private boolean onPhoneNumberChanged(ObservableField<String> PhoneNumberChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x40l;
                    }
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 is registered on loginModel.errorMessage, not on a password field; its bit 0x80
     * refreshes countryCodeText.
     */
    private boolean onPasswordTextChanged(ObservableField<String> PasswordTextChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized(this) {
                            dirtyFlags |= 0x80l;
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a field change that arrives
        // during this pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every result starts as null or 0 and is filled only by the section whose mask matches.
        // Each view write below uses the same mask as the section that computes its value, so
        // these defaults never reach a view.
        int visibilityUserModelAuthSwitchPhoneUserModelAuthSwitchEmail = 0;
        java.lang.String loginModelCountryCodeErrAndroidStringInvalid_email_address = null;
        int visibilityUserModelAuthSwitchEmailUserModelAuthSwitchPhone = 0;
        java.lang.String loginModelCountryCode = null;
        java.lang.Boolean loginModelIsPhoneNumberValid = null;
        java.lang.Boolean loginModelIsEmailValid = null;
        java.lang.String loginModelCountryCodeErrAndroidStringInvalid_phone_number = null;
        java.lang.String loginModelEmailAddress = null;
        LoginViewModel loginModel = this.loginModel;
        java.lang.Boolean booleanUserModelButtonLoginPending = null;
        java.lang.String loginModelCountryCodeErr = null;
        java.lang.String loginModelPassword = null;
        ClickHandler userModelClickHandlerAndroidViewViewOnClickListener = null;
        LoginActionHandler userModel = this.userModel;
        java.lang.Boolean loginModelIsPhoneNumberValid_1 = null;
        RegisterLoginBaseModel.AccountType loginModelAccountType = null;
        java.lang.Boolean loginModelIsEmailValid_2 = null;

        // 0x6ff matches any field bit, loginModel (0x200) or a full rebind (0x400). A change to
        // userModel alone (0x100) skips every model read.
        if ((dirtyFlags & 0x6ffl) != 0) {


            // Each section runs in the same order. It looks the field up on loginModel, leaving it
            // null when there is no model. It then calls updateRegistration() for that slot, which
            // points the listener at the current field or drops it when the field is null. Last,
            // it reads the value.
            if ((dirtyFlags & 0x601l) != 0) {
                    ObservableField<java.lang.String> loginModelMEmailAddress = null;

                    if (loginModel != null) {
                        // read loginModel.mEmailAddress
                        loginModelMEmailAddress = loginModel.mEmailAddress;
                    }
                    // Re-registering each time this section runs keeps slot 0 attached to the
                    // current model's field after setLoginModel() replaces the model.
                    updateRegistration(0, loginModelMEmailAddress);

                    // With no model or no field, the email stays null, and emailInput is then set
                    // to null text below.
                    if (loginModelMEmailAddress != null) {
                        loginModelEmailAddress = loginModelMEmailAddress.get();
                    }
            }
            if ((dirtyFlags & 0x602l) != 0) {
                    ObservableField<java.lang.String> loginModelMPassword = null;

                    if (loginModel != null) {
                        // read loginModel.mPassword
                        loginModelMPassword = loginModel.mPassword;
                    }
                    updateRegistration(1, loginModelMPassword);

                    if (loginModelMPassword != null) {
                        loginModelPassword = loginModelMPassword.get();
                    }
            }
            // Example: mIsPhoneNumberValid holding FALSE or null, or no model at all, gives
            // loginModelIsPhoneNumberValid_1 = true, and phoneErrorText shows
            // R.string.invalid_phone_number. Only Boolean.TRUE gives an empty string.
            if ((dirtyFlags & 0x604l) != 0) {
                    ObservableField<java.lang.Boolean> loginModelMIsPhoneNumberValid = null;

                    if (loginModel != null) {
                        // read loginModel.mIsPhoneNumberValid
                        loginModelMIsPhoneNumberValid = loginModel.mIsPhoneNumberValid;
                    }
                    updateRegistration(2, loginModelMIsPhoneNumberValid);

                    if (loginModelMIsPhoneNumberValid != null) {
                        loginModelIsPhoneNumberValid = loginModelMIsPhoneNumberValid.get();
                    }


                    // read !IsPhoneNumberValid
                    loginModelIsPhoneNumberValid_1 = !java.lang.Boolean.TRUE.equals(loginModelIsPhoneNumberValid);
                if((dirtyFlags & 0x604l) != 0) {
                    if(loginModelIsPhoneNumberValid_1) {
                            dirtyFlags |= 0x10000l;
                    } else {
                            dirtyFlags |= 0x8000l;
                    }
                }


                    // read loginModelIsPhoneNumberValid_1 ? phone_errorAndroidStringInvalid_phone_number : ""
                    loginModelCountryCodeErrAndroidStringInvalid_phone_number = ((loginModelIsPhoneNumberValid_1) ? (getRoot().getResources().getString(R.string.invalid_phone_number)) : (""));
            }
            // Same logic for email: any value other than Boolean.TRUE, null included, puts
            // R.string.invalid_email_address into emailErrorText; TRUE clears it to "".
            if ((dirtyFlags & 0x608l) != 0) {
                    ObservableField<java.lang.Boolean> loginModelMIsEmailValid = null;

                    if (loginModel != null) {
                        // read loginModel.mIsEmailValid
                        loginModelMIsEmailValid = loginModel.mIsEmailValid;
                    }
                    updateRegistration(3, loginModelMIsEmailValid);

                    if (loginModelMIsEmailValid != null) {
                        loginModelIsEmailValid = loginModelMIsEmailValid.get();
                    }


                    // read !IsEmailValid
                    loginModelIsEmailValid_2 = !java.lang.Boolean.TRUE.equals(loginModelIsEmailValid);
                if((dirtyFlags & 0x608l) != 0) {
                    if(loginModelIsEmailValid_2) {
                            dirtyFlags |= 0x1000l;
                    } else {
                            dirtyFlags |= 0x800l;
                    }
                }


                    // read loginModelIsEmailValid_2 ? errorAndroidStringInvalid_email_address : ""
                    loginModelCountryCodeErrAndroidStringInvalid_email_address = ((loginModelIsEmailValid_2) ? (getRoot().getResources().getString(R.string.invalid_email_address)) : (""));
            }
            // Example: PHONE makes backButton, phoneErrorText, phoneInput and accountTypeInput
            // VISIBLE, and closeButton, emailInput and emailErrorText GONE. EMAIL reverses the two
            // groups. A null account type or a null model makes all seven views GONE.
            if ((dirtyFlags & 0x610l) != 0) {
                    ObservableField<RegisterLoginBaseModel.AccountType> loginModelMAccountType = null;

                    if (loginModel != null) {
                        // read loginModel.mAccountType
                        loginModelMAccountType = loginModel.mAccountType;
                    }
                    updateRegistration(4, loginModelMAccountType);

                    if (loginModelMAccountType != null) {
                        loginModelAccountType = loginModelMAccountType.get();
                    }


                    // read .PHONE
                    RegisterLoginBaseModel.AccountType accountTypePHONE = RegisterLoginBaseModel.AccountType.PHONE;

                    // read .EMAIL
                    RegisterLoginBaseModel.AccountType accountTypeEMAIL = RegisterLoginBaseModel.AccountType.EMAIL;


                    // read loginModelAccountType == accountTypePHONE
                    boolean loginModelAccountTypeAccountTypePHONE = (loginModelAccountType) == (accountTypePHONE);
                    // read loginModelAccountType == accountTypeEMAIL
                    boolean loginModelAccountTypeAccountTypeEMAIL = (loginModelAccountType) == (accountTypeEMAIL);
                if((dirtyFlags & 0x610l) != 0) {
                    if(loginModelAccountTypeAccountTypePHONE) {
                            dirtyFlags |= 0x4000l;
                    } else {
                            dirtyFlags |= 0x2000l;
                    }
                }
                if((dirtyFlags & 0x610l) != 0) {
                    if(loginModelAccountTypeAccountTypeEMAIL) {
                            dirtyFlags |= 0x40000l;
                    } else {
                            dirtyFlags |= 0x20000l;
                    }
                }


                    // read loginModelAccountType == accountTypePHONE ? View.VISIBLE : View.GONE
                    visibilityUserModelAuthSwitchPhoneUserModelAuthSwitchEmail = ((loginModelAccountTypeAccountTypePHONE) ? (View.VISIBLE) : (View.GONE));
                    // read loginModelAccountType == accountTypeEMAIL ? View.VISIBLE : View.GONE
                    visibilityUserModelAuthSwitchEmailUserModelAuthSwitchPhone = ((loginModelAccountTypeAccountTypeEMAIL) ? (View.VISIBLE) : (View.GONE));
            }
            // loginDisabled is inverted. TRUE disables loginButton, while FALSE, null or a missing
            // model enables it.
            if ((dirtyFlags & 0x620l) != 0) {
                    ObservableField<java.lang.Boolean> loginModelButtonLoginEnabled = null;

                    if (loginModel != null) {
                        // read loginModel.loginDisabled
                        loginModelButtonLoginEnabled = loginModel.loginDisabled;
                    }
                    updateRegistration(5, loginModelButtonLoginEnabled);

                    if (loginModelButtonLoginEnabled != null) {
                        booleanUserModelButtonLoginPending = loginModelButtonLoginEnabled.get();
                    }


                    // read !loginDisabled
                    booleanUserModelButtonLoginPending = !java.lang.Boolean.TRUE.equals(booleanUserModelButtonLoginPending);
            }
            // The phone number string is held in loginModelCountryCode and written to phoneInput,
            // not to countryCodeText.
            if ((dirtyFlags & 0x640l) != 0) {
                    ObservableField<java.lang.String> loginModelMPhoneNumber = null;

                    if (loginModel != null) {
                        // read loginModel.mPhoneNumber
                        loginModelMPhoneNumber = loginModel.mPhoneNumber;
                    }
                    updateRegistration(6, loginModelMPhoneNumber);

                    if (loginModelMPhoneNumber != null) {
                        loginModelCountryCode = loginModelMPhoneNumber.get();
                    }
            }
            // errorMessage is held in loginModelCountryCodeErr and shown in countryCodeText.
            if ((dirtyFlags & 0x680l) != 0) {
                    ObservableField<java.lang.String> loginModelErrorMessage = null;

                    if (loginModel != null) {
                        // read loginModel.errorMessage
                        loginModelErrorMessage = loginModel.errorMessage;
                    }
                    updateRegistration(7, loginModelErrorMessage);

                    if (loginModelErrorMessage != null) {
                        loginModelCountryCodeErr = loginModelErrorMessage.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x500l) != 0) {

                // With a null userModel the listener stays null, so the views below lose their
                // click listeners. setModel() returns the handler itself only for a non-null
                // model.
                if (userModel != null) {
                    // read userModel::onClick
                    userModelClickHandlerAndroidViewViewOnClickListener = (clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler;
                    userModelClickHandlerAndroidViewViewOnClickListener = userModelClickHandlerAndroidViewViewOnClickListener.setModel(userModel);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x500l) != 0) {

                // One ClickHandler serves all twelve views; LoginActionHandler.onClick() receives
                // the clicked view as its argument.
                this.backButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.closeButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.helpButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.loginButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.clearEmailButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.registerLink.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.emailIcon.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.switchAccountTypeButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.clearPhoneButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.clearPasswordButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.togglePasswordButton.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
                this.wechatIcon.setOnClickListener(userModelClickHandlerAndroidViewViewOnClickListener);
        }
        // Both visibility values are computed only in the 0x610 section, so this write uses that
        // same mask.
        if ((dirtyFlags & 0x610l) != 0) {

                this.backButton.setVisibility(visibilityUserModelAuthSwitchPhoneUserModelAuthSwitchEmail);
                this.closeButton.setVisibility(visibilityUserModelAuthSwitchEmailUserModelAuthSwitchPhone);
                this.emailInput.setVisibility(visibilityUserModelAuthSwitchEmailUserModelAuthSwitchPhone);
                this.phoneErrorText.setVisibility(visibilityUserModelAuthSwitchPhoneUserModelAuthSwitchEmail);
                this.emailErrorText.setVisibility(visibilityUserModelAuthSwitchEmailUserModelAuthSwitchPhone);
                this.phoneInput.setVisibility(visibilityUserModelAuthSwitchPhoneUserModelAuthSwitchEmail);
                this.accountTypeInput.setVisibility(visibilityUserModelAuthSwitchPhoneUserModelAuthSwitchEmail);
        }
        if ((dirtyFlags & 0x620l) != 0) {

                // booleanUserModelButtonLoginPending is never null here, because the 0x620 section
                // always ends by assigning it the result of a negation.
                this.loginButton.setEnabled(booleanUserModelButtonLoginPending);
        }
        if ((dirtyFlags & 0x601l) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, loginModelEmailAddress);
        }
        // Bit 0x400 is set only by invalidateAll(). The three inverse watchers are therefore
        // attached on a full rebind, and not on model or field changes.
        if ((dirtyFlags & 0x400l) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailListener);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
        if ((dirtyFlags & 0x602l) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, loginModelPassword);
        }
        if ((dirtyFlags & 0x604l) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneErrorText, loginModelCountryCodeErrAndroidStringInvalid_phone_number);
        }
        if ((dirtyFlags & 0x608l) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.emailErrorText, loginModelCountryCodeErrAndroidStringInvalid_email_address);
        }
        if ((dirtyFlags & 0x680l) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.countryCodeText, loginModelCountryCodeErr);
        }
        if ((dirtyFlags & 0x640l) != 0) {

                // phoneInput receives the text read from mPhoneNumber; PhoneListener later carries
                // edits back into that same field.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, loginModelCountryCode);
        }
    }

    /**
     * Uses the default binding component; the overloads that take a component let a caller supply
     * its own.
     */
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for R.layout.login, and the result is cast to
        // LoginBinding.
        return (LoginBinding)DataBindingUtil.inflate(inflater, R.layout.login, root, attachToRoot, bindingComponent);
    }
    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root and binds it
        // through bind().
        return bind(inflater.inflate(R.layout.login, null, false), bindingComponent);
    }
    public static LoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/login_0". Any other tag, null included, throws
        // RuntimeException before a binding is built.
        if (!"layout/login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginBinding(bindingComponent, view);
    }
    /**
     * A single instance forwards clicks from every bound view to whichever LoginActionHandler
     * setModel() last stored.
     */
    public static class ClickHandler implements android.view.View.OnClickListener{
        private LoginActionHandler model;
        public ClickHandler setModel(LoginActionHandler model) {
            this.model = model;
            // Returning null for a null model leads executeBindings() to install no listener at
            // all.
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings() installs this handler on views only after setModel() has been
            // given a non-null userModel.
            model.onClick(arg0);
        }
    }
}
