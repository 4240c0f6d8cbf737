package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.TextView;

import com.talvidor.finance.R;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.passcodelock.AbstractPasscodeKeyboardActivity;
import org.wordpress.passcodelock.AppLockManager;

/**
 * Passcode setup screen. The mode comes from the EXTRA_TYPE extra: 0 sets a new passcode, 1 clears
 * it after checking, and 2 checks the old one before switching to mode 0.
 */
public class PasswordLockSetActivity extends AbstractPasscodeKeyboardActivity {

    public final static String EXTRA_TYPE = "type";

    /**
     * Stays -1 when the extra is missing, and then onPinLockInserted() matches no case and does nothing beyond
     * clearing the status.
     */
    private int mode = -1;
    /**
     * Holds the first entry in mode 0 until the second entry confirms it. It is reset to null on a
     * mismatch, so the user starts over.
     */
    private String firstPasscode = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // initViews() is called here as well as by whatever the parent calls, so the back listener may be
        // set twice; a second set only replaces the first.
        initViews();

        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            mode = extras.getInt( EXTRA_TYPE, -1 );
        }
    }


    @Override
    protected void initLayout() {
        super.initLayout();
        mLayoutId = R.layout.activity_passwordlock_set;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById( R.id.back_id ).setOnClickListener( new PasswordLockSetBackListener( PasswordLockSetActivity.this ) );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPinLockInserted() {
        // mPasscode holds the passcode just entered, read once so every branch compares the same value.
        String key = mPasscode;

        // clear status
        setPasscode("");

        switch(mode) {
            case 0: {
                // The first entry is only stored, never checked against anything. A mismatch can
                // only show up on the second entry.
                if(firstPasscode==null) {
                    // re-input
                    TextView prompt = (TextView)findViewById( R.id.passcodelock_prompt );
                    prompt.setText(R.string.passcode_re_enter_passcode);

                    firstPasscode = key;
                } else {
                    // This branch is reached only on the second entry, so firstPasscode is
                    // non-null and key is the confirmation.
                    if(key.equals( firstPasscode )) {
                        // ok
                        AppLockManager.getInstance().getCurrentAppLock()
                                .setPassword( key );
                        authenticationSucceeded();
                        // Sends a CloseEvent so listeners elsewhere also close, and returns before
                        // the break.
                        postCloseEvent(); // close the activity
                        return;
                    } else {
                        // input invalid or not consistent
                        firstPasscode = null;
                        // Brings the prompt back to the first-entry text, because firstPasscode
                        // was just cleared.
                        topMessage.setText( R.string.passcodelock_prompt_message );
                        authenticationFailed();
                        return;
                    }
                }
                break;
            }
            case 1: {
                // unset
                if( AppLockManager.getInstance().getCurrentAppLock()
                        .verifyPassword( key ) ) {
                    // ok
                    AppLockManager.getInstance().getCurrentAppLock()
                            .setPassword( null );
                    // The stored passcode is set to null only after the current one matches.
                    authenticationSucceeded();
                } else {
                    authenticationFailed();
                }
                break;
            }
            // After the old passcode matches, mode becomes 0 and firstPasscode is still null, so
            // the next two entries set the new passcode.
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
        // Returning null leaves this screen with no fingerprint callback.
        return null;
    }

    public void postCloseEvent() {
        EventBus.getDefault().post( new CloseEvent() );
    }
}
