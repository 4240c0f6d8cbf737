/*
 * Observable wrapper for the news list; TickerNewsFragment sets its own list here for the layout's
 * binding.
 */
package com.talvidor.finance.stocks.news;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.TickerNewsItem;

import java.util.ArrayList;

public class NewsListHolder {
	public ObservableField<ArrayList<TickerNewsItem>> newsList = new ObservableField<>();
}
