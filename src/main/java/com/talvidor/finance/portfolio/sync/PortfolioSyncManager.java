/*
 * Keeps a sorted queue of portfolio sync operations and sends them one at a time. pendingRequest
 * is the single in-flight call: it is set when a task or version check starts, and the event
 * handler clears it when a task reports back and then schedules the next task on the main looper.
 * Move operations are also tracked in a second sorted list, so they can be dropped by target name.
 * The event handler is registered on the default EventBus at construction, and it also clears or
 * keeps the queue on login and logout.
 */
package com.talvidor.finance.portfolio.sync;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;
import com.talvidor.finance.usercenter.login.UserLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Process-wide singleton that queues sync operations and runs at most one network request at a
 * time, tracked by pendingRequest.
 */
public class PortfolioSyncManager {

  public static final String TAG = PortfolioSyncManager.class.getName();
  /**
   * Three minutes: 1000 * 60 * 3 = 180000 ms.
   */
  public static final long SYNC_INTERVAL_MS = 1000 * 60 * 3;
  /**
   * Created lazily by getInstance and never reassigned in this class.
   */
  private static PortfolioSyncManager instance;
  private final Handler mainHandler;
  private final Runnable processRunnable = new SyncProcessRunnable(this);
  private final PortfolioEventHandler eventHandler = new PortfolioEventHandler();
  private final List<SyncOperation> pendingTasks = new ArrayList<>();
  private final List<PortfolioMoveOperation> pendingRetryTasks = new ArrayList<>();
  /**
   * Non-null while a task or version check request is out. It gates scheduleProcessing,
   * syncPortfolios and nextRunnableTask.
   */
  retrofit2.Call pendingRequest;
  public static long lastSyncTime;
  /**
   * The user whose queue this is; on login it decides whether the queue is dropped.
   */
  private String userId;

  private PortfolioSyncManager() {
    mainHandler = new Handler(Looper.getMainLooper());
    // Reads the current user's uuid at construction, so the application context and current user
    // must already be set up when the first getInstance call comes.
    userId = getCurrentUserId();
    EventBus.getDefault().register(eventHandler);
  }

  private void cancelPendingRequest() {
    if (pendingRequest != null) {
      // Cancelling and then dropping the reference lets the next scheduled pass start a new task.
      pendingRequest.cancel();
      pendingRequest = null;
    }
  }

  private void clearTasks() {
    pendingTasks.clear();
    pendingRetryTasks.clear();
  }

  /**
   * Does nothing while a request is out; onTaskCompleted calls this again once pendingRequest has
   * been cleared.
   */
  final void scheduleProcessing() {
    if (pendingRequest == null) {
      // Posted to the main looper so task execution and list changes stay on the UI thread.
      mainHandler.post(processRunnable);
    }
  }

  public static PortfolioSyncManager getInstance() {
    // Double-checked locking: the first, unlocked check keeps later calls cheap, and the second
    // check inside the lock stops two threads from both creating an instance.
    if (instance == null) {
      synchronized (PortfolioSyncManager.class) {
        if (instance == null) {
          instance = new PortfolioSyncManager();
        }
      }
    }
    return instance;
  }

  final UserPortfolioList getPortfolioList2() {
    return ((MainApplication)SystemUtils.getContext()).getUserContext().getPortfolioList();
  }

  private String getCurrentUserId() {
    return ((MainApplication)SystemUtils.getContext()).getUserContext().getCurrentUser().getUuid();
  }

  public void syncPortfolios(boolean fromStartup) {
    // A check is skipped while any request is in flight, so it never overlaps a queued task.
    if (pendingRequest == null) {
      UserPortfolioList storeToSync = getPortfolioList2();
      // The list's version number is sent as a string with the check request.
      final String version = String.valueOf(storeToSync.getVersion());
      pendingRequest = TalvidorNetworkApi.checkPortfolios(version, new PortfolioCheckListener(this,
          storeToSync, fromStartup));
    }
  }

  public void enqueueCreateTask(final SyncItem portfolio) {
    // Unlike the other enqueue methods, this one posts processing to the main looper instead of
    // starting the next task at once.
    final InsertPortfolioOperation operation = new InsertPortfolioOperation(portfolio, new Date());
    addTask(operation);
    scheduleProcessing();
  }

