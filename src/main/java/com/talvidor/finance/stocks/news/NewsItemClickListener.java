/*
 * Click handler for a news row. It reads the news item from the clicked view's tag; when one is
 * present, it posts a FragmentRequest for a detail fragment built from the item's URL and id, then
 * records the id as read. The title, source and time texts then take the theme's read-news colour
 * whether or not a tag was found.
 */
package com.talvidor.finance.stocks.news;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.information.ReadStatusManager;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.beans.TickerNewsItem;

public class NewsItemClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		TickerNewsItem newsItem = (TickerNewsItem) v.getTag();
		if (newsItem != null) {
        	org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(NewsDetailFragment.newNewsDetailFragment(newsItem.newsUrl, String.valueOf(newsItem.id))));
			ReadStatusManager.getInstance().addNewsId(newsItem.id);
		}
        
        int color = ContextCompat.getColor(v.getContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.readed_news_textview_color));
        TextView titleTV = (TextView) v.findViewById(R.id.title);
        titleTV.setTextColor(color);
        
        TextView newsSourceTV = (TextView) v.findViewById(R.id.news_source);
        newsSourceTV.setTextColor(color);
        
        TextView newsTimeTV = (TextView) v.findViewById(R.id.news_time);
        newsTimeTV.setTextColor(color);
        
	}

}
