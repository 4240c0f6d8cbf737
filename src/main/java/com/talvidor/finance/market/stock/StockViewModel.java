/*
 * Holds the observable state behind the stock market screen: a grid adapter of ticker items, the
 * list state, the sector card model, today's economic calendar entry and a list of per-symbol
 * ticker states. updateTickers fills the grid from a fresh list of tuples and then recolors items
 * by position. findOrCreateTicker grows tickerItemList on demand, keyed by symbol.
 */
package com.talvidor.finance.market.stock;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.talvidor.finance.market.common.TickerListAdapter;
import com.talvidor.finance.market.common.grid.GridTickerItem;
import com.talvidor.finance.market.common.list.TickerListState;
import com.talvidor.finance.market.stock.sectorcard.SectorListViewModel;
import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;
import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.ArrayList;

public class StockViewModel {

	public static final String TYPE_CODE_8 = "8";
	public static final String TYPE_CODE_9 = "9";
	public static final String TYPE_CODE_10 = "10";
	public static final String TYPE_CODE_12 = "12";
	
	public TickerListAdapter<GridTickerItem> tickerRecords = new TickerListAdapter<>();
	public ObservableField<TickerListState> tickerObservable = new ObservableField<>(new TickerListState());
	public ObservableField<SectorListViewModel> sectorObservable = new ObservableField<>(new SectorListViewModel());
	public ObservableField<EconomicCalendarNew> economicCalendar = new ObservableField<>();//今日经济日历
	public ObservableArrayList<TickerListState> tickerItemList = new ObservableArrayList<>();

	/**
	 * Starts the ticker list pending and empty, so the view can show a loading state until data
	 * arrives.
	 */
	public StockViewModel() {
		tickerObservable.get().pending = true;
		tickerObservable.get().items.clear();
	}

	/**
	 * Searches linearly by symbol and returns the first match, or else appends a new state for
	 * that symbol, so repeated calls with one id never add duplicates. A null or empty id returns
	 * null and adds nothing.
	 */
	public TickerListState findOrCreateTicker(String tickerId) {
		if (!TextUtils.isEmpty(tickerId)) {
			for (TickerListState item : tickerItemList) {
				if (tickerId.equals(item.symbol)) {
					return item;
				}
			}

			TickerListState tickerListState = new TickerListState();
			tickerListState.symbol = tickerId;
			tickerItemList.add(tickerListState);
			return tickerListState;
		}

		return null;
	}

	public void updateTickers(ArrayList<TickerTuple> pTickerTuples) {
		tickerRecords.clear();
		tickerRecords.removeMissing(pTickerTuples);

		// For each tuple, a new grid item is created to wrap it unless the adapter already holds
		// one with the same tickerId. In that case only change, changeRatio and price are copied
		// into the existing tuple's observable fields, which updates it in place.
		for (TickerTuple tuple : pTickerTuples) {
			TickerTuple existingItem = tickerRecords.findTicker(tuple.tickerId);
			if (existingItem == null) {
				GridTickerItem newItem = new GridTickerItem();
				newItem.tuple.set(tuple);
				tickerRecords.add(newItem);
			} else {
				existingItem.change.set(tuple.change.get());
				existingItem.changeRatio.set(tuple.changeRatio.get());
				existingItem.price.set(tuple.price.get());
			}
		}

		// assign default colors
		for (GridTickerItem item : tickerRecords) {
			// Colors follow the final position: the first item gets colorForIndex(0), the second
			// colorForIndex(1), and so on.
			item.colorState.set(GridTickerItem.colorForIndex(tickerRecords.indexOf(item)));
		}

	}

}
