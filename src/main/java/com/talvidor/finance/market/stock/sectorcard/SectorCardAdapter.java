/*
 * RecyclerView adapter that lays out sector cards in a two-column grid with uniform spacing, set
 * up and refreshed through a data binding attribute. Each bound card hands its binding back to its
 * SectorItemViewModel and tags its root with that model. onClick reads the tag to open the sector
 * detail screen with the sector's region id, id and name.
 */
package com.talvidor.finance.market.stock.sectorcard;

import android.databinding.BindingAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.SectorCardItemBinding;
import com.talvidor.finance.market.stock.sectorcard.sectordetail.SectorDetailActivity;

import java.util.ArrayList;

public class SectorCardAdapter extends RecyclerView.Adapter<DataBindingViewHolder<SectorCardItemBinding>> implements View.OnClickListener {

	private ArrayList<SectorItemViewModel> sectorCards;
	private String tag = "NewStockRecyclerViewAdapter";

	public SectorCardAdapter(ArrayList<SectorItemViewModel> sectorCards) {
		this.sectorCards = sectorCards;
	}

	@BindingAdapter(value = {"init_market_sector_card_recyclerview"})
	public static void bindSectorCardRecycler(RecyclerView recyclerView, ArrayList<SectorItemViewModel> sectorCards) {
		// Setup happens only on the first call, so the spacing decoration is added once and does
		// not stack when data is rebound. Later calls just swap the list and redraw all cards.
		if (recyclerView.getAdapter() == null) {
			GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
			recyclerView.addItemDecoration(new SectorSpacingDecoration(recyclerView.getContext(), R.dimen.item_offset));
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(new SectorCardAdapter(sectorCards));
			// The adapter does not override getItemViewType, so this is the default single type.
			// Raising its pool limit to 500 lets cards scrolled off screen be reused instead of
			// inflated again.
			recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
		} else {
			((SectorCardAdapter) recyclerView.getAdapter()).setSectorCards(sectorCards);
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	public void setSectorCards(ArrayList<SectorItemViewModel> sectorCards) {
		this.sectorCards = sectorCards;
	}

	@Override
	public DataBindingViewHolder<SectorCardItemBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
		DataBindingViewHolder<SectorCardItemBinding> viewHolder = new DataBindingViewHolder<SectorCardItemBinding>(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.market_sector_card_item, viewGroup, false));

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(DataBindingViewHolder<SectorCardItemBinding> viewHolder, final int i) {
		SectorItemViewModel item = sectorCards.get(i);
		viewHolder.getBinding().setViewModel(item);
		// The model keeps the binding it was last bound to, which is replaced each time the card
		// is rebound to a different holder.
		item.setBinding(viewHolder.getBinding());
		viewHolder.getBinding().getRoot().setTag(item);
		viewHolder.getBinding().getRoot().setOnClickListener(this);
		viewHolder.getBinding().executePendingBindings();
	}

	@Override
	public int getItemCount() {
		// A null list shows as zero cards rather than failing.
		return sectorCards != null ? sectorCards.size() : 0;
	}

	@Override
	public void onClick(View v) {
		// The tag was set to the model in onBindViewHolder, so the clicked card yields its own
		// sector.
		SectorItemViewModel item = (SectorItemViewModel) v.getTag();
		SectorDetailActivity.start(item.sector.get().regionId,item.sector.get().id,item.sector.get().name);
	}
}
