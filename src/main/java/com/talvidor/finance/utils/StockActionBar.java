/*
 * Custom LinearLayout used as a stock page's top bar: it shows the name, the symbol and a price
 * line with change and change ratio, plus back, search, add and overflow buttons. After inflation
 * it binds its child views. While attached, it registers an inner EventBus subscriber that updates
 * the current quote, the symbol, the share text and the choice between symbol and price, then
 * redraws the price. setTickerInfo must run first, because the menu, the event handlers and the
 * listener classes read the ticker field. The overflow menu and the delete and choose dialogs hand
 * the chosen portfolios to separate listener classes that use the package-private helpers here.
 */
package com.talvidor.finance.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.chart.data.IndexedCandle;
import com.talvidor.finance.util.NumberFormatter;
import com.talvidor.finance.util.NumberUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.tradinghours.RealTimeQuote;
import com.talvidor.finance.tradinghours.TickerTupleQuote;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.stocks.PageInfoHolder;
import com.talvidor.finance.stocks.StockHeaderVisibleEvent;
import com.talvidor.finance.stocks.views.RealTimeEvent;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Action bar for a stock
 */
public class StockActionBar extends LinearLayout
{
	private final StockActionBarEvents eventHandler = new StockActionBarEvents();

	private TextView nameView;
	private TextView symbolView;
	private TextView priceView;
	/**
	 * Set only by setTickerInfo, and read directly by the listener classes in this package.
	 */
	TickerTuple ticker;
	/**
	 * Latest quote from a candle or a real-time event; when it is set, refreshPrice prefers it
	 * over the ticker's own fields.
	 */
	private RealTimeQuote quote;
	/**
	 * True while the page header is visible, in which case the bar shows the symbol instead of the
	 * price.
	 */
	private boolean useSymbolView;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm:ss");
	/**
	 * Starts empty and is replaced on each real-time event, so sharing before the first event
	 * sends an empty text.
	 */
	String shareText = "";

	public StockActionBar(Context context)
	{
		super(context);
	}

