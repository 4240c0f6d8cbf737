/*
 * Represents one buy or sell trade of a ticker for data binding. Adapters format its date, type,
 * amount, price, commission and computed trade value, and instances sort by operation day. Trade
 * value is amount times price, both parsed as BigDecimal. Setting the operation time also saves
 * user data through PortfolioSyncManager.
 */
package com.talvidor.finance.portfolio.binding;

import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.networkapi.beans.TickerTradingItemBase;
import com.talvidor.finance.users.util.DateTimeUtils;
import com.talvidor.finance.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Databinding view model of {@link TickerTradingItemBase}.
 *
 * @see TickerTradingItemBase
 */
public class TradingItemViewModel extends TickerTradingItemBase implements Comparable {
    /**
     * Day-only pattern that bindDate uses for both the plain date and showDate.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ObservableField<Integer> typeObservable = new ObservableField<>(0);

    public TradingItemViewModel() {
    }

    public TradingItemViewModel(TickerTradingItemBase tickerTradingItemBase) {
        super(tickerTradingItemBase);
    }

    @BindingAdapter({"date","showDate","isEdit"})
    public static void bindDate(TextView view, java.util.Date dateField,Date showDate,Boolean isEdit) {
        // showDate wins whenever it is set. Otherwise isEdit decides, and it must not be null here
        // because it is unboxed.
        if(showDate == null){
            // When editing, dateField is read as GMT and shifted to the device's default time zone
            // before the day is shown, so the day can differ from the plain branch.
            if(isEdit)
                view.setText(DateUtils.convertTimeZone(dateField, TimeZone.getTimeZone("GMT"), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault(), "yyyy-MM-dd"));
            else
                view.setText(dateFormat.format(dateField));
        }else{
            view.setText(dateFormat.format(showDate));
        }
    }

    @BindingAdapter("type")
    public static void bindOperationType(TextView view, Integer type) {
        // The Integer is unboxed for the comparison, so a null type throws. A value of 1 shows
        // buy, and every other value shows sell.
        view.setText(view.getResources().getString(type == 1 ? R.string.buy : R.string.sell));
    }

    @BindingAdapter("amount")
    public static void bindAmount(TextView view, String amount) {
        view.setText(NumberFormatter.orDash(amount));
    }

    @BindingAdapter("price")
    public static void bindPrice(TextView view, String price) {
        view.setText(NumberFormatter.orDash(price));
    }

    @BindingAdapter({"amount", "price"})
    public static void bindTradeValue(TextView view, String amount, String price) {
        // For amount "10" and price "2.5" the product is 25.0, and the price string also goes to
        // formatWithPrecisionName. If either value is null the text is "--".
        String desc = amount == null || price == null ? "--" : NumberFormatter.formatWithPrecisionName(new BigDecimal(amount).multiply(new BigDecimal(price)).doubleValue(), price);
        view.setText(desc);
    }

    @BindingAdapter({"amount", "price", "commission"})
    public static void bindTradingSummary(TextView view, String amount, String price, String commission) {
        String tradeValue = amount == null || price == null ? "--" : NumberFormatter.formatWithPrecisionName(new BigDecimal(amount).multiply(new BigDecimal(price)).doubleValue(), price);
        String fee = NumberFormatter.orDash(commission);
        // The trade value and the commission text fill the two arguments of the
        // add_trading_summary string.
        view.setText(view.getResources().getString(R.string.add_trading_summary, tradeValue, fee));
    }

    @BindingAdapter({"amount", "price"})
    public static void bindTradeAmount(TextView view, String amount, String price) {
        String desc = amount == null || price == null ? "--" : NumberFormatter.formatWithPrecisionName(new BigDecimal(amount).multiply(new BigDecimal(price)).doubleValue(), price);
        view.setText(desc);
    }

    @BindingAdapter("commission")
    public static void bindCommission(TextView view, String commission) {
        view.setText(NumberFormatter.orDash(commission));
    }

    @Override
    public int compareTo(Object another) {
        // The argument must be a TradingItemViewModel; any other type throws ClassCastException.
        TradingItemViewModel object = (TradingItemViewModel) another;
        return compareOperationDate(object);
    }

    /**
     * 更新操作日期并保存
     */
    @Override
    public void setOperationTime(Date operationDate) {
        super.setOperationTime(operationDate);
        // Every call triggers a save of user data, including repeated calls in a loop.
        PortfolioSyncManager.getInstance().saveUserData2();
    }

    private static final String OPERATION_DATE_FORMATE = "yyyy-MM-dd";

    public int compareOperationDate(TradingItemViewModel another) {
        // Both date values are parsed with the day pattern and compared by epoch milliseconds,
        // giving -1, 0 or 1.
        Date myOperationDate = DateTimeUtils.getFormatDate(this.date.get(), OPERATION_DATE_FORMATE);
        Date anotherOperationDate = DateTimeUtils.getFormatDate(another.date.get(), OPERATION_DATE_FORMATE);
        long myTimeStamp = myOperationDate.getTime();
        long anotherTimeStamp = anotherOperationDate.getTime();
        return (myTimeStamp < anotherTimeStamp) ? -1 : ((myTimeStamp == anotherTimeStamp) ? 0 : 1);
    }
}
