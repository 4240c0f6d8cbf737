/*
 * RecyclerView adapter that shows each TickerListState as a card in a vertical list. It is
 * installed and later refreshed through a data binding attribute on the list. Every card shares
 * one TickerTagClickListener built from the pair and item callbacks. Each card's root and content
 * layout carry the item as a tag. The adapter holds the list it is given by reference, so changes
 * made elsewhere appear on the next notify.
 */
package com.talvidor.finance.market.stock;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.MarketListTickerCardBinding;
import com.talvidor.finance.market.common.list.PairSelectionListener;
import com.talvidor.finance.market.common.list.TickerItemCallback;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.market.common.list.TickerTagClickListener;

public class TickerCardAdapter extends RecyclerView.Adapter<DataBindingViewHolder<MarketListTickerCardBinding>> implements View.OnClickListener {
	private ObservableArrayList<TickerListState> tickerItems = new ObservableArrayList<>();
	private String tag = "NewStockRecyclerViewAdapter";
	private TickerTagClickListener tickerHolder;

	public TickerCardAdapter(ObservableArrayList<TickerListState> tickerItems, PairSelectionListener pairSelectionListener, TickerItemCallback tickerItemCallback) {
		this.tickerItems = tickerItems;
		// One listener is built here and given to every card, so all cards report to the same two
		// callbacks.
		this.tickerHolder = new TickerTagClickListener(pairSelectionListener, tickerItemCallback);
	}

	@BindingAdapter(value = {"setupListCardRecyclerView", "listTickerCardDetailClickListener", "listTickerCardRecyclerViewItemClickListener"})
	public static void bindTickerCards(RecyclerView recyclerView, ObservableArrayList<TickerListState> homeMarketGroup, PairSelectionListener pairSelectionListener, TickerItemCallback tickerItemCallback) {
		if (recyclerView.getAdapter() == null) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setAdapter(new TickerCardAdapter(homeMarketGroup, pairSelectionListener, tickerItemCallback));
		} else {
			((TickerCardAdapter) recyclerView.getAdapter()).setItems(homeMarketGroup);
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}

	public void setItems(ObservableArrayList<TickerListState> tickerItems) {
		this.tickerItems = tickerItems;
	}

	@Override
	public DataBindingViewHolder<MarketListTickerCardBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
		DataBindingViewHolder<MarketListTickerCardBinding> viewHolder = new DataBindingViewHolder<MarketListTickerCardBinding>(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.market_common_list_ticker_card, viewGroup, false));

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(DataBindingViewHolder<MarketListTickerCardBinding> viewHolder, final int i) {
		TickerListState item = tickerItems.get(i);
		viewHolder.getBinding().setData(item);
		viewHolder.getBinding().setClickHandler(tickerHolder);
		// The item is set as the tag on both the content layout and the root, so a click handler
		// on either view can recover the state from the view alone.
		viewHolder.getBinding().contentLayout.setTag(item);
		viewHolder.getBinding().getRoot().setTag(item);
		viewHolder.getBinding().getRoot().setOnClickListener(this);
		// Forces the binding to apply now, so a recycled card shows its new item in this frame
		// rather than briefly showing the old one.
		viewHolder.getBinding().executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return tickerItems.size();
	}

	@Override
	public void onClick(View v) {

	}
}
