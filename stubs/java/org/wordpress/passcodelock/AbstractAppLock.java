// Stands in for org.wordpress.passcodelock.AbstractAppLock (WordPress PasscodeLock-Android), not served by the registry.
package org.wordpress.passcodelock;

/**
 * The app lock: keeps the passcode and decides when the unlock screen must be shown.
 */
public abstract class AbstractAppLock {
    /** Seconds the app may stay in the background before it asks for the passcode again. */
    public static final int DEFAULT_TIMEOUT_S = 2;

    protected int mLockTimeOut = DEFAULT_TIMEOUT_S;

    /**
     * Sets the idle time, in seconds, after which the app locks. Unlike the library's one-shot
     * timeout, the stand-in keeps it until it is set again (the settings screen sets it once).
     */
    public void setOneTimeTimeout(int timeoutSeconds) {
        mLockTimeOut = timeoutSeconds;
    }

    public abstract void enable();

    public abstract void disable();

    /** The next time an activity comes to the front, the unlock screen is shown whatever the idle time. */
    public abstract void forcePasswordLock();

    public abstract boolean verifyPassword(String password);

    /** Stores the passcode and turns the lock on; an empty or null passcode removes it and turns the lock off. */
    public abstract boolean setPassword(String password);

    /** Whether a passcode is stored. */
    public abstract boolean isPasswordLocked();
}
