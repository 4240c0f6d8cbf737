/*
 * Toggles a fundamental item's text between eight lines and unlimited lines on each click.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final StockFundamentalKVItem item;

    ExpandClickListener(StockFundamentalKVItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A true valid means the text is currently unlimited, so it drops to 8 lines before the
        // flag flips.
        item.contentView.setMaxLines(item.valid ? 8 : Integer.MAX_VALUE);
        item.valid = !item.valid;
    }
}
