// Part of the stand-in for WordPress PasscodeLock-Android (not served by the registry): the keyboard screen as a fragment, for screens pushed inside the app.
package org.wordpress.passcodelock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The fragment form of {@link AbstractPasscodeKeyboardActivity}.
 */
public abstract class AbstractPasscodeKeyboardFragment extends Fragment implements PasscodeKeyboard.Listener {
    /** Shown in the prompt when not empty. */
    protected String mMessage;
    /** Layout inflated by onCreateView; initLayout may change it. */
    protected int mLayoutId;
    /** The passcode just completed, read by onPinLockInserted. */
    protected String mPasscode = "";
    protected View mRootView;
    /** The prompt above the pad. */
    protected TextView topMessage;

    private final PasscodeKeyboard keyboard = new PasscodeKeyboard(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initLayout();
        mRootView = inflater.inflate(mLayoutId, container, false);
        initViews();
        if (!TextUtils.isEmpty(mMessage) && topMessage != null) {
            topMessage.setText(mMessage);
        }
        return mRootView;
    }

    protected void initLayout() {
        mLayoutId = getResources().getIdentifier("app_passcode_keyboard", "layout", getActivity().getPackageName());
    }

    protected void initViews() {
        topMessage = (TextView) mRootView.findViewById(PasscodeKeyboard.id(getActivity(), "passcodelock_prompt"));
        keyboard.bind(mRootView);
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

    /** Subclasses close the screen; the base only clears the pad. */
    protected void authenticationSucceeded() {
        setPasscode("");
    }

    /** Clears the pad and tells the user. */
    protected void authenticationFailed() {
        setPasscode("");
        if (getActivity() != null) {
            PasscodeKeyboard.showWrongPasscode(getActivity());
        }
    }
}
