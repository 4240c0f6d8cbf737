/*
 * Hosts two tabs for a ticker, a five-level order board and a paged list of recent deals, plus, in
 * landscape for tickers other than SHA/SHE, a best bid/ask row and a quote-maker line. setTicker
 * decides which parts are visible, setTabClickAction restyles the tabs and swaps the board and the
 * deal list, and requestDeals fetches deal pages from TalvidorNetworkApi with at most one call
 * pending. While attached, a FivebookEventListener on the default EventBus receives deal batches
 * and real-time quotes; attaching also starts the first deals request, and detaching unregisters
 * the listener and cancels that request.
 */
package com.talvidor.finance.stocks.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.chart.base.BaseChart;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.PriceMath;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerPriceVolumePair;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.stocks.DealListHolder;
import com.talvidor.finance.stocks.views.detail.TrendDetailAdapter;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.finance.widget.RecyclerDragCallback;
import com.talvidor.finance.widget.ResourceManager;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class StockFivebookDetail extends LinearLayout {
    RecyclerView detailRecycler;
    private StockHeaderAskBidBoard askBidBoard;
    private TextView fiveBookTab;
    private LinearLayout detailLayout;
    private TextView detailTab;
    private BaseChart.Orientation pageOrientation = BaseChart.Orientation.portrait;
    private ResourceManager colorTheme = ResourceManager.getInstance();
    private View buySellOneView;
    private TextView buyPriceView;
    private TextView buyVolumeView;
    private TextView sellPriceView;
    private TextView sellVolumeView;
    /**
     * Set by setTicker; requestDeals, selectDefaultTab and the quote handler read it without a
     * null check, so setTicker must run before any of them.
     */
    private TickerTuple tickerTuple;

    TrendDetailAdapter dealsAdapter;
    ArrayList<TickerDeal> deals = new ArrayList<>();
    /**
     * The pending deals call, kept so that a newer request or detaching can cancel it; null when
     * nothing is pending.
     */
    Call dealsRequest;
    private TextView quoteMakerView;
    private View.OnClickListener tabClickListener = new TabClickListener(this);
    RecyclerDragCallback dataListener = new DealsScrollListener(this);
    private final FivebookEventListener eventListener = new FivebookEventListener();

    public StockFivebookDetail(Context context) {
        super(context);
    }

    public StockFivebookDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockFivebookDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        org.greenrobot.eventbus.EventBus.getDefault().register(eventListener);
        // An empty timestamp asks for the newest page; tickerTuple must already be set here
        // because requestDeals reads its tickerId.
        requestDeals("");
    }

    @Override
    protected void onDetachedFromWindow() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(eventListener);
        super.onDetachedFromWindow();
        // Cancels the in-flight deals call, if any, once the view has left the window.
        cancelDealsRequest();
    }


    /**
     * Must be called after inflation, since it uses the adapter and views found in
     * onFinishInflate. SHA/SHE tickers show the five-book tab and board; any other ticker hides
     * the header, that tab and the board, and only in landscape shows the deal layout and the best
     * bid/ask row, plus the quote-maker line for currencies.
     */
    public void setTicker(TickerTuple tickerTuple, BaseChart.Orientation o) {
        this.tickerTuple = tickerTuple;
        dealsAdapter.setTicker(this.tickerTuple);

        askBidBoard.setTickerInfo(tickerTuple);
        this.pageOrientation = o;

        if (this.tickerTuple.isSHAOrSHE()) {
            fiveBookTab.setVisibility(View.VISIBLE);
            askBidBoard.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.five_book_detail_head).setVisibility(View.GONE);
            fiveBookTab.setVisibility(View.GONE);
            askBidBoard.setVisibility(View.GONE);
            if (pageOrientation == BaseChart.Orientation.land) {
                detailLayout.setVisibility(View.VISIBLE);
                buySellOneView.setVisibility(View.VISIBLE);
                if (this.tickerTuple.isCurrency()) {
                    quoteMakerView.setVisibility(VISIBLE);
                }
            }
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        askBidBoard = (StockHeaderAskBidBoard) findViewById(R.id.ask_bid_board);
        fiveBookTab = (TextView) findViewById(R.id.tab_five_book);
        detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
        detailTab = (TextView) findViewById(R.id.tab_detail);
        fiveBookTab.setOnClickListener(tabClickListener);
        detailTab.setOnClickListener(tabClickListener);
        detailRecycler = (RecyclerView) findViewById(R.id.detail_recycler);
        // Nested scrolling is off so the deal list does not take scroll gestures from an enclosing
        // scrolling container.
        detailRecycler.setNestedScrollingEnabled(false);
        detailRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        dealsAdapter = new TrendDetailAdapter();
        dealsAdapter.setDeals(deals);
        detailRecycler.setAdapter(dealsAdapter);
        detailRecycler.addOnScrollListener(new ScrollListener(this));

        buySellOneView = findViewById(R.id.buy_sell_one);
        buyPriceView = (TextView) findViewById(R.id.price_buy);
        buyVolumeView = (TextView) findViewById(R.id.buy_volume);
        sellPriceView = (TextView) findViewById(R.id.price_sell);
        sellVolumeView = (TextView) findViewById(R.id.sell_volume);
        quoteMakerView = (TextView) findViewById(R.id.quote_marker);
    }

    /**
     * performClick runs the tab's click listener, so the default tab goes through the same path as
     * a tap: the five-book tab for SHA/SHE tickers, the deals tab otherwise.
     */
    public void selectDefaultTab() {
        if (tickerTuple.isSHAOrSHE())
            fiveBookTab.performClick();
        else {
            detailTab.performClick();
        }
    }

    /**
     * The selected tab gets the c501 background and c301 text theme colors, the other tab c101 and
     * c302; choosing deals also scrolls the list back to its first row. Ids other than the two
     * tabs change nothing.
     */
    final void setTabClickAction(View tab) {
        switch (tab.getId()) {
            case R.id.tab_detail:
                fiveBookTab.setSelected(false);
                fiveBookTab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c101)));
                fiveBookTab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c302)));
                detailTab.setSelected(true);
                detailTab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c501)));
                detailTab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c301)));

                detailLayout.setVisibility(View.VISIBLE);
                askBidBoard.setVisibility(View.GONE);
                detailRecycler.scrollToPosition(0);
                break;

            case R.id.tab_five_book:
                fiveBookTab.setSelected(true);
                fiveBookTab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c501)));
                fiveBookTab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c301)));
                detailTab.setSelected(false);
                detailTab.setBackgroundColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c101)));
                detailTab.setTextColor(ContextCompat.getColor(AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c302)));

                askBidBoard.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Any pending call is cancelled first, so only the latest request is live. An empty timestamp
     * asks for the newest deals; otherwise the ISO timestamp is turned into epoch milliseconds as
     * text and sent as the date bound. Each page asks for 30 deals, and the original timestamp is
     * passed on to DealsRequestListener.
     */
    final void requestDeals(String timeStamp) {
        cancelDealsRequest();

        String date = "";
        if (!TextUtils.isEmpty(timeStamp))
            date += IsoDateTimeUtils.parseCalendar(timeStamp).getTimeInMillis();
        dealsRequest = TalvidorNetworkApi.getTickerDeals(String.valueOf(tickerTuple.tickerId), date, 30, new DealsRequestListener(this, timeStamp));
    }

    /**
     * Shown again with the intraday chart: the default tab is selected and the deals list starts
     * over from its newest page.
     */
    public void refresh() {
        selectDefaultTab();
        requestDeals("");
    }

    public void cancelDealsRequest() {
        if (dealsRequest != null) {
            dealsRequest.cancel();
            // Clearing the field makes repeated calls harmless and marks that nothing is pending.
            dealsRequest = null;
        }
    }

    public class FivebookEventListener {
        final StockFivebookDetail outer = StockFivebookDetail.this;

        private FivebookEventListener() {}

        @org.greenrobot.eventbus.Subscribe
        public void onStockEvent(DealListHolder messageHolder) {
            // A plain @Subscribe method runs on the thread that posted the event, so the
            // AddDealsTask is handed to the current activity's UI thread instead of running here.
            SystemUtils.getActivity().runOnUiThread(new AddDealsTask(this, messageHolder));
        }

        @org.greenrobot.eventbus.Subscribe
        public void onQuoteEvent(RealTimeEvent event) {
            // The previous close reaches the deal adapter for every ticker and orientation, before
            // the early return below.
            dealsAdapter.setPreviousPrice(event.quote.preClose);
            dealsAdapter.notifyDataSetChanged();
            // The best bid/ask row and quote-maker line are only visible for tickers other than
            // SHA/SHE in landscape, so the rest of the work is skipped otherwise.
            if (tickerTuple.isSHAOrSHE() || pageOrientation != BaseChart.Orientation.land)
                return;

            int content_normal = colorTheme.getEmptyValueColor();
            int rise_color = colorTheme.getFallChangeColor(true);
            int fall_color = colorTheme.getFallChangeColor(false);

            TickerRealTimeBase quote = event.quote;

            List<TickerPriceVolumePair> askList = quote.askList;
            List<TickerPriceVolumePair> bidList = quote.bidList;

            final String nullLabel = "-";


            // Only the first entry of each side is used; a null or empty list sets a dash as
            // price, a null entry leaves the row unchanged, and a price above the previous close
            // takes the rise color while equal or lower takes the fall color.
            if (bidList != null && bidList.size() > 0) {
                TickerPriceVolumePair b = bidList.get(0);
                if (b != null) {
                    int color = b.price == null ? content_normal : (PriceMath.compare(b.price, quote.preClose) > 0 ? rise_color : fall_color);
                    buyPriceView.setText(b.price);
                    buyPriceView.setTextColor(color);
                    // The volume is parsed with Double.valueOf here, so decimal text is accepted;
                    // a null volume shows a dash.
                    buyVolumeView.setText(b.volume == null ? nullLabel : NumberFormatter.formatDouble(Double.valueOf(b.volume)));
                }

            } else {
                buyPriceView.setText(nullLabel);
            }
            if (askList != null && askList.size() > 0) {
                TickerPriceVolumePair a = askList.get(0);
                if (a != null) {
                    int color = a.price == null ? content_normal : (PriceMath.compare(a.price, quote.preClose) > 0 ? rise_color : fall_color);
                    sellPriceView.setText(a.price);
                    sellPriceView.setTextColor(color);
                    sellVolumeView.setText(a.volume == null ? nullLabel : NumberFormatter.formatDouble(Double.valueOf(a.volume)));
                }
            } else {
                sellPriceView.setText(nullLabel);
            }
            // The text is set for every ticker that reaches this point, though setTicker only
            // makes it visible for currencies; both parts empty gives a single dash.
            if (!TextUtils.isEmpty(quote.quoteMaker) || !TextUtils.isEmpty(quote.quoteMakerAddress)) {
                quoteMakerView.setText(NumberFormatter.orDash(quote.quoteMaker) + "(" + NumberFormatter.orDash(quote.quoteMakerAddress) + ")");
            } else {
                quoteMakerView.setText("-");
            }
        }
    }
}
