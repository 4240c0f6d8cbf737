/*
 * Callback through which RegionAdapter reports a tapped row and its RegionItem.
 */
package com.talvidor.finance.settings.region;

import android.view.View;

public interface OnRegionItemClickListener {
    void onItemClick(View v, RegionItem item);
}
