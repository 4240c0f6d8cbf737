package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.widget.DialogBuilder;

/**
 * Unlock screen. Wrong entries are counted, and from MAX_WRONG_ATTEMPTS on a dialog offers logout.
 */
public class PasswordUnLockActivity extends org.wordpress.passcodelock.AbstractPasscodeKeyboardActivity {

    /**
     * Static, so the count lasts across instances of this screen. Only finish() resets it.
     */
    private static int wrongAttempts = 0;
    private final static int MAX_WRONG_ATTEMPTS = 5;
    private TextView promptView;

    @Override
    protected void initLayout() {
        super.initLayout();
        mLayoutId = R.layout.app_passcode_keyboard;
    }

    @Override
    protected void initViews() {
        super.initViews();
        promptView = (TextView)findViewById( R.id.passcodelock_prompt );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();

        // Resets the count when the screen finishes, except when the user leaves with back
        // (onBackPressed() keeps it).
        wrongAttempts = 0;
    }

    @Override
    public void onBackPressed() {
        // Instead of closing back into the locked content, this sends the user to the home screen.
        getAppLock().forcePasswordLock();
        // go to the home screen
        {
            Intent homeIntent = new Intent();
            homeIntent.setAction( Intent.ACTION_MAIN );
            homeIntent.addCategory( Intent.CATEGORY_HOME );
            startActivity( homeIntent );
            int attempts = wrongAttempts;
            finish();
            wrongAttempts = attempts;
        }
    }

    @Override
    protected void onPinLockInserted() {
        String passcode = mPasscode;
        if(getAppLock().verifyPassword( passcode ) ) {
            // complete
            authenticationSucceeded();
        } else {
            // The override below raises wrongAttempts before the parent handles the failure.
            authenticationFailed(); // tick wrong count
        }
    }

    @Override
    protected FingerprintManagerCompat.AuthenticationCallback getFingerprintCallback() {
        return null;
    }

    @Override
    protected void authenticationFailed() {
        // The count has to rise before super.authenticationFailed(), so showPasswordError() shows the new value. Example: the fifth
        // miss shows 5 of 5 and opens the dialog.
        wrongAttempts++;
        super.authenticationFailed();
    }

    @Override
    protected void showPasswordError() {
        promptView.setText( getString( R.string.passcode_wrong_passcode_count, wrongAttempts, MAX_WRONG_ATTEMPTS) );
        // Uses >= so the dialog opens again on any later miss, and also when showPasswordError() is called again
        // after a failed logout.
        if(wrongAttempts>=MAX_WRONG_ATTEMPTS) {
            // logout
            DialogBuilder builder = new DialogBuilder( PasswordUnLockActivity.this )
                    .setTitleRes( R.string.passcode_wrong_max_title )
                    .setMessage( getString( R.string.passcode_wrong_max ) );
            // Cannot be cancelled, so the only way out is the logout button.
            builder
                    .setCancelable( false );

            builder.setPositiveButtonRes( R.string.passcode_go_login_label, new LogoutConfirmListener( PasswordUnLockActivity.this ) );

            builder.show();

        }
    }

    /**
     * Waits 1500 ms before asking for the login fragment, after this screen has finished.
     */
    final void openLoginDelayed() {
        (new Handler()).postDelayed( new ResetPasswordRunnable( PasswordUnLockActivity.this), 1500);
    }

}
