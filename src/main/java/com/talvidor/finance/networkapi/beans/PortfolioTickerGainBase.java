/*
 * Holds one ticker's gain, cost and price figures in ObservableFields for data binding; its only
 * constructor copies from another instance or, given null, builds an empty one.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;

//个股收益率
public class PortfolioTickerGainBase {
	public ObservableField<Integer> currencyId ;
	public ObservableField<String> totalGain ;
	public ObservableField<String> totalGainRatio ;
	public ObservableField<String> dayGain;
	public ObservableField<String> dayGainRatio;
	public ObservableField<String> marketValue;
	public ObservableField<Integer> tickerId ;
	public ObservableField<String> name ;
	public ObservableField<String> symbol ;
	public ObservableField<String> holdings;
	public ObservableField<String> lastPrice;//最后收盘价
	public ObservableField<String> totalCost ;//总资产
	public ObservableField<String> costPrice ; //allCost多（空）头均价同时存在时
	public ObservableField<String> unrealizedGain ;
	public ObservableField<String> unrealizedGainRatio ;
	public ObservableField<String> exchangeCode ;

	/**
	 * Every field gets a new ObservableField before copying, so a copy never shares a field object
	 * with src. With a null src the result has currencyId 1 and every other value null.
	 */
	public PortfolioTickerGainBase(PortfolioTickerGainBase src) {
		this.currencyId = new ObservableField<>(1);
		this.totalGain = new ObservableField<>();
		this.totalGainRatio = new ObservableField<>();
		this.dayGain = new ObservableField<>();
		this.dayGainRatio = new ObservableField<>();
		this.marketValue = new ObservableField<>();
		this.tickerId = new ObservableField<>();
		this.name = new ObservableField<>();
		this.symbol = new ObservableField<>();
		this.holdings = new ObservableField<>();
		this.lastPrice = new ObservableField<>();
		this.totalCost = new ObservableField<>();//总资产
		this.costPrice = new ObservableField<>(); //allCost多（空）头均价同时存在时
		this.unrealizedGain = new ObservableField<>();
		this.unrealizedGainRatio = new ObservableField<>();
		this.exchangeCode = new ObservableField<>();
		if (null != src) {
			// currencyId, tickerId, name and symbol are read without a null check, so src must
			// have these four ObservableFields set, or a NullPointerException is thrown. The other
			// twelve fields fall back to null when they are absent on src. If src's currencyId
			// holds null, set(null) replaces the default of 1.
			this.currencyId.set(src.currencyId.get());
			this.totalGain.set(src.totalGain == null ? null : src.totalGain.get());
			this.totalGainRatio.set(src.totalGainRatio == null ? null : src.totalGainRatio.get());
			this.dayGain.set(src.dayGain == null ? null : src.dayGain.get());
			this.dayGainRatio.set(src.dayGainRatio == null ? null : src.dayGainRatio.get());
			this.marketValue.set(src.marketValue == null ? null : src.marketValue.get());
			this.tickerId.set(src.tickerId.get());
			this.name.set(src.name.get());
			this.symbol.set(src.symbol.get());
			this.holdings.set(src.holdings == null ? null : src.holdings.get());
			this.lastPrice.set(src.lastPrice == null ? null : src.lastPrice.get());
			this.totalCost.set(src.totalCost == null ? null : src.totalCost.get());//总资产
			this.costPrice.set(src.costPrice == null ? null : src.costPrice.get()); //allCost多（空）头均价同时存在时
			this.unrealizedGain.set(src.unrealizedGain == null ? null : src.unrealizedGain.get());
			this.unrealizedGainRatio.set(src.unrealizedGainRatio == null ? null : src.unrealizedGainRatio.get());
			this.exchangeCode.set(src.exchangeCode == null ? null : src.exchangeCode.get());
		}
	}
}
