/*
 * Tells pager fragments when they are shown or hidden. On each page selection the new page's
 * fragment is resumed, the page tracked so far is paused, and the tracked index moves to the new
 * position.
 */
package com.talvidor.finance.stocks;

import android.support.v4.view.ViewPager;

import com.talvidor.finance.market.common.FragmentVisibilityListener;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    final TickerActivity activity;
    /**
     * Index of the page last seen as selected. It starts at 0, so the first selection pauses page
     * 0.
     */
    int currentPage;

    PagerChangeListener(TickerActivity activity) {
        this.activity = activity;
        currentPage = 0;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The result of getItem is cast, so every page the adapter returns must implement
        // FragmentVisibilityListener, or this throws ClassCastException.
        FragmentVisibilityListener visibilityListener = (FragmentVisibilityListener) activity.pagerAdapter.getItem(position);
        if (visibilityListener != null)
            visibilityListener.onResumeFragment();
        FragmentVisibilityListener pauseListener = (FragmentVisibilityListener) activity.pagerAdapter.getItem(currentPage);
        if (pauseListener != null)
            pauseListener.onPauseFragment();
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
