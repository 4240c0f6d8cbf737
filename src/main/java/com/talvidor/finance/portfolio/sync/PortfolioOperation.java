/*
 * Base for sync operations on one SyncItem. It holds the operation's timestamp, used for ordering,
 * the in-flight retrofit call and a failure counter; the transient fields are left out of Java
 * serialization. execute logs and returns whatever call pendingRequest holds. onResult clears that
 * call, posts an OperationEvent with the outcome on the default EventBus and counts failures.
 * canRetry allows a retry while fewer than three failures have been counted.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

public abstract class PortfolioOperation implements SyncOperation {
  protected final SyncItem owner;
  private final Date timestamp;
  transient protected retrofit2.Call pendingRequest;
  private transient int retryCount;

  protected PortfolioOperation(SyncItem owner, Date timestamp) {
    this.owner = owner;
    this.timestamp = timestamp;
  }

  @Override
  public Date getOperationTime() {
    return timestamp;
  }

  @Override
  public retrofit2.Call execute() {
    Logger.debug(getClass().getSimpleName(), getTag() + " " + owner.describe());
    return pendingRequest;
  }

  @Override
  public int compareTo(SyncOperation another) {
    // Operations order by timestamp, earliest first, so a sorted queue runs them in the order they
    // were made.
    return compareTimestamps((SyncOperation) another);
  }

  @Override
  public void onResult(boolean succeeded) {
    pendingRequest = null;

    if (succeeded) {
      Logger.debug(getClass().getSimpleName(), getTag() + " succeeded, " + owner.describe());
      EventBus.getDefault().post(new OperationEvent(this, true));
    } else {
      Logger.debug(getClass().getSimpleName(), getTag() + " failed, " + owner.describe());
      // Only failures are counted: after the third failure retryCount is 3 and canRetry returns
      // false. A success does not reset the count.
      retryCount++;
      EventBus.getDefault().post(new OperationEvent(this, false));
    }
  }

  @Override
  public boolean canRetry() {
    return retryCount < 3;
  }

  @Override
  public void cancel() {
    // This does nothing when no call is in flight; afterwards isPending reports false in either
    // case.
    if (pendingRequest != null) {
      pendingRequest.cancel();
      pendingRequest = null;
    }
  }

  @Override
  public boolean isPending() {
    return pendingRequest != null;
  }


  public int compareTimestamps(SyncOperation anotherOperation) {
    long ts = timestamp.getTime();
    long ts2 = anotherOperation.getOperationTime().getTime();
    // Comparing the longs directly, rather than returning their difference as an int, avoids
    // overflow: times 0 and 3,000,000,000 ms give -1 here, where a truncated difference could come
    // out positive.
    return ts < ts2 ? -1 : (ts == ts2 ? 0 : 1);
  }

  @Override
  public String getTag() {
    // The tag is the operation type's name in square brackets and prefixes every log line above.
    return "[" + getType().name() + "]";
  }


}