	public StockActionBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public StockActionBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Shows either the symbol or the price line; the price text comes from the quote, otherwise
	 * from the ticker, otherwise from a placeholder resource, and is colored by the change trend.
	 */
	private void refreshPrice()
	{
		try
		{
			if (useSymbolView)
			{
				symbolView.setVisibility(VISIBLE);
				priceView.setVisibility(GONE);
			}
			else
			{
				symbolView.setVisibility(GONE);
				priceView.setVisibility(VISIBLE);
				String priceStr;
				if (quote != null)
				{
					int color = quote.changeRatioTrend();
					priceView.setTextColor(color);
					// The change gets a sign only when it parses as a number; otherwise its text
					// is used as returned.
					priceStr = quote.formatClose()
							+ " "
							+ (NumberUtils.isFloat(quote.formatChange()) ? NumberFormatter
									.formatWithSign(quote.formatChange()) : quote.formatChange())
							+ " " + quote.formatChangeRatio();
				}
				else if (ticker != null)
				{
					// This local quote only supplies the trend color; the numbers come straight
					// from the ticker's fields.
					TickerTupleQuote quote = new TickerTupleQuote(ticker);
					final int color = quote.changeRatioTrend();
					priceView.setTextColor(color);
					priceStr = NumberFormatter.orDash(ticker.price.get()) + " "
							+ NumberFormatter.formatWithSign(ticker.change.get())
							+ " "
							+ NumberFormatter.formatSignedPercentString(ticker.changeRatio.get());
				}
				else
				{
					priceStr = getResources().getString(R.string.stock_action_bar_empty_price);
				}

				priceView.setText(priceStr);
			}
		}
		catch (Resources.NotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The argument is only checked for null; the price shown comes from the quote field, so
	 * callers must set that first.
	 */
	public void onRealTimeData(TickerRealTimeBase realTime)
	{
		if (realTime != null)
		{
			refreshPrice();
		}
	}

	/**
	 * The label is the symbol plus a space, then showCode when present: symbol "ABC" and showCode
	 * "X1" give "ABC X1", while no showCode leaves "ABC " with a trailing space. This needs the
	 * views bound in onFinishInflate.
	 */
	public void setTickerInfo(TickerTuple tickerInfo)
	{
		this.nameView.setText(tickerInfo.name);
        StringBuilder finalSymbol=new StringBuilder();
        if(!TextUtils.isEmpty(tickerInfo.symbol)){
        	finalSymbol.append(tickerInfo.symbol+" ");
        }
        if(tickerInfo.showCode!=null&&!TextUtils.isEmpty(tickerInfo.showCode.get())) {
        	finalSymbol.append(tickerInfo.showCode.get());
        }
        this.symbolView.setText(finalSymbol.toString());
		this.ticker = tickerInfo;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		View backButton = findViewById(R.id.back);

		this.nameView = (TextView) this.findViewById(R.id.name);
		this.symbolView = (TextView) this.findViewById(R.id.symbol);
		this.priceView = (TextView) this.findViewById(R.id.price);
		// Each of these ids must exist in the layout, because setClickListener calls every entry;
		// clickListener is a field initializer, so it is already set here.
		setClickListener(new View[] { backButton,
                findViewById(R.id.search),
				findViewById(R.id.add_to_portfolio),
                findViewById(R.id.more)});
	}

	private void setClickListener(View[] children)
	{
		for (int i = 0; i < children.length; i++)
		{
			children[i].setOnClickListener(clickListener);
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Skipped in edit mode so the layout preview does not touch EventBus; events reach the bar
		// only while it is attached.
		if (!this.isInEditMode())
		{
			EventBus.getDefault().register(this.eventHandler);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (!this.isInEditMode())
		{
			EventBus.getDefault().unregister(this.eventHandler);
		}
		super.onDetachedFromWindow();
	}

	/**
	 * names and flags run parallel to portfolios, so row i is portfolios.get(i);
	 * BatchDeleteListener receives the same list and dialog.
	 */
	void showDeleteDialog(final List<LocalPortfolio> portfolios)
	{
		int length = portfolios.size();
		String[] names = new String[length];
		boolean flags[] = new boolean[length];
		for (int i = 0; i < portfolios.size(); i++)
		{
			names[i] = portfolios.get(i).getName();
			flags[i] = false;
		}

		// Pre-select the only item
		if (portfolios.size() == 1)
		{
			flags[0] = true;
		}

		DialogBuilder dialog = new DialogBuilder(getContext())
				.setTitleRes(R.string.delete_from_portfoliogroup)
				.setMultiChoiceItems(names, flags, null);

		dialog.setPositiveButtonRes(android.R.string.ok,
				new BatchDeleteListener(this, dialog, portfolios));
		dialog.setNegativeButtonRes(android.R.string.cancel, null);

		dialog.show();
	}

	void showMenu(View anchor)
	{
		// Only portfolios that already hold the ticker are collected; they decide whether Delete
		// is shown and are handed to MenuActionListener.
		List<LocalPortfolio> portfolios = new ArrayList<LocalPortfolio>();
		for (LocalPortfolio portfolio : getUserContext().getPortfolioList())
		{
			if (containsTicker(portfolio, ticker.tickerId))
			{
				portfolios.add(portfolio);
			}
		}

		final OverflowMenuPopup popup = new OverflowMenuPopup(
				SystemUtils.getActivity(), anchor);
		popup.inflateMenu(R.menu.ticker_header_menu);
		int width = getResources().getDimensionPixelSize(
				R.dimen.custom_text_menu_width);
		popup.getPopup().setWidth(width);
		int margin = getResources().getDimensionPixelSize(
				R.dimen.pop_menu_margin_right);
		// The offsets place the popup's top margin pixels below the anchor's top and its right
		// edge margin pixels left of the anchor's right edge: anchor 48x48, width 300 and margin 8
		// give -40 vertically and 48 - 300 - 8 = -260 horizontally.
		popup.getPopup().setVerticalOffset(-anchor.getHeight() + margin);
		popup.getPopup().setHorizontalOffset(
				anchor.getWidth() - width - margin);
		popup.setOnMenuItemSelectedListener(new MenuActionListener(this,
				portfolios));

		popup.getMenu().findItem(R.id.menu_item_delete)
				.setVisible(portfolios.size() > 0);
		// Simulated holdings is hidden for tickers without trading support.
		if(!this.ticker.isTradingSupport()){
			popup.getMenu().findItem(R.id.menu_item_simulated_holdings).setVisible(false);
		}
		popup.show();
	}

	public String getShareText()
	{
		return shareText;
	}

	public void share()
	{
		String text = getShareText();
		if (text != null)
		{
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT, text);
			shareIntent.setType("text/plain");
			SystemUtils.getActivity().startActivity(
					Intent.createChooser(shareIntent, getResources()
							.getString(R.string.share_title)));
		}
	}

	/**
	 * Click handler which processes the clicks on the sub items of the action bar.
	 */
	private final OnClickListener clickListener = new ActionBarClickListener(
			this);

	/**
	 * Casts the application context, so SystemUtils.getContext must return the MainApplication.
	 */
	final UserContext getUserContext()
	{
		return ((MainApplication) SystemUtils.getContext()).getUserContext();
	}

	/**
	 * Does nothing without a ticker; a missing showCode stays null and a missing regionId becomes
	 * -1 before the tuple goes to PortfolioTickerAction.addTicker.
	 */
	final void saveSearchResult()
	{
		if (ticker != null)
		{
			SearchResultTuple tuple = new SearchResultTuple();
			tuple.tickerId = ticker.tickerId;
			tuple.tickerSymbol = ticker.symbol;
			tuple.tickerName = ticker.name;
			tuple.exchangeCode = ticker.exchangeCode;
            tuple.showCode=ticker.showCode==null?null:ticker.showCode.get();
			tuple.tickerType = "" + ticker.type;
			tuple.regionId = (ticker.regionId == null ? -1 : ticker.regionId);
			tuple.currencyId = ticker.currencyId;

			PortfolioTickerAction.addTicker(tuple);
		}
	}

	/**
	 * Linear scan on item ids; each item's tickerId must be non-null, because equals is called on
	 * it.
	 */
	private boolean containsTicker(LocalPortfolio portfolio, Integer tickerId)
	{
		for (PortfolioTickerItem item : portfolio.getItems())
		{
			if (item.tickerId.equals(tickerId)) return true;
		}
		return false;
	}

	/**
	 * Returns the first matching position, or -1: ids 5, 7, 7 searched for 7 give 1.
	 */
	final int indexOfTicker(LocalPortfolio portfolio, Integer tickerId)
	{
		List<PortfolioTickerItem> items = portfolio.getItems();
		for (int i = 0; i < items.size(); i++)
		{
			PortfolioTickerItem item = items.get(i);
			if (item.tickerId.equals(tickerId)) return i;
		}
		return -1;
	}

	final PortfolioTickerItem findTickerItem(LocalPortfolio portfolio,
			Integer tickerId)
	{
		List<PortfolioTickerItem> items = portfolio.getItems();
		for (int i = 0; i < items.size(); i++)
		{
			PortfolioTickerItem item = items.get(i);
			if (item.tickerId.equals(tickerId)) return item;
		}
		return null;
	}

	/**
	 * Only the positive button has a listener, LoginClickListener, which posts the login fragment
	 * request.
	 */
	final void showLoginPrompt()
	{
		new DialogBuilder(SystemUtils.getActivity())
				.setTitleRes(R.string.label_title_prompt)
				.setMessage(
						SystemUtils.getContext().getString(
								R.string.label_message_need_login))
				.setNegativeButtonRes(R.string.dialog_login_left_text, null)
				.setPositiveButtonRes(R.string.dialog_login_right_text,
						new LoginClickListener(this)).show();
	}

	/**
	 * Starts with no row checked (-1); PortfolioChooseListener reads the checked row when OK is
	 * pressed.
	 */
	private void showChoosePortfolio(List<LocalPortfolio> portfolios) {
		final int length = portfolios.size();
		final String[] names = new String[length];
		for (int i = 0; i < portfolios.size(); i++)
		{
			names[i] = portfolios.get(i).getName();
		}
		DialogBuilder dialog = new DialogBuilder(getContext())
				.setTitleRes(R.string.choose_portfolio)
				.setSingleChoiceItems(names, -1, null);

		dialog.setPositiveButtonRes(android.R.string.ok,
				new PortfolioChooseListener(this, dialog, portfolios));
		dialog.setNegativeButtonRes(android.R.string.cancel, null);
		
		dialog.show();
	}
	
	/**
	 * Event handler. Listens for header visibility, quote, share and ticker info events.
	 */
	public class StockActionBarEvents
	{

		@Subscribe
		public void onStockHeaderVisible(StockHeaderVisibleEvent visibleEvent)
		{
			useSymbolView = visibleEvent.visible;
			refreshPrice();
		}

		@Subscribe
		public void onQuote(IndexedCandle quote)
		{
			// An event without a candle clears the quote, so the price falls back to the ticker's
			// fields.
			if (quote.candle == null)
			{
				StockActionBar.this.quote = null;
			}
			else
			{
				StockActionBar.this.quote = quote.candle.toRealTimeQuote(quote.index,
						StockActionBar.this.ticker);
			}
			refreshPrice();
		}


		@Subscribe
		public void onShareEvent(ShareEvent event)
		{
			share();
		}

		@Subscribe
		public void onTickerQuote(RealTimeEvent tickerUpdateEvent)
		{
			// The quote is set before onRealTimeData so that the refresh and the share text both
			// use the new values.
			StockActionBar.this.quote = new RealTimeQuote(
					tickerUpdateEvent.quote, ticker);
			onRealTimeData(tickerUpdateEvent.quote);
			StockActionBar.this.shareText = QuoteShareUtils
					.buildShareText(quote);
		}

		@Subscribe
		public void onTickerInfo(PageInfoHolder holder)
		{
			// Page info fills regionId and currencyId only where the ticker lacks them; existing
			// values are kept.
			if (holder.pageInfo != null && holder.pageInfo.regionId != null
					&& ticker.regionId == null) {
				ticker.regionId = holder.pageInfo.regionId;
			}
			if(holder.pageInfo!=null){
				if(ticker.currencyId==null){
					ticker.currencyId = holder.pageInfo.currencyId;
				}
				// When only the page info has a showCode, just the symbol label is rebuilt, as in
				// setTickerInfo; ticker.showCode itself is left unchanged.
				if((ticker.showCode==null||TextUtils.isEmpty(ticker.showCode.get()))&&!TextUtils.isEmpty(holder.pageInfo.showCode)){
                    StringBuilder finalSymbol=new StringBuilder();
                    if(!TextUtils.isEmpty(ticker.symbol)){
                        finalSymbol.append(ticker.symbol+" ");
                    }
                    finalSymbol.append(holder.pageInfo.showCode);
                    symbolView.setText(finalSymbol.toString());
				}
			}

		}
	}

}
