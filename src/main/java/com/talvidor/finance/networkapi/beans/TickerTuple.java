/*
 * Identifies one instrument by id, symbol, exchange and type, and carries its live price, change
 * and bid/ask in ObservableFields for data binding. Classification reads three inputs: the int
 * type against the TICKER_TYPE constants, secType entries for fund variants, and exchangeCode
 * against fixed code sets per market. getActualExchangeCode falls back to DEFAULT_EXCHANGE_CODE,
 * and toJson and fromJson round-trip through the local Gson instance.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.ObjectFormatter;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.io.Serializable;
import java.util.Random;

/**
 * 标的元组
 */
public class TickerTuple implements Serializable {
    /**
     * Log tag used by getActualExchangeCode.
     */
    private static final String TAG = "TickerTuple";

    @Expose
    public Integer tickerId;
    public String symbol;
    public String exchangeCode;
    public String countryISOCode;
    public Integer regionId;
    public String name;
    /**
     * Compared with the TICKER_TYPE constants; 0, the int default, is treated as a stock by
     * isStock.
     */
    public int type;
    public String exchangeName;
    public ObservableField<String> showCode = new ObservableField<>();
    public Integer currencyId;
    public ObservableField<String> change = new ObservableField<>();
    public ObservableField<String> changeRatio = new ObservableField<>();
    /**
     * Read by isPaused (1) and isOpen (0); any other value satisfies neither.
     */
    public int status;//交易状态
    public ObservableField<Boolean> isShowAddItem = new ObservableField<>(false);
    public ObservableField<String> price = new ObservableField<>(""); //价格
    public ObservableField<String> ask = new ObservableField<>("");
    public ObservableField<String> bid = new ObservableField<>("");

    /**
     * Scanned by isFundETF and isFundCurrency; it may be null, which both treat as no match.
     */
    public int[] secType;

    /**
     * Fills identity and quote fields, setting values into the existing observables; showCode,
     * exchangeName, currencyId and secType keep their defaults.
     */
    public TickerTuple(
            Integer tickerId,
            String symbol,
            String exchangeCode,
            String name,
            int type,
            String price,
            String change,
            String changeRatio,
            int status,
            String countryISOCode,
            Integer regionId) {
        this.tickerId = tickerId;
        this.symbol = symbol;
        this.exchangeCode = exchangeCode;
        this.name = name;
        this.type = type;
        this.price.set(price);
        this.change.set(change);
        this.changeRatio.set(changeRatio);
        this.status = status;
        this.countryISOCode = countryISOCode;
        this.regionId = regionId;
    }

    /**
     * Builds a sample tuple with fixed identity and random quotes: change 0 to 99, changeRatio 0
     * to 9 and price -50 to 49.
     */
    public static TickerTuple getTestTickTuple(){
        TickerTuple tickerTuple = new TickerTuple();
        tickerTuple.change.set(String.valueOf(new Random().nextInt(100)));
        tickerTuple.changeRatio.set(String.valueOf(new Random().nextInt(10)));
        tickerTuple.name = "测试标的";
        tickerTuple.exchangeCode = "SHA";
        tickerTuple.symbol = "300888";
        tickerTuple.tickerId = 5780;
        tickerTuple.price.set(String.valueOf(new Random().nextInt(100)-50));
        return tickerTuple;
    }


    /**
     * Leaves type and status at 0, so the result reads as a stock that is open.
     */
    public TickerTuple() {
    }


    /**
     * Delegates to ObjectFormatter.copyFields with this as the target and the argument as the
     * source.
     */
    public TickerTuple(TickerTuple tickerTuple) {
        ObjectFormatter.copyFields(this, tickerTuple);
    }

    public static final int TICKER_TYPE_INDEX = 1;
    public static final int TICKER_TYPE_STOCK = 2;
    public static final int TICKER_TYPE_FUND = 3;
    public static final int TICKER_TYPE_FUTURES = 4;	//期货
    public static final int TICKER_TYPE_BOND = 5;		//债券
    public static final int TICKER_TYPE_CURRENCY = 6;	//货币
    /**
     * Matched against secType entries, not against type.
     */
    public static final int TICKER_TYPE_FUND_ETF = 34;//封闭式基金

