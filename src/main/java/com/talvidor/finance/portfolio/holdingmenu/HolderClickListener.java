/*
 * Click listener owned by ClickListenerHolder; its switch on the view id has no cases, so every
 * click is ignored.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.View;

class HolderClickListener implements View.OnClickListener {
    final ClickListenerHolder holder;

    HolderClickListener(ClickListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
