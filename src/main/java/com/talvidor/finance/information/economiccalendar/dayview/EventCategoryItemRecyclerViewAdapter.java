/*
 * Shows a list of EconomicCalendarDetail rows in a vertical RecyclerView through data binding. The
 * binding adapter setupCalendarEventCategoryRecyclerView installs a linear layout manager and a
 * new adapter over the list it is given. Each bound row gets its detail, the same detail as the
 * title view's tag, and one click view model shared by the whole adapter.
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
import com.talvidor.finance.databinding.EconomicEventCategoryItemBinding;
import com.talvidor.finance.networkapi.beans.EconomicCalendarDetail;

//EventCategoryItemRecyclerViewAdapter:对应EconomicCalendarDetail的RecyclerViewAdapter,
// 也就是每个展开的事件的RecyclerViewAdapter
public class EventCategoryItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the adapter reads that list
     * directly; a null list is counted as zero rows.
     */
    ObservableArrayList<EconomicCalendarDetail> mEventCategoryItemList = new ObservableArrayList<>();
    /**
     * One handler serves every row, because it finds the clicked row's data through the view tag
     * and keeps no state of its own.
     */
    EconomicEventCategoryItemViewModel mViewModel = new EconomicEventCategoryItemViewModel();

    public EventCategoryItemRecyclerViewAdapter(ObservableArrayList<EconomicCalendarDetail> mEventCategoryItemList){
        this.mEventCategoryItemList = mEventCategoryItemList;
    }

    @Override
    public int getItemCount(){
        return this.mEventCategoryItemList != null ? this.mEventCategoryItemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position){
        // Returning the position makes each position its own view type, so a holder built for one
        // position is not reused for another; onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new DataBindingViewHolder<EconomicEventCategoryItemBinding>(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.economic_event_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The cast holds because onCreateViewHolder only ever creates DataBindingViewHolder
        // instances.
        EconomicEventCategoryItemBinding binding = ((DataBindingViewHolder<EconomicEventCategoryItemBinding>) holder).getBinding();
        final  EconomicCalendarDetail tmpEconomicDetail = mEventCategoryItemList.get(position);
        binding.setDetail(tmpEconomicDetail);
        // EconomicEventCategoryItemViewModel reads this tag back on click to build the ticker it
        // opens.
        binding.titleText.setTag(tmpEconomicDetail);
        binding.setViewModel(mViewModel);
        // Applies the bindings now rather than on the next frame, so the row already shows this
        // position's data when it is measured.
        binding.executePendingBindings();
    }

    /**
     * Runs each time the layout attribute is bound, and each run replaces both the layout manager
     * and the adapter with new ones over the given list.
     */
    @BindingAdapter(value = "setupCalendarEventCategoryRecyclerView")
    //setupCalendarEventCategoryRecyclerView: 初始化RecyclerView,设置布局管理器和适配器
    public static void setupCalendarEventCategoryRecyclerView(RecyclerView recyclerView,
                                                              ObservableArrayList<EconomicCalendarDetail> mEventCategoryItemList) {
        LinearLayoutManager tmpLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        tmpLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(tmpLayoutManager);
        EventCategoryItemRecyclerViewAdapter tmpRecyclerViewAdapter = new EventCategoryItemRecyclerViewAdapter(
                mEventCategoryItemList);
        recyclerView.setAdapter(tmpRecyclerViewAdapter);
    }
}
