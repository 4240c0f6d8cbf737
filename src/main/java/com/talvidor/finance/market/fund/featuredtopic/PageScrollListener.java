/*
 * Links scroll paging to the list fragment: each page change reported by the base class is stored
 * in fragment.page and then triggers loadTopics.
 */
package com.talvidor.finance.market.fund.featuredtopic;

import com.talvidor.finance.views.PageScrollListenerBase;

class PageScrollListener extends PageScrollListenerBase {

    final FeaturedFundTopicListFragment fragment;

    PageScrollListener(FeaturedFundTopicListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(int page){
        fragment.page = page ;
        fragment.loadTopics();
    }

}
