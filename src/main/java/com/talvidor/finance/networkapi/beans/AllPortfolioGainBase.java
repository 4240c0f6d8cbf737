/*
 * Holds one currency's portfolio totals as ObservableFields for data binding, together with the
 * per-portfolio breakdown list. The no-argument constructor starts the list empty. The copy
 * constructor takes a snapshot of every field from another instance.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;

import java.util.ArrayList;
import java.util.List;

/**
 * 总体资产(每个货币的基础数据)
 */
public class AllPortfolioGainBase {
    // 货币类型ID
    public final ObservableField<Integer> currencyId = new ObservableField<>(1);
    // 当日盈亏,带符号
    public final ObservableField<String> dayGain = new ObservableField<>();
    // 当日盈亏率
    public final ObservableField<String> dayGainRatio = new ObservableField<>();
    // 市值
    public final ObservableField<String> marketValue = new ObservableField<>();
    // 总盈亏
    public final ObservableField<String> totalGain = new ObservableField<>();
    // 总盈亏比
    public final ObservableField<String> totalGainRatio = new ObservableField<>();
    // 投资组合详细列表
    public final ObservableField<List<PortfolioGainBase>> portfolioGainList = new ObservableField<>();

    // 未实现盈亏
    public ObservableField<String> unrealizedGain = new ObservableField<>();
    // 未实现盈亏比
    public ObservableField<String> unrealizedGainRatio = new ObservableField<>();

    /**
     * Gives the list a non-null empty value, because the copy constructor reads its size and
     * iterates it.
     */
    public AllPortfolioGainBase() {
        portfolioGainList.set(new ArrayList<>());
    }

    /**
     * Each field is set from src's current value, so later changes to src's fields do not show in
     * this copy.
     */
    public AllPortfolioGainBase(AllPortfolioGainBase src) {
        this.currencyId.set(src.currencyId.get());
        this.dayGain.set(src.dayGain.get());
        this.dayGainRatio.set(src.dayGainRatio.get());
        this.marketValue.set(src.marketValue.get());
        this.totalGain.set(src.totalGain.get());
        this.totalGainRatio.set(src.totalGainRatio.get());
        this.unrealizedGain.set(src.unrealizedGain.get());
        this.unrealizedGainRatio.set(src.unrealizedGainRatio.get());
        // A new list sized to the source, so adding to or removing from the copy leaves src's list
        // alone. The PortfolioGainBase elements themselves are shared. A null list in src throws
        // NullPointerException here.
        this.portfolioGainList.set(new ArrayList<>(src.portfolioGainList.get().size()));
        for (PortfolioGainBase portfolioGainBase : src.portfolioGainList.get()) {
            this.portfolioGainList.get().add(portfolioGainBase);
        }
    }
}
