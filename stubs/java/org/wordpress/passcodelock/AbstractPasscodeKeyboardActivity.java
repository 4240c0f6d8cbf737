// Stands in for org.wordpress.passcodelock.AbstractPasscodeKeyboardActivity (WordPress PasscodeLock-Android), not served by the registry.
package org.wordpress.passcodelock;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A screen with a number pad that collects a passcode; subclasses decide what a complete passcode
 * does in {@link #onPinLockInserted()}.
 */
public abstract class AbstractPasscodeKeyboardActivity extends AppCompatActivity implements PasscodeKeyboard.Listener {
    public static final String KEY_MESSAGE = "message";

    /** Layout shown by onCreate; initLayout may change it. */
    protected int mLayoutId;
    /** The passcode just completed, read by onPinLockInserted. */
    protected String mPasscode = "";
    /** The prompt above the pad. */
    protected TextView topMessage;

    private final PasscodeKeyboard keyboard = new PasscodeKeyboard(this);
    private CancellationSignal fingerprintCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        setContentView(mLayoutId);
        initViews();
        String message = getIntent().getStringExtra(KEY_MESSAGE);
        if (message != null && topMessage != null) {
            topMessage.setText(message);
        }
    }

    protected void initLayout() {
        mLayoutId = getResources().getIdentifier("app_passcode_keyboard", "layout", getPackageName());
    }

    protected void initViews() {
        topMessage = (TextView) findViewById(PasscodeKeyboard.id(this, "passcodelock_prompt"));
        keyboard.bind(getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintManagerCompat.AuthenticationCallback callback = getFingerprintCallback();
        FingerprintManagerCompat fingerprints = FingerprintManagerCompat.from(this);
        if (callback != null && fingerprints.isHardwareDetected() && fingerprints.hasEnrolledFingerprints()) {
            fingerprintCancel = new CancellationSignal();
            fingerprints.authenticate(null, 0, fingerprintCancel, callback, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fingerprintCancel != null) {
            fingerprintCancel.cancel();
            fingerprintCancel = null;
        }
    }

    /** Replaces what the pad holds (an empty string clears it). */
    protected void setPasscode(String passcode) {
        mPasscode = passcode == null ? "" : passcode;
        keyboard.setPasscode(mPasscode);
    }

    @Override
    public void onPasscodeChanged(String passcode) {
        mPasscode = passcode;
    }

    @Override
    public void onPasscodeComplete(String passcode) {
        mPasscode = passcode;
        onPinLockInserted();
    }

    protected abstract void onPinLockInserted();

    protected abstract FingerprintManagerCompat.AuthenticationCallback getFingerprintCallback();

    protected AbstractAppLock getAppLock() {
        return AppLockManager.getInstance().getCurrentAppLock();
    }

    protected void authenticationSucceeded() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /** Clears the pad and tells the user. */
    protected void authenticationFailed() {
        setPasscode("");
        showPasswordError();
    }

    protected void showPasswordError() {
        PasscodeKeyboard.showWrongPasscode(this);
    }
}
