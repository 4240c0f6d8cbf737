/*
 * Stores the color scheme picked in the appearance popup. It reads the label at the clicked
 * position and compares it with four known label strings. It writes the matching number, 0 to 3,
 * under ticker_rise_green, then has the presenter redraw the labels.
 */
package com.talvidor.finance.settings.appearance;

import android.text.TextUtils;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.usercenter.common.UserProfile;

class ColorSchemeListener implements AppearancePresenter.OptionSelectedListener {
    final AppearancePresenter presenter;
    ColorSchemeListener(AppearancePresenter presenter) {this.presenter = presenter;}

    @Override
    public void onSelected(int pos){
        String label = presenter.options.colorSchemes[pos];
        // Matching is by text, not position, so the array order need not follow the numbers. A
        // label that matches none writes nothing, but the labels are still refreshed.
        if (TextUtils.equals(AppSession.getContext().getString(R.string.label_nocolor), label)) {
            UserProfile.getCurrentUser().setIntValue("ticker_rise_green", 0);
        }else if(TextUtils.equals(AppSession.getContext().getString(R.string.label_redupgreendown), label)){
            UserProfile.getCurrentUser().setIntValue("ticker_rise_green", 1);
        } else if (TextUtils.equals(AppSession.getContext().getString(R.string.label_greenupreddown), label)) {
            UserProfile.getCurrentUser().setIntValue("ticker_rise_green", 2);
        } else if (TextUtils.equals(AppSession.getContext().getString(R.string.label_greenupyellowdown), label)) {
            UserProfile.getCurrentUser().setIntValue("ticker_rise_green", 3);
        }
        presenter.refreshLabels();
    }
};
