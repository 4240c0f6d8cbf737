/*
 * Feeds a pager from a list of TabPage objects, returning each page's fragment and title by
 * position. FragmentStatePagerAdapter creates the fragments and saves their state.
 */
package com.talvidor.finance.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<TabPage> pages;

    public TabPagerAdapter(FragmentManager fm, ArrayList<TabPage> pages) {
        super(fm);
        this.pages = pages;
    }

    /**
     * This only swaps the reference. The pager shows the new list after notifyDataSetChanged, when
     * getItemPosition makes it rebuild every page.
     */
    public void setPages(ArrayList<TabPage> pages){
        this.pages = pages;
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as removed on each notifyDataSetChanged, so all
        // pages are re-created from the current list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so its size and order at call time decide which fragment
        // a position gets.
        return pages.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
