/*
 * A calendar entry for one date and type, with a flag for further detail and an observable list of
 * detail items.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableArrayList;

public class EconomicCalendarNew {
    public String date;
    public boolean hasMoreDetail;
    public String name;
    public Integer type;
    public ObservableArrayList<EconomicCalendarDetail> detailList;
}
