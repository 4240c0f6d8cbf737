/*
 * An observable holder for a StockBulletinList, so data binding is notified when the list is set.
 */
package com.talvidor.finance.stocks.pressreleases;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.StockBulletinList;

public class PressReleasesBulletins {
    public ObservableField<StockBulletinList> bulletins = new ObservableField<>();
}
