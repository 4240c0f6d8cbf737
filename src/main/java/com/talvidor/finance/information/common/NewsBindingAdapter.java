/*
 * Data-binding adapters that fill a news card's ticker name and change ratio from one chosen
 * ticker of the item. getRelatedTickerInPortfolioList returns the first ticker, in the news's own
 * order, whose id is in the user's portfolio set. When no ticker matches, both setters fall back
 * to the first ticker.
 */
package com.talvidor.finance.information.common;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.information.common.newscard.NewsModel;

import java.util.Set;

public class NewsBindingAdapter {
    @BindingAdapter("setRelatedTickerName")
    public static void setRelatedTickerName(TextView textView, NewsModel news) {
        NewsModel.NewsTickerTuple tuple = getRelatedTickerInPortfolioList(news);
        if (tuple != null) {
            textView.setText(tuple.tickerName);
        } else {
            // With no tickers the view keeps whatever text it already had.
            if (news != null && news.tickers != null && news.tickers.size() > 0) {
                textView.setText(news.tickers.get(0).tickerName);
            }
        }
    }

    @BindingAdapter("setRelativeTickerChangeRatio")
    public static void setRelativeTickerChangeRatio(TextView textView, NewsModel news) {
        NewsModel.NewsTickerTuple tuple = getRelatedTickerInPortfolioList(news);
        if (tuple != null) {
            textView.setText(tuple.changeRatio);
        } else {
            if (news.tickers != null && news.tickers.size() > 0) {
                textView.setText(news.tickers.get(0).changeRatio);
            }
        }
    }

    private static NewsModel.NewsTickerTuple getRelatedTickerInPortfolioList(NewsModel news) {
        if (news == null) {
            return null;
        }
        if (news.tickers == null) {
            return null;
        }
        NewsModel.NewsTickerTuple selectedRelatedTickerName = null;
        Set<Integer> tickerIdInWatchlist = ((MainApplication) AppSession.getAppContext())
                .getUserContext().getPortfolioList().getTickerIdSet();
        // For tickers A (id 5) then B (id 9) and a portfolio {9, 5}, A is chosen, since the loop
        // stops at the first match in news order, not portfolio order.
        for (NewsModel.NewsTickerTuple relatedTicker : news.tickers) {
            if (tickerIdInWatchlist.contains(Integer.valueOf(relatedTicker.tickerId))) {
                selectedRelatedTickerName = relatedTicker;
                break;
            }
        }
        return selectedRelatedTickerName;
    }
}
