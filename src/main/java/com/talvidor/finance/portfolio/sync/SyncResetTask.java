/*
 * A Runnable that clears a ticker's highlight flag and, when the ticker has a view, calls
 * transitionBackground on it from startDrawable to endDrawable with a duration argument of 600.
 */
package com.talvidor.finance.portfolio.sync;

import android.annotation.SuppressLint;
import com.talvidor.finance.portfolio.color.PriceColorHelper;

class SyncResetTask implements Runnable {
    final PortfolioTickerItem target;

    SyncResetTask(PortfolioTickerItem target) {
        this.target = target;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        target.highlighted = false;
        // When there is no view, only the highlight flag is cleared.
        if (target.view != null) {
            PriceColorHelper.transitionBackground(target.view, target.startDrawable, target.endDrawable, 600);
        }
    }
}
