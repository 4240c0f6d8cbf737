// Stands in for org.wordpress.passcodelock.DefaultAppLock (WordPress PasscodeLock-Android), not served by the registry.
package org.wordpress.passcodelock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keeps the passcode as a salted MD5 hex digest in the default shared preferences and, while a
 * passcode is stored and the lock is enabled, shows the unlock screen when an activity comes to
 * the front after the app was away for at least the timeout (or after forcePasswordLock, or on a
 * cold start).
 */
public class DefaultAppLock extends AbstractAppLock implements Application.ActivityLifecycleCallbacks {
    private static final String PASSWORD_PREFERENCE_KEY = "passcode_lock_prefs_password_key";
    private static final String TIMEOUT_PREFERENCE_KEY = "passcode_lock_prefs_timeout_key";
    private static final String PASSWORD_SALT = "org.wordpress.passcodelock";

    private final Application mCurrentApp;
    private final Class<? extends Activity> mUnlockActivity;
    private final SharedPreferences mSharedPreferences;
    private boolean mEnabled = false;
    /** elapsedRealtime when the app last left the front; -1 forces the lock on the next resume. */
    private long mLostFocusTime = -1;

    public DefaultAppLock(Application app, Class<? extends Activity> unlockActivity) {
        mCurrentApp = app;
        mUnlockActivity = unlockActivity;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
        mLockTimeOut = mSharedPreferences.getInt(TIMEOUT_PREFERENCE_KEY, DEFAULT_TIMEOUT_S);
    }

    @Override
    public void setOneTimeTimeout(int timeoutSeconds) {
        super.setOneTimeTimeout(timeoutSeconds);
        mSharedPreferences.edit().putInt(TIMEOUT_PREFERENCE_KEY, timeoutSeconds).apply();
    }

    @Override
    public void enable() {
        if (!isPasswordLocked()) {
            return;
        }
        mCurrentApp.unregisterActivityLifecycleCallbacks(this);
        mCurrentApp.registerActivityLifecycleCallbacks(this);
        mEnabled = true;
    }

    @Override
    public void disable() {
        mCurrentApp.unregisterActivityLifecycleCallbacks(this);
        mEnabled = false;
    }

    @Override
    public void forcePasswordLock() {
        mLostFocusTime = -1;
    }

    @Override
    public boolean verifyPassword(String password) {
        String stored = getPassword();
        if (TextUtils.isEmpty(stored) || password == null) {
            return false;
        }
        if (stored.equalsIgnoreCase(hash(password))) {
            // unlocked now: the idle time counts from here
            mLostFocusTime = SystemClock.elapsedRealtime();
            return true;
        }
        return false;
    }

    @Override
    public boolean setPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            mSharedPreferences.edit().remove(PASSWORD_PREFERENCE_KEY).apply();
            disable();
        } else {
            mSharedPreferences.edit().putString(PASSWORD_PREFERENCE_KEY, hash(password)).apply();
            // the one who just set it need not unlock at once
            mLostFocusTime = SystemClock.elapsedRealtime();
            enable();
        }
        return true;
    }

    boolean belongsTo(Application app) {
        return mCurrentApp == app;
    }

    /** The stored digest, "" when no passcode is set. */
    public String getPassword() {
        return mSharedPreferences.getString(PASSWORD_PREFERENCE_KEY, "");
    }

    @Override
    public boolean isPasswordLocked() {
        return mSharedPreferences.contains(PASSWORD_PREFERENCE_KEY);
    }

    private boolean isExemptActivity(Activity activity) {
        // the keyboards themselves (unlock, set, change) never ask for the passcode
        return activity instanceof AbstractPasscodeKeyboardActivity
                || (mUnlockActivity != null && mUnlockActivity.isInstance(activity));
    }

    private boolean mustShowUnlockScreen() {
        if (!mEnabled || !isPasswordLocked()) {
            return false;
        }
        if (mLostFocusTime < 0) {
            return true;
        }
        long secondsPassed = (SystemClock.elapsedRealtime() - mLostFocusTime) / 1000;
        if (secondsPassed >= mLockTimeOut) {
            mLostFocusTime = -1;
            return true;
        }
        return false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isExemptActivity(activity)) {
            return;
        }
        mLostFocusTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isExemptActivity(activity) || mUnlockActivity == null) {
            return;
        }
        if (mustShowUnlockScreen()) {
            Intent intent = new Intent(activity.getApplicationContext(), mUnlockActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplication().startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    static String hash(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((PASSWORD_SALT + password + PASSWORD_SALT).getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                int v = b & 255;
                if (v < 16) {
                    builder.append('0');
                }
                builder.append(Integer.toHexString(v));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 provider not exist!");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
