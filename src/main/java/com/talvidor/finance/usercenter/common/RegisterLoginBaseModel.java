/*
 * Holds the observable state behind register and login screens: account type, phone or email,
 * calling code, password, verification code, resend countdown, and the texts and flags the bound
 * views show. The constructor restores the last phone number and email from PreferenceStore.
 * Property callbacks registered first then write every later change back. Getters turn this state
 * into the account string, usage code and hashed password sent to the server. startResendTimer
 * drives mResendTimerCallback on UserPollTimer to count down before another code may be requested.
 */
package com.talvidor.finance.usercenter.common;

import android.databinding.ObservableField;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.i.UserPollTimer;
import com.talvidor.finance.utils.StringUtils;

import java.util.regex.Pattern;

public abstract class RegisterLoginBaseModel {
    /**
     * Preference keys for the latest email and phone number; the phone callback below writes the
     * same phone key as a literal string.
     */
    public static final String SAVED_EMAIL_ADDRESS = "saved_email_address";
    public static final String SAVED_PHONE_NUMBER = "saved_phone_number";
    public ObservableField<AccountType> mAccountType;
    public ObservableField<Boolean> mClickable;
    public ObservableField<Boolean> mCanChangeSendButton;
    public ObservableArrayList<String> mRegionCountryCallingCode;
    public ObservableArrayList<String> mRegionName;
    public ObservableField<String> mEmailAddress;
    public ObservableField<Boolean> mIsEmailValid;
    public ObservableField<Boolean> mIsPhoneNumberValid;
    public LoginTrigger mLoginTrigger;
    public ObservableField<String> mPassword;
    public ObservableField<String> mPasswordInputResponse;
    public ObservableField<String> mPhoneNumber;
    public ObservableField<String> mResendVerficationCodeText;
    /**
     * Seconds left before another code may be requested; startResendTimer sets it to 60 and each
     * mResendTimerCallback call lowers it by one.
     */
    public ObservableField<Integer> mResendTimer;
    public ObservableField<String> mSendCaptchaText;
    public ObservableField<Integer> mThirdType;
    public ObservableField<String> mUserCountryCode;
    public ObservableField<String> mVerificationCode;
    public ObservableField<String> mVerificationCodeNetworkResponse;
    public VerificationCodeUsage mVerificationCodeUsage;

    // Counts the resend delay down once per tick and re-enables the send button at zero
    TimerCallbackManager.TimeoutListener mResendTimerCallback = new TimerCallbackManager.TimeoutListener() {
        public void onTimeout() {
            // While counting, mClickable stays true and mCanChangeSendButton false; both are
            // flipped back only when the count reaches zero.
            mClickable.set(Boolean.valueOf(true));
            mCanChangeSendButton.set(Boolean.valueOf(false));
            // The text shows the value before this call's decrement, so the first call shows 60
            // and the last shows 1.
            mSendCaptchaText.set(String.valueOf(mResendTimer.get()) + AppSession.getAppContext().getText(R.string.auth_resend_captcha));
            RegisterLoginBaseModel.this.mResendTimer.set(Integer.valueOf(RegisterLoginBaseModel.this.mResendTimer.get().intValue() - 1));
            // After the sixtieth call the counter is 0, so the send text is restored and the
            // callback is removed so it stops firing.
            if (RegisterLoginBaseModel.this.mResendTimer.get().intValue() == 0) {
                mSendCaptchaText.set(AppSession.getAppContext().getString(R.string.send_captcha));
                UserPollTimer.getInstance().removeCallback(RegisterLoginBaseModel.this.mResendTimerCallback);
                mClickable.set(Boolean.valueOf(false));
                mCanChangeSendButton.set(Boolean.valueOf(true));
            }
        }
    };

    /**
     * Records which action started the login; RegisterLoginListener passes it along in the
     * UserLoginEvent posted after registration.
     */
    public enum LoginTrigger {
        NOT_DEFINED(-1),
        CUSTOMIZE_MARKET_GLOBAL_INDICES(0),
        RESET_PASSWORDLOCK(1);

        private final int mFrom;

        private LoginTrigger(int from) {
            this.mFrom = from;
        }

        public int getTrigger() {
            return this.mFrom;
        }
    }

