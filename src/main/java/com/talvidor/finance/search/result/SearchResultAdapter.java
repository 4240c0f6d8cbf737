/*
 * RecyclerView adapter that lists SearchResultItem rows through data binding. On each bind the
 * row's binding gets the item, and the item is stored as the tag on the action icon, container and
 * root so click handlers can read it back. The static binding adapter installs this adapter once
 * per RecyclerView and afterwards only swaps its list.
 */
package com.talvidor.finance.search.result;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SearchResultListItemBinding;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private ArrayList<SearchResultItem> items;
    /**
     * One instance serves every row; it keeps no per-row state and finds its item through the
     * view's tag.
     */
    private ItemClickListener clickListener = new ItemClickListener();
    public SearchResultAdapter(ArrayList<SearchResultItem> items){
        this.items = items;
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged, as
     * setupRecyclerView does.
     */
    public void setItems(ArrayList<SearchResultItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DataBindingViewHolder<SearchResultListItemBinding>)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DataBindingViewHolder<SearchResultListItemBinding> createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_list_recyclerview_item, parent, false);
        return new DataBindingViewHolder<>(v);
    }

    public void bindHolder(DataBindingViewHolder<SearchResultListItemBinding> holder, int position) {
        // Tags are set on every bind because a recycled holder would otherwise still carry the
        // previous row's item.
        SearchResultItem item = items.get(position);
        holder.getBinding().setResult(item);
        holder.getBinding().actionIcon.setTag(item);
        holder.getBinding().container.setTag(item);
        holder.getBinding().setItem(clickListener);
        holder.getBinding().getRoot().setTag(item);
        holder.getBinding().getRoot().setLongClickable(true);
        holder.getBinding().getRoot().setOnLongClickListener(new ItemLongClickListener(this));
        // Applies the bindings immediately instead of on the next frame, so the row is laid out
        // with its new data.
        holder.getBinding().executePendingBindings();
    }

    @BindingAdapter("setupResultListRecyclerview")
    public static void setupRecyclerView(RecyclerView recyclerView, ArrayList<SearchResultItem> items) {
        // The first binding creates the vertical layout manager and the adapter; later bindings
        // reuse the adapter and refresh the whole list.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new SearchResultAdapter(items));
        }
        else {
            ((SearchResultAdapter) recyclerView.getAdapter()).setItems(items);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
