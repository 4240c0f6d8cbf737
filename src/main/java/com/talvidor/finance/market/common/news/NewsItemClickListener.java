/*
 * Opens a news detail page for the tapped card by posting a fragment request on the default
 * EventBus, built from the item's URL and its id as text.
 */
package com.talvidor.finance.market.common.news;

import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.beans.NewsItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Opens the detail page of the news card that was tapped; the card carries its NewsItem as tag.
 */
public class NewsItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Views whose tag is null or not a NewsItem are ignored.
        if (tag instanceof NewsItem) {
            NewsItem newsItem = (NewsItem) tag;
            EventBus.getDefault().post(new FragmentRequest(NewsDetailFragment.newNewsDetailFragment(newsItem.newsUrl, String.valueOf(newsItem.id))));
        }
    }
}
