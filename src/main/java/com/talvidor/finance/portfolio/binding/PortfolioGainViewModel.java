/*
 * Formats one portfolio's gain, market value and currency fields for data binding, and splits its
 * ticker gains into two lists of ticker view models. Amount adapters convert the raw string by the
 * ForeignExchangeManager rate from currencyId to targetCurrencyId before formatting. The combined
 * adapters put an amount and its percentage in one view, separated by a newline or a space.
 * PriceColorHelper always gets the unconverted amount or ratio string to pick the colour.
 * splitTickersByHolding reads tickerGainList, so that list must be filled before it is called.
 */
package com.talvidor.finance.portfolio.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerGainBase;
import com.talvidor.finance.portfolio.color.PriceColorHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Databinding {@link PortfolioGainBase} view model.
 *
 * @see PortfolioGainBase
 */
public class PortfolioGainViewModel extends PortfolioGainBase {

    /**
     * Tickers whose holdings parse above zero; only splitTickersByHolding fills it.
     */
    public final List<PortfolioTickerGainViewModel> gainingTickers = new ArrayList<>();

    /**
     * Tickers whose holdings parse to zero or less.
     */
    public final List<PortfolioTickerGainViewModel> losingTickers = new ArrayList<>();

    public final ObservableField<Integer> currencyIdObservable = new ObservableField<>();

    {
        // Takes a snapshot of currencyId after the superclass constructor has run; it is not kept
        // in step with later changes.
        currencyIdObservable.set(this.currencyId.get());
    }

    public PortfolioGainViewModel() {
    }

    public PortfolioGainViewModel(PortfolioGainBase portfolioGainBase) {
        super(portfolioGainBase);
    }

    /**
     * Prefixes "+" only when the text parses as a float greater than zero. "3.5" becomes "+3.5",
     * while "0", "-2" and non-numeric text come back unchanged.
     */
    public static String addPlusSign(String ret) {
        if (NumberUtils.isFloat(ret) && Float.valueOf(ret) > 0) {
            return "+" + ret;
        }
        return ret;
    }

    public static boolean isPositive(String dayGainDesc) {
        return NumberUtils.isFloat(dayGainDesc) && Float.valueOf(dayGainDesc)>0;
    }

