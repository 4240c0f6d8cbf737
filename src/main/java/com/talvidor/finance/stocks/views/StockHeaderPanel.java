/*
 * Draws the portrait stock-detail header: a heartbeat price view, the change amount and ratio, a
 * region icon, two ticker grids and a pre/post-market sub-panel. The host must call setTickerInfo
 * after inflation and before load, because load reads tickerData.tickerId. load starts one network
 * request for a real-time quote, held in realTimeRequest, which also answers isLoading. For
 * push-type users load also registers two MQTT listeners, and cancel removes the request and both
 * subscriptions. While attached, the panel listens on the default EventBus for candle selections
 * and setting changes, and for poll-type users it runs pollTimer at the user's refresh interval;
 * every quote update goes through applyRealTimeQuote.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.chart.trend.TrendChartFactory;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.appprocess.MqttPushModel;
import com.talvidor.finance.mqttpush.appprocess.Subscriber;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.TickerTupleQuote;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.utils.RepeatingTask;
import com.talvidor.finance.widget.Refreshable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 股票详情头部控件
 *
 */
public class StockHeaderPanel extends LinearLayout implements Refreshable {

    StockHeaderGridBoard gridBoard;
    private StockHeartbeatPrice heartbeatPrice;//心跳跳动的价格控件

    private BaseTickerGridView topBoard;//上部显示内容
    private BaseTickerGridView bottomBoard;//下部显示内容
    ImageView detailArrow;//箭头
    private StockHeaderPrePanel prePanel;//盘前盘后
    private TextView updownPercent;//涨跌百分比
    private TextView updownPrice;//涨跌金额

    /**
     * Created by setTickerInfo and null until then; loadRealTimeTicker and loadRegionImage both
     * read it.
     */
    TickerTupleQuote tickerData;
    /**
     * True while a chart candle is selected, set and cleared only by applyCandleEvent.
     */
    boolean candleActive;//是否处于K线选中状态
    TrendChartFactory trendSource;
    /**
     * Quote redrawn when a candle selection is cleared; nothing in this class assigns it, and
     * applyRealTimeQuote ignores it while it is null.
     */
    RealTimeQuote lastQuote;

    private ImageView regionImage;//地区图像

    /**
     * Non-null from the start of a request until stopRealTimeRequest clears it; isLoading reports
     * this, and loadRealTimeTicker will not start a second request meanwhile.
     */
    retrofit2.Call realTimeRequest;//请求实时行情
    private boolean pushRegistered = false;

    /**
     * One listener instance serves both the panel itself and detailArrow.
     */
    private final View.OnClickListener clickListener = new PanelClickListener(this);
    /**
     * Started only for poll-type users, in onAttachedToWindow and after an interval setting
     * change.
     */
    public RepeatingTask pollTimer = new PanelTickTask(this);

    /**
     * Each listener is created once per panel, so the same instance that was registered can later
     * be unregistered.
     */
    private final PanelEventHandler eventReceiver = new PanelEventHandler();
    private StockHeaderGridBoard.ExpandAnimationListener expandListener = new BoardToggleListener(this);
    private final RequestListener<TickerRealTimeBase> tickerRealTimeListener = new RealTimeRequestListener(this);
    private MqttPushMessageListener<ArrayList<TickerRealTimeBase>> realTimeMqttListener= new HeaderRealTimeListener(this);
    private MqttPushMessageListener<ArrayList<TickerDeal>> dealMqttListener=new HeaderDealListener(this);

    public StockHeaderPanel(Context context) {
        super(context);
    }

    public StockHeaderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeaderPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载行情
     */
    final void loadRealTimeTicker() {
        // A request that is still held blocks a new one, so repeated load calls collapse into a
        // single request.
        if (realTimeRequest == null) {
            realTimeRequest = TalvidorNetworkApi.getRealTimeTicker(String.valueOf(tickerData.tickerId), this.tickerRealTimeListener);
        }
    }

