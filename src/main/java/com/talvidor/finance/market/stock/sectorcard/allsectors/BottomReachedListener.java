/*
 * Loads another page when the scroll view reports its bottom. loadSectors picks the page counter
 * for the current region.
 */
package com.talvidor.finance.market.stock.sectorcard.allsectors;

import com.talvidor.finance.utils.loadmore.InteractiveScrollView.OnBottomReachedListener;

class BottomReachedListener implements OnBottomReachedListener {

    final AllSectorsFragment fragment;

    BottomReachedListener(final AllSectorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottomReached() {
        fragment.loadSectors();
    }

}
