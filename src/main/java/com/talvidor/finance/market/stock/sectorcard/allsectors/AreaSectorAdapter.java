/*
 * RecyclerView adapter for area-sector summary rows, installed through a data-binding attribute.
 * The first binding builds a vertical layout manager and the adapter. Later bindings hand over the
 * new list and redraw every row.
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
import com.talvidor.finance.databinding.SectorSummaryItemBinding;
import com.talvidor.finance.networkapi.beans.AreaSector;

import java.util.ArrayList;

public class AreaSectorAdapter extends RecyclerView.Adapter implements  View.OnClickListener{

	private ArrayList<AreaSector> sectors;
	private String TAG = "NewStockRecyclerViewAdapter";

	public AreaSectorAdapter(ArrayList<AreaSector> sectors) {
		this.sectors = sectors;
	}

	/**
	 * Called by data binding whenever the attribute's value changes. The null-adapter check makes
	 * the setup run only once per RecyclerView.
	 */
	@BindingAdapter("init_all_sectors_summary_recyclerview")
	public static void initAreaSectorsRecyclerView(RecyclerView recyclerView, ArrayList<AreaSector> sectors) {
		if (recyclerView.getAdapter() == null) {
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
			linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(linearLayoutManager);
			recyclerView.setAdapter(new AreaSectorAdapter(sectors));

			// Keeps up to 500 idle rows of this view type for reuse. getItemViewType(0) is the
			// adapter default of 0, since no override exists.
			recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
		}else{
			((AreaSectorAdapter)recyclerView.getAdapter()).setSectors(sectors);
			// setSectors only swaps the reference, so this full refresh is what makes the new list
			// appear.
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Stores the given list itself. Later changes to it reach the screen only after a notify call.
	 */
	public void setSectors(ArrayList<AreaSector> sectors) {
		this.sectors = sectors;
	}


	public DataBindingViewHolder<SectorSummaryItemBinding> createItemViewHolder(ViewGroup parent, int viewType) {
		// Passes false so the row is not attached now; RecyclerView attaches it itself.
		return new DataBindingViewHolder<SectorSummaryItemBinding>(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_all_sectors_summary_recyclerview_item, parent, false));
	}

	/**
	 * Stores the sector as the root view's tag so the click handler can read it.
	 * executePendingBindings applies the values at once, before the row is shown.
	 */
	public void bindItemViewHolder(DataBindingViewHolder<SectorSummaryItemBinding> holder, int position) {

		AreaSector item = sectors.get(position);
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
		bindItemViewHolder((DataBindingViewHolder<SectorSummaryItemBinding>) itemHolder, i);
	}

	@Override
	public int getItemCount() {
		return sectors.size();
	}

	@Override
	public void onClick(final View view) {

	}

}
