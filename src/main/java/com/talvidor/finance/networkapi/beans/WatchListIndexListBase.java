/*
 * A dated list of ticker entries that can be copied and turned into JSON through GsonUtils. The
 * copy constructor makes a new list but shares the same TickerTuple objects and the same
 * operationTime Date with the source.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WatchListIndexListBase {
    @Expose
    public Date operationTime = new Date();//操作时间
    @Expose
    protected List<TickerTuple> tickers = new ArrayList<>();


    public WatchListIndexListBase(){}
    /**
     * Sharing the Date means changing it in place on either object shows up on both.
     */
    public WatchListIndexListBase(WatchListIndexListBase from){
        this.operationTime = from.operationTime;
        for(TickerTuple item : from.tickers){
            this.tickers.add(item);
        }
    }

    public String toJson() {
        return GsonUtils.toJson(this);
    }
    public String toRemoteJson() {
        return GsonUtils.toRemoteJson(this);
    }
}
