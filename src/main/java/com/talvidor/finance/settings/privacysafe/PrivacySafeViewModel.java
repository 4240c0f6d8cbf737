/*
 * Holds the observable values that the privacy layout binds to: the lock switch state, the lock
 * type and auto-lock labels, and whether a passcode is stored.
 */
package com.talvidor.finance.settings.privacysafe;

import android.databinding.ObservableField;

public class PrivacySafeViewModel {

    public ObservableField<Boolean> passwordLock = new ObservableField<Boolean>(false);
    public ObservableField<String> lockType = new ObservableField<String>("");
    public ObservableField<String> autoLockTime = new ObservableField<String>("");
    public ObservableField<Boolean> passwordSet = new ObservableField<Boolean>(false);

}
