/*
 * Models one buy or sell record as data-binding ObservableFields, so bound views see every set.
 * New records default to buy, today's date and a freshly generated tradingId. The copy constructor
 * moves values into its own fields and fills a blank date with today. toRemoteJson hands the
 * record to GsonUtils for the outgoing form.
 */
package com.talvidor.finance.networkapi.beans;

import android.databinding.ObservableField;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.util.IdGenerator;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TickerTradingItemBase {
    public static final int TRADING_TYPE_BUY = 1;
    public static final int TRADING_TYPE_SELL = 2;
    @Expose
    public ObservableField<String> amount = new ObservableField<>();
    @Expose
    public ObservableField<String> commission = new ObservableField<>(); //佣金
    @Expose
    public ObservableField<String> commissionRatio = new ObservableField<>(); //佣金比例

    /**
     * Kept as a yyyy-MM-dd string; both constructors set it, so it is non-null after construction.
     */
    @Expose
    public ObservableField<String> date = new ObservableField<>(); //交易日期
    /**
     * Starts holding null and is not carried over by the copy constructor.
     */
    @Expose
    public ObservableField<Date> showDate = new ObservableField<>(null);

    @Expose
    public ObservableField<Date> operationTime = new ObservableField<>();
    @Expose
    public ObservableField<String> portfolioId = new ObservableField<>();
    @Expose
    public ObservableField<String> price = new ObservableField<>();
    @Expose
    public ObservableField<Integer> tickerId = new ObservableField<>();
    /**
     * Each new instance calls a new IdGenerator here, including one built by the copy constructor,
     * which then replaces that id with the source's.
     */
    @Expose
    public ObservableField<String> tradingId = new ObservableField<>(new IdGenerator().generateId());
    /**
     * Defaults to TRADING_TYPE_BUY; TRADING_TYPE_SELL marks a sale.
     */
    @Expose
    public ObservableField<Integer> type = new ObservableField<>(TRADING_TYPE_BUY);

    public ObservableField<Boolean> mIsEdit = new ObservableField<>(true);  //本地属性

    /**
     * Copies values, not field objects, so observers on the source are not attached to the copy;
     * the source must be non-null, and operationTime shares the source's Date reference.
     */
    public TickerTradingItemBase(TickerTradingItemBase tickerTradingItemBase) {
        this.amount.set(tickerTradingItemBase.amount.get());
        this.commission.set(tickerTradingItemBase.commission.get());
        this.commissionRatio.set(tickerTradingItemBase.commissionRatio.get());
        this.operationTime.set(tickerTradingItemBase.operationTime.get());
        this.portfolioId.set(tickerTradingItemBase.portfolioId.get());
        this.price.set(tickerTradingItemBase.price.get());
        this.tickerId.set(tickerTradingItemBase.tickerId.get());
        this.tradingId.set(tickerTradingItemBase.tradingId.get());
        this.type.set(tickerTradingItemBase.type.get());
        // A new SimpleDateFormat on each call formats today in the default time zone.
        final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
        String today = FORMAT.format(new Date());
        String date = tickerTradingItemBase.date.get();
        // Null or empty source dates become today, e.g. a source date of "" yields today's
        // yyyy-MM-dd string.
        if (date == null || "".equals(date)) {
            date = today;
        }
        this.date.set(date);
    }

    /**
     * Sets date to today; all other fields keep their initializer values.
     */
    public TickerTradingItemBase(){
        final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
        String today = FORMAT.format(new Date());
        this.date.set(today);
    }

    /**
     * The rules for the remote form live in GsonUtils.toRemoteJson.
     */
    public String toRemoteJson() {
        return GsonUtils.toRemoteJson(this);
    }


    /**
     * Setting the ObservableField notifies bound observers when the value changes.
     */
    public void setOperationTime(Date operationTime) {
        this.operationTime.set(operationTime);
    }
}