    /**
     * Fallback used by getActualExchangeCode when exchangeCode is null or empty.
     */
    public static final String DEFAULT_EXCHANGE_CODE = "SHA";

    /**
     * A null or empty exchangeCode gives false; matching over the six codes is case-sensitive, so
     * "sha" does not count.
     */
    public boolean isSHAOrSHE(){
        return !TextUtils.isEmpty(exchangeCode) && (exchangeCode.equals("SHA") || exchangeCode.equals("SHE") || exchangeCode.equals("SHH") || exchangeCode.equals("SHZ") || exchangeCode.equals("IDXSHE") || exchangeCode.equals("IDXSSE"));
    }

    /**
     * Uses the same null handling and exact matching as isSHAOrSHE, over HKG and HKO.
     */
    public boolean isHKG(){
        return !TextUtils.isEmpty(exchangeCode) && (exchangeCode.equals("HKG") || exchangeCode.equals("HKO"));
    }

    /**
     * Uses the same null handling and exact matching as isSHAOrSHE, over NAS, NYSE and NASDAQ.
     */
    public boolean isUS(){
        return !TextUtils.isEmpty(exchangeCode) && (exchangeCode.equals("NAS") || exchangeCode.equals("NYSE") || exchangeCode.equals("NASDAQ"));
    }


    public String toJson(){
        return GsonUtils.getLocalGson().toJson(this);
    }

    public static TickerTuple fromJson(String jsonStr){
        return GsonUtils.getLocalGson().fromJson(jsonStr, TickerTuple.class);
    }

    public boolean isIndex(){
        return type == TICKER_TYPE_INDEX;
    }

    public boolean isStock(){
        // Counts type 0 as a stock too, so a tuple whose type was never set reads as a stock.
        return type == TICKER_TYPE_STOCK || type == 0;
    }

    public boolean isFund(){
        return type == TICKER_TYPE_FUND;
    }

    public boolean isFutures(){ return type == TICKER_TYPE_FUTURES; }

    public boolean isBond(){ return type == TICKER_TYPE_BOND; }

    public boolean isCurrency(){ return type == TICKER_TYPE_CURRENCY; }

    /**
     * Ignores type and returns true when any secType entry equals TICKER_TYPE_FUND_ETF; a null
     * secType gives false.
     */
    public boolean isFundETF() {
        if (secType != null) {
            for (int i = 0; i < secType.length; i++) {
                if (secType[i] == TICKER_TYPE_FUND_ETF) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same scan as isFundETF but for TICKER_TYPE_FUND, e.g. secType {3, 34} makes both
     * return true.
     */
    public boolean isFundCurrency(){
        if (secType != null) {
            for (int i = 0; i < secType.length; i++) {
                if (secType[i] == TICKER_TYPE_FUND) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPaused() {
        return status == 1;
    }

    public boolean isOpen() {
        return status == 0;
    }

    /**
     * Returns exchangeCode, or DEFAULT_EXCHANGE_CODE with an error log naming tickerId when
     * exchangeCode is null or empty.
     */
    public String getActualExchangeCode() {
        String ec = exchangeCode;
        if (TextUtils.isEmpty(exchangeCode)) {
            Logger.error(TAG, "exchangeCode is null, try to get default for: " + tickerId);
            ec = DEFAULT_EXCHANGE_CODE;
        }
        return ec;
    }

    /**
     * && binds tighter than ||, so this means a stock, or a fund whose secType lacks
     * TICKER_TYPE_FUND. Type 3 with a null secType gives true, and with {3} gives false. Type 0
     * fails here even though isStock accepts it.
     */
    public boolean isTradingSupport(){
        return TICKER_TYPE_STOCK == type || TICKER_TYPE_FUND == type && !isFundCurrency();
    }
}
