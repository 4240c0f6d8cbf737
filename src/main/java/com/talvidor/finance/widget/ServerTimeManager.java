/*
 * Process-wide singleton that reports an estimated server time and per-exchange trading sessions.
 * While baseInfo holds a server time base, getServerTimeMillis adds the uptime elapsed since
 * baseUptime to it; with no base it returns the device clock. start() registers
 * ConnectivityListener on the default EventBus once, and that listener calls markStarted when the
 * device is connected and no base is set, with tickStarted letting markStarted act only once.
 */
package com.talvidor.finance.widget;

import android.os.SystemClock;

import com.talvidor.finance.session.ConnectivityChangedEvent;
import com.talvidor.finance.session.NetworkMonitor;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.willremove.entity.BaseInfo;
import com.talvidor.finance.willremove.entity.ECDTradeTime;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Estimates the server's time from the device's uptime and keeps the trading times per exchange.
 */
public class ServerTimeManager {
	private static final String TAG = ServerTimeManager.class.getSimpleName();
	private static final ServerTimeManager INSTANCE = new ServerTimeManager();
	
	private BaseInfo baseInfo;
	private long baseUptime;
	
	private boolean tickStarted;
	private boolean running;
	
	private final Map<String, ExchangeSession> tradeTimesByExchange = new HashMap<>();
	
	private ConnectivityListener connectivityListener = new ConnectivityListener();

	private ServerTimeManager() {
	}
	
	public static ServerTimeManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Gets the server's time in seconds. If unavailable, the device's time is used.
	 * @return The server's time.
	 */
	public long getServerTimeSeconds() {
		// Integer division truncates, so 1,003,999 ms gives 1003 s.
		return getServerTimeMillis() / 1000;
	}
	
	public void start() {
		// Repeated calls return here, so the listener is registered with EventBus only once.
		if (running)
			return;
		running = true;
		
		markStarted();
		
		EventBus.getDefault().register(connectivityListener);
	}
	
	public long getServerTimeMillis() {
		if (baseInfo == null)
			return System.currentTimeMillis();
		
		// Example: a base of 1,000,000 ms taken at uptime 5,000 ms, read at uptime 8,000 ms, gives
		// 1,003,000 ms.
		long elapsed = SystemClock.uptimeMillis() - baseUptime;
		return elapsed + baseInfo.timeTick.time;
	}
	
	private void loadTradeTimes() {
		// Requires baseInfo to be set; a later entry with the same exchange code replaces the
		// earlier session.
		for (ECDTradeTime tradeTime : baseInfo.tradeTimeList.list) {
			ExchangeSession session = new ExchangeSession(tradeTime);
			tradeTimesByExchange.put(tradeTime.exchange_code, session);
		}
	}
	
	public ExchangeSession getTradeTime(String exchangeCode) {
		// With no sessions loaded it falls back to ExchangeSession.forCode; once any are loaded,
		// an unknown code returns null.
		if (tradeTimesByExchange.size() == 0)
			return ExchangeSession.forCode(exchangeCode);
		return tradeTimesByExchange. get(exchangeCode);
	}

	private void markStarted() {
		if (!tickStarted) {
			tickStarted = true;
			SystemClock.uptimeMillis();
		}
	}
	
	public class ConnectivityListener {
		@Subscribe
		public void onConnectivityChanged(ConnectivityChangedEvent event) {
			if (baseInfo == null && NetworkMonitor.getInstance().isConnected())
				markStarted();
		}

	}

}
