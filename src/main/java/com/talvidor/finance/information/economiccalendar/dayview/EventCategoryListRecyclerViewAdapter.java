/*
 * Shows a list of EconomicCalendarNew event categories in a vertical RecyclerView, one data-bound
 * economic_event_category row per category. The setupEventCategoryListRecyclerView binding adapter
 * installs a linear layout manager and a new adapter over the given list. Each row receives its
 * category through setEventCalendar, and its bindings are applied at once.
 */
package com.talvidor.finance.information.economiccalendar.dayview;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.EconomicEventCategoryBinding;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;

//EventCategoryListRecyclerViewAdapter:对应EventCalendar列表的RecyclerViewAdapter
public class EventCategoryListRecyclerViewAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    /**
     * The constructor overwrites this with the caller's list, so rows come straight from that
     * list; a null list gives zero rows.
     */
    ObservableArrayList<EconomicCalendarNew> mEventCategoryList = new ObservableArrayList<>();

    public EventCategoryListRecyclerViewAdapter(ObservableArrayList<EconomicCalendarNew> mEventCategoryList) {
        this.mEventCategoryList = mEventCategoryList;
    }

    @Override
    public int getItemCount() {
        return mEventCategoryList != null ? mEventCategoryList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions;
        // onCreateViewHolder does not read the type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<EconomicEventCategoryBinding>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.economic_event_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EconomicEventCategoryBinding binding = ((DataBindingViewHolder<EconomicEventCategoryBinding>) holder).getBinding();
        // The category is set and then applied immediately, so the row shows this position's data
        // instead of stale content until the next frame.
        binding.setEventCalendar(mEventCategoryList.get(position));
        binding.executePendingBindings();
    }

    /**
     * Layouts use the attribute name setupEventCategoryListRecyclerView, which differs from the
     * method name. Each binding replaces the layout manager and the adapter.
     */
    @BindingAdapter(value = "setupEventCategoryListRecyclerView")
    //setupCalendarEventCategoryListRecyclerView: 用于设置RecyclerView
    public static void setupCalendarEventCategoryListRecyclerView(RecyclerView recyclerView,
                                                                  ObservableArrayList<EconomicCalendarNew> mEventCategoryList) {
        LinearLayoutManager tmpLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        tmpLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(tmpLayoutManager);
        EventCategoryListRecyclerViewAdapter tmpAdapter = new EventCategoryListRecyclerViewAdapter(
                mEventCategoryList);
        recyclerView.setAdapter(tmpAdapter);
    }
}
