/*
 * Reacts to the portfolio pager. It records the page showing when a drag starts. On selection it
 * sets the selected index, title and summary, and sends the card pager back to its first card.
 * Only when a different page became active does it also refresh that page, update visibility,
 * reload the cards and check sync staleness.
 */
package com.talvidor.finance.portfolio.home;

import android.support.v4.view.ViewPager;

import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;

class PortfolioPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Set only when dragging begins, so a page change in code is compared with the page from the
     * last drag.
     */
    private PortfolioPageFragment lastPage;
    final PortfolioFragment fragment;

    PortfolioPageListener(PortfolioFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (null == fragment.pagerAdapter) {
            // pagerAdapter stays null until the first loadPortfolio, so selections during setup
            // are ignored.
            return;
        }
        fragment.onPortfolioSelected(position);
        fragment.viewModel.summary.set(fragment.getCurrentPortfolio());
        //reset position
        fragment.binding.watchListPager.setCurrentItem(0);
        PortfolioPageFragment activePage = fragment.getCurrentFragment();
        // Reselecting the page that was showing when the drag began skips the reload.
        if (activePage != null && activePage != lastPage) {
            activePage.refreshData();
            fragment.updatePages();
            if (fragment.getCurrentFragment() != null) {
                fragment.loadPortfolio(fragment.getCurrentFragment().getViewModel(), fragment.getCurrentPortfolio());
            }
            fragment.refreshIfStale(false);
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPage = fragment.getCurrentFragment();

        }

    }
}
