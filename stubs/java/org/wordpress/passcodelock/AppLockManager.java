// Stands in for org.wordpress.passcodelock.AppLockManager (WordPress PasscodeLock-Android), not served by the registry.
package org.wordpress.passcodelock;

import android.app.Activity;
import android.app.Application;

/**
 * Holds the app's one lock.
 */
public class AppLockManager {
    private static AppLockManager instance;
    private AbstractAppLock currentAppLocker;

    public static synchronized AppLockManager getInstance() {
        if (instance == null) {
            instance = new AppLockManager();
        }
        return instance;
    }

    /**
     * Creates the default lock for the application (once per application object); it shows {@code unlockActivity} when the
     * app comes back after the idle time while a passcode is stored.
     */
    public void enableDefaultAppLockIfAvailable(Application app, Class<? extends Activity> unlockActivity) {
        if (!(currentAppLocker instanceof DefaultAppLock) || !((DefaultAppLock) currentAppLocker).belongsTo(app)) {
            currentAppLocker = new DefaultAppLock(app, unlockActivity);
        }
        currentAppLocker.enable();
    }

    /** Null until enableDefaultAppLockIfAvailable has run. */
    public AbstractAppLock getCurrentAppLock() {
        return currentAppLocker;
    }
}
