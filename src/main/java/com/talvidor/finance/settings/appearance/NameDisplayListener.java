/*
 * Stores the name display order picked in the popup. The clicked label is matched against two
 * known labels and saved as 1 or 2 under name_display_type, the values refreshLabels reads back.
 */
package com.talvidor.finance.settings.appearance;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.UserProfile;

class NameDisplayListener implements AppearancePresenter.OptionSelectedListener {
    final AppearancePresenter presenter;
    NameDisplayListener(AppearancePresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSelected(int pos){
        String label = presenter.options.nameDisplayTypes[pos];
        if (TextUtils.equals(AppSession.getContext().getString(R.string.label_name_code), label)) {
            UserProfile.getCurrentUser().setIntValue("name_display_type", 1);
        } else if (TextUtils.equals(AppSession.getContext().getString(R.string.label_code_name), label)) {
            UserProfile.getCurrentUser().setIntValue("name_display_type", 2);
        }
        // Runs even when nothing matched, redrawing the unchanged labels.
        presenter.refreshLabels();
    }
};
