/*
 * Forwards an option-menu click to the page now showing. The static current page type chooses the
 * market or the information page list, which is indexed by that pager's current item; any other
 * page type does nothing.
 */
package com.talvidor.finance;

import android.view.View;

class OptionMenuClickListener implements View.OnClickListener {

    final TalvidorMainActivity activity;

    OptionMenuClickListener(TalvidorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TalvidorMainActivity.currentPage == TalvidorMainActivity.PageType.MARKET_PAGE) {
            activity.pageState.marketPages.get(activity.binding.marketPager.getCurrentItem()).showOptionMenu(v);
        } else if (TalvidorMainActivity.currentPage == TalvidorMainActivity.PageType.INFORMATION_PAGE) {
            activity.pageState.informationPages.get(activity.binding.informationPager.getCurrentItem()).showOptionMenu(v);
        }
    }
}
