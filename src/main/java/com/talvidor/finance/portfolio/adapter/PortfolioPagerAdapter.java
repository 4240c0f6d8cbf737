/*
 * Pager adapter that creates one page fragment per active portfolio and records live pages in a
 * position-keyed SparseArray. getItem builds a fresh fragment. instantiateItem assigns the
 * portfolio for that position each time a page is attached, and destroyItem drops the record.
 * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, and
 * returning null from saveState means no page state is restored.
 */
package com.talvidor.finance.portfolio.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.talvidor.finance.portfolio.gain.PortfolioPageFragment;
import com.talvidor.finance.portfolio.home.PortfolioObservables;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;

public class PortfolioPagerAdapter extends FragmentStatePagerAdapter {
    private final UserPortfolioList dataHolder;
    /**
     * Keyed by pager position; entries are added in getItem and removed in destroyItem.
     */
    private final SparseArray<PortfolioPageFragment> fragments = new SparseArray<>();
    private final PortfolioObservables fragmentFactory;

    public PortfolioPagerAdapter(FragmentManager fragmentManager, UserPortfolioList dataHolder, PortfolioObservables factory) {
        super(fragmentManager);
        this.dataHolder = dataHolder;
        this.fragmentFactory = factory;
    }

    @Override
    public Parcelable saveState() {
        // No page state is saved.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        PortfolioPageFragment pageFragment = PortfolioPageFragment.newInstance(fragmentFactory);
        fragments.put(position, pageFragment);
        return pageFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PortfolioPageFragment pageFragment = (PortfolioPageFragment) super.instantiateItem(container, position);
        // Runs for both new and reused fragments, so each page gets the portfolio currently at its
        // position.
        pageFragment.setPortfolio(dataHolder.getActivePortfolios().get(position));
        return pageFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return dataHolder.getActivePortfolios().size();
    }

    /**
     * Returns null when no page is recorded at that index.
     */
    public Fragment getFragmentAt(int index) {
        return fragments.get(index);
    }

    public SparseArray<PortfolioPageFragment> getFragments() {
        return fragments;
    }

    public interface FragmentHolder {
        PortfolioPageFragment getCurrentFragment();
    }
}
