/*
 * Wraps a ticker list in an ObservableField so bindings update when the list is replaced.
 */
package com.talvidor.finance.portfolio.home;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.TickerTuple;

import java.util.List;

public class IndexListHolder
{
	public ObservableField<List<TickerTuple>> tickers = new ObservableField<List<TickerTuple>>();
}
