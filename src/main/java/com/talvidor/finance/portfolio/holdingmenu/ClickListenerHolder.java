/*
 * Exposes a single HolderClickListener, bound to this holder, as its public click listener.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.View;

public class ClickListenerHolder {
    public final View.OnClickListener clickListener = new HolderClickListener(this);

    public ClickListenerHolder() {
    }
}
