/*
 * RecyclerView adapter that shows ticker news rows through data binding; the
 * setupTickerNewsRecyclerView binding adapter creates and refreshes it. The first time the
 * attribute is applied, it installs a linear layout manager and a new adapter over the given list.
 * Later calls swap the list into the existing adapter and notify a full change. Each row gets the
 * news item as its binding variable and as the tag of its root layout, plus one shared click
 * listener that reads the item back from the clicked view's tag.
 */
package com.talvidor.finance.stocks.news;

import android.databinding.BindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.databinding.StockNewsItemBinding;
import com.talvidor.finance.networkapi.beans.TickerNewsItem;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter {
	private ArrayList<TickerNewsItem> items = new ArrayList<>();
	NewsItemClickListener clickListener = new NewsItemClickListener();
	
	/**
	 * The list is assigned directly rather than copied, and it may be null, in which case
	 * getItemCount reports zero.
	 */
	public NewsAdapter(ArrayList<TickerNewsItem> items) {
		this.items = items;
		clickListener = new NewsItemClickListener();
	}
	
	/**
	 * Does not notify the adapter itself; setupRecyclerView calls notifyDataSetChanged right
	 * after.
	 */
	public void setItems(ArrayList<TickerNewsItem> items) {
		this.items = items;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
		bindItem((DataBindingViewHolder<StockNewsItemBinding>) _holder, position);
	}
	
	public DataBindingViewHolder<StockNewsItemBinding> createItemHolder(ViewGroup parent, int viewType) { 
		return new DataBindingViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_news_item, parent, false));
	}
	
	public void bindItem(DataBindingViewHolder<StockNewsItemBinding> holder, int position) {
		TickerNewsItem item = items.get(position);
		holder.getBinding().setNewsItem(item);
		holder.getBinding().rootLayout.setTag(item);
		holder.getBinding().setSummary(clickListener);
		// Applies the bindings now rather than on the next frame, so a recycled row shows its new
		// item before it is drawn.
		holder.getBinding().executePendingBindings();
	}

	@Override
	public int getItemCount() {
		return this.items != null ? items.size() : 0;
	}
	
	@BindingAdapter({ "setupTickerNewsRecyclerView" })
	public static void setupRecyclerView(RecyclerView recyclerView, ArrayList<TickerNewsItem> items) {
		if (recyclerView.getAdapter() == null) {
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
			recyclerView.setAdapter(new NewsAdapter(items));
			// getItemViewType is not overridden, so position 0 gives the single view type, and the
			// pool keeps up to 500 rows of it.
			recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);
		} else {
			((NewsAdapter) recyclerView.getAdapter()).setItems(items);
			recyclerView.getAdapter().notifyDataSetChanged();
		}
	}
}
