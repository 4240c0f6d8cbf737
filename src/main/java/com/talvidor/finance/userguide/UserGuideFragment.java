/*
 * Hosts the new-user guide as a pager over three guide pages built in onCreate, with a page
 * indicator and skip, next and finish buttons. NextClickListener and PageChangeListener are built
 * with this fragment and read its package-visible viewHolder and guidePages directly, so both must
 * be filled before the user can interact. Dismissing posts two FragmentRequest events on the
 * default EventBus: removal of the guide, then a request carrying a new FirstLoginFragment.
 */
package com.talvidor.finance.userguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.PageIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class UserGuideFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and rebuilt each time the view is created; the listeners read next,
     * finish and the pager from it.
     */
    ViewHolder viewHolder;

    /**
     * Filled in onCreate, before onCreateView runs; both the adapter's count and
     * PageChangeListener's last-page test come from its size.
     */
    final ArrayList<GuidePageItem> guidePages = new ArrayList<>();

    private final View.OnClickListener clickListener = new NextClickListener(this);
    private final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Insertion order is page order: index, portfolio, then function page, so the function
        // page is the last one and the one that shows finish.
        guidePages.add(new IndexGuidePage());
        guidePages.add(new PortfolioGuidePage());
        guidePages.add(new FuncGuidePage());
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_guide, container,
                false);
        // next and finish share the one click listener, which tells them apart by view id.
        viewHolder = new ViewHolder(root);
        viewHolder.next.setOnClickListener(clickListener);
        viewHolder.finish.setOnClickListener(clickListener);
        root.findViewById(R.id.guide_skip).setOnClickListener(clickListener);
        // Uses the child fragment manager because the guide pages are fragments nested inside this
        // one.
        final GuidePagerAdapter adapter = new GuidePagerAdapter(getChildFragmentManager());
        viewHolder.viewPager.setAdapter(adapter);
        viewHolder.viewPager.addOnPageChangeListener(pageChangeListener);

        final PageIndicator indicator = (PageIndicator) root.findViewById(R.id.pager_indicator);
        // The indicator is bound to the same pager after its adapter is set, so it reflects the
        // three pages.
        indicator.setViewPager(viewHolder.viewPager);
        return root;
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(this)
                .setOperation(FragmentOperation.Operation.Remove)));
        // Chains the guide into the first-login screen; the new FirstLoginFragment is requested
        // with keepInStack set to false.
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(new FirstLoginFragment()).setKeepInStack(false)));
    }

    /**
     * Holds the views the listeners need, found once per created view.
     */
    static class ViewHolder {

        public final View fragmentView, next, finish;

        public final ViewPager viewPager;

        public ViewHolder(View root) {
            fragmentView = root;
            next = root.findViewById(R.id.guide_next);
            finish = root.findViewById(R.id.guide_finish);
            viewPager = (ViewPager) root.findViewById(R.id.pager_user_guide);
        }
    }

    /**
     * Inner class so it reads the enclosing fragment's guidePages; getItem hands out each page
     * fragment itself, since every GuidePage is its own GuidePageItem.
     */
    private class GuidePagerAdapter extends FragmentPagerAdapter {

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return guidePages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return guidePages.get(position).getFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page in this list inherits GuidePage's empty title.
            return guidePages.get(position).getTitle();
        }
    }

}
