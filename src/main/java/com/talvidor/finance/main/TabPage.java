/*
 * Extends MarketTab with a visibility callback and an option-menu hook for tabbed pages.
 */
package com.talvidor.finance.main;

import android.view.View;

import com.talvidor.finance.market.MarketTab;

public interface TabPage extends MarketTab {
    void onFragmentUserVisible(boolean visible);

    void showOptionMenu(View view);
}
