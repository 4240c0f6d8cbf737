/*
 * Holds previous-close, limit and trade-status quote values as strings plus a ticker id, and can
 * only be built from an existing instance.
 */
package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.ObjectFormatter;

public class TickerBaseQuoteBase {
    public String preClose;       //昨收
    public String preChange;      //昨日涨跌
    public String preChangeRatio; //昨日涨跌幅
    public String limitUp;        //涨停价
    public String limitDown;      //跌停价
    public String tradeStatusName;   //交易状态
    public String tradeDate;      //交易日期
    public Integer tickerId;      //交易代码id

    /**
     * Passes this and the source straight to ObjectFormatter.copyFields, with no null check of its
     * own.
     */
    public TickerBaseQuoteBase(TickerBaseQuoteBase quoteBase) {
        ObjectFormatter.copyFields(this, quoteBase);
    }
}
