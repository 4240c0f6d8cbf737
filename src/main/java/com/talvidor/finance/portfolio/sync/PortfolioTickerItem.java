/*
 * Represents one ticker inside a LocalPortfolio, combining the server fields inherited from
 * PortfolioTickerBase with transient display and selection state, and carries out its own sync.
 * Constructors build an entry from nothing, from server data or from a search result, and copy
 * clones it as a new insert. The submit methods and moveToPortfolio set the sync state and
 * operation time, save user data through PortfolioSyncManager, and then send the request or queue
 * a task, while mergeRemote reconciles the entry with a server copy. Most list operations go
 * through the portfolio back-reference, which must be set first, and highlight flashes are posted
 * on the host's Handler.
 */
package com.talvidor.finance.portfolio.sync;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.util.IdGenerator;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.ObjectFormatter;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.adapter.TickerListAdapter;
import com.talvidor.finance.portfolio.binding.TradingItemViewModel;
import com.talvidor.finance.portfolio.filter.PortfolioRow;
import com.talvidor.finance.widget.ResourceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Transient fields are view and session state only; the non-transient fields from the base class
 * plus targetPortfolioId and moveId are what get persisted and synced.
 */
public class PortfolioTickerItem extends PortfolioTickerBase implements PositionedItem, PortfolioRow, Comparable {

    /**
     * Log tag for the sort-order debug message in setPosition.
     */
    private static final String TAG = PortfolioTickerItem.class.getSimpleName();

    /**
     * Back-reference to the owning portfolio; delete, persist, setInitialPosition, findPortfolio,
     * findTicker and the move code dereference it without a null check, and
     * UserPortfolioList.linkPortfolios sets it again for every ticker after loading.
     */
    private transient LocalPortfolio portfolio;

    /**
     * Selection flag read and written through isSelected and setSelected, and carried over by
     * copy.
     */
    private transient boolean checked;

    private transient boolean editing;

    public transient View view;

    /**
     * The three formatted quote strings feed both toTuple and the form bindings; being transient,
     * they are not stored with the ticker.
     */
    public transient String displayPrice;

    public transient String displayChange;

    public transient String displayChangeRatio;

    private transient ResourceManager resources;

    transient Drawable startDrawable;

    transient Drawable endDrawable;

    /**
     * Returned by getColor while highlighted is true; set only through setHighlightColor.
     */
    private transient int highlightColor;

    private transient int position;

    private transient Integer sortKey;

    /**
     * Package-private, so other classes in this package can switch it; getColor reads it to pick
     * between the highlight color and the theme color.
     */
    transient boolean highlighted;

    /**
     * Created empty by the default constructor, which every other constructor reaches, and handed
     * out as the same live list by getPortfolioItems.
     */
    private transient List<TradingItemViewModel> portfolioItems;

    // sync fields

    public String targetPortfolioId;

    /**
     * Every constructor chains here, so resources and portfolioItems are always set; portfolio
     * stays null until a constructor or setPortfolio supplies it.
     */
    public PortfolioTickerItem() {
        resources = ResourceManager.getInstance();
        portfolioItems = new ArrayList<>();
    }

    public PortfolioTickerItem(LocalPortfolio portfolio) {
        this();
        this.portfolio = portfolio;
    }

    /**
     * Copies every persisted base field but leaves syncState at its default SYNCED, so a ticker
     * built from server data starts with no pending work.
     */
    public PortfolioTickerItem(LocalPortfolio pfl, PortfolioTickerBase base) {
        this(pfl);
        // The server id is kept as it is; targetPortfolioId and moveId are not copied and stay
        // null, so the new entry has no move in progress.
        id = base.id;
        portfolioId = base.portfolioId;
        tickerId = base.tickerId;
        name = base.name;
        symbol = base.symbol;
        exchangeCode = base.exchangeCode;
        showCode = base.showCode;
        status = base.status;
        type = base.type;
        operationTime = base.operationTime;
        holdings = base.holdings;
        sortOrder = base.sortOrder;
        currencyId = base.currencyId;
        regionId = base.regionId;
        localExchangeCode = base.localExchangeCode;
        fundSecType = base.fundSecType;
    }

    /**
     * Source of the Handler used for highlighting and of the diff-price flag in getBindings; while
     * it is null, highlight calls do nothing and the selectable slot is false.
     */
    private transient TickerListAdapter.TickerListCallbacks host;

    public void setHost(TickerListAdapter.TickerListCallbacks host) {
        this.host = host;
    }

