/*
 * Shows one day's economic calendar as a list of cards, or a no-data marker when there are none.
 * The fragment turns the model's EconomicCalendarNew categories into CalendarCardItem cards, each
 * holding CalendarListItem rows built from its details. It then hands the card list to a new
 * RecyclerViewAdapter. onCreateView must run before any update method, because they use the view
 * and recycler it stores.
 */
package com.talvidor.finance.information.economiccalendar.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.information.economiccalendar.EconomicCalendarModel;
import com.talvidor.finance.information.economiccalendar.adapter.RecyclerViewAdapter;
import com.talvidor.finance.information.economiccalendar.bean.CalendarCardItem;
import com.talvidor.finance.information.economiccalendar.bean.CalendarListItem;
import com.talvidor.finance.information.economiccalendar.bean.MyRecycleView;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;

import java.util.ArrayList;

public class BottomFragment extends Fragment{

    /**
     * Set by newInstance; nothing in this class reads it.
     */
    public int flag;
    MyRecycleView recyclerView;
    RecyclerViewAdapter adapter;
    /**
     * The same list object is kept for the fragment's life; initItems and setItems change its
     * contents in place, and it is passed to each new adapter.
     */
    private ArrayList<CalendarCardItem> items = new ArrayList<>();
    private EconomicCalendarModel mEconomicCalendarModel = new EconomicCalendarModel();
    private View tempView;


    public static BottomFragment newInstance(EconomicCalendarModel econCalModel, int flag) {
        BottomFragment newFragment = new BottomFragment();
        newFragment.mEconomicCalendarModel = econCalModel;
        newFragment.flag = flag;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_bottom, container, false);

        // Stored so the update methods, which are called from outside after creation, can reach
        // the inflated layout.
        tempView = view;
        recyclerView = (MyRecycleView) view.findViewById(R.id.recyclerView);
        return view;
    }

    /**
     * A null or empty card list hides the recycler and shows the no-data marker; one or more cards
     * do the reverse.
     */
    public void initViewLayout(View view) {
        if (items != null && items.size() > 0) {
            view.findViewById(R.id.not_have_calendar_data_market).setVisibility(View.GONE);
            view.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.not_have_calendar_data_market).setVisibility(View.VISIBLE);
            view.findViewById(R.id.recyclerView).setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the cards from the current model, clearing first so repeated calls do not stack
     * duplicates. For example, two categories with 3 and 0 details give two cards, the second
     * holding an empty row list.
     */
    public void initItems() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        if (mEconomicCalendarModel.mEconomicEventCategoryList != null && mEconomicCalendarModel.mEconomicEventCategoryList.size() > 0) {

            for (EconomicCalendarNew calendarNew : mEconomicCalendarModel.mEconomicEventCategoryList) {
                ArrayList<CalendarListItem> cardData = new ArrayList<>();
                // The detail list is iterated without a null check, so each category must carry a
                // non-null detailList.
                for (EconomicCalendarDetail calendarDetail : calendarNew.detailList) {
                    CalendarListItem tItem = new CalendarListItem(calendarDetail.tickerId, calendarDetail.name,
                            calendarDetail.symbol, calendarDetail.description, calendarDetail.regionIsoCode,
                            calendarDetail.exchangeCode);
                    cardData.add(tItem);
                }
                // The card keeps the category's type, name and hasMoreDetail flag alongside its
                // rows.
                CalendarCardItem cardItem = new CalendarCardItem(calendarNew.type, calendarNew.name, cardData, calendarNew.hasMoreDetail);
                items.add(cardItem);
            }
        } else {
            items.clear();
        }
    }

    /**
     * Builds a fresh adapter and layout manager on every call; the view argument is not used.
     */
    public void initRecyclerView(View view) {
        adapter = new RecyclerViewAdapter(items, getActivity());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }

    /**
     * The order matters: cards are rebuilt from the new model before the adapter is created on
     * them, and before the empty-state check counts them.
     */
    public void update(EconomicCalendarModel model) {
        mEconomicCalendarModel = model;
        initItems();
        initRecyclerView(tempView);
        initViewLayout(tempView);
    }

    /**
     * Copies the given cards into the existing list rather than replacing it; call update()
     * afterwards to show them.
     */
    public void setItems(ArrayList<CalendarCardItem> newItems) {
        items.clear();
        for (CalendarCardItem item : newItems) {
            items.add(item);
        }
    }

    /**
     * Shows the current cards without reading the model, for example after setItems.
     */
    public void update() {
        initViewLayout(tempView);
        initRecyclerView(tempView);
    }

    /**
     * Rebuilds only the adapter and leaves the empty-state visibility as it was.
     */
    public void emptyUpdate() {
        initRecyclerView(tempView);
    }
}
