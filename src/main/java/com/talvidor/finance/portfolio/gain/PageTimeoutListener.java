/*
 * Timer callback that, on timeout, makes the portfolio page reload as if its watch list had
 * changed.
 */
package com.talvidor.finance.portfolio.gain;

import com.talvidor.finance.i.TimerCallbackManager;

class PageTimeoutListener implements TimerCallbackManager.TimeoutListener {
    final PortfolioPageFragment fragment;

    PageTimeoutListener(PortfolioPageFragment portfoliopagefragment) {
        fragment = portfoliopagefragment;
    }

    @Override
    public void onTimeout() {
        fragment.onWatchListChanged();
    }
}