    public TickerListAdapter.TickerListCallbacks getHost() {
        return host;
    }

    /**
     * Builds a brand-new local entry from a search hit with a fresh id, now as operation time and
     * sortOrder 0; holdings and status stay null until the server fills them.
     */
    public PortfolioTickerItem(LocalPortfolio lp, SearchResultTuple tuple) {
        this(lp);
        IdGenerator generator = new IdGenerator();
        id = generator.generateId();
        name = tuple.tickerName;
        symbol = tuple.tickerSymbol;
        // Reads lp.portfolioId, so unlike the other constructors this one fails on a null
        // portfolio.
        this.portfolioId = lp.portfolioId;
        tickerId = tuple.tickerId;
        operationTime = new Date();
        holdings = null;
        sortOrder = 0;
        exchangeCode = tuple.exchangeCode;
        showCode = tuple.showCode;
        // Both exchangeCode and localExchangeCode take the search hit's exchangeCode.
        localExchangeCode = tuple.exchangeCode;
        status = null;
        regionId = tuple.regionId;
        // An empty ticker type falls back to 2; a non-numeric type throws NumberFormatException
        // from Integer.valueOf.
        if (TextUtils.isEmpty(tuple.tickerType)) {
            type = 2;
        } else {
            type = Integer.valueOf(tuple.tickerType);
        }
        fundSecType = tuple.fundSecType;
        currencyId = tuple.currencyId;
    }

    /**
     * The copy gets a new id and starts in INSERTING, so it is pushed as a new row rather than an
     * update; operationTime is not copied and keeps whatever the default constructor leaves.
     */
    public PortfolioTickerItem copy() {
        // Built with the default constructor, so the copy has no host, its own highlight runnables
        // and an empty portfolioItems list; sortOrder and targetPortfolioId are not copied.
        final PortfolioTickerItem result = new PortfolioTickerItem();
        result.id = new IdGenerator().generateId();
        result.portfolioId = this.portfolioId;
        result.tickerId = this.tickerId;
        result.currencyId = this.currencyId;
        result.name = this.name;
        result.symbol = this.symbol;
        result.exchangeCode = this.exchangeCode;
        result.regionId = this.regionId;
        result.localExchangeCode = this.localExchangeCode;
        result.showCode = this.showCode;
        result.status = this.status;
        result.type = this.type;
        result.syncState = SyncStatus.INSERTING;
        // moveId carries over, so the copy stays tied to the same move as the original.
        result.moveId = this.moveId;
        result.displayPrice = this.displayPrice;
        result.displayChange = this.displayChange;
        result.displayChangeRatio = this.displayChangeRatio;
        result.checked = this.checked;
        result.editing = this.editing;
        result.resources = this.resources;
        result.highlighted = this.highlighted;
        result.position = this.position;
        result.sortKey = this.sortKey;
        result.portfolio = this.portfolio;
        result.holdings = this.holdings;
        result.fundSecType = this.fundSecType;
        return result;
    }

    /**
     * A null type is sent as 0; the 0 and null arguments after the ratio are fixed values for this
     * conversion.
     */
    public TickerTuple toTuple() {
        TickerTuple tuple = new TickerTuple(tickerId, symbol, exchangeCode, name, type == null ? 0 : type,
                displayPrice == null ? null : displayPrice.toString(),
                displayChange == null ? null : displayChange.toString(),
                displayChangeRatio == null ? null : displayChangeRatio.toString(), 0, null, regionId);
        // The fund security type is set on the tuple through its secType field after construction.
        tuple.secType = fundSecType;
        return tuple;
    }

    // 当前列表所属的自选股
    public void setPortfolio(LocalPortfolio value) {
        portfolio = value;
    }

    public LocalPortfolio getPortfolio() {
        return portfolio;
    }

    public void setHighlightColor(int value) {
        highlightColor = value;
    }

    public void setStartDrawable(Drawable value) {
        startDrawable = value;
    }

    public void setEndDrawable(Drawable value) {
        endDrawable = value;
    }

    /**
     * Falls back to the theme color attribute resolved through CommonBindingAdapters whenever the
     * ticker is not highlighted.
     */
    public int getColor() {
        return highlighted ? highlightColor : CommonBindingAdapters.resolveThemeAttr(R.attr.c101);
    }

    @Override
    public Integer getTickerId() {
        return tickerId;
    }

    @Override
    public boolean isSelected() {
        return checked;
    }

    @Override
    public void setSelected(boolean value) {
        checked = value;
    }

