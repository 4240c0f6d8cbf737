/*
 * Holds a portfolio's totals (gains, ratios, market value, ids and names) plus its per-ticker
 * gains, each in an ObservableField for data binding. The copy constructor and createFromJson are
 * the two ways to get a filled instance; createFromJson delegates to GsonUtils.fromLocalJson.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;

import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选组合收益
 * 用户收益实体
 */
public class PortfolioGainBase {
    //币种Id
    public ObservableField<Integer> currencyId = new ObservableField<>(1);
    //盈亏金额
    public ObservableField<String> totalGain = new ObservableField<>();
    //盈亏率
    public ObservableField<String> totalGainRatio = new ObservableField<>();
    //日代光盈亏率
    public ObservableField<String> dayGain = new ObservableField<>();
    //日累计盈亏率
    public ObservableField<String> dayGainRatio = new ObservableField<>();
    //交易盈亏
    public ObservableField<String> unrealizedGain = new ObservableField<>();
    //交易盈亏率
    public ObservableField<String> unrealizedGainRatio = new ObservableField<>();
    //交易市值
    public ObservableField<String> marketValue = new ObservableField<>();

    //Json问题，默认给个值,存储组合id
    public ObservableField<String> portfolioId = new ObservableField<>("");
    //存储组合名称
    public ObservableField<String> name = new ObservableField<>();
    //存储交易所名称
    public ObservableField<String> exchangeCode = new ObservableField<>();
    //股票列表成本
    public ObservableField<List<PortfolioTickerGainBase>> tickerGainList = new ObservableField<>();

    /**
     * Gives tickerGainList an empty list, so the copy constructor and other callers can add to it
     * straight away.
     */
    public PortfolioGainBase() {
        tickerGainList.set(new ArrayList<>());

    }

    /**
     * Calls this() first so that tickerGainList holds a fresh list before entries are added.
     * Values are copied field by field into this object's own ObservableFields, so a later set on
     * either object does not affect the other; the ticker entries themselves are shared, not
     * cloned. src and the list inside its tickerGainList must both be non-null.
     */
    public PortfolioGainBase(PortfolioGainBase src) {
        this();
        this.currencyId.set(src.currencyId.get());
        this.totalGain.set(src.totalGain.get());
        this.totalGainRatio.set(src.totalGainRatio.get());
        this.dayGain.set(src.dayGain.get());
        this.dayGainRatio.set(src.dayGainRatio.get());
        this.unrealizedGain.set(src.unrealizedGain.get());
        this.unrealizedGainRatio.set(src.unrealizedGainRatio.get());
        this.marketValue.set(src.marketValue.get());
        this.portfolioId.set(src.portfolioId.get());
        this.name.set(src.name.get());

        this.exchangeCode.set(src.exchangeCode.get());
        for (PortfolioTickerGainBase tickerGain : src.tickerGainList.get()) {
            this.tickerGainList.get().add(tickerGain);
        }

    }

    //根据文件中数据构造对象
    public static PortfolioGainBase createFromJson(String json) {
        return GsonUtils.fromLocalJson(json, PortfolioGainBase.class);
    }
}
