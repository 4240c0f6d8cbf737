/*
 * Keeps the guide's buttons in step with the pager. When a page is selected it shows finish
 * instead of next on the last entry of the fragment's guidePages, and next otherwise; scroll
 * callbacks do nothing.
 */
package com.talvidor.finance.userguide;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * @see UserGuideFragment
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final UserGuideFragment fragment;

    PageChangeListener(UserGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With the three guide pages, selecting position 2 makes isLast true, hiding next and
        // showing finish; positions 0 and 1 do the reverse.
        final boolean isLast = position == fragment.guidePages.size() - 1;
        fragment.viewHolder.next.setVisibility(isLast ? View.GONE : View.VISIBLE);
        fragment.viewHolder.finish.setVisibility(isLast ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