    /**
     * Throws ClassCastException when compared with anything that is not a PortfolioTickerItem.
     */
    @Override
    public int compareTo(Object obj) {
        return compareSortOrder((PortfolioTickerItem) obj);
    }

    /**
     * A null sortOrder sorts before any set one, for example null vs 3 gives -1 and 3 vs null
     * gives 1; two nulls give 0.
     */
    public int compareSortOrder(PortfolioTickerItem obj) {
        if (this.sortOrder != null && obj.sortOrder != null) {
            int myOrder = this.sortOrder;
            int objOrder = obj.sortOrder;
            // With both orders set, 5 vs 3 returns 1, 3 vs 3 returns 0, and 2 vs 5 skips this
            // block and ends at the final -1.
            if (myOrder >= objOrder) {
                return this.sortOrder.equals(obj.sortOrder) ? 0 : 1;
            }
        } else if (this.sortOrder != null) {
            return 1;
        } else if (obj.sortOrder == null) {
            return 0;
        }
        return -1;
    }

    /**
     * Returns the transient view position, unlike getPosition, which returns the persisted
     * sortOrder.
     */
    public int getPosition2() {
        return position;
    }

    /**
     * Both runnables are created once per ticker so the same instances can later be removed from
     * the handler.
     */
    private final transient Runnable highlightRunnable = new HighlightRunnable(this);

    /**
     * Like the highlight runnable it is given this ticker; scheduleHighlight posts it after the
     * highlight.
     */
    private final transient Runnable resetRunnable = new SyncResetTask(this);

    /**
     * Does nothing without a host, because the handler comes from the host.
     */
    public void cancelHighlight() {
        if (host != null) {
            Handler handler = host.getHandler();
            // Both are removed so that neither a pending flash nor its reset runs later.
            handler.removeCallbacks(highlightRunnable);
            handler.removeCallbacks(resetRunnable);
        }
    }

    /**
     * Cancelling first keeps a ticker from being flashed twice when updates arrive close together.
     */
    public void restartHighlight(long delayMillis) {
        cancelHighlight();
        scheduleHighlight(delayMillis);
    }

    private void scheduleHighlight(long delayMillis) {
        // Without a host nothing is posted, so restartHighlight quietly does nothing.
        if (host != null) {
            Handler handler = host.getHandler();
            handler.postDelayed(highlightRunnable, delayMillis);
            // The reset runs 600 ms after the highlight starts, matching the 600 ms background
            // transition in HighlightRunnable; with delay 200 the highlight fires at 200 ms and
            // the reset at 800 ms.
            handler.postDelayed(resetRunnable, 600L + delayMillis);
        }
    }

    @Override
    public String toString() {
        return ObjectFormatter.format(this);
    }

    // SYNC LOGIC

    SyncStatus syncState = SyncStatus.SYNCED;

    /**
     * Not transient, so it is persisted; the same value is shared by this ticker, its entry in the
     * target portfolio and the move task, which receives it as target name.
     */
    public String moveId;

    /**
     * The list position used for syncing is the persisted sortOrder, not the transient view
     * position.
     */
    @Override
    public Integer getPosition() {
        return sortOrder;
    }

    /**
     * The portfolio's ticker list follows the new key, so lists later rebuilt from it keep the order.
     */
    @Override
    public void setInitialPosition(int value) {
        // Neither changes the sync state nor saves; portfolio must already be set, and it is
        // resorted on every call.
        sortOrder = value;
        portfolio.sortTickers();
    }

    /**
     * Each push records the operation's state and time and saves user data before the request goes
     * out, so a pending change survives a restart even if no reply comes.
     */
    @Override
    public retrofit2.Call submitUpdate(SyncOperation task) {
        applyState(SyncStatus.UPDATING, task.getOperationTime());
        // The returned Call is the request in flight; the listener gets both this ticker and the
        // task so it can handle the result.
        return TalvidorNetworkApi.updateTicker(this, new UpdateSyncListener(this, task));
    }

    @Override
    public retrofit2.Call submitInsert(SyncOperation task) {
        applyState(SyncStatus.INSERTING, task.getOperationTime());
        // Same pattern as submitUpdate, but the ticker is marked INSERTING before the insert
        // request goes out.
        return TalvidorNetworkApi.insertTicker(this, new InsertSyncListener(this, task));
    }

    @Override
    public retrofit2.Call submitDelete(SyncOperation task) {
        applyState(SyncStatus.DELETING, task.getOperationTime());
        // The ticker is marked DELETING and saved before the delete request goes out.
        return TalvidorNetworkApi.deleteTicker(this, new DeleteSyncListener(this, task));
    }

