package com.talvidor.finance.networkapi.beans;

import com.talvidor.finance.util.ObjectFormatter;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.Date;
import java.util.List;

/**
 * 实时报价
 */
public class TickerRealTimeBase {
    /**
     * Several fields repeat the same value under other keys, such as weekHigh, fiftyTwoWkHigh and
     * yrHigh; read the one the server fills.
     */
    public Integer tickerId;     //交易代码id
    public String symbol;        //交易代码
    public String change;        //当日涨跌
    public String changeRatio;   //当日涨跌幅
    public String close;         //收盘价
    public String preClose;      //昨收
    public String dealNum;       //成交笔数
    public String dealAmount;    //成交额
    public String weekLow;       //52周最低
    public String weekHigh;      //52周最高
    public String pe;            //市盈率
    public String forwardPe;     //动态市盈率
    public String eps;           //每股收益
    public String dividend;      //年股息率
    public String shareholdingRatio; //北向资金持股比例(复权)
    public String open;          //当日开盘价
    public String high;          //当日最高价
    public String low;           //当日最低价
    public String turnoverRate;  //换手率
    public String volume;        //日成交量
    public String avgVolume;     //平均成交量
    public String marketValue;   //总市值
    /**
     * Private, so only Gson and copyFields reach it; totalShares is the public counterpart.
     */
    private String outstandingShares;//总股本
    public String flatNum;       //平盘数
    public String downNum;       //跌盘数
    public String upNum;         //涨盘数
    public String statusDesc;    //状态描述
    public String status;        //状态
    public String yield;         //年股息率
    public Date tradeTime;     //交易时间 yyyy-MM-dd'T'HH:mm:ss.SSSZ
    public String ask;           //卖价
    public String bid;           //买价
    public List<TickerPriceVolumePair> askList;     //卖档
    public List<TickerPriceVolumePair> bidList;     //买档
    public String pChange;       //盘前涨跌
    public String vibrateRatio;  //振幅
    public String avg;           //均价
    public String amtOsUns;      //成交明细
    public String pPrice;        //盘前价格
    public String pChRatio;      //盘前涨跌幅
    public String negMarketValue;//已流通市值
    public String innerDisc;     //内盘比例
    public String outerDisc;     //外盘比例

    public String growthPe;      //动态市盈率
    public String pb;            //市账率
    public String totalShares;   //总股本
    public String ffMktVal;      //自由流通市值
    public String circulationCapital;//已流通股本
    public String fiftyTwoWkHigh;//52周最高
    public String fiftyTwoWkLow; //52周最低
    public String quoteMaker;     //外资追踪
    public String quoteMakerAddress; //外资追踪
    public String monthHigh;     //月最高，用于基金详情分析
    public String monthLow;      //月最低
    public String yrLow;         //52周最低
    public String yrHigh;        //52周最高
    public String targetPrice;        //目标价
    public String beta;        //beta
    public String limitUp;        //涨停价
    public String limitDown;      //跌停价
    public String tradeStatusName;       //交易状态
    public Integer positionsNum;  //活跃度热度
    public Integer positionsIncr; //活跃度
    public String currencyId;
    public Integer exchangeId;
    public String preChangeRatio;
    public String preChange;
    public String name;
    public String regionAlias;
    public String timeZone;
    public String utcOffset;

    public Integer regionId;

    /**
     * APP非ETF数据
     */
    public AppNonETFData appNonETFData;

    /**
     * Uses the local Gson, so dates follow that instance's format.
     */
    public static TickerRealTimeBase createFromJson(String json) {
        return GsonUtils.getLocalGson().fromJson(json, TickerRealTimeBase.class);
    }

    /**
     * Copy constructor through ObjectFormatter.copyFields; lists and Dates follow that helper's
     * copy rules.
     */
    public TickerRealTimeBase(TickerRealTimeBase tickerRealTimeBase) {
        ObjectFormatter.copyFields(this, tickerRealTimeBase);
    }

    public TickerRealTimeBase() {}
}
