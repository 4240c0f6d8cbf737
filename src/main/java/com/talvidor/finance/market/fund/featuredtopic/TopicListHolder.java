/*
 * Holds an observable list of featured fund topics that bound views can watch for changes.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.networkapi.beans.FeaturedFundTopic;

public class TopicListHolder {

    public ObservableArrayList<FeaturedFundTopic> topics = new ObservableArrayList<>();
}
