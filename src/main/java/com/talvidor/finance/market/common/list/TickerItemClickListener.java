/*
 * Forwards a click to a TickerItemCallback with the TickerItem stored in the clicked view's tag,
 * doing nothing when the callback or the tag is null.
 */
package com.talvidor.finance.market.common.list;

import android.view.View;

public class TickerItemClickListener implements View.OnClickListener {
    private final TickerItemCallback callback;
    public TickerItemClickListener(TickerItemCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        if (this.callback != null) {
            final TickerItem item = (TickerItem) v.getTag();
            if (item != null) {
                this.callback.onItemSelected(item);
            }
        }
    }
}
