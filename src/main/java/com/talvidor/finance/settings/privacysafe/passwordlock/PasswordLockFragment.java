/*
 * Passcode keypad fragment that sets, checks or changes the app lock passcode, depending on the
 * mode given to newInstance. Each entry arrives in onPinLockInserted, which clears the keypad and
 * then branches on mode. In mode 0 the code must be entered twice and match before it is saved.
 * Mode 1 verifies it and records the result, and mode 2 verifies the current code and then
 * switches to mode 0. Success pops the fragment through a FragmentRequest on EventBus. onPause
 * reports the verification result in mode 1 and posts a CloseEvent in every other mode.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.passcodelock.AbstractPasscodeKeyboardFragment;
import org.wordpress.passcodelock.AppLockManager;

public class PasswordLockFragment extends AbstractPasscodeKeyboardFragment {

    public final static String EXTRA_TYPE = "type";

    /**
     * Stays -1 until newInstance sets it: 0 sets a new code, 1 checks, 2 modifies. At -1,
     * onPinLockInserted matches no case and only clears the entry.
     */
    private int mode = -1;
    /**
     * First of the two mode-0 entries. Null means the next entry is taken as the first one.
     */
    private String firstPasscode = null;
    private String title;

    /**
     * Result of the latest mode-1 check, sent in the LockStateEvent from onPause.
     */
    private boolean passcodeVerified = false;

    public static PasswordLockFragment newInstance(String title, String passcode, int mode) {
        PasswordLockFragment fragment = new PasswordLockFragment();
        // The passcode argument is the prompt message (mMessage), set before the base class shows it.
        fragment.mMessage = passcode;
        fragment.mode = mode;
        fragment.title = title;

        return fragment;
    }

    /**
     * Without a title, initViews() keeps the layout's own action bar title.
     */
    public static PasswordLockFragment newInstance(String passcode, int mode) {
        PasswordLockFragment fragment = new PasswordLockFragment();
        fragment.mMessage = passcode;
        fragment.mode = mode;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }


    @Override
    protected void initLayout() {
        super.initLayout();
        // Set after super.initLayout(), so this layout replaces whatever the base class chose.
        mLayoutId = R.layout.activity_passwordlock_set;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // An empty or null title leaves the layout's own action bar title in place.
        if(!TextUtils.isEmpty( title )) {
            TextView titleView = (TextView)mRootView.findViewById( R.id.action_bar_title );
            titleView.setText( title );
        }
        // The back button asks for a Pop through EventBus instead of removing the fragment
        // directly.
        mRootView.findViewById( R.id.back_id ).setOnClickListener( new PasswordLockFragmentBackListener( PasswordLockFragment.this ) );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause posts, including one caused by leaving the app. A mode-2 fragment has
        // already switched to mode 0 once the old code is verified, so it posts a CloseEvent.
        if(mode==1) {
            postLockStateEvent();
        } else {
            postCloseEvent();
        }
    }

    @Override
    protected void onPinLockInserted() {
        // mPasscode holds the entered passcode.
        String key = this.mPasscode;

        // clear status
        setPasscode("");

        // Example for mode 0: entering 1234 stores it and asks again. Entering 1234 again saves it
        // and pops the fragment, while entering 1235 drops the stored code and starts the pair
        // over.
        switch(mode) {
            case 0: {
                if(firstPasscode==null) {
                    // re-input
                    TextView prompt = (TextView) mRootView.findViewById( R.id.passcodelock_prompt );
                    prompt.setText(R.string.passcode_re_enter_passcode);

                    // The next call compares its entry against this stored value.
                    firstPasscode = key;
                } else {
                    if(key.equals( firstPasscode )) {
                        // ok
                        AppLockManager.getInstance().getCurrentAppLock()
                                .setPassword( key );
                        // The override of authenticationSucceeded() below also asks for a Pop, so saving pops the
                        // fragment.
                        authenticationSucceeded();
                        return;
                    } else {
                        // input invalid or not consistent
                        firstPasscode = null;
                        // Together with the cleared firstPasscode, this puts the prompt back to
                        // its first-entry state.
                        topMessage.setText( R.string.passcodelock_prompt_message );
                        authenticationFailed();
                        return;
                    }
                }
                break;
            }
            case 1: {
                // check
                if( AppLockManager.getInstance().getCurrentAppLock()
                        .verifyPassword( key ) ) {
                    // ok
                    passcodeVerified = true;
                    // Sets passcodeVerified before the pop, so the pause that follows reports
                    // true.
                    authenticationSucceeded();
                } else {
                    // A miss sets the flag back, so onPause always reports the most recent
                    // attempt.
                    passcodeVerified = false;
                    authenticationFailed();
                }
                break;
            }
            // firstPasscode is still null here, so after the switch the next two entries follow
            // the mode-0 pairing from the start.
            case 2: {
                // modify
                if( AppLockManager.getInstance().getCurrentAppLock()
                        .verifyPassword( key ) ) {
                    // ok
                    mode = 0;
                    topMessage.setText( R.string.passcodelock_prompt_message );
                } else {
                    authenticationFailed();
                }
                break;
            }
        }
    }

    @Override
    protected FingerprintManagerCompat.AuthenticationCallback getFingerprintCallback() {
        // Returns null, so no fingerprint callback is supplied to the base class.
        return null;
    }

    public void postCloseEvent() {
        EventBus.getDefault().post( new CloseEvent() );
    }

    public void postLockStateEvent() {
        // Sends the current passcodeVerified value, which is false unless the last mode-1 entry
        // matched.
        EventBus.getDefault().post( new LockStateEvent( passcodeVerified ) );
    }

    @Override
    protected void authenticationSucceeded() {
        super.authenticationSucceeded();
        // Posts a Pop FragmentRequest after the base handling, so any success, in mode 0 or mode
        // 1, removes this fragment.
        EventBus.getDefault().post( new FragmentRequest(new FragmentOperation( null ).setOperation( FragmentOperation.Operation.Pop )));
    }
}
