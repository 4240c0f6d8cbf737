/*
 * Shows a month calendar above the economic events of the selected day, either in a four-page
 * pager that moves one day per swipe or in one vertical list. Creating the view inflates the
 * binding and installs a calendar manager around the start date. It then sets up the bottom view
 * and asks the network API for the flagged dates of three months and for the start day's events.
 * Every event response refills the shared model's category list, initItems turns that list into
 * card items, and the cards go to a pager page or to the list adapter. The public static calendar
 * field is shared by all instances, and the isPageChange flag links swipes, date selection and
 * responses.
 */
package com.talvidor.finance.information.economiccalendar;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.InformationEconomicCalendarBinding;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.information.common.menu.InformationMenu;
import com.talvidor.finance.information.common.menu.MenuItemChangeListener;
import com.talvidor.finance.information.common.menu.MenuItemModel;
import com.talvidor.finance.information.economiccalendar.adapter.MyFragmentPagerAdapter;
import com.talvidor.finance.information.economiccalendar.adapter.RecyclerViewAdapter;
import com.talvidor.finance.information.economiccalendar.bean.CalendarCardItem;
import com.talvidor.finance.information.economiccalendar.bean.CalendarListItem;
import com.talvidor.finance.information.economiccalendar.fragment.BottomFragment;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.main.drawer.NavigationDrawerController;
import com.talvidor.finance.market.common.FragmentVisibilityListener;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.utils.BaseFragment;
import com.wefika.calendar.CollapseCalendarView;
import com.wefika.calendar.manager.CalendarManager;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

public class EconomicCalendarFragment extends BaseFragment implements TabPage, FragmentVisibilityListener {
    PopupWindow mOptionMenuPopupWindow;
    InformationEconomicCalendarBinding mBinding;
    /**
     * Shared with all four BottomFragment pages through newInstance; every event response clears
     * and refills its list.
     */
    EconomicCalendarModel mEconomicCalendarModel = new EconomicCalendarModel();
    /**
     * Selects pager mode when true and list mode when false; only the factories set it, before the
     * view exists.
     */
    boolean mIsShowActionBar = false;
    /**
     * Set on each page selection and cleared when an event response arrives; while it is set, a
     * date selection skips blanking the pager's current page.
     */
    volatile boolean isPageChange = false;
    /**
     * One reference shared by every instance; onDestroyView clears it only if it still points at
     * this instance's view, and onFragmentUserVisible sets it again.
     */
    public static CollapseCalendarView mCalendarView;
    /**
     * Held so that a later swipe can cancel this call through cancelCall; set back to null when
     * the callback runs.
     */
    Call mPageEventRequest;

    Call mEconomicEventRequest;
    protected boolean mInit = false;
    /**
     * Today at construction; only the factory taking a Calendar replaces it.
     */
    private LocalDate mDefaultLocalDate = LocalDate.now();

    MyFragmentPagerAdapter fragmentPagerAdapter;

    private RecyclerViewAdapter recyclerViewAdapter;
    Call mEconomicEventDateRequest;
    /**
     * Rebuilt in place by initItems, and this same list object is what gets passed to setItems and
     * to the RecyclerViewAdapter.
     */
    ArrayList<CalendarCardItem> items;
    /**
     * The four pager pages, addressed by the index 0 to 3 that getPageEvent receives as its flag.
     */
    ArrayList<Fragment> fragmentLists;

    public static EconomicCalendarFragment newEconomicCalendarFragment(boolean isShowActionBar, Calendar date) {
        EconomicCalendarFragment fragment = new EconomicCalendarFragment();
        fragment.mIsShowActionBar = isShowActionBar;
        // The Calendar is reduced to its millisecond instant, so Joda derives the day in its
        // default time zone, not in the Calendar's own zone.
        fragment.mDefaultLocalDate = new LocalDate(date.getTimeInMillis());
        return fragment;
    }

    public static EconomicCalendarFragment newEconomicCalendarFragment(boolean isShowActionBar) {
        EconomicCalendarFragment fragment = new EconomicCalendarFragment();
        fragment.mIsShowActionBar = isShowActionBar;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created first so that initBottomView in list mode sees an empty list and shows the
        // no-data view.
        items = new ArrayList<CalendarCardItem>();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.information_economic_calendar, container, false);

