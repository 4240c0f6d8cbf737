package com.talvidor.finance;

import android.view.View;

import com.talvidor.finance.callback.AppSession;

class MainActivityClickListener implements View.OnClickListener {
    final TalvidorMainActivity activity;

    MainActivityClickListener(TalvidorMainActivity activity) {
        this.activity = activity;
    }

    /**
     * This uses the current activity from AppSession rather than the stored activity, so the
     * current activity must be a TalvidorMainActivity.
     */
    public void onClick(View view) {
        ((TalvidorMainActivity) AppSession.getCurrentActivity()).onNavigationClick();
    }
}
