/*
 * Draws the session line of the stock header: trade status, trade time and time zone, plus a
 * secondary price with change and ratio for certain statuses, or a net-value date for non-ETF
 * funds. While attached it receives RealTimeEvent and IndexedCandle from the default EventBus. A
 * selected candle hides the status and price views and shows the candle's date; clearing the
 * selection replays the last stored quote. setTickerInfo must come before any quote, since
 * setTickerRealTime reads tickerData. The date formatters are static, so every instance shares
 * them and the time zone applyTimeZone sets on them.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.tradinghours.QuoteViewModel;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.TickerTupleQuote;
import com.talvidor.finance.utils.ChangeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class StockHeaderPrePanel extends LinearLayout {
    private TextView tradeNameView;
    private TextView tradeStatusView;
    private TextView tradeTimeView;
    private TextView timeZoneView;
    private TextView preCloseView;
    private TextView preCloseChangeView;
    private TextView preCloseRatioView;

    /**
     * Static and public, so the zone set by whichever instance last handled a quote with a
     * utcOffset applies to all instances.
     */
    public static SimpleDateFormat marketTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat localTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

    private final PrePanelEventHandler eventReceiver = new PrePanelEventHandler();

    /**
     * Set only through setTickerInfo; a quote handled while it is null throws inside
     * setTickerRealTime, and that exception is caught and printed.
     */
    private TickerTupleQuote tickerData;
    /**
     * Last pushed quote, kept so it can be replayed when a candle selection is cleared.
     */
    private RealTimeQuote quote; //行情资料

    /**
     * Cancelled and cleared in onDetachedFromWindow.
     */
    retrofit2.Call quoteRequest;
    private QuoteViewModel preCloseInfo;
    /**
     * True while a chart candle is selected; quote rendering is skipped meanwhile.
     */
    private boolean candleActive;

    public StockHeaderPrePanel(Context context) {
        super(context);
    }

    public StockHeaderPrePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeaderPrePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 应用时区
     *
     * @param timeZone
     */
    private void applyTimeZone(TimeZone timeZone) {
        // shortDateFormat is not changed here, so fund net dates keep the zone that formatter was
        // created with.
        marketTimeFormat.setTimeZone(timeZone);
        localTimeFormat.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tradeNameView = (TextView) findViewById(R.id.trade_name);
        tradeStatusView = (TextView) findViewById(R.id.trade_status);
        tradeTimeView = (TextView) findViewById(R.id.trade_time);
        timeZoneView = (TextView) findViewById(R.id.time_zone);
        preCloseView = (TextView) findViewById(R.id.pre_close);
        preCloseChangeView = (TextView) findViewById(R.id.pre_close_change);
        preCloseRatioView = (TextView) findViewById(R.id.pre_close_ratio);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            EventBus.getDefault().register(eventReceiver);
        }
    }

    private void requestPreQuote() {
        // The call is stored so cancelRequest can cancel it on detach.
        quoteRequest = TalvidorNetworkApi.getTickerBaseQuote(String.valueOf(tickerData.tickerId), new PrePanelQuoteListener(this));
    }

    final void setPreInfo(QuoteViewModel data) {
        // Stored before showPreClose, which reads this field.
        preCloseInfo = data;
        showPreClose();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            // The pending request is cancelled before leaving the bus, and only outside the layout
            // editor.
            cancelRequest();
            EventBus.getDefault().unregister(eventReceiver);
        }
        super.onDetachedFromWindow();
    }

    private void cancelRequest() {
        if (quoteRequest != null) {
            quoteRequest.cancel();
            quoteRequest = null;
        }
    }

    public void setTickerInfo(TickerTupleQuote tickerData) {
        this.tickerData = tickerData;
    }

    private void showPreClose() {
        // The status text is always the label_pre_close string here; change and ratio share one
        // color from preChangeColor.
        tradeStatusView.setText(com.talvidor.finance.util.SystemUtils.getContext().getString(R.string.label_pre_close));
        preCloseChangeView.setText(NumberFormatter.formatWithSign(preCloseInfo.formatPreChange()));
        preCloseChangeView.setTextColor(preCloseInfo.preChangeColor());
        preCloseRatioView.setText(preCloseInfo.formatPreChangeRatio());
        preCloseRatioView.setTextColor(preCloseInfo.preChangeColor());
    }

    private void onRealTimeEvent(RealTimeEvent event) {
        // Always stored, even while a candle is selected, so the later replay uses the newest
        // data.
        quote = new RealTimeQuote(event.quote, tickerData);
        if (!candleActive) {
            setTickerRealTime(quote);
        }
    }

    public void setTickerRealTime(RealTimeQuote realTimeQuote) {
        boolean isSpecial = false;
        try {
            // A null quote or an active candle selection leaves every view unchanged.
            if (realTimeQuote!=null&&!candleActive) {

                // Non-ETF funds show the label_net_date title and the net date as MM-dd instead of
                // status and time.
                if (tickerData.isFund() && !tickerData.isFundETF()) {//基金 主标题显示净值日期
                    tradeNameView.setVisibility(VISIBLE);
                    tradeStatusView.setVisibility(GONE);

                    tradeNameView.setText(com.talvidor.finance.util.SystemUtils.getContext().getString(R.string.label_net_date));
                    if (null != realTimeQuote.appNonETFData && null != realTimeQuote.appNonETFData.netDate) {
                        tradeTimeView.setText(shortDateFormat.format(realTimeQuote.appNonETFData.netDate));
                    }
                } else {
                    // 设置时区
                    if (!TextUtils.isEmpty(realTimeQuote.utcOffset)) {
                        // utcOffset is used as a time-zone id for the shared formatters, so the
                        // trade time below prints in that zone.
                        applyTimeZone(TimeZone.getTimeZone(realTimeQuote.utcOffset));
                        String timeZone = realTimeQuote.formatTimeZone();
                        timeZoneView.setText(timeZone);
                    } else {
                        timeZoneView.setText("");
                    }

                    tradeStatusView.setText(ChangeFormatter.formatTradeStatus(realTimeQuote.status));
                    // Only a special status shows the secondary price; any other status clears the
                    // three price views.
                    isSpecial = isSpecialStatus(realTimeQuote.status);
                    if (isSpecial) {//特殊状态 显示价格 涨跌额 涨跌幅
                        if (!TextUtils.isEmpty(realTimeQuote.pPrice)) {
                            String pPrice = ChangeFormatter.formatNumber(realTimeQuote.pPrice);
                            // The literal text "null" is shown as blank rather than passed through
                            // formatNumber.
                            if (TextUtils.equals("null", realTimeQuote.pPrice)) {
                                pPrice = "";
                            }
                            preCloseView.setText(pPrice);
                            // When pChange is empty or "null", the change and ratio views keep
                            // whatever text they showed before.
                            if (!TextUtils.isEmpty(realTimeQuote.pChange) && !TextUtils.equals("null", realTimeQuote.pChange)) {
                                String pChange = NumberFormatter.formatWithSign(ChangeFormatter.formatNumber(realTimeQuote.pChange));
                                int changeTrend = ChangeFormatter.changeColor(realTimeQuote.pChange);
                                preCloseChangeView.setText(pChange);
                                preCloseChangeView.setTextColor(changeTrend);
                                preCloseRatioView.setText(ChangeFormatter.formatRatio(realTimeQuote.pChRatio));
                                preCloseRatioView.setTextColor(changeTrend);
                            }
                        }
                    } else {//其他状态 清空显示
                        preCloseView.setText("");
                        preCloseChangeView.setText("");
                        preCloseRatioView.setText("");
                    }

                    if (realTimeQuote.tradeTime != null) {
                        Calendar ca = Calendar.getInstance();
                        ca.setTime(realTimeQuote.tradeTime);
                        // Both formatters share the MM-dd HH:mm pattern and receive the same zone
                        // from applyTimeZone.
                        if (tickerData.isSHAOrSHE() || tickerData.isHKG()) {
                            tradeTimeView.setText(marketTimeFormat.format(realTimeQuote.tradeTime));
                        } else {
                            tradeTimeView.setText(localTimeFormat.format(realTimeQuote.tradeTime));
                        }
                    }

                }
            }
        } catch (Exception exception) {
            // Any exception abandons the update partway, so some views may show new values and
            // others old ones.
            exception.printStackTrace();
        }
    }

    private void onCandleEvent(IndexedCandle event) {
        if (event.candle != null) {
            candleActive = true;
            // The candle's date is printed as yyyy-MM-dd in the zone last applied to dateFormat.
            tradeTimeView.setText(dateFormat.format(event.candle.tradeTime));
            timeZoneView.setVisibility(GONE);
            tradeStatusView.setVisibility(GONE);
            preCloseView.setVisibility(GONE);
            preCloseChangeView.setVisibility(GONE);
            preCloseRatioView.setVisibility(GONE);
        } else {
            candleActive = false;
            // The flag is cleared first so the replay is not skipped; a null stored quote leaves
            // the old texts in place.
            setTickerRealTime(quote);
            timeZoneView.setVisibility(VISIBLE);
            tradeStatusView.setVisibility(VISIBLE);
            preCloseView.setVisibility(VISIBLE);
            preCloseChangeView.setVisibility(VISIBLE);
            preCloseRatioView.setVisibility(VISIBLE);
        }
    }

    private boolean isSpecialStatus(String status) {
        // Null or empty status is not special.
        if (status == null || status.length() < 1) {
            return false;
        }

        // Only the first character matters: "T1" is special because it starts with T, while "P" or
        // "X" is not.
        String trendStatus = status.charAt(0) + "";
        if (TextUtils.equals("C", trendStatus)
                || TextUtils.equals("W", trendStatus)
                || TextUtils.equals("T", trendStatus)
                || TextUtils.equals("F", trendStatus)
                || TextUtils.equals("A", trendStatus)
                || TextUtils.equals("M", trendStatus)

                ||TextUtils.equals("B", trendStatus)

        ) {
            return true;
        }

        return false;
    }

    public class PrePanelEventHandler {
        @Subscribe
        public void onRealTimeEvent(RealTimeEvent event) {
            StockHeaderPrePanel.this.onRealTimeEvent(event);
        }

        @Subscribe
        public void onCandleEvent(IndexedCandle event) {
            StockHeaderPrePanel.this.onCandleEvent(event);
        }
    }
}
