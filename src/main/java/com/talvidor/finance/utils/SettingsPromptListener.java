/*
 * Handles the set button of the reminder prompt built in MenuActionListener. Whatever button index
 * arrives, it posts a FragmentRequest for a new RemindFragment on the default EventBus.
 */
package com.talvidor.finance.utils;

import android.content.DialogInterface;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.settings.remind.RemindFragment;

import org.greenrobot.eventbus.EventBus;

class SettingsPromptListener implements DialogInterface.OnClickListener {
    final MenuActionListener menuListener;
    SettingsPromptListener(MenuActionListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new FragmentRequest(new RemindFragment()));
    }
}
