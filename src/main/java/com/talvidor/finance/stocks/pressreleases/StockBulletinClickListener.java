/*
 * Opens a bulletin's detail when its row is tapped: reads the StockBulletin from the clicked
 * view's tag, builds a NewsDetailFragment from the bulletin's id with the bulletin title, and
 * posts a FragmentRequest on the EventBus.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.information.newslist.NewsDetailFragment;
import com.talvidor.finance.networkapi.beans.StockBulletin;

public class StockBulletinClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        StockBulletin bulletinById = (StockBulletin)v.getTag();
        // Views without a bulletin tag are ignored.
        if (bulletinById != null) {
            NewsDetailFragment fragment = NewsDetailFragment.newNewsDetailFragment(
                    "" + bulletinById.id, null);
            fragment.setNewsDetailTitle(AppSession.getAppContext().getResources().getString(R.string.stock_bulletin_title));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(fragment));
        }
    }
}
