/*
 * RecyclerView adapter for the market-sector rows, installed through a data-binding attribute. The
 * first binding builds a vertical layout manager and the adapter. Later bindings hand over the new
 * list and redraw every row. Tapping a row opens the sector detail screen for that row's sector.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketSectorItemBinding;
import com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailActivity;
import com.talvidor.finance.networkapi.beans.MarketSector;

import java.util.ArrayList;

public class MarketSectorAdapter extends RecyclerView.Adapter implements View.OnClickListener{

	private ArrayList<MarketSector> sectors;
	private String TAG = "NewStockRecyclerViewAdapter";

	public MarketSectorAdapter(ArrayList<MarketSector> sectors) {
		this.sectors = sectors;
	}

	/**
	 * Called by data binding whenever the attribute's value changes. The null-adapter check makes
	 * the setup run only once per RecyclerView.
	 */
	@BindingAdapter("init_all_sectors_recyclerview")
	public static void initMarketSectorsRecyclerView(RecyclerView recyclerView, ArrayList<MarketSector> sectors) {
		if (recyclerView.getAdapter() == null) {
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(linearLayoutManager);
			recyclerView.setAdapter(new MarketSectorAdapter(sectors));

			// Keeps up to 500 idle rows of this view type for reuse. getItemViewType(0) is the
			// adapter default of 0, since no override exists.
			recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
		}else{
			((MarketSectorAdapter)recyclerView.getAdapter()).setSectors(sectors);
			// setSectors only swaps the reference, so this full refresh is what redraws the rows.
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Stores the given list itself. Items added to it later reach the screen only after a notify
	 * call.
	 */
	public void setSectors(ArrayList<MarketSector> sectors) {
		this.sectors = sectors;
	}


	public DataBindingViewHolder<MarketSectorItemBinding> createItemViewHolder(ViewGroup parent, int viewType) {
		// Passes false so the row is not attached now; RecyclerView attaches it itself.
		return new DataBindingViewHolder<MarketSectorItemBinding>(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_all_sectors_recyclerview_item, parent, false));
	}

	/**
	 * The tag set here is what onClick reads back. executePendingBindings applies the values at
	 * once rather than at the next frame.
	 */
	public void bindItemViewHolder(DataBindingViewHolder<MarketSectorItemBinding> holder, int position) {

		MarketSector item = sectors.get(position);
		holder.getBinding().setSector(item);

		holder.getBinding().getRoot().setTag(item);
		holder.getBinding().getRoot().setOnClickListener(this);
		holder.getBinding().executePendingBindings();

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createItemViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
		// The cast holds because onCreateViewHolder creates only this holder type.
		bindItemViewHolder((DataBindingViewHolder<MarketSectorItemBinding>) itemHolder, i);
	}

	@Override
	public int getItemCount() {
		return sectors.size();
	}

	@Override
	public void onClick(final View view) {
            // Each row's root view carries its MarketSector as its tag, set in bindItemViewHolder.
            // This assumes the listener is attached only to those roots.
            MarketSector selected = (MarketSector) view.getTag();
            SectorDetailActivity.start(selected.regionId, selected.id, selected.name);
	}

}
