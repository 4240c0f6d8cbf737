/*
 * Formats per-ticker gain, holding, cost and price strings for data binding, with no currency
 * conversion. Plain values go through NumberFormatter.orDash and ratios through the percentage
 * formatters. Gain fields are coloured by PriceColorHelper from their raw string.
 */
package com.talvidor.finance.portfolio.binding;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.networkapi.beans.PortfolioTickerGainBase;
import com.talvidor.finance.portfolio.color.PriceColorHelper;

/**
 * Databinding {@link PortfolioTickerGainBase} view model.
 *
 * @see PortfolioTickerGainBase
 */
public class PortfolioTickerGainViewModel extends PortfolioTickerGainBase {
    public PortfolioTickerGainViewModel(PortfolioTickerGainBase portfolioTickerGainBase) {
        super(portfolioTickerGainBase);
    }

    @BindingAdapter("totalGain")
    public static void bindTotalGain(TextView view, String totalGain) {
        // The colour is taken from the raw totalGain string, not from the text that is displayed.
        PriceColorHelper.setPriceText(view, NumberFormatter.orDash(totalGain), totalGain);
    }

    @BindingAdapter("totalGainRatio")
    public static void bindTotalGainRatio(TextView view, String totalGainRatio) {
        // Here formatSignedPercentString supplies any sign, whereas bindDayGainRatio adds the plus
        // itself.
        PriceColorHelper.setPriceText(view, NumberFormatter.formatSignedPercentString(totalGainRatio), totalGainRatio);
    }

    @BindingAdapter("holdings")
    public static void bindHoldings(TextView view, String holdings) {
        view.setText(NumberFormatter.orDash(holdings));
    }

    @BindingAdapter({"dayGain", "targetCurrencyId", "dayGainRatio"})
    public static void bindDayGainTargetCurrency(TextView view, String dayGain, String targetCurrencyId, String dayGainRatio) {


    }

    @BindingAdapter("dayGain")
    public static void bindDayGain(TextView view, String dayGain) {
        PriceColorHelper.setPriceText(view, NumberFormatter.orDash(dayGain), dayGain);
    }

    @BindingAdapter("dayGainRatio")
    public static void bindDayGainRatio(TextView view, String dayGainRatio) {
        // A plus is added only when isPositiveNumber accepts the ratio.
        String sign = NumberUtils.isPositiveNumber(dayGainRatio) ? "+" : "";
        PriceColorHelper.setPriceText(view, sign + NumberFormatter.formatPercentString(dayGainRatio), dayGainRatio);
    }

    @BindingAdapter("marketValue")
    public static void bindMarketValue(TextView view, String marketValue) {
        view.setText(NumberFormatter.orDash(marketValue));
    }

    @BindingAdapter({"dayGain", "dayGainRatio"})
    public static void bindDayGainWithRatio(TextView view, String dayGain, String dayGainRatio) {
        // The empty string adds no separator, so the amount and percentage run together; the
        // colour follows dayGain only.
        PriceColorHelper.setPriceText(view, NumberFormatter.orDash(dayGain) + "" + NumberFormatter.formatPercentString(dayGainRatio), dayGain);
    }

    @BindingAdapter({"totalGain", "totalGainRatio"})
    public static void bindTotalGainWithRatio(TextView view, String totalGain, String totalGainRatio) {
        // As in the day pair, the amount and percentage are joined with nothing between them and
        // coloured by totalGain alone.
        PriceColorHelper.setPriceText(view, NumberFormatter.orDash(totalGain) + "" + NumberFormatter.formatPercentString(totalGainRatio), totalGain);
    }

    @BindingAdapter("totalCost")
    public static void bindTotalCost(TextView view, String totalCost) {
        // Null shows a single "-". Other text is parsed with Double.valueOf, so non-numeric text
        // throws NumberFormatException, and "12.5" reaches formatDouble as 12.5.
        view.setText(totalCost == null ? "-" : NumberFormatter.formatDouble(Double.valueOf(totalCost)));
    }

    @BindingAdapter("costPrice")
    public static void bindCostPrice(TextView view, String costPrice) {
        view.setText(NumberFormatter.orDash(costPrice));
    }

    @BindingAdapter("lastPrice")
    public static void bindLastPrice(TextView view, String lastPrice) {
        view.setText(NumberFormatter.orDash(lastPrice));
    }
}