  public void enqueueUpdateTask(final SyncItem portfolio) {
    final UpdateOperation operation = new UpdateOperation(portfolio, new Date());
    addTask(operation);
    // runNextTask starts the oldest runnable task immediately on the calling thread, but only if
    // no request is out.
    runNextTask();
  }

  public void enqueueDeleteTask(final SyncItem portfolio) {
    final DeletePortfolioOperation operation = new DeletePortfolioOperation(portfolio, new Date());
    addTask(operation);
    runNextTask();
  }

  public void enqueueTask(PortfolioMoveOperation operation) {
    addTask(operation);
    runNextTask();
  }

  private void addTask(SyncOperation task) {
    pendingTasks.add(task);
    // Tasks run oldest first by operation time, and equal times keep insertion order because the
    // sort is stable.
    Collections.sort(pendingTasks);

    if (task instanceof PortfolioMoveOperation) {
      // Move operations go into both lists, and removeTask takes them out of both.
      pendingRetryTasks.add((PortfolioMoveOperation) task);
      Collections.sort(pendingRetryTasks);
    }
  }

  private void removeTask(SyncOperation task) {
    // List.remove uses equals and drops only the first matching entry.
    pendingTasks.remove(task);
    if (task instanceof PortfolioMoveOperation) {
      pendingRetryTasks.remove(task);
    }
  }

  public void saveUserData2() {
    ((MainApplication)SystemUtils.getContext()).getUserContext().saveUserData();
  }

  final void runNextTask() {
    final SyncOperation nextTask = nextRunnableTask();
    if (nextTask != null) {
      // The returned call becomes pendingRequest and blocks every other task until onTaskCompleted
      // clears it. A null return leaves the queue free for the next call.
      this.pendingRequest = nextTask.execute();
    }
  }

  @Nullable
  private SyncOperation nextRunnableTask() {
    // Returns null when a request is out, when the queue is empty, or when every task is pending
    // or out of retries.
    if (pendingRequest == null) {
      for (final SyncOperation operation : pendingTasks) {
        // Tasks that have failed three times stay in the queue but are never picked again.
        if (operation.canRetry() && !operation.isPending()) {
          return operation;
        }
      }
    }
    return null;
  }

  /**
   * An inner class, so its subscribers reach the manager's lists and pendingRequest directly.
   */
  public class PortfolioEventHandler {
    @Subscribe
    public void onTaskCompleted(OperationEvent result) {
      // A failed task stays queued for retry (until canRetry gives it up), and the queue goes on.
      if (result.succeeded) {
        removeTask(result.operation);
      }
      // Example: a failed update stays first in the sorted queue and, being oldest, is picked
      // again on the next pass for as long as canRetry allows.
      pendingRequest = null;
      scheduleProcessing();
    }

    @Subscribe
    public void onTaskRemoved(NameHolder result) {
      // Only the first move whose target name matches is dropped, and only from the retry list;
      // pendingTasks still holds it.
      for (PortfolioMoveOperation moveOperation : pendingRetryTasks) {
        if (moveOperation.getTargetName().equals(result.name)) {
          // Breaks right after removing, which avoids a ConcurrentModificationException from the
          // loop.
          pendingRetryTasks.remove(moveOperation);
          break;
        }
      }
    }

    /**
     * A priority of 1 makes this run before subscribers with the default priority of 0 for the
     * same login event.
     */
    @Subscribe(priority = 1)
    public void onUserChanged(UserLoginEvent event) {
      // Switching away from the anonymous user keeps its queue, so those changes can follow the
      // user after login.
      if (!event.uuid.equals(userId) && !(userId.equals("anonymous"))) {
        // Reached for a switch from user A to user B, which clears the queue and cancels the
        // running request. A switch from "anonymous" to any user, or from A to A, keeps both.
        clearTasks();
        cancelPendingRequest();
      }
      userId = event.uuid;
    }

    /**
     * Logout drops all queued tasks but leaves any in-flight request and userId as they are.
     */
    @Subscribe
    public void onDataReset(UserLogoutEvent event) {
      clearTasks();
    }
  }
}
