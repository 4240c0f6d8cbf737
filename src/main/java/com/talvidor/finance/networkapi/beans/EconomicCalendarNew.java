package com.talvidor.finance.networkapi.beans;

import android.databinding.v;

/**
 * Calendar entry; detailList is filled only when present.
 */
public class EconomicCalendarNew {
    public String date;
    public boolean hasMoreDetail;
    public String name;
    public Integer type;
    public v<EconomicCalendarDetail> detailList;
}
