/*
 * Turns the combined portfolio's raw gain and market-value strings into display text for data
 * binding. Amounts are parsed as BigDecimal and multiplied by the ForeignExchangeManager rate from
 * currencyId to targetCurrencyId before they are formatted. Ratios are formatted as percentages,
 * with a plus added when the value is positive. PriceColorHelper picks the colour and always
 * receives the unconverted source string.
 */
package com.talvidor.finance.portfolio.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.beans.AllPortfolioGainBase;
import com.talvidor.finance.portfolio.color.PriceColorHelper;

import java.math.BigDecimal;

/**
 * Databinding {@link AllPortfolioGainBase} view model.
 *
 * @see AllPortfolioGainBase
 */
public class AllPortfolioGainViewModel extends AllPortfolioGainBase {

    public ObservableField<Integer> currencyIdObservable = new ObservableField<>();

    {
        // Runs after the superclass constructor returns, so it copies whatever currencyId holds at
        // that point, including a value set by the copy constructor; later changes to currencyId
        // are not mirrored.
        currencyIdObservable.set(this.currencyId.get());
    }

    public AllPortfolioGainViewModel() {
    }

    public AllPortfolioGainViewModel(AllPortfolioGainBase allPortfolioGainBase) {
        super(allPortfolioGainBase);
    }

    @BindingAdapter({"marketValue","currencyId", "targetCurrencyId"})
    public static void bindMarketValue(TextView view, String marketValue, Integer currencyId, Integer targetCurrencyId) {
        // Stays null when marketValue is null, so formatBigDecimal alone decides the text in that
        // case. For "200" at a rate of 0.5, it receives 100.0 before formatting.
        BigDecimal marketValueDesc = null;
        if (marketValue != null) {
            marketValueDesc = new BigDecimal(marketValue).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId));
        }
        view.setText(NumberFormatter.formatBigDecimal(marketValueDesc));
    }

    @BindingAdapter({"dayGain", "currencyId", "targetCurrencyId"})
    public static void bindDayGain(TextView view, String dayGain, Integer currencyId, Integer targetCurrencyId) {
        // A null gain keeps the empty text; otherwise the converted double and the original string
        // both go to formatWithPrecisionName.
        String dayGainDesc = "";
        if (dayGain != null) {
            dayGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(dayGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), dayGain);
        }
        PriceColorHelper.setPriceText(view, dayGainDesc, dayGain);
    }

    @BindingAdapter("dayGainRatio")
    public static void bindDayGainRatio(TextView view, String dayGainRatio) {
        // A plus is added only when isPositiveNumber accepts the ratio; any other value is shown
        // without an added prefix.
        String sign = NumberUtils.isPositiveNumber(dayGainRatio) ? "+" : "";
        PriceColorHelper.setPriceText(view, sign + NumberFormatter.formatPercentString(dayGainRatio), dayGainRatio);
    }

    @BindingAdapter({"totalGain","currencyId", "targetCurrencyId"})
    public static void bindTotalGain(TextView view, String totalGain, Integer currencyId, Integer targetCurrencyId) {
        String totalGainDesc = "";
        if (totalGain != null) {
            totalGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(totalGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), totalGain);
        }
        PriceColorHelper.setPriceText(view, totalGainDesc, totalGain);
    }

    @BindingAdapter("totalGainRatio")
    public static void bindTotalGainRatio(TextView view, String totalGainRatio) {
        String sign = NumberUtils.isPositiveNumber(totalGainRatio) ? "+" : "";
        PriceColorHelper.setPriceText(view, sign+ NumberFormatter.formatPercentString(totalGainRatio), totalGainRatio);
    }

    @BindingAdapter("currencyId")
    public static void bindCurrencySymbol(TextView view, Integer currencyId){
        view.setText(ForeignExchangeManager.getInstance().getCurrencySymbol(currencyId));
    }


}
