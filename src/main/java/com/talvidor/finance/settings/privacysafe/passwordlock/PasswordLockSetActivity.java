package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.TextView;

import com.talvidor.finance.R;

import org.wordpress.passcodelock.j;

/**
 * Passcode setup screen. The mode comes from the EXTRA_TYPE extra: 0 sets a new passcode, 1 clears
 * it after checking, and 2 checks the old one before switching to mode 0.
 */
public class PasswordLockSetActivity extends org.wordpress.passcodelock.b_2 {

    public final static String EXTRA_TYPE = "type";

    /**
     * Stays -1 when the extra is missing, and then c() matches no case and does nothing beyond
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
        // b() is called here as well as by whatever the parent calls, so the back listener may be
        // set twice; a second set only replaces the first.
        b();

        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            mode = extras.getInt( EXTRA_TYPE, -1 );
        }
    }


    @Override
    protected void a() {
        super.a();
        f = R.layout.activity_passwordlock_set;
    }

    @Override
    protected void b() {
        super.b();
        findViewById( R.id.back_id ).setOnClickListener( new PasswordLockSetBackListener( PasswordLockSetActivity.this ) );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void c() {
        // h holds the passcode just entered, read once so every branch compares the same value.
        String key = h;

        // clear status
        a("");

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
                        j.a().d()
                                .d( key );
                        h();
                        // Sends a CloseEvent so listeners elsewhere also close, and returns before
                        // the break.
                        postCloseEvent(); // close the activity
                        return;
                    } else {
                        // input invalid or not consistent
                        firstPasscode = null;
                        // Brings the prompt back to the first-entry text, because firstPasscode
                        // was just cleared.
                        c.setText( R.string.passcodelock_prompt_message );
                        e();
                        return;
                    }
                }
                break;
            }
            case 1: {
                // unset
                if( j.a().d()
                        .c( key ) ) {
                    // ok
                    j.a().d()
                            .d( null );
                    // The stored passcode is set to null only after the current one matches.
                    h();
                } else {
                    e();
                }
                break;
            }
            // After the old passcode matches, mode becomes 0 and firstPasscode is still null, so
            // the next two entries set the new passcode.
            case 2: {
                // modify
                if( j.a().d()
                        .c( key ) ) {
                    // ok
                    mode = 0;
                    c.setText( R.string.passcodelock_prompt_message );
                } else {
                    e();
                }
                break;
            }
        }
    }

    @Override
    protected FingerprintManagerCompat.AuthenticationCallback d() {
        // Returning null leaves this screen with no fingerprint callback.
        return null;
    }

    public void postCloseEvent() {
        org.b.a.c_2.a().d( new CloseEvent() );
    }
}
