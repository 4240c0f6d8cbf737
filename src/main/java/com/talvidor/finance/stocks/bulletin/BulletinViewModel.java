/*
 * Observable fields for bulletin views: the fragment sets the fund bulletin, and each adapter row
 * sets its own region alias.
 */
package com.talvidor.finance.stocks.bulletin;

import android.databinding.ObservableField;

import com.talvidor.finance.networkapi.beans.FundBulletin;

public class BulletinViewModel {
    public ObservableField<FundBulletin> fundBulletin = new ObservableField<>();
    public ObservableField<String> regionAlias = new ObservableField<>();
}
