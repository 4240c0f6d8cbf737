/*
 * Handles the server's reply to a portfolio-list check started through PortfolioSyncManager. On
 * success it clears the manager's pendingRequest and drops the reply if the manager's current list
 * is no longer the one the check was made for. Otherwise it merges the server list into that list,
 * schedules task processing and records lastSyncTime. On failure it only clears pendingRequest and
 * schedules processing, so queued work continues without a merge.
 */
package com.talvidor.finance.portfolio.sync;

import android.util.Log;

import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.PortfolioListBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;

import java.util.Date;

/**
 * Portfolio UserPortfolioList check Listener
 */
class PortfolioCheckListener implements RequestListener {
  final PortfolioSyncManager syncManager;
  final UserPortfolioList localPortfolios;
  /**
   * Passed to mergeServerPortfolios as its fromStartup flag, which clears the local list before
   * merging.
   */
  final boolean replaceExisting;

  PortfolioCheckListener(PortfolioSyncManager syncManager, UserPortfolioList localPortfolios,
      boolean replaceExisting) {
    this.syncManager = syncManager;
    this.localPortfolios = localPortfolios;
    this.replaceExisting = replaceExisting;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onSuccess(retrofit2.Call response, Object data) {
    // The unchecked casts assume the request returned a portfolio list of portfolios of tickers;
    // any other payload fails here with a ClassCastException.
    final PortfolioListBase<PortfolioBase<PortfolioTickerBase>> result
        = (PortfolioListBase<PortfolioBase<PortfolioTickerBase>>) data;
    handleResponse((retrofit2.Call<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>>) response, result);
  }
  public void handleResponse(
      retrofit2.Call<PortfolioListBase<PortfolioBase<PortfolioTickerBase>>> ret,
      final PortfolioListBase<PortfolioBase<PortfolioTickerBase>> portfolios) {
    // A null reply is logged with a size of 0.
    Log.i(PortfolioSyncManager.TAG, "checkPortfolios localVersion:" + localPortfolios.getVersion() +
        "=responseSize:" + (portfolios==null? 0 : portfolios.portfolioList.size())
        + " success at " + new Date() );
    final UserPortfolioList portfolioList = syncManager.getPortfolioList2();
    // This is cleared before the staleness check, so even a reply that is thrown away frees the
    // manager to start a new check.
    syncManager.pendingRequest = null;
    // portfolio list was replaced while call was in flight
    if (portfolioList != localPortfolios) {
      return;
    }
    localPortfolios.mergeServerPortfolios(portfolios, replaceExisting);
    // Processing is scheduled after the merge so that queued tasks run against the merged list.
    syncManager.scheduleProcessing();
    // Set only when a merge actually happened; a stale reply or a failure leaves the previous sync
    // time in place.
    PortfolioSyncManager.lastSyncTime = System.currentTimeMillis();
  }

  @Override
  public void onFailure(ErrorResponse t) {
    // No retry here; the next syncPortfolios call starts a new check. The tasks queued meanwhile go on.
    syncManager.pendingRequest = null;
    syncManager.scheduleProcessing();
  }
}
