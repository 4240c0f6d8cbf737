/*
 * Holds the observable list of event categories for the day shown, which the fragment and its
 * pager pages share.
 */
package com.talvidor.finance.information.economiccalendar;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.networkapi.beans.EconomicCalendarNew;

public class EconomicCalendarModel {
    public ObservableArrayList<EconomicCalendarNew> mEconomicEventCategoryList = new ObservableArrayList<>();
}
