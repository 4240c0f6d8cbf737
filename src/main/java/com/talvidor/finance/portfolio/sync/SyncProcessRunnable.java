/*
 * Wraps one call to the owning PortfolioSyncManager's runNextTask so that the next sync task can
 * be posted to run later.
 */
package com.talvidor.finance.portfolio.sync;

class SyncProcessRunnable implements Runnable {
  final PortfolioSyncManager owner;

  SyncProcessRunnable(PortfolioSyncManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.runNextTask();
  }
}