    /**
     * 设置基本资料
     *
     * @param tuple
     */
    public void setTickerInfo(TickerTuple tuple) {
        // prePanel and setPricePanel get this same wrapper object, so both start from the static
        // tuple data before any real-time quote arrives.
        tickerData = new TickerTupleQuote(tuple);

        prePanel.setTickerInfo(tickerData);

        topBoard.setTickerInfo(tuple);
        bottomBoard.setTickerInfo(tuple);

        setPricePanel(tickerData);

        // Non-ETF funds hide the arrow with INVISIBLE, which keeps its layout space.
        if (null != tickerData && tickerData.isFund() && !tickerData.isFundETF()) {
            detailArrow.setVisibility(INVISIBLE);
        }

        // Currencies remove the region icon entirely; loadRegionImage has already run inside
        // setPricePanel.
        if (null != tickerData && tickerData.isCurrency()) {
            regionImage.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups must finish before setTickerInfo or any quote update, since those methods
        // use the views without null checks.
        heartbeatPrice = (StockHeartbeatPrice) findViewById(R.id.heartbeat_price_layout);
        updownPercent = (TextView) findViewById(R.id.updown_price_percent);
        updownPrice = (TextView) findViewById(R.id.updown_price);
        detailArrow = (ImageView) findViewById(R.id.detail_arrow);

        setOnClickListener(clickListener);
        detailArrow.setOnClickListener(clickListener);

        gridBoard = (StockHeaderGridBoard) findViewById(R.id.stock_header_grid_board);
        gridBoard.setExpandAnimationListener(expandListener);

        topBoard = (BaseTickerGridView) findViewById(R.id.top_board);
        bottomBoard = (BaseTickerGridView) findViewById(R.id.bottom_board);

        prePanel = (StockHeaderPrePanel) findViewById(R.id.pre_info);

        regionImage = (ImageView) findViewById(R.id.image_region);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor neither the timer nor the EventBus registration is started.
        if (!isInEditMode()) {
            if (UserProfile.getCurrentUser().isPollType()) {
                pollTimer.start(UserProfile.getCurrentUser().getRefreshInterval());
            }

            // Must be matched by the unregister in onDetachedFromWindow, or the bus keeps a
            // reference to this detached view.
            EventBus.getDefault().register(eventReceiver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {

            EventBus.getDefault().unregister(eventReceiver);
        }

        // Stopped outside the edit-mode check and whether or not it was ever started.
        pollTimer.stop();

        super.onDetachedFromWindow();

    }

    /**
     * 设置价格
     *
     * @param stockDisplay
     */
    private void setPricePanel(TickerTupleQuote stockDisplay) {
        setPrice(stockDisplay);
        setUpdownPercent(stockDisplay);
        setUpdownPrice(stockDisplay);
        loadRegionImage();
    }

    private void setPrice(TickerTupleQuote stockDisplay) {
        heartbeatPrice.setPrice(stockDisplay);
    }

    // 涨跌百分比
    private void setUpdownPercent(TickerTupleQuote stockDisplay) {
        updownPercent.setText(stockDisplay.formatSignedChangeRatio());
        updownPercent.setTextColor(stockDisplay.changeRatioTrend());
    }

    // 涨跌金额
    private void setUpdownPrice(TickerTupleQuote stockDisplay) {
        String priceChange = stockDisplay.formatChange();
        // Only numeric text goes through formatWithSign; a non-numeric placeholder such as "--" is
        // shown unchanged.
        if (com.talvidor.finance.util.NumberUtils.isFloat(priceChange)) {
            priceChange = com.talvidor.finance.util.NumberFormatter.formatWithSign(stockDisplay.formatChange());
        }
        updownPrice.setText(priceChange);
        updownPrice.setTextColor(stockDisplay.changeTrend());
    }

    private void updateHeartbeat(RealTimeQuote realTimeQuote, boolean walk) {
        heartbeatPrice.updatePrice(realTimeQuote, walk);
    }

    /**
     * Unlike the TickerTupleQuote overload, this one uses formatChangeRatio rather than
     * formatSignedChangeRatio.
     */
    private void setUpdownPercent(RealTimeQuote quote) {
        updownPercent.setTextColor(quote.changeRatioTrend());
        updownPercent.setText(quote.formatChangeRatio());
    }

    private void setUpdownPrice(RealTimeQuote quote) {
        updownPrice.setTextColor(quote.changeTrend());
        String priceChange = quote.formatChange();
        if (com.talvidor.finance.util.NumberUtils.isFloat(priceChange)) {
            priceChange = com.talvidor.finance.util.NumberFormatter.formatWithSign(quote.formatChange());
        }
        updownPrice.setText(priceChange);
    }

    /**
     * 加载地区图像
     */
    private void loadRegionImage() {
        // Any exception while setting the icon, including one from a null tickerData, is printed
        // and ignored, leaving the icon as it was.
        try {
            CommonBindingAdapters.setRegionIconByExchange(regionImage, tickerData.exchangeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用实时行情
     *
     * @param data
     * @param walk true: 价格波动
     */
    final void applyRealTimeQuote(RealTimeQuote data, boolean walk) {
        // A null quote changes nothing, which covers restoring lastQuote before it has ever been
        // set.
        if (data != null) {
            // The old text must be read before updateHeartbeat replaces it.
            String oldPrice = heartbeatPrice.getText();
            updateHeartbeat(data, walk);

            // When the previous text was the placeholder "-" or "--", the size is reset to the t01
            // dimension now that a real price is shown.
            if (TextUtils.equals("-", oldPrice) || TextUtils.equals("--", oldPrice)) {
                heartbeatPrice.setTextSize(getResources().getDimension(R.dimen.t01));
            }

            setUpdownPercent(data);
            setUpdownPrice(data);
        }
    }

    private void applyCandleEvent(IndexedCandle event) {
        // A selected candle is converted with its index and tickerData and shown with walk false,
        // so no price-movement effect plays.
        if (event.candle != null) {//单根k线需要重置价格
            candleActive = true;
            applyRealTimeQuote(event.candle.toRealTimeQuote(event.index, tickerData), false);
        } else {
            candleActive = false;
            // Clearing the selection redraws lastQuote, also with walk false.
            applyRealTimeQuote(lastQuote, false);
        }
    }

    /**
     * 停止请求行情
     */
    private void stopRealTimeRequest() {
        if (realTimeRequest != null) {
            // Cancel first, then clear the field, so isLoading turns false and loadRealTimeTicker
            // can issue a new request.
            realTimeRequest.cancel();
            realTimeRequest = null;
        }
    }

    @Override
    public boolean isLoading() {
        return realTimeRequest != null;
    }

    @Override
    public void load() {
        loadRealTimeTicker();

        if (UserProfile.getCurrentUser().isPushType()) {
            registerPushListeners();
        }
    }

    @Override
    public void cancel() {
        // Cancels the pending request before removing push subscriptions; the poll timer is left
        // running.
        stopRealTimeRequest();
        unregisterPushListeners();
    }

    /**
     * 注册推送
     */
    private void registerPushListeners() {
        // The pushRegistered flag stops duplicate subscriptions when load is called
        // repeatedly, and nothing is registered before setTickerInfo has supplied a ticker id.
        if (pushRegistered || tickerData == null) {
            return;
        }

        // The flag is set before the registrations, so a second load returns early even if a
        // registration call throws.
        pushRegistered = true;
        // The subscription list holds just this panel's ticker id.
        ArrayList<Integer> tickers = new ArrayList<>();
        tickers.add(tickerData.tickerId);

        MqttPushApi.getInstance().registerTickerRealTimeMessageListener(tickers, realTimeMqttListener);
        MqttPushApi.getInstance().registerTickerDealDetailsMessageListener(tickers, dealMqttListener);
    }

    private void unregisterPushListeners() {
        try {
            // The flag is reset first, so a later load may register again even if the removal
            // below throws.
            pushRegistered = false;

            // Removes only this panel's two subscriptions, so other screens sharing the push client
            // keep theirs.
            for (String type : new String[]{TopicType.TICKER_DETAIL.getType(), TopicType.TICKER_DEAL_DETAILS.getType()}) {
                // Entries are looked up by topic-type string in the shared subscriber map; a type
                // with no entry yields null and is skipped.
                Subscriber subscriber = MqttPushModel.getInstance().mSubscriberMap.remove(type);
                // With no service bound, the map entry is still removed but no unsubscribe call is
                // made.
                if (subscriber != null && MqttPushApi.mService != null) {
                    MqttPushApi.mService.unsubscribe(subscriber.mTopic);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public so a host can stop polling without detaching the view.
     */
    public void stopTimer() {
        pollTimer.stop();
    }

    public class PanelEventHandler {
        @Subscribe
        public void onCandleChanged(IndexedCandle candle) {
            applyCandleEvent(candle);
        }

        @Subscribe
        public void onSettingChanged(SettingChangedEvent event) {
            // Only a change to the "timer_interval" key restarts polling, and only for poll-type
            // users, using the newly stored interval.
            if ("timer_interval".equals(event.key) && UserProfile.getCurrentUser().isPollType()) {
                pollTimer.start(UserProfile.getCurrentUser().getRefreshInterval());
            }
        }
    }
}
