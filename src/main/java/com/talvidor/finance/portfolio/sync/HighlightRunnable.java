package com.talvidor.finance.portfolio.sync;

import android.annotation.SuppressLint;

import com.talvidor.finance.portfolio.color.PriceColorHelper;

// 标记高亮并渐变行背景
class HighlightRunnable implements Runnable {

    final PortfolioTickerItem ticker;

    /**
     * Holds the ticker so the same instance can be removed from the handler when the highlight is
     * cancelled.
     */
    HighlightRunnable(PortfolioTickerItem ticker) {
        this.ticker = ticker;
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        ticker.highlighted = true;
        if (ticker.view != null) {
            // 600 ms here must stay in step with the reset delay offset in
            // PortfolioTickerItem.scheduleHighlight.
            PriceColorHelper.transitionBackground(ticker.view, ticker.endDrawable, ticker.startDrawable, 600);
        }
    }
}