    @BindingAdapter({"dayGain", "currencyId", "targetCurrencyId"})
    public static void bindDayGain(TextView view, String dayGain, Integer currencyId, Integer targetCurrencyId) {
        String dayGainDesc = "";
        if (null != dayGain){
            dayGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(dayGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), dayGain);
        }
        // The sign test runs on the formatted text, so a plus appears only when the output of
        // formatWithPrecisionName still parses as a positive float.
        PriceColorHelper.setPriceText(view, (isPositive(dayGainDesc)? "+" : "") + dayGainDesc, dayGain);
    }

    @BindingAdapter("dayGainRatio")
    public static void bindDayGainRatio(TextView view, String dayGainRatio) {
        // Here the sign test runs on the raw ratio string, before percentage formatting.
        PriceColorHelper.setPriceText(view, (isPositive(dayGainRatio)? "+" : "") + NumberFormatter.formatPercentString(dayGainRatio), dayGainRatio);
    }

    @BindingAdapter({"dayGain", "dayGainRatio", "currencyId", "targetCurrencyId"})
    public static void bindDayGainWithRatio(TextView view, String dayGain, String dayGainRatio, Integer currencyId, Integer targetCurrencyId) {
        String dayGainDesc = "";
        if (null != dayGain){
            dayGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(dayGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), dayGain);
        }
        // The colour follows dayGain alone, even when the ratio on the second line has the
        // opposite sign.
        PriceColorHelper.setPriceText(view,
                (isPositive(dayGainDesc)? "+" : "") +  dayGainDesc + "\n" + (isPositive(dayGainRatio)? "+" : "") + NumberFormatter.formatPercentString(dayGainRatio), dayGain);
    }

    @BindingAdapter({"unrealizedGain", "unrealizedGainRatio", "currencyId", "targetCurrencyId"})
    public static void bindUnrealizedGainWithRatio(TextView view, String unrealizedGain, String unrealizedGainRatio, Integer currencyId, Integer targetCurrencyId) {
        String unrealizedGainDesc = "";
        if (null != unrealizedGain){
            unrealizedGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(unrealizedGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), unrealizedGain);
        }
        // Unlike the day and total pairs, the amount and ratio share one line, joined by a space.
        PriceColorHelper.setPriceText(view,
                (isPositive(unrealizedGainDesc)? "+" : "") +  unrealizedGainDesc + " " + (isPositive(unrealizedGainRatio)? "+" : "") + NumberFormatter.formatPercentString(unrealizedGainRatio), unrealizedGain);
    }

    @BindingAdapter({"totalGain", "totalGainRatio", "currencyId", "targetCurrencyId"})
    public static void bindTotalGainWithRatio(TextView view, String totalGain, String totalGainRatio, Integer currencyId, Integer targetCurrencyId) {
        String totalGainDesc = "";
        if(null != totalGain){
            totalGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(totalGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), totalGain);
        }
        PriceColorHelper.setPriceText(view,
                (isPositive(totalGainDesc)? "+" : "") +  totalGainDesc + "\n" + (isPositive(totalGainRatio)? "+" : "") + NumberFormatter.formatPercentString(totalGainRatio), totalGain);
    }

    @BindingAdapter({"totalGain","currencyId", "targetCurrencyId"})
    public static void bindTotalGain(TextView view, String totalGain, Integer currencyId, Integer targetCurrencyId) {
        String totalGainDesc = "";
        if(null != totalGain){
            totalGainDesc = NumberFormatter.formatWithPrecisionName(new BigDecimal(totalGain).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)).doubleValue(), totalGain);
        }
        PriceColorHelper.setPriceText(view, (isPositive(totalGainDesc)? "+" : "") + totalGainDesc, totalGain);
    }

    @BindingAdapter("totalGainRatio")
    public static void bindTotalGainRatio(TextView view, String totalGainRatio) {
        PriceColorHelper.setPriceText(view, (isPositive(totalGainRatio)? "+" : "") + NumberFormatter.formatPercentString(totalGainRatio), totalGainRatio);
    }

    @BindingAdapter({"marketValue","currencyId", "targetCurrencyId"})
    public static void bindMarketValue(TextView view, String marketValue, Integer currencyId, Integer targetCurrencyId) {
        // A null value shows "--". Otherwise "1000" at a rate of 0.25 becomes 250.00 before
        // formatting.
        String desc = marketValue == null ? "--" : NumberFormatter.formatBigDecimal(new BigDecimal(marketValue).multiply(ForeignExchangeManager.getInstance().getExchangeRate(currencyId, targetCurrencyId)));
        view.setText(desc);
    }

    @BindingAdapter("currencyId")
    public static void bindCurrencySymbol(TextView view, Integer currencyId){
        // A null id leaves the view's existing text untouched.
        if(currencyId != null) {
            view.setText(ForeignExchangeManager.getInstance().getCurrencySymbol(currencyId));
        }
    }

    @BindingAdapter("setNameSymbolByCurrencyId")
    public static void bindCurrencyNameSymbol(TextView view, Integer currencyId){
        if(currencyId != null){
            // The lookup takes the id as a string, so 3 is passed as "3".
            view.setText(ForeignExchangeManager.getInstance().getmCurrencyNameSymbolById(currencyId.toString()));
        }
    }

    public void splitTickersByHolding() {
        // tickerGainList must be non-null. The target lists are not cleared first, so every call
        // appends another copy of each ticker.
        for (PortfolioTickerGainBase tickerGain : tickerGainList.get()) {
            // Tickers without a holdings value are skipped and land in neither list.
            if (tickerGain.holdings.get() == null) {
                continue;
            }
            // Holdings of "100" go to gainingTickers, and "0" or "-5" go to losingTickers. Text
            // that is not a number throws NumberFormatException.
            if (Double.valueOf(tickerGain.holdings.get()) > 0) {
                gainingTickers.add(new PortfolioTickerGainViewModel(tickerGain));
            } else {
                losingTickers.add(new PortfolioTickerGainViewModel(tickerGain));
            }
        }
    }
}
