/*
 * Lists a ticker's important events in a RecyclerView and groups them under year headers. Each row
 * is bound to its event and to one click listener shared by all rows. A row shows its year header
 * only where its event's year differs from the row above, so the list reads as sections when
 * events arrive ordered by time. The static setupEventcyclerView binding adapter creates the
 * adapter and layout manager on its first call. On later calls it swaps in the new list and
 * redraws everything.
 */
package com.talvidor.finance.stocks.importantevents;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.ImportantEventYearItemBinding;
import com.talvidor.finance.networkapi.beans.ImportantEvent;
import com.talvidor.finance.utils.IsoDateTimeUtils;

import java.util.ArrayList;

public class ImportantEventsAdapter extends RecyclerView.Adapter<DataBindingViewHolder<ImportantEventYearItemBinding>> {
    private LinearLayoutManager layoutManager;
    private String tag = "Stockly";
    private ArrayList<ImportantEvent> events = new ArrayList<>();
    /**
     * A single listener created in the constructor serves every row, and its ticker is never
     * assigned in this class.
     */
    private ImportantEventsClickListener clickListener;

    public ImportantEventsAdapter(ArrayList<ImportantEvent> events) {
        this.events = events;
        this.clickListener = new ImportantEventsClickListener();
    }

    /**
     * Only replaces the reference, so the caller must follow with notifyDataSetChanged, as
     * setupEventcyclerView does.
     */
    public void setEvents(ArrayList<ImportantEvent> events) {
        this.events = events;
    }

    @Override
    public DataBindingViewHolder<ImportantEventYearItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.important_event_recyclerview_year_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<ImportantEventYearItemBinding> holder, int position) {
        ImportantEvent importantEvent = this.events.get(position);
        // The year string drives the header: it is compared with the previous event's year to
        // decide whether this row starts a new section.
        String year = IsoDateTimeUtils.formatYear(importantEvent.eventTime);
        holder.getBinding().setImportantEvent(importantEvent);
        holder.getBinding().setEventModel(this.clickListener);
        // Storing the event as the layout's tag lets a click handler read it back with
        // view.getTag().
        holder.getBinding().eventLayout.setTag(importantEvent);
        Log.d("llll", "year:" + year + " position:" + position);
        // The first row always shows its year header, since no row above it can share its year.
        if (position == 0) {
            holder.getBinding().eventYearLayout.setVisibility(View.VISIBLE);
            holder.getBinding().eventYearText.setText(year);
        }
        // For events with years A, A, B, rows 0 and 2 show headers and row 1 hides its header. The
        // explicit GONE matters because a recycled holder may still show a header from an earlier
        // bind.
        if (position > 0) {
            // Show the year header only where the year changes from the previous item
            if (!year.equals(IsoDateTimeUtils.formatYear(this.events.get(position - 1).eventTime))) {
                holder.getBinding().eventYearLayout.setVisibility(View.VISIBLE);
                holder.getBinding().eventYearText.setText(year);
            } else {
                holder.getBinding().eventYearLayout.setVisibility(View.GONE);
            }
        }
        // Pending bindings run now so the recycled row displays this event immediately.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.events != null ? this.events.size() : 0;
    }

    @BindingAdapter(value = "setupEventcyclerView")
    public static void setupEventcyclerView(RecyclerView recyclerView, ArrayList<ImportantEvent> events) {
        ImportantEventsAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            adapter = new ImportantEventsAdapter(events);
            adapter.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.setAdapter(adapter);
            // The adapter does not override getItemViewType, so all rows share one view type and
            // the pool may keep up to 500 of their holders.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
            return;
        }
        ((ImportantEventsAdapter) recyclerView.getAdapter()).setEvents(events);
        ((ImportantEventsAdapter) recyclerView.getAdapter()).layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A full refresh is needed because setEvents does not notify, and each row's header
        // depends on the row before it.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
