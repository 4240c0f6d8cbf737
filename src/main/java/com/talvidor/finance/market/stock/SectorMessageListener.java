/*
 * Passes pushed header board sectors to the sector card observable in StockMarketFragment's view
 * model. Pushes that arrive while the fragment reports scrolling are dropped, so the card keeps
 * its old sectors until a later push arrives after scrolling stops.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.networkapi.beans.MarketSector;

import java.util.ArrayList;

class SectorMessageListener implements MqttPushMessageListener {
    final StockMarketFragment owner;

    SectorMessageListener(StockMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageReceived(String tickerId, Object message) {
        handleSectorUpdate(tickerId, (ArrayList) message);
    }

    public void handleSectorUpdate(String tickerId, ArrayList<MarketSector> message) {
        if (owner.isScrolling) {

        } else {
            owner.dataHolder.sectorObservable.get().updateSectors(message);
        }
    }
}
