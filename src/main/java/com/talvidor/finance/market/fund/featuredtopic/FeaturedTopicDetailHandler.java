/*
 * Applies a loaded topic to the detail screen on the handler's thread. It reads activity.topic,
 * loads the image with Picasso, sets introduction and summary text, and rebuilds stockItems from
 * the topic's ticker tuples. Any message triggers the same refresh, and nothing happens while
 * topic is still null.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.networkapi.beans.TickerTuple;

class FeaturedTopicDetailHandler extends Handler {

    final FeaturedFundTopicDetailActivity activity;

    FeaturedTopicDetailHandler(FeaturedFundTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (activity.topic != null) {
            // An empty URL leaves the current image in place instead of asking Picasso to load it.
            if (!TextUtils.isEmpty(activity.topic.mainImageUrl))
                Picasso.with(activity.getApplicationContext()).load(activity.topic.mainImageUrl).into(activity.binding.topicImage);

            activity.binding.topicIntroduction.setText(activity.topic.content);

            // A blank summary keeps whatever text the view already shows.
            if (!TextUtils.isEmpty(activity.topic.summary)) {
                activity.binding.topicSummary.setText(activity.topic.summary);
            }

            // A null tuple list keeps the previous rows; a non-null one, even an empty one,
            // replaces them.
            if (activity.topic.tickerTupleList != null) {
                activity.stockItems.clear();
                for (TickerTuple tuple : activity.topic.tickerTupleList) {
                    tuple.type = 3;
                    TickerItem tickerItem = TickerItem.fromTuple(tuple);
                    // Each row is display-only: not clickable, disabled, highlighted and without a
                    // divider.
                    tickerItem.setClickable(false);
                    tickerItem.setEnabled(false);
                    tickerItem.setHighlighted(true);
                    tickerItem.setShowDivider(false);
                    activity.stockItems.add(tickerItem);
                }
            }

            activity.binding.fundListRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
