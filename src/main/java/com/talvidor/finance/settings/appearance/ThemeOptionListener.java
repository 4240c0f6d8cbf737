/*
 * Stores the theme picked in the popup. The clicked label is compared with the light and dark
 * labels and saved as 1 or 2 under theme_index, the cases refreshLabels knows.
 */
package com.talvidor.finance.settings.appearance;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.UserProfile;

class ThemeOptionListener implements AppearancePresenter.OptionSelectedListener
{
    final AppearancePresenter presenter;
    ThemeOptionListener(AppearancePresenter presenter) {this.presenter = presenter;}
        @Override
        public void onSelected(int pos){
            String label = presenter.options.themes[pos];
            if (TextUtils.equals(AppSession.getContext().getString(R.string.theme_light), label)) {
                UserProfile.getCurrentUser().setIntValue("theme_index", 1);
            } else if (TextUtils.equals(AppSession.getContext().getString(R.string.theme_dark), label)) {
                UserProfile.getCurrentUser().setIntValue("theme_index", 2);
            }
            // Called even when no label matched, so the screen redraws after every pick.
            presenter.refreshLabels();
        }
    };