    /**
     * Order matters: targetPortfolioId and moveId must be set before mergeTicker and the task,
     * because the copy in the target and the queued operation both carry the same moveId.
     */
    public void moveToPortfolio(LocalPortfolio to) {
        IdGenerator generator = new IdGenerator();
        targetPortfolioId = to.portfolioId;
        moveId = generator.generateId();
        // The time is assigned directly, which skips the save in setOperationTime; applyState
        // below saves once with this same time.
        operationTime = new Date();
        // mergeTicker returns the entry in the target portfolio, which then receives the shared
        // moveId.
        PortfolioTickerItem target = to.mergeTicker(this);
        target.moveId = moveId;
        PortfolioMoveOperation task = new PortfolioMoveOperation();
        task.setSourceGroup(portfolio);
        task.setTargetGroup(to);
        task.setSourceTicker(this);
        task.setTargetName(moveId);
        task.setOperationTime(operationTime);
        // The source is marked MOVING with the same operation time as the task, so mergeRemote can
        // rebuild the move if the server still reports the ticker in its old place.
        applyState(SyncStatus.MOVING, operationTime);
        PortfolioSyncManager.getInstance().enqueueTask(task);
        // Listeners hear of the swap between this source ticker and the task's target ticker only
        // after the task is queued.
        LocalPortfolio.notifySwap(this, task.getTargetTicker());
    }

    @Override
    public String describe() {
        // Log form listing name, symbol, sync state, sort order, ticker id, portfolio id, id and
        // operation time, in that order.
        return String.format("[TICKER: %s, %s, %s, %s, %s, %s, %s, %s]", name, symbol, syncState, sortOrder,
                tickerId, portfolioId, id, operationTime);
    }

    /**
     * Every state change here saves user data at once so the sync queue can be restored.
     */
    private void applyState(SyncStatus state, Date operationTime) {
        // Unlike setSyncState, this always saves, even when the state is unchanged, and it also
        // replaces the operation time.
        syncState = state;
        this.operationTime = operationTime;
        PortfolioSyncManager.getInstance().saveUserData2();
    }

    @Override
    public SyncStatus getSyncStatus() {
        return syncState;
    }

    /**
     * Saves only on a real change, which avoids redundant writes when the same state is set
     * repeatedly.
     */
    @Override
    public void setSyncState(SyncStatus value) {
        if (syncState != value) {
            syncState = value;
            PortfolioSyncManager.getInstance().saveUserData2();
        }
    }

    @Override
    public void setOperationTime(Date value) {
        // Every call saves at once, even when the new time equals the old one.
        super.setOperationTime(value);
        PortfolioSyncManager.getInstance().saveUserData2();
    }

    /**
     * Selection here means removal from the portfolio, and deselection adds the entry back;
     * shiftDown is passed through to the portfolio.
     */
    @Override
    public void delete(boolean shiftDown) {
        portfolio.removeItem(this, shiftDown);
    }

    @Override
    public void persist(boolean shiftDown) {
        // Adding goes through portfolio.addTickerEntry, the counterpart of the removal in delete.
        portfolio.addTickerEntry(this, shiftDown);
    }

    @Override
    public void scheduleUpdate() {
        // The state is set first, and saved only if it changed; the update is queued next, and
        // listeners are told through LocalPortfolio last.
        setSyncState(SyncStatus.UPDATING);
        PortfolioSyncManager.getInstance().enqueueUpdateTask(this);
        LocalPortfolio.notifyUpdate(this);
    }

