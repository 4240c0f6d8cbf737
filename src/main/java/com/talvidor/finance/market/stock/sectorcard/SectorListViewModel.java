/*
 * Model for the hot-sector card. The constructor sets its header: a title from a string resource,
 * a right arrow shown, and no subtitle, divider or more button. updateSectors merges incoming
 * sectors into sectorItems by position.
 */
package com.talvidor.finance.market.stock.sectorcard;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.stock.BaseStockCard;
import com.talvidor.finance.networkapi.beans.MarketSector;

import java.util.ArrayList;

public class SectorListViewModel extends BaseStockCard {
	public ObservableArrayList<SectorItemViewModel> sectorItems = new ObservableArrayList<>();

	public SectorListViewModel() {
		displayConfig.title = AppSession.getAppContext().getString(R.string.hot_sector);
		cardType = CardType.SECTOR_CARD;
		displayConfig.showSubtitle = false;
		displayConfig.showRightArrow = true;
		displayConfig.showDivider = false;
		displayConfig.showHeader = true;

		moreConfig.visible = false;
		moreConfig.enabled = false;

		summary = "1";

		autoRefresh=true;
	}

	public void updateSectors(ArrayList<MarketSector> sectors) {
		// Reuse is by position: the item at each index gets the sector at that index, and extra
		// sectors are appended. Example: with 4 existing items, 6 sectors update 4 and add 2,
		// while 3 sectors update the first 3 and leave the fourth unchanged.
		for (MarketSector latest : sectors) {
			SectorItemViewModel item = null;
			if(sectors.indexOf(latest) < sectorItems.size()){
				item = sectorItems.get(sectors.indexOf(latest));
			}
			if (item == null) {
				item = new SectorItemViewModel();
				sectorItems.add(item);
			}
			item.sector.set(latest);
		}
	}
}
