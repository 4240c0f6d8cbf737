/*
 * Keeps the stock pager in step with the tab strip: selecting a tab moves the pager to the page at
 * the same index. Unselect and reselect events are ignored.
 */
package com.talvidor.finance.stocks;

import android.support.design.widget.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final TickerActivity activity;

    TabSelectListener(TickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewHolder.stockPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
