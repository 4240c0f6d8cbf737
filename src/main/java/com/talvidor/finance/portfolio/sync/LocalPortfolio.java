/*
 * A portfolio kept on the device and kept in step with the server: it holds the ticker list, its
 * own SyncStatus and a derived list of tickers awaiting sync. Local edits set a status, enqueue a
 * task with PortfolioSyncManager, save user data, and either tell the owning UserPortfolioList or
 * post EventBus events. Queued tasks later call submitInsert, submitUpdate or submitDelete, which
 * stamp the status and time and send the request with a listener that settles the status.
 * syncFromRemote merges a server copy ticker by ticker, and uses operation time to decide the name
 * and order.
 */
package com.talvidor.finance.portfolio.sync;

import android.text.TextUtils;

import com.talvidor.finance.global.ForeignExchangeManager;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.PortfolioGainBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerGainBase;
import com.talvidor.finance.portfolio.events.PortfolioSortEvent;
import com.talvidor.finance.portfolio.events.ValueEvent;
import com.talvidor.finance.portfolio.filter.PortfolioRow;
import com.talvidor.finance.util.IdGenerator;
import com.talvidor.finance.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalPortfolio extends PortfolioBase<PortfolioTickerItem>
        implements
            ItemList<PortfolioTickerItem>,
            PositionedItem,
            PortfolioRow,
            Comparable {
    private static final String TAG = LocalPortfolio.class.getSimpleName();

    /**
     * Package-private so the request listeners can read it directly; it is SYNCED until a
     * constructor or an edit sets otherwise.
     */
    SyncStatus syncStatus;

    /**
     * Tickers whose needsSync is true, in tickerList order. getItems returns this list, so indexes
     * in ItemChange events refer to it, not to tickerList. Like the fields below, it is transient
     * and stays out of serialized state.
     */
    private transient List<PortfolioTickerItem> pendingTickers;
    private transient UserPortfolioList manager;
    /**
     * Backs isSelected and setSelected; it has no other use in this class.
     */
    private transient boolean initialized;

    public LocalPortfolio(){
        syncStatus = SyncStatus.SYNCED;
        pendingTickers = new ArrayList<>();
    }

    public LocalPortfolio(UserPortfolioList manager){
        this();
        this.manager = manager;
    }

    /**
     * Builds from a server bean: null ticker entries are dropped and each remaining one is wrapped
     * with this portfolio as its parent. The status stays SYNCED, and pendingTickers stays empty
     * until rebuildPendingList runs.
     */
    public LocalPortfolio(UserPortfolioList manager, PortfolioBase<PortfolioTickerBase> base){
        this();
        this.manager = manager;
        this.portfolioId = base.portfolioId;
        this.name = base.name;
        this.currencyId = base.currencyId;
        this.sortOrder = base.sortOrder;
        this.tickerList = new ArrayList<>();
        for (PortfolioTickerBase t : base.tickerList){
            if (t != null){
                this.tickerList.add(new PortfolioTickerItem(this, t));
            }
        }
        this.operationTime = base.operationTime;

    }

    /**
     * A portfolio created on the device gets a fresh id from IdGenerator and the current time as
     * operationTime, which syncFromRemote later compares against the server's time.
     */
    public LocalPortfolio(UserPortfolioList manager, String name, Integer currencyId, SyncStatus syncStatus){
        this();
        this.manager = manager;
        this.portfolioId = new IdGenerator().generateId();
        this.name = name;
        this.currencyId = currencyId;
        this.tickerList = new ArrayList<>();
        this.operationTime = new Date();
        this.syncStatus = syncStatus;
    }

    /**
     * Cleared and refilled on each call; each change to tickerList in this class is followed by
     * it, so getItems stays current.
     */
    public void rebuildPendingList(){
        pendingTickers.clear();
        for (PortfolioTickerItem ticker : this){
            if (ticker.needsSync()){
                pendingTickers.add(ticker);
            }
        }
    }

    public void sortTickers(){
        Collections.sort(this.tickerList);
    }


    public void setManager(UserPortfolioList manager){
        this.manager =manager;
    }

    /**
     * Schedules a remote update only when the name really changes; the current name must be
     * non-null.
     */
    public void setName(String name) {
        if (!this.name.equals(name)){
            this.name = name;
            scheduleUpdate();
        }
    }

    public void setCurrencyId(int currencyId) {
        // The int is boxed for equals, so values are compared, but a null current currencyId
        // throws here, unlike in updateNameAndCurrency. The sort event is posted before the update
        // is queued.
        if (!this.currencyId.equals(currencyId)){
            this.currencyId = currencyId;
            EventBus.getDefault().post(new PortfolioSortEvent(this, currencyId));
            scheduleUpdate();
        }
    }

    public void updateNameAndCurrency(String name, int currencyId){
        // Tolerates a null currencyId, and sets both fields with a single scheduled update when
        // either one differs.
        if (!this.name.equals(name) || this.currencyId == null || this.currencyId.intValue() != currencyId){
            this.name = name;
            this.currencyId = currencyId;
            scheduleUpdate();
        }
    }

    @Override
    public void delete(boolean syncRemote) {
        if (syncRemote){
            setSyncState(SyncStatus.DELETING);
            PortfolioSyncManager.getInstance().enqueueDeleteTask(this);
        }
        manager.removeItem(this, false);
        if (syncRemote){
            manager.notifyDeleted(this);
        }
    }

    @Override
    public void persist(boolean saveOperationTime){
        manager.updatePortfolioPosition(this, saveOperationTime);
    }

    @Override
    public void scheduleUpdate(){
        setSyncState(SyncStatus.UPDATING);
        PortfolioSyncManager.getInstance().enqueueUpdateTask(this);
        manager.notifyUpdated(this);
    }

    @Override
    public boolean setPosition(int position) {
        if (sortOrder.intValue() != position){
            Logger.debug(TAG, "remote updating sort order, old=" + sortOrder + " new=" + position + " portfolio=" + name);
            this.sortOrder = position;
            setSyncState(SyncStatus.UPDATING);
            PortfolioSyncManager.getInstance().enqueueUpdateTask(this);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean canMoveTo(int position){
        // Stores the new order and saves, without queuing any sync; a null sortOrder counts as
        // different.
        if (this.sortOrder == null || this.sortOrder != position){
            this.sortOrder = position;
            PortfolioSyncManager.getInstance().saveUserData2();
            return true;
        } else {
            return false;
        }
    }

    public String getCurrencySymbol2(){
        // A null currencyId falls back to the CNY currency id.
        return ForeignExchangeManager.getInstance().getCurrencySymbol(currencyId != null? currencyId: ForeignExchangeManager.CurrencyIds.CURRENCY_ID_CNY);
    }

    public PortfolioTickerItem removeTickerAtIndex(int index, boolean syncRemote){
        // The index points into the full tickerList, not the pending list; List.get throws for an
        // index out of range.
        PortfolioTickerItem ticker = getTicker(index);
        removeItem(ticker, syncRemote);
        return ticker;
    }

    /**
     * Only with syncRemote is the ticker marked DELETING, queued and announced, before the local
     * removal and save, so the notice still finds its index. The result reports whether the list
     * held the ticker.
     */
    @Override
    public boolean removeItem(Object item, boolean syncRemote) {
        // This local manager is the sync singleton and hides the UserPortfolioList field of the
        // same name.
        PortfolioSyncManager manager = PortfolioSyncManager.getInstance();
        PortfolioTickerItem ticker = (PortfolioTickerItem) item;

        if (syncRemote){
            ticker.setSyncState(SyncStatus.DELETING);
            manager.enqueueDeleteTask(ticker);
            notifyDelete(ticker);
        }
        // Removal, the pending-list rebuild and the save happen whether or not syncRemote is set;
        // false means the ticker wasn't in the list.
        boolean result = removeFromList(ticker);
        return result;
    }

    private boolean removeFromList(PortfolioTickerItem ticker){
        boolean result = tickerList.remove(ticker);
        rebuildPendingList();
        PortfolioSyncManager.getInstance().saveUserData2();
        return result;
    }

    /**
     * Appends first so computeSortKey sees the ticker in the list; the position is then set and
     * saved only when it differs from the ticker's current one. Always returns true.
     */
    public boolean addTickerEntry(PortfolioTickerItem ticker, boolean syncRemote) {
        appendTicker(ticker);
        Integer original = ticker.getPosition();
        PortfolioSyncManager manager = PortfolioSyncManager.getInstance();
        int desiredPosition = SortKeys.computeSortKey(tickerList, ticker);
        boolean needsUpdate = original == null || original.intValue() != desiredPosition;
        if (needsUpdate){
            ticker.setInitialPosition(desiredPosition);
            manager.saveUserData2();
        }
        if (syncRemote) {
            insertTickerEntry(ticker);
        }
        return true;
    }

    /**
     * Only marks, queues and announces the ticker; it should already be in tickerList, or the
     * posted index is -1.
     */
    public boolean insertTickerEntry(PortfolioTickerItem ticker){
        ticker.setSyncState(SyncStatus.INSERTING);
        PortfolioSyncManager.getInstance().enqueueCreateTask(ticker);
        notifyInsert(ticker);
        return true;
    }

    /**
     * Marks every ticker INSERTING and queues a create task for each, saving once per ticker.
     */
    public void resyncTickers() {
        PortfolioSyncManager manager = PortfolioSyncManager.getInstance();
        for (PortfolioTickerItem ticker : this){
            ticker.setSyncState(SyncStatus.INSERTING);
            manager.saveUserData2();
            manager.enqueueCreateTask(ticker);
        }
    }

    private boolean appendTicker(PortfolioTickerItem ticker) {
        // The parent is set before the add, so the ticker points at this portfolio as soon as it
        // is listed.
        ticker.setPortfolio(this);
        tickerList.add(ticker);
        rebuildPendingList();
        PortfolioSyncManager.getInstance().saveUserData2();
        return true;
    }


    public int indexOfTicker(PortfolioTickerItem ticker){
        return tickerList.indexOf(ticker);
    }

    @Override
    public List<PortfolioTickerItem> getItems() {
        return pendingTickers;
    }

    @Override
    public int size2(){
        return tickerList.size();
    }

    public boolean containsTicker(PortfolioTickerItem ticker){
        return tickerList.contains(ticker);
    }

    /**
     * An existing ticker with the same id only gets this portfolio's id. Otherwise a copy is added
     * locally without remote sync, keeping the incoming holdings if the copy has none. Returns the
     * ticker that is now in the list.
     */
    public PortfolioTickerItem mergeTicker(PortfolioTickerItem newTicker) {
        PortfolioTickerItem result = findTickerById(newTicker.tickerId);
        if (result == null){
            result = newTicker.copy();
            result.portfolioId = getPortfolioId();
            if (result.holdings == null) {
                result.holdings = newTicker.holdings;
            }
            addTickerEntry(result, false);
        } else {
            result.portfolioId = getPortfolioId();
        }
        return result;
    }

    private PortfolioTickerItem findTickerById(Integer tickerId) {
        // A linear scan that returns the first match or null; a local ticker with a null tickerId
        // throws.
        PortfolioTickerItem result = null;
        for (PortfolioTickerItem t :  this){
            if (t.tickerId.equals(tickerId)){
                result = t;
                break;
            }
        }
        return result;
    }

    public PortfolioTickerItem getTicker(int index){
        return tickerList.get(index);
    }

    @Override
    public Iterator<PortfolioTickerItem> iterator(){
        return tickerList.iterator();
    }

    @Override
    public boolean isSelected(){
        return this.initialized;
    }

    @Override
    public void setSelected(boolean initialized){
        this.initialized = initialized;
    }

    @Override
    public retrofit2.Call submitUpdate(SyncOperation operation) {
        setSyncStatusWithTime(SyncStatus.UPDATING, operation.getOperationTime());
        return TalvidorNetworkApi.updatePortfolio(this, new UpdatePortfolioListener(this, operation));
    }

    @Override
    public retrofit2.Call submitInsert(SyncOperation operation) {
        setSyncStatusWithTime(SyncStatus.INSERTING, operation.getOperationTime());
        return TalvidorNetworkApi.insertPortfolio(this, new InsertPortfolioListener(this, operation));
    }

    @Override
    public retrofit2.Call submitDelete(SyncOperation operation) {
        setSyncStatusWithTime(SyncStatus.DELETING, operation.getOperationTime());
        return TalvidorNetworkApi.deletePortfolio(this, new DeletePortfolioListener(this, operation));
    }

    private void setSyncStatusWithTime(SyncStatus syncStatus, Date operationTime) {
        // Writes the field directly so the save happens even when the status is unchanged, since
        // the time may still differ.
        this.syncStatus = syncStatus;
        this.operationTime = operationTime;
        PortfolioSyncManager.getInstance().saveUserData2();
    }

    @Override
    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    @Override
    public String describe(){
        return String.format("[PORTFOLIO: %s, %s, %s, %s, %s]", name, syncStatus, sortOrder, portfolioId, operationTime);
    }

    @Override
    public void setSyncState(SyncStatus syncStatus) {
        // Saves only when the status actually changes.
        if (this.syncStatus != syncStatus){
            this.syncStatus = syncStatus;
            PortfolioSyncManager.getInstance().saveUserData2();
        }
    }

    @Override
    public void setOperationTime(Date operationTime) {
        super.setOperationTime(operationTime);
        PortfolioSyncManager.getInstance().saveUserData2();
    }

    /**
     * Reconciles this portfolio with a server copy. Ticker ids from both sides are gathered into
     * one set and walked in sortOrder: server-only tickers are added locally, local-only tickers
     * are resolved by their status, and tickers present on both sides merge the remote values. The
     * name and order follow the newer operation time. At the end the pending list is rebuilt and a
     * ValueEvent is posted.
     */
    public void syncFromRemote(PortfolioBase<PortfolioTickerBase> remotePortfolio) {
        Set<Integer> tickerIdSet = new HashSet<>();
        Map<Integer, PortfolioTickerItem> localTickerMap = new HashMap<>();
        for (PortfolioTickerItem tradeTicker : this){
            tickerIdSet.add(tradeTicker.getTickerId());
            localTickerMap.put(tradeTicker.getTickerId(), tradeTicker);
        }
        Map<Integer, PortfolioTickerBase> remoteTickerMap = new HashMap<>();

        // With an empty server list, every local ticker falls into the not-present-on-remote
        // branch.
        if (!remotePortfolio.isEmpty()){
            for (PortfolioTickerBase tickerBase : remotePortfolio.tickerList){
                tickerIdSet.add(tickerBase.getTickerId());
                remoteTickerMap.put(tickerBase.getTickerId(), tickerBase);
            }
        }

        for (PortfolioTickerBase mergedTicker : buildMergedTickerList(tickerIdSet, localTickerMap, remoteTickerMap)){
            Integer tickerId = mergedTicker.tickerId;
            PortfolioTickerItem localTicker = localTickerMap.get(tickerId);
            PortfolioTickerBase remoteTicker = remoteTickerMap.get(tickerId);

            if (localTicker == null){
                // new ticker on remote
                addTickerEntry(new PortfolioTickerItem(this, remoteTicker), false);
            } else if (remoteTicker == null){
                // not present on remote
                if (localTicker.getSyncStatus().isDeleting()){
                    // The server no longer has the ticker, so the local delete simply completes.
                    localTicker.delete(false);
                } else if (localTicker.getSyncStatus().isInserting() && TextUtils.isEmpty(localTicker.moveId)){
                    // The insert never reached the server, so it is queued again; an INSERTING
                    // ticker with a non-empty moveId falls through to the final branch and is
                    // deleted.
                    insertTickerEntry(localTicker);
                } else if (localTicker.getSyncStatus().isMoving()){
                    localTicker.delete(false);
                    // Posts the ticker's moveId after removing it.
                    EventBus.getDefault().post(new NameHolder(localTicker.moveId));
                } else {
                    // Any other status, such as SYNCED or UPDATING, drops the local ticker to
                    // match the server.
                    localTicker.delete(false);
                }
            } else {
                // Present on both sides, so the local ticker merges the server's values.
                localTicker.mergeRemote(remoteTicker);
            }
        }

        final String newName = remotePortfolio.getName();
        final Integer newOrder = remotePortfolio.sortOrder;

        boolean shouldUpdate;

        // Must be non-null, because it is dereferenced below whenever the server time is present.
        Date localTime = getOperationTime();
        Date remoteTime = remotePortfolio.getOperationTime();

        // Remote is newer: take its name and order; otherwise push local values
        if (remoteTime != null && localTime.getTime() < remoteTime.getTime()){
            // The remote values win here. updated starts true only if the name changed, and an
            // order change keeps it true only when manager.indexOfSorted matches the new order;
            // SYNCED is set only then. Example: if the name changed and the order went from 2 to 3
            // with indexOfSorted returning 3, the status becomes SYNCED. If indexOfSorted returns
            // 1, or if only the order changed, the status stays as it was.
            boolean updated = !this.name.equals(newName);
            if (updated){
                this.name = newName;
            }
            if (!this.sortOrder.equals(newOrder)){
                this.sortOrder = newOrder;
                updated &= manager.indexOfSorted(this) == newOrder.intValue();
            }
            if (updated) {
                setSyncState(SyncStatus.SYNCED);
            }
        } else {
            // The local time is equal or newer, or the server sent no time, so a differing name or
            // order is pushed to the server through scheduleUpdate.
            shouldUpdate = !this.name.equals(newName);
            shouldUpdate = shouldUpdate || !this.sortOrder.equals(newOrder);
            if (shouldUpdate){
                scheduleUpdate();
            }
        }

        // Rebuilt last because the ticker adds, deletes and re-inserts above change which tickers
        // are pending.
        rebuildPendingList();
        EventBus.getDefault().post(new ValueEvent(this));
    }

    /**
     * Keeps one entry per id, preferring the local object, then sorts with TickerSortComparator.
     * Because Collections.sort is stable, HashSet iteration decides the order among equal
     * sortOrders.
     */
    private static List<PortfolioTickerBase> buildMergedTickerList(
            Set<Integer> tickerKeySet,
            Map<Integer, PortfolioTickerItem> localTickerMap,
            Map<Integer, PortfolioTickerBase> remoteTickerMap
    ){
        List<PortfolioTickerBase> tickers = new ArrayList<>(tickerKeySet.size());
        for (Integer key : tickerKeySet){
            PortfolioTickerBase item = localTickerMap.get(key);
            if (item != null){
                tickers.add(item);
            } else {
                item = remoteTickerMap.get(key);
                tickers.add(item);
            }
        }
        Collections.sort(tickers, new TickerSortComparator());
        return tickers;
    }

    /**
     * The index is read before the rebuild, so it is the ticker's place in the pending list as it
     * was, or -1 if it wasn't pending.
     */
    public static void notifyDelete(PortfolioTickerItem trashedTicker){
        LocalPortfolio portfolio = trashedTicker.getPortfolio();
        int index = portfolio.getItems().indexOf(trashedTicker);
        portfolio.rebuildPendingList();
        ItemChange<PortfolioBase<PortfolioTickerItem>, PortfolioTickerItem> notify = new ItemChange<>(portfolio, trashedTicker, index, SyncOperation.OperationType.DELETE);
        EventBus.getDefault().post(notify);
    }

    public static void notifyInsert(PortfolioTickerItem tickerItem){
        LocalPortfolio portfolio = tickerItem.getPortfolio();
        // Skipped when the ticker has no portfolio; the rebuild comes first so that a newly
        // pending ticker has an index.
        if (portfolio != null){
            portfolio.rebuildPendingList();
            int index = portfolio.getItems().indexOf(tickerItem);
            ItemChange<PortfolioBase<PortfolioTickerItem>, PortfolioTickerItem> notify = new ItemChange<>(portfolio, tickerItem, index, SyncOperation.OperationType.INSERT);
            EventBus.getDefault().post(notify);
        }
    }

    /**
     * Uses the pending list as it stands, with no rebuild.
     */
    public static void notifyUpdate(PortfolioTickerItem tickerItem){
        LocalPortfolio portfolio = tickerItem.getPortfolio();
        int index = portfolio.getItems().indexOf(tickerItem);
        ItemChange<PortfolioBase<PortfolioTickerItem>, PortfolioTickerItem> notify = new ItemChange<>(portfolio, tickerItem, index, SyncOperation.OperationType.UPDATE);
        EventBus.getDefault().post(notify);
    }

    public static void notifyMove(PortfolioTickerItem tickerItem){
        LocalPortfolio portfolio = tickerItem.getPortfolio();
        // As in notifyDelete, the index is taken before the rebuild.
        int index = portfolio.getItems().indexOf(tickerItem);
        portfolio.rebuildPendingList();
        ItemChange<PortfolioBase<PortfolioTickerItem>, PortfolioTickerItem> notify = new ItemChange<>(portfolio, tickerItem, index, SyncOperation.OperationType.MOVE);
        EventBus.getDefault().post(notify);
    }

    /**
     * Posts a MOVE for left, then an INSERT for right.
     */
    public static void notifySwap(PortfolioTickerItem left, PortfolioTickerItem right){
        notifyMove(left);
        notifyInsert(right);
    }



    public int sortedIndex(PortfolioTickerItem targetTicker) {
        return SortKeys.computeSortKey(tickerList, targetTicker);
    }

    public LocalPortfolio findPortfolio(String portfolioId){
        return manager.getPortfolioById(portfolioId);
    }

    public PortfolioTickerItem findTickerBySymbol(String symbol){
        return manager.findTickerInOtherPortfolios(symbol, this);
    }

    /**
     * Matches on moveId, not a name field; the argument must be non-null, and tickers with a null
     * moveId never match.
     */
    public PortfolioTickerItem findTickerByName(String name){
        PortfolioTickerItem result = null;
        for (PortfolioTickerItem ticker : this){
            if (name.equals(ticker.moveId)){
                result = ticker;
                break;
            }
        }
        return result;
    }

    /**
     * True if any ticker has a pending sync or if this portfolio itself is not SYNCED.
     */
    public boolean hasPendingChanges(){
        boolean result = false;
        for (PortfolioTickerItem ticker : this){
            if (ticker.hasPendingSync()){
                result = true;
                break;
            }
        }
        return result || !getSyncStatus().isSynced();

    }

    @Override
    public boolean needsSync() {
        return syncStatus.isActive();
    }

    @Override
    public Integer getPosition() {
        return sortOrder;
    }

    @Override
    public void setInitialPosition(int position) {
        this.sortOrder = position;
    }

    @Override
    public int indexOf2(PortfolioTickerItem item){
        return indexOfTicker((PortfolioTickerItem) item);
    }

    @Override
    public PortfolioTickerItem get2(int position){
        return getTicker(position);
    }

    @Override
    public PortfolioTickerItem removeAt(int position, boolean syncRemote) {
        return removeTickerAtIndex(position, syncRemote);
    }

    @Override
    public int compareTo(Object object) {
        return compareSortOrder((LocalPortfolio)object);
    }

    @Override
    public boolean addTicker(PortfolioTickerItem ticker, boolean syncRemote){
        return addTickerEntry((PortfolioTickerItem) ticker, syncRemote);
    }



    @Override
    public boolean contains(PortfolioTickerItem ticker){
        return containsTicker((PortfolioTickerItem) ticker);
    }

    @Override
    public boolean insertTicker(PortfolioTickerItem ticker) {
        return insertTickerEntry((PortfolioTickerItem) ticker);
    }

    /**
     * A null on this side returns -1, or 0 when both are null.
     */
    public int compareSortOrder(LocalPortfolio other){
        if (this.sortOrder == null){
            return other.sortOrder == null ? 0 : -1;
        } else if (other.sortOrder == null){
            return 1;
        } else if (this.sortOrder.intValue() < other.sortOrder.intValue()){
            return -1;
        } else if (this.sortOrder.equals(other.sortOrder)){
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Ignored when the gain has no portfolio id or a different one. Every ticker's holdings is
     * cleared first, so tickers missing from the gain list end up with null, and gains for unknown
     * ticker ids are dropped. With duplicate ticker ids, only the last duplicate in the list
     * receives holdings.
     */
    public void applyGains(PortfolioGainBase gain){
        if (gain.portfolioId.get() == null || !gain.portfolioId.get().equals(this.portfolioId)){
            return;
        }
        Map<Integer, PortfolioTickerItem> tickerMap = new HashMap<>();
        for (PortfolioTickerItem ticker :  tickerList){
            tickerMap.put(ticker.tickerId, ticker);
            ticker.holdings = null;
        }
        for (PortfolioTickerGainBase tickerGain : gain.tickerGainList.get()){
            PortfolioTickerItem existing = tickerMap.get(tickerGain.tickerId.get());
            if (existing != null){
                existing.holdings = tickerGain.holdings.get();
            }
        }
    }
}
