/*
 * Wraps a ticker page info object in one final reference so it can be passed around as a single
 * value.
 */
package com.talvidor.finance.stocks;

import com.talvidor.finance.networkapi.beans.TickerPageInfoBase;

public class PageInfoHolder {
    public final TickerPageInfoBase pageInfo;

    public PageInfoHolder(TickerPageInfoBase pageInfo) {
        this.pageInfo = pageInfo;
    }
}
