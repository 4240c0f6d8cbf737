/*
 * Serves a short list of fragments as a pager that appears to hold 1000 pages, wrapping each page
 * index onto the list with a modulo. setPrimaryItem records the current page and casts its
 * fragment to BottomFragment, so every fragment in the list must be a BottomFragment. Because
 * getItemPosition reports every page as gone, each data change makes the pager rebuild its pages.
 */
package com.talvidor.finance.information.economiccalendar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.talvidor.finance.information.economiccalendar.fragment.BottomFragment;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Swapping this list with setFragmentLists only changes what the pager shows after the pager
     * refreshes its pages.
     */
    private ArrayList<Fragment> fragmentLists;
    public int position;
    public BottomFragment fragment;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentLists = fragments;
    }

    public void setFragmentLists(ArrayList<Fragment> fragmentLists) {
        this.fragmentLists = fragmentLists;
    }

    @Override
    public Fragment getItem(int position) {
        // With 3 fragments, position 7 maps to 7 % 3 = 1, so the pager cycles through the list; an
        // empty list would divide by zero here.
        return fragmentLists.get(position % fragmentLists.size());
    }

    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stores the fragment and position the pager currently shows, for callers reading the
        // public fields.
        fragment = (BottomFragment) object;
        this.position = position;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages instead of
        // keeping existing fragments.
        return POSITION_NONE;
    }

}
