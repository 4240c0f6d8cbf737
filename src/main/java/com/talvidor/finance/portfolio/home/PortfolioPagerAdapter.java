/*
 * Serves a caller-supplied list of fragments to a ViewPager, reading count and items straight from
 * that list. As a FragmentStatePagerAdapter it may destroy and restore page state as pages leave
 * range, while the list keeps its references to the same fragment instances.
 */
package com.talvidor.finance.portfolio.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class PortfolioPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public PortfolioPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
