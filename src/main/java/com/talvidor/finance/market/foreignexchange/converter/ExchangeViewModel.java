/*
 * Bindable state for the converter screen, one ObservableField per value and side, so values
 * written by the presenter reach the layout through data binding. ExchangePresenter writes the
 * codes, symbols, amounts and rate labels, and CurrencySpinnerListener writes the selection
 * indexes.
 */
package com.talvidor.finance.market.foreignexchange.converter;

import android.databinding.ObservableField;

import com.talvidor.finance.market.stock.BaseStockCard;

public class ExchangeViewModel extends BaseStockCard {
    // 这两个是选择index 用来判断现在是哪个币种的
    public ObservableField<Integer> sourceSelection = new ObservableField(0);
    public ObservableField<Integer> targetSelection = new ObservableField(0);

    public ObservableField<Integer> sourceFocusWeight = new ObservableField(1);
    public ObservableField<Integer> targetFocusWeight = new ObservableField(1);

    // 货币名称
    public ObservableField<String> targetCode = new ObservableField("");
    /**
     * Codes are the keys that ExchangePresenter turns into currency ids and symbols.
     */
    public ObservableField<String> sourceCode = new ObservableField("");

    // 参与计算的输入金额
    public ObservableField<String> targetAmount = new ObservableField("");
    /**
     * Hold formatted text from formatRate, not numbers.
     */
    public ObservableField<String> sourceAmount = new ObservableField("");

    // 汇率文本
    public ObservableField<String> sourceRateText = new ObservableField("");
    public ObservableField<String> targetRateText = new ObservableField("");

    // 货币符号
    public ObservableField<String>sourceSymbol=new ObservableField("");
    public ObservableField<String>targetSymbol=new ObservableField("");

}
