/*
 * Click handler on the lazy layout's error view that retries requestData, which returns early
 * while a request is pending.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final LazyLoadLayout owner;

    ReloadClickListener(LazyLoadLayout layout) {
        owner = layout;
    }

    @Override
    public void onClick(View view) {
        owner.requestData();
    }
}
