/*
 * Moves a ticker from one local portfolio to another through a network request. The setters depend
 * on call order: setSourceTicker must come before setTargetName, which looks up the target through
 * the source ticker. execute keeps at most one request in flight. On success, onResult deletes the
 * source ticker locally and marks the target SYNCED; on failure, it counts toward MAX_RETRIES.
 * Both outcomes are posted as an OperationEvent, and operations are ordered by operationTime.
 */
package com.talvidor.finance.portfolio.sync;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.util.Logger;
import retrofit2.Call;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.PortfolioTickerMoveOperationBase;
import org.greenrobot.eventbus.EventBus;

import java.util.Date;

/**
 * The PortfolioMoveOperation class represents ticker movement from a portfolio to other
 */
public class PortfolioMoveOperation extends PortfolioTickerMoveOperationBase implements SyncOperation {
    @Expose
    private Date operationTime;
    private String targetName;

    /**
     * Counts failed results; canRetry returns false once this count reaches MAX_RETRIES.
     */
    private transient int failureCount;
    /**
     * Non-null while a request is in flight; onResult and cancel set it back to null.
     */
    private transient Call pendingCall;
    private transient PortfolioTickerItem sourceTicker;
    private transient PortfolioTickerItem targetTicker;
    private transient LocalPortfolio sourceGroup;
    private transient LocalPortfolio targetGroup;

    @Override
    public int compareTo(SyncOperation another) {
        SyncOperation other = (SyncOperation) another;
        // Orders operations earliest first; both operations must have a non-null operation time.
        return compareTime(other);
    }

    @Override
    public Date getOperationTime() {
        return operationTime;
    }

    @Override
    public Call execute() {
        // Reuses the in-flight call, so repeated calls send no second request until onResult or
        // cancel clears it.
        return pendingCall != null ? pendingCall : (pendingCall = TalvidorNetworkApi.moveTicker(this, new MoveRequestListener(this)));
    }

    public void setSourceGroup(LocalPortfolio sourceGroup) {
        this.sourceGroup = sourceGroup;
    }

    public void setSourceTicker(PortfolioTickerItem sourceTicker) {
        this.sourceTicker = sourceTicker;
        // Copies the source ticker's portfolio and ticker ids into the inherited request fields.
        sourcePortfolioId = sourceTicker.portfolioId;
        tickerId = sourceTicker.tickerId;
    }

    public void setTargetName(String name) {
        targetName = name;
        // Needs sourceTicker to be set already. The found target supplies both the sortOrder,
        // taken from its position, and the targetId.
        targetTicker = sourceTicker.findTicker(targetName);
        sortOrder = targetTicker.getPosition();
        targetId = targetTicker.id;
    }

    public PortfolioTickerItem getTargetTicker() {
        return targetTicker;
    }

    public void setTargetGroup(LocalPortfolio targetGroup) {
        this.targetGroup = targetGroup;
        // Fills the target portfolio id of the request from the group.
        targetPortfolioId = targetGroup.portfolioId;
    }

    public String getTargetName() {
        return targetName;
    }

    @Override
    public void onResult(boolean success) {
        // Cleared first, so isPending becomes false and a later execute builds a new call.
        pendingCall = null;
        if (success) {
            targetName = null;
            sourceTicker.moveId = null;
            // delete(false) removes the source ticker locally without issuing another remote
            // request.
            sourceTicker.delete(false);
            targetTicker.moveId = null;
            targetTicker.setSyncState(SyncStatus.SYNCED);
            EventBus.getDefault().post(new OperationEvent(this, true));
            Logger.debug(getClass().getSimpleName(), String.format("%s[%s->%s] succeeded, " +
                            "ticker:[%s, id:%s, newId:%s]",
                    getTag(),
                    sourceGroup.getName(),
                    targetGroup.getName(),
                    sourceTicker.name,
                    sourceTicker.id,
                    targetTicker.id));
        } else {
            // Tickers and targetName stay as they were, so a retry sends the same move again.
            failureCount++;
            EventBus.getDefault().post(new OperationEvent(this, false));
            Logger.debug(getClass().getSimpleName(), String.format("%s[%s->%s] failed, " +
                            "ticker:[%s, id:%s, newId:%s]",
                    getTag(),
                    sourceGroup.getName(),
                    targetGroup.getName(),
                    sourceTicker.name,
                    sourceTicker.id,
                    targetTicker.id));
        }
    }

    @Override
    public boolean canRetry() {
        // With MAX_RETRIES at 3, a failure count of 2 allows a retry and a count of 3 does not.
        return failureCount < MAX_RETRIES;
    }

    @Override
    public void cancel() {
        if (pendingCall != null) {
            // Cancels the in-flight request and forgets it, so isPending returns false afterwards.
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    @Override
    public boolean isPending() {
        return pendingCall != null;
    }

    public void setOperationTime(Date operationTime) {
        this.operationTime = operationTime;
    }

    public int compareTime(SyncOperation operation) {
        long time1 = operationTime.getTime();
        long time2 = operation.getOperationTime().getTime();
        // An explicit three-way compare avoids casting a long difference to int, which could
        // overflow.
        return (time1 < time2 ? -1 : (time1 == time2 ? 0 : 1));
    }

    @Override
    public OperationType getType() {
        return OperationType.MOVE;
    }

    @Override
    public String getTag() {
        // For example, this yields "[MOVE]".
        return "[" + getType().name() + "]";
    }
}
