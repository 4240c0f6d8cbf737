package com.talvidor.finance.users.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.market.MarketTab;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.BackKeyHandler;
import com.talvidor.finance.widget.FragmentViewWrapper;
import com.talvidor.finance.usercenter.login.UserProfileHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Message-center container: a back button, a tab strip and a pager holding one page per tab.
 */
public class MessageFragment extends BaseFragment implements BackKeyHandler {
    private static final String TAG = "Market";
    public static final String UNREAD_MESSAGE_TYPE = "unread_message_type";
    public static final String UNREAD_MESSAGE_KEY = "unread_message_key";
    public static final int MESSAGE_TYPE_SYSTEM_MESSAGE = 1;
    public static final int MESSAGE_TYPE_PRICE_NOTICE_MESSAGE = 2;
    public static final int MESSAGE_TYPE_SELF_SELECT_MESSAGE = 3;
    public static final int MESSAGE_TYPE_MARKET_MESSAGE = 4;
    public static final int MESSAGE_RECEIVER_TYPE_MEMBER = 1;
    public static final int MESSAGE_RECEIVER_TYPE_DEVICE = 2;

    public static final String MESSAGE_RECEIVED_ACTION = "message_received_action";

    public static MessageFragment newMessageFragment(int mSelectedPage) {
        MessageFragment fragment = new MessageFragment();
        // Only values 1 to 4 are accepted; anything else keeps the default page 0. The value is
        // used as a pager index, so it also has to be below the number of pages.
        if (mSelectedPage > 0 && mSelectedPage <= MESSAGE_TYPE_MARKET_MESSAGE) {
            fragment.mSelectedPage = mSelectedPage;
        }

        return fragment;
    }

    GlobalIndexManager mGlobalIndexManger;
    private ArrayList<MarketTab> mPagerProvider = new ArrayList<>();

    public class EventHandler {
        @Subscribe
        public void onUserChangedEvent(UserProfileHolder holder) {
            Logger.debug(TAG, "MainFragment.onUserChangedEvent");
        }
    }
    private final EventHandler mEventHandler = new EventHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlobalIndexManger = GlobalIndexManager.getInstance();
        EventBus.getDefault().register(mEventHandler);
        // Only two pages are added, so valid pager indexes are 0 and 1.
        mPagerProvider.add(SystemMessageFragment.newSystemMessageFragment(1));
        mPagerProvider.add(SystemMessageFragment.newSystemMessageFragment(2));
        // Needs getActivity(), which is available in onCreate; onDestroy unregisters the receiver.
        registerMessageReceiver();
    }

    private void resetTab() {
        // Replaces each tab's default view with an inflated title view; this has to run after
        // setupWithViewPager, which recreates the tabs.
        for(int i=0; i<mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView((View)mMarketPagerAdapter.getTabView(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.fragment_message, container, false);
        mViewHolder = new ViewHolder(mFragmentView);
        mMarketPagerAdapter = new MessagePagerAdapter(getChildFragmentManager(),this.getActivity());
        mViewHolder.messagePager.setAdapter(mMarketPagerAdapter);
        mTabLayout = (TabLayout) mFragmentView.findViewById(R.id.message_tabs);
        // fixed tab mode
        mTabLayout.setTabMode(1);
        mTabLayout.setupWithViewPager(mViewHolder.messagePager);
        // Keeps the tab indicator in step with swipes, and the listener below keeps the pager in
        // step with tab taps.
        mViewHolder.messagePager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewHolder.messagePager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        resetTab();
        // A mSelectedPage of 2 or more is past the two pages and gets clamped by ViewPager.
        mViewHolder.messagePager.setCurrentItem(mSelectedPage);
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter releases child fragment pages; the holder is cleared so no views
        // are kept after the view is destroyed.
        mViewHolder.messagePager.setAdapter(null);
        mViewHolder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with registerMessageReceiver in onCreate, or unregisterReceiver throws for an
        // unregistered receiver.
        getActivity().unregisterReceiver(mMessageReceiver);
        EventBus.getDefault().unregister(mEventHandler);
    }

    @Override
    public boolean handleBackKey() {
        // false means the back key is never handled here and falls through to the default
        // handling.
        return false;
    }

    private void updateTab() {
    }

    View mFragmentView;
    ViewHolder mViewHolder;
    private TabLayout mTabLayout;


    class ViewHolder extends FragmentViewWrapper {
        public ViewPager messagePager;
        public ImageView fragmentBack;

        public ViewHolder(View view) {
            super(view);
            messagePager = (ViewPager) view.findViewById(R.id.pager_message);
            // Added while onCreateView runs, before the pager has an adapter.
            messagePager.addOnPageChangeListener(mPageChangeListener);
            fragmentBack = (ImageView) view.findViewById(R.id.fragment_back);
            fragmentBack.setOnClickListener(mOnClickListener);
        }
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only affects ordered broadcasts; 1000 is the highest value normally allowed for
        // apps.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }
    private MessageReceiver mMessageReceiver;
    public class MessageReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(MESSAGE_RECEIVED_ACTION.equals(action)) {
                int unreadType = intent.getIntExtra(UNREAD_MESSAGE_TYPE,0);
                // Accepts types 1 to 4; a missing extra defaults to 0 and is ignored.
                if (unreadType > 0  && unreadType < 5) {
                    updateTab();
                }
            }
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fragment_back:
                    EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
                    break;
                default:
                    break;
            }
        }
    };

    private int mSelectedPage = 0;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Starts at 0 to match the first page; if the pager opens on another page, the first pause
        // goes to page 0.
        int currentPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Resumes the new page before pausing the previous one; a cast failure happens if a
            // page does not implement FragmentVisibilityListener.
            FragmentVisibilityListener fragment = (FragmentVisibilityListener) mMarketPagerAdapter.getItem(position);
            if (fragment != null) {
                fragment.onResumeFragment();
            }
            FragmentVisibilityListener prevFragment = (FragmentVisibilityListener) mMarketPagerAdapter.getItem(currentPosition);
            if (prevFragment != null) {
                prevFragment.onPauseFragment();
            }

            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    MessagePagerAdapter mMarketPagerAdapter;

    private LayoutInflater mInfater;

    class MessagePagerAdapter extends FragmentPagerAdapter {
        private Context context;

        public MessagePagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return mPagerProvider.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, not just the ones that
            // changed.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances stored in mPagerProvider, so they must not
            // already be attached elsewhere.
            return mPagerProvider.get(position).getFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container,final int position) {
            return super.instantiateItem(container, position);
        }

        public View getTabView(int position) {
            mInfater = LayoutInflater.from(context);
            // Inflated with a null parent, so layout params from the root XML are dropped.
            View rootView = mInfater.inflate(R.layout.fragment_message_tab_layout, null);
            TextView text = (TextView) rootView.findViewById(R.id.message_tab_title);
            text.setText(mPagerProvider.get(position).getTitle());
            return rootView;
        }
    }

}
