package com.talvidor.finance.market;

import android.support.v4.app.Fragment;

/**
 * Represent a tab in Market Tab Fragment
 */
public interface MarketTab {
    /**
     * Text shown on the tab header.
     */
    String getTitle();

    /**
     * Fragment shown when the tab is selected.
     */
    Fragment getFragment();
}
