/*
 * When the flipper is tapped, opens the ticker page for the index it currently shows. The identity
 * fields of that IndexInfo are copied into a fresh TickerTuple for TickerActivity.launch.
 */
package com.talvidor.finance.stocks.views;

import android.view.View;

import com.talvidor.finance.networkapi.beans.IndexInfo;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.TickerActivity;

class IndexClickListener implements View.OnClickListener {

    final TickerIndexFlipper flipper;

    IndexClickListener(TickerIndexFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        // Guards against a tap before any entry is at that position. The flipper's own wrap logic
        // never makes currentIndex negative.
        if(flipper.indexList != null && flipper.currentIndex < flipper.indexList.size()){
            IndexInfo indexInfo = flipper.indexList.get(flipper.currentIndex);
            if(indexInfo != null){
                TickerTuple ticker = new TickerTuple();
                ticker.tickerId = indexInfo.tickerId;
                ticker.symbol = indexInfo.tickerSymbol;
                ticker.exchangeCode = indexInfo.exchangeCode;
                ticker.name = indexInfo.tickerName;
                ticker.type = indexInfo.type;
                // regionId is copied only when present, so a null leaves the TickerTuple's default
                // in place.
                if(indexInfo.regionId!=null){
                    ticker.regionId = indexInfo.regionId;
                }

                TickerActivity.launch(ticker);
            }
        }
    }
}
