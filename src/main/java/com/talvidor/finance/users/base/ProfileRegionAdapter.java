/*
 * RecyclerView adapter listing RegionItems for picking a user location. Each holder binds its
 * RegionItem through data binding and stores it as the item view's tag. The adapter itself is the
 * click listener of every item view, and it forwards the tagged item to the
 * OnRegionItemClickListener. On bind, an item's selected flag becomes true when its regionName
 * equals the userLocation passed to the constructor.
 */
package com.talvidor.finance.users.base;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.ProfileRegionItemBinding;
import com.talvidor.finance.settings.region.OnRegionItemClickListener;
import com.talvidor.finance.settings.region.RegionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户地点列表适配器
 */
public class ProfileRegionAdapter extends RecyclerView.Adapter<ProfileRegionAdapter.RegionHolder> implements  View.OnClickListener{

    private List<RegionItem> regionModels = new ArrayList<>();
    private OnRegionItemClickListener itemClickListener;
    private String userLocation;

    public ProfileRegionAdapter(String userLocation) {
        this.userLocation = userLocation;
    }


    public void setItemClickListener(OnRegionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RegionHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_region_item, parent, false);
        // The clicked item is found from the view's tag, not from its position.
        v.setOnClickListener(this);
        return new RegionHolder(v);
    }

    @Override
    public void onBindViewHolder(RegionHolder holder, int position) {
        RegionItem regionItem = regionModels.get(position);
        holder.bind(regionItem);
        // Set after binding; TextUtils.equals also counts two nulls as equal.
        regionItem.selected.set(TextUtils.equals(regionItem.regionName.get(), userLocation));
    }

    @Override
    public int getItemCount() {
        return regionModels.size();
    }

    public void setRegionModels(List<RegionItem> regionModels) {
        // Only swaps the list reference; the RecyclerView shows the new list once the adapter is
        // notified.
        this.regionModels = regionModels;
    }


    class RegionHolder extends RecyclerView.ViewHolder {
        private ProfileRegionItemBinding regionItemBinding;

        public RegionHolder(View itemView) {
            super(itemView);
            regionItemBinding = DataBindingUtil.bind(itemView);
        }

        public void bind(RegionItem model) {
            regionItemBinding.setRegion(model);
            // The tag is what onClick reads back as the clicked RegionItem.
            itemView.setTag(model);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (RegionItem) v.getTag());
        }
    }
}
