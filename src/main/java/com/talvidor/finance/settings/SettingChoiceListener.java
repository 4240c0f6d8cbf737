/*
 * A dialog click handler that stores the chosen entry of a single-choice settings list for the
 * current user.
 */
package com.talvidor.finance.settings;

import android.content.DialogInterface;

import com.talvidor.finance.usercenter.common.UserProfile;

/**
 * Saves the picked entry of a settings choice dialog under its key and closes the dialog; the
 * setting change event that follows refreshes the settings home.
 */
class SettingChoiceListener implements DialogInterface.OnClickListener {
    final String key;
    /**
     * Parallel to the labels shown in the dialog, since which indexes into this array; both must
     * keep the same order.
     */
    final String[] values;
    final boolean intValue;

    SettingChoiceListener(String key, String[] values, boolean intValue) {
        this.key = key;
        this.values = values;
        this.intValue = intValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (intValue) {
            // Integer settings need numeric entries; a non-numeric one makes parseInt throw before
            // the dialog is dismissed.
            UserProfile.getCurrentUser().setIntValue(key, Integer.parseInt(values[which]));
        } else {
            UserProfile.getCurrentUser().setStringValue(key, values[which]);
        }
        dialog.dismiss();
    }
}