        mCalendarView = mBinding.calendarView;
        mBinding.setShowCalendar(mIsShowActionBar);
        // Opens in month view on the start date and allows selection from ten years before it to
        // ten years after it.
        CalendarManager calendarAdapter = new CalendarManager(mDefaultLocalDate, CalendarManager.State.MONTH,
                mDefaultLocalDate.minusYears(10), mDefaultLocalDate.plusYears(10));
        mBinding.calendarView.setManager(calendarAdapter);
        // Both branches call initBottomView; in list mode getView() is still null here, but
        // initRecyclerView does not use its argument.
        if (mIsShowActionBar) {
            initBottomView();
            initViewPager();
        } else {
            initBottomView();
            initRecyclerView(getView());
        }
        // Flags the start month and both neighbours, then loads the start day's events;
        // setUserVisibleHint and onFragmentUserVisible can send the same requests again later.
        initFlagDates(mDefaultLocalDate);
        getEconomicEvent(mDefaultLocalDate.toString());
        initDateSelectedListener();
        initMonthSelectedListener();
        initHeaderListener();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Another instance may have taken over the static field; clearing it only when it still
        // holds this view keeps that instance's calendar reachable.
        if (mCalendarView == mBinding.calendarView) {
            mCalendarView = null;
        }
        super.onDestroyView();
    }

    public void initDateSelectedListener() {
        mBinding.calendarView.setListener(new CollapseCalendarView.DateSelectedListener() {
            @Override
            public void onDateSelected(LocalDate date) {
                Log.i("EconomicCalendar", "onDateSelected");
                // Outside a swipe in pager mode, the current page is emptied at once so the old
                // day's events do not stay visible while the new ones load.
                if (mIsShowActionBar && !isPageChange) {
                    mEconomicCalendarModel.mEconomicEventCategoryList.clear();
                    initItems();
                    fragmentPagerAdapter.fragment.setItems(items);
                    fragmentPagerAdapter.fragment.emptyUpdate();
                    Log.i("EconomicCalendar", "onDateSelectedWhenPageChange");
                } else {
                    // In pager mode this branch only re-applies the visibilities and rebuilds the
                    // hidden list adapter; the current page is left as it is.
                    mEconomicCalendarModel.mEconomicEventCategoryList.clear();
                    initBottomView();
                    initRecyclerView(getView());
                }
                // LocalDate.toString gives the ISO yyyy-MM-dd form, which is what the request
                // receives.
                getEconomicEvent(date.toString());
                Log.e("xxxxxxx", date.toString() + "XXX" );
            }
        });
    }

    public void initMonthSelectedListener() {
        mBinding.calendarView.setMonthListener(new CollapseCalendarView.MonthSelectedListener() {
            @Override
            public void onMonthSelected(LocalDate date) {
                // Passing false keeps the flags already placed and adds those of the new month and
                // its two neighbours.
                initFlagDates(date, false);
            }
        });
    }

    public void initFlagDates(LocalDate localDate) {
        initFlagDates(localDate, true);
    }

    /**
     * True clears every flag first. For a day in month M, three requests go out with that day's
     * date string shifted to M, M+1 and M-1.
     */
    public void initFlagDates(LocalDate localDate, boolean isMonthChange) {
        if (isMonthChange) {
            clearCalendarFlagged();
        }
        getFlagDates(localDate.toString());
        getFlagDates(localDate.plusMonths(1).toString());
        getFlagDates(localDate.minusMonths(1).toString());
    }

    private void clearCalendarFlagged() {
        if (mCalendarView != null) {
            mCalendarView.clearFlagDays();
        }
    }

    public void initViewPager() {

        fragmentLists = new ArrayList<Fragment>();
        fragmentLists.add(BottomFragment.newInstance(mEconomicCalendarModel, 0));
        fragmentLists.add(BottomFragment.newInstance(mEconomicCalendarModel, 1));
        fragmentLists.add(BottomFragment.newInstance(mEconomicCalendarModel, 2));
        fragmentLists.add(BottomFragment.newInstance(mEconomicCalendarModel, 3));

        // The adapter receives all four pages; onDateSelected and getEconomicEvent use its
        // fragment field as the current page.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentLists);

        mBinding.viewPager.setOffscreenPageLimit(1);
        mBinding.viewPager.setAdapter(fragmentPagerAdapter);
        // preItem below starts at the same 499, so the first selection is compared with this
        // starting position.
        mBinding.viewPager.setCurrentItem(499);

        // The four pages are reused in turn: swiping back loads the previous day into the page before the current one, swiping forward the next day into the page after it.
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last selected position; comparing it with the new one tells whether the user swiped
            // back or forward.
            int preItem = 499;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                isPageChange = true;
                // Read before selectPreviousDay or selectNextDay runs, so it is the day being
                // left; the request below adds or subtracts one day from it.
                LocalDate localDate = mCalendarView.getSelectedDate();
                // Index of the page the adapter reports as current; the page before it is (flag +
                // 3) % 4 and the page after it is (flag + 1) % 4. For example, flag 0 going back
                // gives 3, and flag 3 going forward gives 0.
                int flag = fragmentPagerAdapter.fragment.flag;
                mEconomicCalendarModel.mEconomicEventCategoryList.clear();
                // The list was just cleared, so items ends up empty and the neighbouring page is
                // blanked before its data arrives.
                initItems();

                if (preItem != position) {
                    if (preItem > position) {
                        mBinding.calendarView.selectPreviousDay();
                        preItem = position;
                        ((BottomFragment) fragmentLists.get((flag + 3) % 4)).setItems(items);
                        ((BottomFragment) fragmentLists.get((flag + 3) % 4)).emptyUpdate();
                        getPageEvent(localDate.minusDays(1).toString(), (flag + 3) % 4);
                    } else {

                        mBinding.calendarView.selectNextDay();
                        preItem = position;
                        ((BottomFragment) fragmentLists.get((flag + 1) % 4)).setItems(items);
                        ((BottomFragment) fragmentLists.get((flag + 1) % 4)).emptyUpdate();
                        getPageEvent(localDate.plusDays(1).toString(), (flag + 1) % 4);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pager mode shows only the pager. List mode shows the list when items holds at least one
     * card, otherwise the no-data scroll view.
     */
    public void initBottomView() {
        if (mIsShowActionBar) {
            mBinding.noDataScrollView.setVisibility(View.GONE);
            mBinding.bottomRecyclerView.setVisibility(View.GONE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewPager.setVisibility(View.GONE);
            if (items != null && items.size() > 0) {
                mBinding.noDataScrollView.setVisibility(View.GONE);
                mBinding.bottomRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mBinding.noDataScrollView.setVisibility(View.VISIBLE);
                mBinding.bottomRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds one card per category and one entry per detail, so two categories with three and zero
     * details give two cards with three and zero entries. A category whose detail list is null
     * still gets a card with no entries.
     */
    public void initItems() {
        if (items == null) {
            items = new ArrayList<CalendarCardItem>();
        } else {
            items.clear();
        }
        if (mEconomicCalendarModel.mEconomicEventCategoryList != null && mEconomicCalendarModel.mEconomicEventCategoryList.size() > 0) {
            for (EconomicCalendarNew item : mEconomicCalendarModel.mEconomicEventCategoryList) {
                ArrayList<CalendarListItem> detailItems = new ArrayList<CalendarListItem>();
                if (item != null && item.detailList != null) {
                    for (EconomicCalendarDetail detail : item.detailList) {
                        detailItems.add(new CalendarListItem(detail.tickerId,
                                detail.name, detail.symbol, detail.description, detail.regionIsoCode, detail.exchangeCode));
                    }
                }
                items.add(new CalendarCardItem(item.type, item.name, detailItems, item.hasMoreDetail));
            }
        } else {
            items.clear();
        }
    }

    public void initRecyclerView(View view) {
        // A new adapter is created on every call over the same items list.
        recyclerViewAdapter = new RecyclerViewAdapter(items, getActivity());

        mBinding.bottomRecyclerView.setAdapter(recyclerViewAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mBinding.bottomRecyclerView.setLayoutManager(manager);
        recyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Each month's request runs to its end: initFlagDates asks for three months in a row, so one
     * must not cancel the one before it. Only the latest is stored.
     */
    public void getFlagDates(String currentMonth) {
        mEconomicEventDateRequest = TalvidorNetworkApi.getAvailableEconomicCalendarDates(currentMonth, new RequestListener<ArrayList<String>>() {
            @Override
            public void onSuccess(Call<ArrayList<String>> api, ArrayList<String> response) {
                if (mCalendarView == null) {
                    return;
                }
                for (String item : response) {
                    mCalendarView.setFlagDay(LocalDate.parse(item.substring(0, 10)));
                }
            }

            @Override
            public void onFailure(ErrorResponse response) {
                Log.w("Calendar-Flag", "请求失败");
            }
        });
    }

    /**
     * The string is the day to load. The page index is captured here, so the response fills that
     * page even if the user has swiped on since.
     */
    final void getPageEvent(String currentMonth, final int flag) {
        mEconomicCalendarModel.mEconomicEventCategoryList.clear();
        // Only the latest swipe's request may finish, so a quick run of swipes fills only the last
        // page requested.
        cancelCall(mPageEventRequest);
        mPageEventRequest = TalvidorNetworkApi.getEconomicCalendar(currentMonth, new RequestListener<ArrayList<EconomicCalendarNew>>() {
            @Override
            public void onSuccess(Call<ArrayList<EconomicCalendarNew>> api, ArrayList<EconomicCalendarNew> response) {
                mEconomicCalendarModel.mEconomicEventCategoryList.clear();
                if (response != null && response.size() > 0) {
                    mEconomicCalendarModel.mEconomicEventCategoryList.addAll(response);
                }
                if (response == null || response.size() <= 0) {
                    Log.w("EconomicCalendar", "请求成功，但没有数据");
                }
                // Items are rebuilt from the fresh model and given to the captured page; update()
                // is used here, not the emptyUpdate() used when blanking a page.
                initItems();
                ((BottomFragment) fragmentLists.get(flag)).setItems(items);
                ((BottomFragment) fragmentLists.get(flag)).update();
                // Ends the swipe state, so date selections blank the current page again.
                isPageChange = false;
                mPageEventRequest = null;
            }

            @Override
            public void onFailure(ErrorResponse response) {
                mPageEventRequest = null;
                Log.e("EconomicCalendar", "数据请求失败");
            }
        });
    }

    /**
     * Cancels any earlier day request, so only the latest selection fills the model; a failure
     * leaves the model as it was.
     */
    final void getEconomicEvent(String currentEventDate) {
        cancelCall(mEconomicEventRequest);
        mEconomicEventRequest = TalvidorNetworkApi.getEconomicCalendar(currentEventDate, new RequestListener<ArrayList<EconomicCalendarNew>>() {
            @Override
            public void onSuccess(Call<ArrayList<EconomicCalendarNew>> api, ArrayList<EconomicCalendarNew> response) {
                mEconomicCalendarModel.mEconomicEventCategoryList.clear();
                if (response != null && response.size() > 0) {
                    mEconomicCalendarModel.mEconomicEventCategoryList.addAll(response);
                }
                if (response == null || response.size() <= 0) {
                    Log.w("EconomicCalendar", "请求成功，但没有数据");
                }
                // Pager mode refreshes the adapter's current page; list mode re-applies the
                // visibilities and rebuilds the list adapter over the new items.
                if (mIsShowActionBar) {
                    initItems();
                    fragmentPagerAdapter.fragment.setItems(items);
                    fragmentPagerAdapter.fragment.update();
                    isPageChange = false;
                } else {
                    initItems();
                    initBottomView();
                    initRecyclerView(getView());
                }
                mEconomicEventRequest = null;
            }

            @Override
            public void onFailure(ErrorResponse response) {
                mEconomicEventRequest = null;
                Log.e("EconomicCalendar", "数据请求失败");
            }
        });
    }

    public void initHeaderListener() {
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks whoever listens on the default EventBus to pop this fragment.
                EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
            }
        });
        mBinding.returnTodayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects today by its date string, then flags only today's month and not its
                // neighbours.
                mCalendarView.selectDate(LocalDate.now().toString());
                getFlagDates(LocalDate.now().toString());
            }
        });
    }

    @Override
    public String getTitle() {
        return AppSession.getAppContext().getString(R.string.economic_calendar);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Builds a one-entry menu whose id 0 opens help. Any click dismisses the popup, which is
     * placed at the anchor's screen x and at y 0.
     */
    @Override
    public void showOptionMenu(View anchor) {
        ArrayList<MenuItemModel> menuItemList = new ArrayList<MenuItemModel>();

        MenuItemModel helpItem = new MenuItemModel();
        helpItem.mMenuItemId = 0;
        helpItem.mMenuItemName = AppSession.getAppContext().getString(R.string.help_and_feedback);
        helpItem.mIsShowCheckBox = false;
        menuItemList.add(helpItem);

        mOptionMenuPopupWindow = InformationMenu.createHomeMiniCardPopupWindow(menuItemList, new MenuItemChangeListener() {
            @Override
            public void onItemClickedOrValuedChanged(MenuItemModel im) {
                if (im.mMenuItemId == 0) {
                    NavigationDrawerController.openHelp();
                }
                mOptionMenuPopupWindow.dismiss();
            }
        });

        // The window was created just above, so this checks a fresh popup on every call.
        if (!mOptionMenuPopupWindow.isShowing()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            mOptionMenuPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], 0);
        }
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResumeFragment() {

    }

    boolean is = false;

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // The first time the page becomes visible, flags and events of the start date are loaded;
        // mInit stops any later visibility from repeating this.
        if (isUserVisible) {
            if (!mInit) {
                initFlagDates(mDefaultLocalDate);
                getEconomicEvent(mDefaultLocalDate.toString());
                mInit = true;
            }
        }
    }

    @Override
    public void onFragmentUserVisible(boolean isVisible) {
        // Unlike setUserVisibleHint, this reloads the flags and events of the date the calendar
        // shows every time the fragment becomes visible, and makes its calendar the shared one
        // again, as another instance's view may have cleared it.
        if (isVisible) {
            if (mBinding != null) {
                mCalendarView = mBinding.calendarView;
            }
            // Before the view exists, the start date stands in for the calendar's selection.
            LocalDate date = mBinding != null ? mBinding.calendarView.getSelectedDate() : mDefaultLocalDate;
            initFlagDates(date);
            getEconomicEvent(date.toString());
        }
    }
}
