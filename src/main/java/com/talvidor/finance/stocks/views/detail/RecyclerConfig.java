/*
 * Holds a RecyclerView together with an enabled flag, both public and both set by the constructor.
 */
package com.talvidor.finance.stocks.views.detail;

import android.support.v7.widget.RecyclerView;

public class RecyclerConfig {
    public RecyclerView recyclerView;
    public boolean enabled = false;
    
    public RecyclerConfig(RecyclerView recyclerView, boolean enabled) {
        this.recyclerView = recyclerView;
        this.enabled = enabled;
    }
}