    /**
     * Returns true only when the order changed; the change is then queued as an update to the
     * server.
     */
    @Override
    public boolean setPosition(int value) {
        boolean result;
        // The null check comes first because comparing a null sortOrder with an int would unbox it
        // and throw; for example 3 to 5 logs, marks UPDATING, queues and returns true, while 3 to
        // 3 returns false.
        if (sortOrder == null || sortOrder != value) {
            Logger.debug(TAG, "remote updating sort order, old=" + sortOrder + " new=" + value + " ticker=" + name);
            sortOrder = value;
            setSyncState(SyncStatus.UPDATING);
            PortfolioSyncManager.getInstance().enqueueUpdateTask(this);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Unlike setPosition, this only stores the new order locally and queues no server update.
     */
    @Override
    public boolean canMoveTo(int position) {
        boolean result;
        // Uses the same null-first check as setPosition but leaves the sync state as it is.
        if (sortOrder == null || sortOrder != position) {
            sortOrder = position;
            PortfolioSyncManager.getInstance().saveUserData2();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Reconciles one server copy with this local ticker: an unfinished move is queued again, a
     * pending delete is repeated, and a sortOrder mismatch is settled by the newer operation time.
     */
    public void mergeRemote(PortfolioTickerBase remote) {
        // A pending move is queued again from the stored targetPortfolioId, moveId and
        // operationTime, without mergeTicker or applyState, so no new id or copy is made; only
        // when no move or delete is pending are the sort orders compared, and then
        // remote.sortOrder must not be null, because equals is called on it.
        if (syncState.isMoving()) {
            LocalPortfolio target = findPortfolio(targetPortfolioId);
            PortfolioMoveOperation task = new PortfolioMoveOperation();
            task.setSourceGroup(portfolio);
            task.setTargetGroup(target);
            task.setSourceTicker(this);
            task.setTargetName(moveId);
            task.setOperationTime(operationTime);
            PortfolioSyncManager.getInstance().enqueueTask(task);
        } else if (syncState.isDeleting()) {
            delete(true);
        } else if (!remote.sortOrder.equals(sortOrder)) {
            // On equal times the local side wins and is pushed to the server.
            if (getOperationTime().getTime() >= remote.getOperationTime().getTime()) {
                // local item is newer, so we will push our changes
                scheduleUpdate();
            } else {
                // Reached when the server time is later, for example local 900 ms vs remote 1000
                // ms: the server order is taken and the portfolio resorted, with no update queued
                // and the sync state left alone; equal or later local times go to scheduleUpdate
                // instead.
                setInitialPosition(remote.sortOrder);
                this.portfolio.sortedIndex(this);
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers show up here.
     */
    public List<TradingItemViewModel> getPortfolioItems() {
        return portfolioItems;
    }

    /**
     * The lookup is delegated to the owning portfolio, so portfolio must be set.
     */
    public LocalPortfolio findPortfolio(String targetPortfolioId) {
        LocalPortfolio lPortfolio = this.portfolio;
        return lPortfolio.findPortfolio(targetPortfolioId);
    }

    /**
     * Searches only through the owning portfolio's symbol lookup.
     */
    public PortfolioTickerItem findTicker(String symbol) {
        return portfolio.findTickerBySymbol(symbol);
    }

    public boolean hasPendingSync() {
        return !syncState.isSynced();
    }

    @Override
    public boolean needsSync() {
        return syncState.isActive();
    }

    /**
     * Throws a NullPointerException when type is null, because of unboxing.
     */
    public boolean isFund2() {
        return type == 6;
    }

    /**
     * Created on first use and then reused; each getBindings call overwrites every slot.
     */
    private TickerFormState bindings;

    /*
     * view bindings
     */
    public TickerFormState getBindings() {
        if (bindings == null) {
            bindings = new TickerFormState();
        }
        // Each slot is filled from the value shown, whatever its name: symbol holds displayPrice,
        // quantity holds symbol, price holds exchangeCode and tickerName holds the portfolio id.
        bindings.title.set(name);
        bindings.symbol.set(displayPrice);
        bindings.quantity.set(symbol);
        bindings.price.set(exchangeCode);
        bindings.enabled.set(pending);
        bindings.amount.set(displayChange);
        bindings.note.set(displayChangeRatio);
        bindings.tickerName.set(getPortfolioId());
        bindings.portfolioIndex.set(getTickerId());
        bindings.visible.set(visible.get());
        bindings.searchText.set(this.remark.get());
        // isFund2 unboxes type, so getBindings throws for a ticker whose type is null.
        bindings.checkable.set(isFund2());
        bindings.remark.set(status);
        bindings.date.set(statusDesc);
        bindings.costPrice.set(showCode);
        // Without a host the slot is set to false and the host is never called.
        bindings.selectable.set(getHost() == null ? false : getHost().isShowDiffPrice());
        bindings.tag.set(pPrice);
        bindings.status.set(pChange);
        bindings.code.set(pChRatio);
        return bindings;
    }

    /**
     * Observable so bound views update when the remark or visibility changes; both are transient
     * and never synced.
     */
    public transient ObservableField<String> remark = new ObservableField<String>("");

    /**
     * Starts as true, so a ticker is visible until this value is changed.
     */
    public transient ObservableField<Boolean> visible = new ObservableField<Boolean>(true);

    /**
     * A plain transient flag copied into the enabled slot; it is not observable, so a change shows
     * only on the next getBindings call.
     */
    public transient boolean pending = false;
}
