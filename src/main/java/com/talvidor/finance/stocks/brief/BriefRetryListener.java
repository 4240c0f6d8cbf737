/*
 * Click listener that runs the brief fragment's load again, so the error view can retry a failed
 * request.
 */
package com.talvidor.finance.stocks.brief;

import android.view.View;

class BriefRetryListener implements View.OnClickListener {
    final BriefFragment fragment;

    BriefRetryListener(BriefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadData();
    }
}
