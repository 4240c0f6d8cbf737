/*
 * Shows the customize view model's groups in a vertical RecyclerView, one row per CustomizeGroup,
 * bound through a data-binding view holder. The binding adapter for
 * init_custom_page_list_recyclerview creates the layout manager and adapter on first use. After
 * that it swaps in the new list and refreshes every row. Each row's tag holds its group, and the
 * adapter is set as each row's click listener, though its click handler has an empty body.
 */
package com.talvidor.finance.utils.custom;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.CustomizeCategoryItemBinding;

import java.util.ArrayList;

public class GridTickerAdapter extends RecyclerView.Adapter
        implements View.OnClickListener{
    private ArrayList<CustomizeGroup> items;
    private String logTag = "GridTickerRecyclerViewAdapter";

    public GridTickerAdapter(ArrayList<CustomizeGroup> items) {
        this.items = items;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter, as bindItems does.
     */
    public void setItems(ArrayList<CustomizeGroup> items){
        this.items = items;
    }

    public DataBindingViewHolder<CustomizeCategoryItemBinding> createItemHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customize_category_item, parent, false);
        return new DataBindingViewHolder<>(itemView);
    }

    public void bindViewHolder(DataBindingViewHolder<CustomizeCategoryItemBinding> holder, final int position) {
        CustomizeGroup item = items.get(position);
        // The group is set both on the row binding and as the view's tag, so a click handler can
        // recover it from the view.
        holder.getBinding().setItem(item);
        holder.getBinding().getRoot().setTag(item);
        holder.getBinding().getRoot().setOnClickListener(this);
        // Applies the binding now rather than on the next frame, so the row is laid out with its
        // data.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces DataBindingViewHolder instances.
        bindViewHolder((DataBindingViewHolder<CustomizeCategoryItemBinding>)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {

    }

    @BindingAdapter(value = "init_custom_page_list_recyclerview")
    public static void bindItems(RecyclerView recyclerView, final ArrayList<CustomizeGroup> items) {
        if(recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new GridTickerAdapter(items));
            // getItemViewType is not overridden, so the type is 0, and the pool keeps up to 500
            // recycled rows of it.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            GridTickerAdapter adapter = (GridTickerAdapter)recyclerView.getAdapter();
            adapter.setItems(items);
            // Every row is rebound; no finer change events are sent.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
