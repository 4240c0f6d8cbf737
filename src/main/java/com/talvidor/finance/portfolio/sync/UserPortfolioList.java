/*
 * Holds the user's portfolios and keeps a derived list of active ones, those whose needsSync is
 * true. It also reconciles the local portfolios with a list from the server. Selection,
 * getPortfolio, indexOfPortfolio and the change events all use positions in the active list, not
 * in the stored portfolioList. Local edits store data through PortfolioSyncManager.saveUserData2,
 * queue create or delete tasks on that manager and post ItemChange or ValueEvent events on
 * EventBus. The active list is transient and is rebuilt whenever the list changes, and also on
 * first read if it is empty.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.beans.PortfolioBase;
import com.talvidor.finance.networkapi.beans.PortfolioListBase;
import com.talvidor.finance.networkapi.beans.PortfolioTickerBase;
import com.talvidor.finance.portfolio.events.ValueEvent;
import com.talvidor.finance.willremove.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserPortfolioList extends PortfolioListBase<LocalPortfolio> implements Syncable<LocalPortfolio> {

  /**
   * This is a position in the active list. A value that is negative or past its end makes
   * getSelectedPortfolio return null rather than throw.
   */
  private transient int selectedIndex;
  private transient ArrayList<LocalPortfolio> activePortfolios = new ArrayList<>();

  public LocalPortfolio getSelectedPortfolio() {
    return selectedIndex >= 0 && selectedIndex < getActivePortfolios().size()
        ? getActivePortfolios().get(selectedIndex) : null;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  private void refreshActivePortfolios() {
    activePortfolios.clear();
    for (LocalPortfolio portfolio : this) {
      // Only active portfolios get their pending list rebuilt here.
      if (portfolio.needsSync()) {
        activePortfolios.add(portfolio);
        portfolio.rebuildPendingList();
      }
    }
  }

  public LocalPortfolio createPortfolio(String title, int currencyId) {
    LocalPortfolio portfolio = new LocalPortfolio(this, title, currencyId, SyncStatus.INSERTING);
    portfolio.persist(true);
    return portfolio;
  }

  public void setSelectedIndex(int value) {
    selectedIndex = value;
  }

  /**
   * The symbol is matched through findTickerByName, and the first hit in stored order wins. The
   * target portfolio itself is skipped.
   */
  public PortfolioTickerItem findTickerInOtherPortfolios(String symbol, LocalPortfolio target) {
    for (LocalPortfolio portfolio : this) {
      if (portfolio != target) {
        PortfolioTickerItem ticker = portfolio.findTickerByName(symbol);
        if (ticker != null) {
          return ticker;
        }
      }
    }
    return null;
  }

  /**
   * Order matters: back-references must be set first, and sorting runs before the active and
   * pending lists are derived, since those are copies taken in the stored order.
   */
  public void refreshAll() {
    linkPortfolios();
    sortPortfolios();
    updateActiveState();
  }

  private void linkPortfolios() {
    for (PortfolioBase portfolio : portfolioList) {
      ((LocalPortfolio) portfolio).setManager(this);
      for (PortfolioTickerBase ticker : ((LocalPortfolio) portfolio)) {
        ((PortfolioTickerItem) ticker).setPortfolio(((LocalPortfolio) portfolio));
      }
    }
  }

  public void assignPortfolioIds() {
    if (portfolioList != null) {
      for (PortfolioBase portfolio : portfolioList) {
        portfolio.initId();
      }
    }
  }

  public void assignPortfolioNames() {
    if (portfolioList != null) {
      for (int i = 0; i < portfolioList.size(); i++) {
        // initName is given the portfolio's position in the stored list.
        portfolioList.get(i).initName(i);
      }
    }
  }

  private void updateActiveState() {
    refreshActivePortfolios();

    // This pass rebuilds pending lists for every portfolio, inactive ones included, after the
    // refresh has already rebuilt the active ones.
    for (LocalPortfolio portfolio : this) {
      portfolio.rebuildPendingList();
    }
  }

  private void sortPortfolios() {
    // Sorts by the portfolios' natural ordering, not by PortfolioSortOrderComparator.
    Collections.sort(portfolioList);
    for (LocalPortfolio portfolio : this) {
      portfolio.sortTickers();
    }
  }

  @SuppressWarnings("unchecked")
  public void mergeServerPortfolios(PortfolioListBase<PortfolioBase<PortfolioTickerBase>> portfolios,
      boolean fromStartup) {
    long newVersion = portfolios.getVersion();
    // A negative server version means every live local portfolio is queued for insert again and
    // nothing is merged.
    if (newVersion < 0) {
      for (LocalPortfolio portfolio : this) {
        if (portfolio.needsSync()) {
          insertPortfolio(portfolio);
        }
      }
      return;
    }

    // merge only a non-empty server list whose version differs from the local one
    if ((!portfolios.isEmpty()
        || (!portfolios.getVersion().equals(getVersion()) || hasPendingChanges())
        && portfolios.getVersion().equals(getVersion()))
        && newVersion != getVersion()) {
      // Taken together, the condition above needs the server version to differ from the local one.
      // For example, local 4 and server 4 with pending changes is skipped, and so is an empty
      // server list at version 5. With fromStartup the stored list is emptied first, so every
      // server portfolio arrives as a new entry and local-only ones disappear without a delete
      // call.
      if (fromStartup) {
        portfolioList.clear();
      }

      // This is the union of local and server ids; an id present on both sides appears once.
      final Set<String> ids = new HashSet<>();

      // build map from current portfolios
      final Map<String, LocalPortfolio> local = new HashMap<>();
      for (LocalPortfolio portfolio : portfolioList) {
        ids.add(portfolio.getPortfolioId());
        local.put(portfolio.getPortfolioId(), portfolio);
      }

      // build map from remote portfolios
      final Map<String, PortfolioBase<PortfolioTickerBase>> remote = new HashMap<>();
      if (!portfolios.isEmpty()) {
        for (PortfolioBase<PortfolioTickerBase> portfolio : portfolios.portfolioList) {
          ids.add(portfolio.getPortfolioId());
          remote.put(portfolio.getPortfolioId(), portfolio);
        }
      }

      // combine local and remote and sort
      final List<PortfolioBase> mergedPortfolios = collectSortedPortfolios(ids, local, remote);

      for (PortfolioBase portfolioBase : mergedPortfolios) {
        // compare portfolio lists using ids
        String id = portfolioBase.getPortfolioId();
        final LocalPortfolio localPortfolio = local.get(id);
        final PortfolioBase<PortfolioTickerBase> remotePortfolio = remote.get(id);
        if (localPortfolio == null) {
          // A server-only portfolio is wrapped, added and stored with inform false, so no create
          // task is queued for it.
          updatePortfolioPosition(new LocalPortfolio(this, remotePortfolio), false);
        } else {
          // is local portfolio in the remote list?
          if (remotePortfolio == null) {
            // A local-only portfolio that is synced, moving or in any other state except inserting
            // is removed locally with delete(false). Only an inserting one is queued to be sent
            // again.
            if (localPortfolio.getSyncStatus().isSynced()) {
              localPortfolio.delete(false);
            } else if (localPortfolio.getSyncStatus().isInserting()) {
              // not on the server yet: queue the insert again
              insertPortfolio(localPortfolio);
            } else if (localPortfolio.getSyncStatus().isMoving()) {
              localPortfolio.delete(false);
            } else {
              localPortfolio.delete(false);
            }
          } else {
            // A portfolio present on both sides takes the server's state.
            localPortfolio.syncFromRemote(remotePortfolio);
          }
        }
      }

      // After the merge the list is re-sorted, the active list is rebuilt, the server version is
      // adopted and the data is stored before listeners are told through ValueEvent.
      sortPortfolios();
      refreshActivePortfolios();
      setVersion(portfolios.getVersion());
      PortfolioSyncManager.getInstance().saveUserData2();
      EventBus.getDefault().post(new ValueEvent(this));
    }
  }

  private static List<PortfolioBase> collectSortedPortfolios(Set<String> ids,
      Map<String, LocalPortfolio> local,
      Map<String, PortfolioBase<PortfolioTickerBase>> remote) {
    List<PortfolioBase> portfolios = new ArrayList<>(ids.size());

    // gather all portfolios in a list
    for (String id : ids) {
      // The local object wins when an id exists on both sides; otherwise the server's object is
      // used.
      PortfolioBase portfolio = local.get(id);
      if (portfolio != null) {
        portfolios.add(portfolio);
      } else {
        portfolios.add(remote.get(id));
      }
    }

    // sort portfolios
    Collections.sort(portfolios, new PortfolioSortOrderComparator());
    return portfolios;
  }

  @Override
  public int indexOfPortfolio(LocalPortfolio portfolio) {
    // Returns -1 for a portfolio that is stored but not active.
    return getActivePortfolios().indexOf(portfolio);
  }


  @Override
  public int size2() {
    // Counts every stored portfolio, including inactive ones, unlike getPortfolio's index range.
    return portfolioList.size();
  }

  @Override
  public boolean containsPortfolio(LocalPortfolio portfolio) {
    return portfolioList.contains(portfolio);
  }

  @Override
  public LocalPortfolio getPortfolio(int i) {
    // Returns null for an index at or past the end of the active list.
    return i < getActivePortfolios().size() ? getActivePortfolios().get(i) : null;
  }

  @Override
  public boolean updatePortfolioPosition(LocalPortfolio portfolio, boolean inform) {
    // The old position is read before the add so that a new sort key is stored only when it
    // differs, which saves a second write.
    Integer oldPos = portfolio.getPosition();
    // add to array and get position
    PortfolioSyncManager syncManager = PortfolioSyncManager.getInstance();
    addPortfolio(portfolio);

    // The sort key is computed on the list after the add, so the new portfolio is already part of
    // it.
    final int index = SortKeys.computeSortKey(portfolioList, portfolio);
    if (oldPos == null || oldPos != index) {
      portfolio.setInitialPosition(index);
      syncManager.saveUserData2();
    }
    if (inform) {
      return insertPortfolio(portfolio);
    } else {
      return true;
    }
  }

  @Override
  public boolean insertPortfolio(LocalPortfolio portfolio) {
    // The portfolio is marked INSERTING, a create task is queued, an insert event is posted with
    // its active index, and then resyncTickers is called.
    portfolio.setSyncState(SyncStatus.INSERTING);
    final PortfolioSyncManager syncManager = PortfolioSyncManager.getInstance();
    syncManager.enqueueCreateTask(portfolio);
    notifyInserted(portfolio);
    portfolio.resyncTickers();
    return true;
  }

  private boolean addPortfolio(LocalPortfolio portfolio) {
    // The manager is set before the add so the portfolio points back to this list once it is
    // stored.
    portfolio.setManager(this);
    portfolioList.add(portfolio);
    refreshActivePortfolios();
    PortfolioSyncManager.getInstance().saveUserData2();
    return true;
  }

  public void notifyDeleted(LocalPortfolio portfolio) {
    // The index is read before the refresh, while the portfolio can still be in the active list;
    // after the refresh indexOf could return -1.
    int index = getActivePortfolios().indexOf(portfolio);
    refreshActivePortfolios();
    ItemChange<UserPortfolioList, LocalPortfolio> event = new ItemChange<>(this, portfolio, index,
        SyncOperation.OperationType.DELETE);
    EventBus.getDefault().post(event);
  }

  public void notifyInserted(LocalPortfolio portfolio) {
    // This refresh comes first here, the reverse of notifyDeleted, so that the new portfolio
    // already has a position when its index is read.
    refreshActivePortfolios();
    int index = getActivePortfolios().indexOf(portfolio);
    ItemChange<UserPortfolioList, LocalPortfolio> event = new ItemChange<>(this, portfolio, index,
        SyncOperation.OperationType.INSERT);
    EventBus.getDefault().post(event);
  }

  public void notifyUpdated(LocalPortfolio portfolio) {
    // No refresh is done, so the index is the portfolio's place in the current active list.
    int index = getActivePortfolios().indexOf(portfolio);
    ItemChange<UserPortfolioList, LocalPortfolio> event = new ItemChange<>(this, portfolio, index,
        SyncOperation.OperationType.UPDATE);
    EventBus.getDefault().post(event);
  }

  @Override
  public LocalPortfolio removePortfolioAt(int index, boolean inform) {
    // The index refers to the active list, not to portfolioList.
    LocalPortfolio portfolio = getPortfolio(index);
    removeItem(portfolio, inform);
    return portfolio;
  }

  @Override
  public boolean removeItem(Object item, boolean inform) {
    final PortfolioSyncManager syncManager = PortfolioSyncManager.getInstance();
    LocalPortfolio portfolio = (LocalPortfolio) item;
    // The index is read before removal, because removePortfolio rebuilds the active list.
    int index = getActivePortfolios().indexOf(portfolio);
    boolean removed = removePortfolio(portfolio);

    // Without inform the removal is local only: no DELETING state, no delete task and no event.
    if (inform) {
      portfolio.setSyncState(SyncStatus.DELETING);
      syncManager.enqueueDeleteTask(portfolio);
      ItemChange<UserPortfolioList, LocalPortfolio> event = new ItemChange<>(this, portfolio, index,
          SyncOperation.OperationType.DELETE);
      EventBus.getDefault().post(event);
    }
    return removed;
  }

  private boolean removePortfolio(LocalPortfolio portfolio) {
    boolean removed = portfolioList.remove(portfolio);

    refreshActivePortfolios();
    PortfolioSyncManager.getInstance().saveUserData2();
    return removed;
  }

  public int indexOfSorted(LocalPortfolio portfolio) {
    // Uses the same key computation as updatePortfolioPosition.
    return SortKeys.computeSortKey(portfolioList, portfolio);
  }

  public LocalPortfolio getPortfolioById(String id) {
    for (LocalPortfolio portfolio : this) {
      if (portfolio.portfolioId.equals(id)) {
        return portfolio;
      }
    }
    return null;
  }

  /**
   * 返回当前显示的portfolio的顺序下标
   */
  public Integer getPortfolioIndexById(String id) {
    LocalPortfolio portfolio = getPortfolioById(id);

    // Returns null when no portfolio has the id, and -1 when it exists but is not active.
    return portfolio == null ? null :
        getActivePortfolios().indexOf(portfolio);
  }

  @Override
  public ArrayList<LocalPortfolio> getActivePortfolios() {
    // An empty active list is recomputed on every call, so a list with no active portfolios is
    // rebuilt each time it is read.
    if (activePortfolios == null || activePortfolios.size() == 0) {
      refreshActivePortfolios();
    }
    return activePortfolios;
  }


  @Override
  public Iterator<LocalPortfolio> iterator() {
    return portfolioList != null ? portfolioList.iterator() : null;
  }

  public static UserPortfolioList fromJson(String newUserJson) {
    return GsonUtils.fromLocalJson(newUserJson, UserPortfolioList.class);
  }

  // if there are local changes to sync
  public boolean hasPendingChanges() {
    // Returns true if any stored portfolio, active or not, has pending changes.
    for (LocalPortfolio portfolio : this) {
      if (portfolio.hasPendingChanges()) {
        return true;
      }
    }
    return false;
  }

  public List<LocalPortfolio> getActivePortfoliosExcept(LocalPortfolio source) {
    final List<LocalPortfolio> targetList = new ArrayList<>();
    for (LocalPortfolio target : this) {
      // This uses the same needsSync test as the active list but builds a new list from
      // portfolioList, leaving out the source.
      if (target.needsSync() && target != source) {
        targetList.add(target);
      }
    }
    return targetList;
  }

  public boolean hasNameConflict(String name, LocalPortfolio source) {
    // Only active portfolios are checked, and the source is excluded so it can keep its own name.
    for (PortfolioBase target : getActivePortfolios()) {
      if (name.equals(target.getName()) && target != source) {
        return true;
      }
    }
    return false;
  }

  public Set<Integer> getTickerIdSet() {
    Set<Integer> result = new HashSet<>();
    // Collects the ticker ids of all active portfolios; a ticker held in several portfolios is
    // counted once.
    for (LocalPortfolio portfolio : getActivePortfolios()) {
      for (PortfolioTickerItem ticker : portfolio.getItems()) {
        result.add(ticker.tickerId);
      }
    }
    return result;
  }
}
