/*
 * Bus event carrying one flag, set from the constructor, telling subscribers whether the lock
 * passcode was verified.
 */
package com.talvidor.finance.settings.privacysafe.passwordlock;

public class LockStateEvent {
    public LockStateEvent(boolean locked) {
        this.locked = locked;
    }

    public boolean locked = false;
}