    /**
     * Numeric account codes returned by getAccountType and sent with code and register requests.
     */
    public enum AccountType {
        NONE(-1),
        PHONE(1),
        EMAIL(2);

        private final int mType;

        private AccountType(int value) {
            this.mType = value;
        }

        public int getAccountType() {
            return this.mType;
        }
    }

    /**
     * Purpose of a requested code; getVerificationCodeUsageType sends its number as text, e.g. "1"
     * for registration, the default set in the constructor.
     */
    public enum VerificationCodeUsage {
        VERIFICATION_CODE_REGISTER(1),
        VERIFICATION_CODE_GET_BACK_PASSWORD(2),
        VERIFICATION_CODE_BIND_ACCOUNT(3),
        VERIFICATION_CODE_UNBIND_ACCOUNT(4);

        private final int mUsage;

        private VerificationCodeUsage(int usageType) {
            this.mUsage = usageType;
        }

        public int getUsageType() {
            return this.mUsage;
        }
    }

    public RegisterLoginBaseModel() {
        this.mLoginTrigger = LoginTrigger.NOT_DEFINED;
        this.mPhoneNumber = new ObservableField("");
        // The initial calling code comes from RegistrableRegionsManager's user region.
        this.mUserCountryCode = new ObservableField(RegistrableRegionsManager.getInstance().getUserRegionIdCallingCountryCode());
        this.mEmailAddress = new ObservableField("");
        this.mThirdType = new ObservableField(Integer.valueOf(0));
        this.mVerificationCodeUsage = VerificationCodeUsage.VERIFICATION_CODE_REGISTER;
        this.mSendCaptchaText = new ObservableField(AppSession.getAppContext().getString(R.string.send_captcha));
        this.mClickable = new ObservableField(Boolean.valueOf(false));
        this.mCanChangeSendButton = new ObservableField(Boolean.valueOf(true));
        this.mRegionName = new ObservableArrayList();
        this.mRegionCountryCallingCode = new ObservableArrayList();
        this.mResendVerficationCodeText = new ObservableField("");
        this.mResendTimer = new ObservableField(Integer.valueOf(60));
        this.mAccountType = new ObservableField(AccountType.PHONE);
        this.mIsPhoneNumberValid = new ObservableField(Boolean.valueOf(true));
        this.mIsEmailValid = new ObservableField(Boolean.valueOf(true));
        this.mVerificationCode = new ObservableField("");
        this.mVerificationCodeNetworkResponse = new ObservableField("");
        this.mPassword = new ObservableField("");
        this.mPasswordInputResponse = new ObservableField("");

        // Both callbacks are added before the saved values are restored below, so every later set,
        // including that restore, writes the value back to PreferenceStore.
        this.mPhoneNumber.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender == RegisterLoginBaseModel.this.mPhoneNumber) {
                    PreferenceStore.getInstance().putString("saved_phone_number", RegisterLoginBaseModel.this.mPhoneNumber.get());
                }
            }
        });
        this.mEmailAddress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender == RegisterLoginBaseModel.this.mEmailAddress) {
                    PreferenceStore.getInstance().putString(RegisterLoginBaseModel.SAVED_EMAIL_ADDRESS, RegisterLoginBaseModel.this.mEmailAddress.get());
                }
            }
        });
        this.mPhoneNumber.set(PreferenceStore.getInstance().getString(SAVED_PHONE_NUMBER));
        this.mEmailAddress.set(PreferenceStore.getInstance().getString(SAVED_EMAIL_ADDRESS));
        // These replace the empty lists created above with the manager's own list objects, so
        // region data is shared with RegistrableRegionsManager rather than copied.
        this.mRegionName = RegistrableRegionsManager.getInstance().mRegionIsoCodePlusName;
        this.mRegionCountryCallingCode = RegistrableRegionsManager.getInstance().mRegionCountryCallingCode;
    }

    /**
     * Joins calling code and number with a space for display: code 44 and number 5550100 give "+44
     * 5550100". The server form below uses a hyphen instead, giving "+44-5550100".
     */
    public String getServerRecongizedTitlePhoneNumber() {
        StringBuilder sb = new StringBuilder();
        sb.append("+");
        sb.append(this.mUserCountryCode.get());
        sb.append(" ");
        sb.append(this.mPhoneNumber.get());
        return sb.toString();
    }

    public String getServerRecongizedPhoneNumber() {
        StringBuilder sb = new StringBuilder();
        sb.append("+");
        sb.append(this.mUserCountryCode.get());
        sb.append("-");
        sb.append(this.mPhoneNumber.get());
        return sb.toString();
    }

    /**
     * Calling this again before the count ends restarts the countdown at 60. It registers the tick
     * callback with UserPollTimer, passing 1000.
     */
    public void startResendTimer() {
        this.mResendTimer.set(Integer.valueOf(60));
        UserPollTimer.getInstance().addCallback(this.mResendTimerCallback, 1000);
    }

    public int getAccountType() {
        return this.mAccountType.get().getAccountType();
    }

    public String getAccount() {
        // Phone accounts go out in the hyphenated +code-number form; any other type sends the raw
        // email text.
        return this.mAccountType.get() == AccountType.PHONE ? getServerRecongizedPhoneNumber() : this.mEmailAddress.get();
    }

    public String getTitleAccount() {
        return this.mAccountType.get() == AccountType.PHONE ? getServerRecongizedTitlePhoneNumber() : this.mEmailAddress.get();
    }

    public String getVerificationCodeUsageType() {
        return String.valueOf(this.mVerificationCodeUsage.getUsageType());
    }

    public boolean isValidEmail(String emailAddress) {
        return PriceMath.isEmail(emailAddress);
    }

    public boolean isValidPhone(String phoneNumber) {
        return true;
    }

    /**
     * Sets the error flag of the field it checks and returns false when that check fails. When the
     * phone check fails, the email flag is left as it was. Otherwise both flags end true unless
     * the email check fails.
     */
    public boolean isAccountValid() {
        boolean isValid = true;
        if (this.mAccountType.get() == AccountType.PHONE && !isValidPhone(this.mPhoneNumber.get())) {
            this.mIsPhoneNumberValid.set(Boolean.valueOf(false));
            isValid = false;
        } else {
            this.mIsPhoneNumberValid.set(Boolean.valueOf(true));
            if (this.mAccountType.get() == AccountType.EMAIL && !isValidEmail(this.mEmailAddress.get())) {
                this.mIsEmailValid.set(Boolean.valueOf(false));
                isValid = false;
            } else {
                this.mIsEmailValid.set(Boolean.valueOf(true));
            }
        }
        return isValid;
    }

    /**
     * Requires 6 to 20 characters with at least one ASCII digit and one ASCII letter: "abc123"
     * passes, while "abcdef" and "12345" fail.
     */
    public boolean isValidPassword() {
        Pattern digitPattern = Pattern.compile("([0-9])");
        Pattern letterPattern = Pattern.compile("([A-Za-z])");
        return this.mPassword.get().length() >= 6 && this.mPassword.get().length() <= 20 && digitPattern.matcher(this.mPassword.get()).find() && letterPattern.matcher(this.mPassword.get()).find();
    }

    /**
     * Clears any earlier warning, then sets it only for a non-empty password that is over 20
     * characters or lacks a digit or a letter. The 6-character minimum is not checked here, so
     * "a1" raises no message.
     */
    public void isValidPasswordInput() {
        this.mPasswordInputResponse.set("");
        Pattern digitPattern = Pattern.compile("([0-9])");
        Pattern letterPattern = Pattern.compile("([A-Za-z])");
        if (StringUtils.isNotEmpty(this.mPassword.get()) && (this.mPassword.get().length() > 20 || !digitPattern.matcher(this.mPassword.get()).find() || !letterPattern.matcher(this.mPassword.get()).find())) {
            this.mPasswordInputResponse.set(AppSession.getAppContext().getString(R.string.password_alertdialog_message));
        }
    }

    /**
     * Prefixes the password with a fixed string and returns the 32-character MD5 hex digest, which
     * is the value CheckCodeListener sends to register.
     */
    public String getServerPassword() {
        StringBuilder sb = new StringBuilder();
        sb.append("<password-salt>");
        sb.append(this.mPassword.get());
        return MD5.md5(sb.toString());
    }
}
