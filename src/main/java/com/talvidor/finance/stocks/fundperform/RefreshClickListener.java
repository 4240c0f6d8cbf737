/*
 * Error-view click handler that retries through loadPerform, which first cancels any request still
 * pending.
 */
package com.talvidor.finance.stocks.fundperform;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PerformFragment fragment;

    RefreshClickListener(PerformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPerform();
    }

}
