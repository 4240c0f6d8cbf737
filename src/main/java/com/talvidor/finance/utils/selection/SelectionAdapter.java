/*
 * Shows a session's ItemGroup list as a vertical RecyclerView with one row per group, and gives
 * each row's binding the group and the ItemSelectListener to pass on. bindSelection is the
 * data-binding entry point: the first call sets up the layout manager and adapter, and each later
 * call swaps in the new list and redraws every row.
 */
package com.talvidor.finance.utils.selection;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.databinding.CustomizeCategorySelectionItemBinding;
import com.talvidor.finance.utils.customize.ItemSelectListener;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter implements
        View.OnClickListener{
    private String TAG = "GridTickerRecyclerViewAdapter";
    private ArrayList<ItemGroup> groups;
    ItemSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindGroup((DataBindingViewHolder<CustomizeCategorySelectionItemBinding>) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGroupHolder(viewGroup, viewType);
    }

    public SelectionAdapter(ArrayList<ItemGroup> groups, ItemSelectListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Only replaces the reference; callers must notify the adapter afterwards, as bindSelection
     * does.
     */
    public void setGroups(ArrayList<ItemGroup> groups) {
        this.groups = groups;
    }

    public DataBindingViewHolder<CustomizeCategorySelectionItemBinding> createGroupHolder(ViewGroup viewGroup, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customize_category_selection_item, viewGroup, false));
    }

    public void bindGroup(DataBindingViewHolder<CustomizeCategorySelectionItemBinding> viewHolder, int position) {
        ItemGroup group = groups.get(position);
        viewHolder.getBinding().setCategory(group);
        // Each row gets the same listener, so taps in every group reach one handler.
        viewHolder.getBinding().setSelection(listener);

        viewHolder.getBinding().getRoot().setTag(group);
        viewHolder.getBinding().getRoot().setOnClickListener(this);
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onClick(View view) {
    }

    @BindingAdapter({"init_selection_recyclerview", "callback"})
    public static void bindSelection(RecyclerView recyclerView, ArrayList<ItemGroup> groups,
                                     ItemSelectListener listener) {
        // Whether an adapter is already set tells a first bind from a rebind of the same view.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layout = new LinearLayoutManager(recyclerView.getContext());
            layout.setOrientation(LinearLayoutManager.VERTICAL);

            recyclerView.setLayoutManager(layout);

            recyclerView.setAdapter(new SelectionAdapter(groups, listener));

            // getItemViewType is not overridden, so every row shares view type 0, and this pool
            // keeps up to 500 spare rows of it.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
        } else {
            ((SelectionAdapter) recyclerView.getAdapter()).setGroups(groups);

            // Unlike the grid adapter, this always redraws all rows, since there is no skip flag
            // here.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
