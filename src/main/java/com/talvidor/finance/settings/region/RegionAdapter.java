/*
 * RecyclerView adapter that shows RegionItem rows, each inflated from region_item and bound
 * through data binding. The adapter itself is the click listener on every row view. Each holder
 * stores its bound item in the view's tag, so onClick reads the item back from the tag and passes
 * it to the registered OnRegionItemClickListener. setItems replaces the list reference wholesale,
 * and the caller must call notifyDataSetChanged afterwards.
 */
package com.talvidor.finance.settings.region;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.RegionItemBinding;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<RegionItem> items = new ArrayList<>();
    private OnRegionItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RegionViewHolder instances.
        bindViewHolder((RegionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnRegionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class RegionViewHolder extends RecyclerView.ViewHolder {
        private RegionItemBinding binding;

        public RegionViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        public void bind(RegionItem regionItem) {
            binding.setRegion(regionItem);
            // The tag carries the item to the adapter's click handler
            itemView.setTag(regionItem);
        }
    }

    public RegionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.region_item,
                parent, false);
        // One shared listener serves every row; the row is identified by its tag, not by its
        // position.
        v.setOnClickListener(this);
        return new RegionViewHolder(v);
    }

    public void bindViewHolder(RegionViewHolder regionViewHolder, int position) {
        // position must be below items.size(); RecyclerView keeps it there through getItemCount.
        regionViewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<RegionItem> regions) {
        // Keeps the caller's list as given and does not notify RecyclerView; the caller must call
        // notifyDataSetChanged.
        this.items = regions;
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is registered are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (RegionItem) v.getTag());
        }
    }
}
