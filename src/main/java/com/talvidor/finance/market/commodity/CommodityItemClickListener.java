/*
 * Opens a ticker detail screen when a commodity row is selected, passing the ticker id as text
 * together with the ticker name to FragmentWrapperActivity from the current activity.
 */
package com.talvidor.finance.market.commodity;

import android.content.Intent;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.FragmentWrapperActivity;
import com.talvidor.finance.market.common.list.TickerItem;
import com.talvidor.finance.market.common.list.TickerItemCallback;

public class CommodityItemClickListener implements TickerItemCallback {

    @Override
    public void onItemSelected(TickerItem item) {
        Intent intent = new Intent(AppSession.getCurrentActivity(), FragmentWrapperActivity.class);
        FragmentWrapperActivity.putGroupExtras(intent, String.valueOf(item.tuple.get().tickerId),
                item.tuple.get().name);
        AppSession.getCurrentActivity().startActivity(intent);
    }
}
