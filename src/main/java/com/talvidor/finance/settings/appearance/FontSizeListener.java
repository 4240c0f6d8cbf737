/*
 * Stores the font size picked in the appearance popup. It matches the clicked label against the S,
 * M and L label strings, saves that letter under font_size_type, then refreshes the presenter's
 * labels.
 */
package com.talvidor.finance.settings.appearance;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.UserProfile;

class FontSizeListener implements AppearancePresenter.OptionSelectedListener {
    final AppearancePresenter presenter;
    FontSizeListener(AppearancePresenter presenter) {this.presenter = presenter;}
        @Override
        public void onSelected(int pos){
            String label = presenter.options.fontSizes[pos];
            // A label matching none of the three leaves the stored type as it was; refreshLabels
            // runs either way.
            if (TextUtils.equals(AppSession.getContext().getString(R.string.label_fontS), label)) {
                UserProfile.getCurrentUser().setStringValue("font_size_type", "S");
            } else if (TextUtils.equals(AppSession.getContext().getString(R.string.label_fontM), label)) {
                UserProfile.getCurrentUser().setStringValue("font_size_type", "M");
            } else if (TextUtils.equals(AppSession.getContext().getString(R.string.label_fontL), label)) {
                UserProfile.getCurrentUser().setStringValue("font_size_type", "L");
            }
            presenter.refreshLabels();
        }
    };
