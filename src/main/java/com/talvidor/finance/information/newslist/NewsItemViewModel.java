/*
 * Handles taps on news list cards. A label tap opens the label's news list. A tap on a big or
 * small card asks the host to open NewsDetailFragment, records the news id as read, and repaints
 * that card's text in the theme's read colour at once, so the change shows without rebinding the
 * list.
 */
package com.talvidor.finance.information.newslist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.information.ReadStatusManager;
import com.talvidor.finance.information.common.newscard.NewsModel;
import com.talvidor.finance.FragmentRequest;

import org.greenrobot.eventbus.EventBus;

public class NewsItemViewModel implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.label){
            // The tapped view's tag must be a NewsModel. Nothing happens when the tag or its label
            // is null.
            NewsModel model = (NewsModel)view.getTag();
            if(model != null && model.newsLabel != null) {
                EventBus.getDefault().post(new FragmentRequest(LabelInformationFragment.newLabelInformationFragment(model.newsLabel)));
            }
        }else if(view.getId() == R.id.big_card_view){
            NewsModel model = (NewsModel)view.getTag();
            if(model != null) {
                // The detail fragment gets the article URL and the numeric id as a string. The id
                // is used as a fallback address and for favorite lookups.
                EventBus.getDefault().post(new FragmentRequest(NewsDetailFragment.newNewsDetailFragment(model.newsUrl,String.valueOf(model.id))));
            }

            // Records the id with ReadStatusManager and applies the read colour, resolved from the
            // current theme attribute, to every text field of the big card.
            ReadStatusManager.getInstance().addNewsId(model.id);
            Context context = view.getContext();
            int color = ContextCompat.getColor(context, CommonBindingAdapters.resolveThemeAttr(R.attr.readed_news_textview_color));
            TextView title = (TextView)view.findViewById(R.id.title);
            title.setTextColor(color);
            TextView summary = (TextView)view.findViewById(R.id.summary);
            summary.setTextColor(color);
            TextView relatedStockName = (TextView)view.findViewById(R.id.related_stock_name);
            relatedStockName.setTextColor(color);
            TextView relatedStockSymbol = (TextView)view.findViewById(R.id.related_stock_symbol);
            relatedStockSymbol.setTextColor(color);
            TextView newsSource = (TextView)view.findViewById(R.id.news_source);
            newsSource.setTextColor(color);
            TextView newsTime = (TextView)view.findViewById(R.id.news_time);
            newsTime.setTextColor(color);
        }else if(view.getId() == R.id.small_card_view){
            NewsModel model = (NewsModel)view.getTag();
            ReadStatusManager.getInstance().addNewsId(model.id);
            Context context = view.getContext();
            int color = ContextCompat.getColor(context, CommonBindingAdapters.resolveThemeAttr(R.attr.readed_news_textview_color));
            if(model != null) {
                EventBus.getDefault().post(new FragmentRequest(NewsDetailFragment.newNewsDetailFragment(model.newsUrl,String.valueOf(model.id))));
            }

            TextView title = (TextView)view.findViewById(R.id.mini_card_title);
            title.setTextColor(color);

            TextView newsSource = (TextView)view.findViewById(R.id.mini_card_news_source);
            newsSource.setTextColor(color);
            TextView newsTime = (TextView)view.findViewById(R.id.mini_card_news_time);
            newsTime.setTextColor(color);
        }
    }

}
