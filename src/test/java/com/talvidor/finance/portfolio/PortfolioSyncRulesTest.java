/*
 * Tests the portfolio sync rules against an in-memory Row that implements PortfolioRow and counts
 * the inserts and updates asked of it. SortKeys.computeSortKey is checked for the midpoint case
 * and for neighbours too close together. UpdateOperation is checked for one send and its retry
 * limit, with results taken from the default EventBus. PortfolioSyncManager's create queue is
 * checked for retries, order and log-out by idling the main looper and ending each insert through
 * the SyncOperation the Row kept. OptionCycler is checked for its sort cycle.
 */
package com.talvidor.finance.portfolio;

import com.talvidor.finance.portfolio.filter.OptionCycler;
import com.talvidor.finance.portfolio.filter.PortfolioRow;
import com.talvidor.finance.portfolio.sync.OperationEvent;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.SortKeys;
import com.talvidor.finance.portfolio.sync.SyncOperation;
import com.talvidor.finance.portfolio.sync.SyncStatus;
import com.talvidor.finance.portfolio.sync.UpdateOperation;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.UserLogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

@RunWith(RobolectricTestRunner.class)
public class PortfolioSyncRulesTest {

    /** A watch-list row that records what the sync code asks of it. */
    static class Row implements PortfolioRow {
        /**
         * Nullable so a row without a position can be the one being placed; setPosition counts a
         * move from null as a change.
         */
        Integer position;
        int inserts;
        int updates;
        /**
         * Starts as SYNCED; needsSync follows status.isActive(), so whatever the sync code sets
         * through setSyncState decides it.
         */
        SyncStatus status = SyncStatus.SYNCED;

        Row(Integer position) {
            this.position = position;
        }

        /**
         * The SyncOperation of the latest insert, kept so a test can finish that insert by calling
         * onResult on it.
         */
        SyncOperation sent;

        /** The insert's request, in flight until the test gives its result. */
        @Override public Call submitInsert(SyncOperation listener) {
            inserts++;
            sent = listener;
            // Returns a non-null Call whose methods all answer null, so the insert never completes
            // by itself.
            return (Call) Proxy.newProxyInstance(Call.class.getClassLoader(), new Class[]{Call.class}, (proxy, method, args) -> null);
        }
        @Override public Call submitUpdate(SyncOperation listener) { updates++; return null; }
        @Override public Call submitDelete(SyncOperation listener) { return null; }
        @Override public Date getOperationTime() { return new Date(0); }
        @Override public boolean needsSync() { return status.isActive(); }
        @Override public String describe() { return "row " + position; }
        @Override public void setSyncState(SyncStatus state) { status = state; }
        @Override public SyncStatus getSyncStatus() { return status; }
        @Override public void delete(boolean syncRemote) { }
        @Override public void persist(boolean syncRemote) { }
        @Override public void scheduleUpdate() { }
        /**
         * Compares by value because p is an int: from null or 5 to 6 it returns true, from 6 to 6
         * false.
         */
        @Override public boolean setPosition(int p) { boolean changed = position == null || position != p; position = p; return changed; }
        @Override public Integer getPosition() { return position; }
        /**
         * canMoveTo also moves the row, answering whether its position changed.
         */
        @Override public boolean canMoveTo(int p) { return setPosition(p); }
        @Override public void setInitialPosition(int p) { position = p; }
        @Override public boolean isSelected() { return false; }
        @Override public void setSelected(boolean selected) { }
    }

    @Test
    public void sortKeyRenumbersWhenNeighboursLeaveNoRoom() {
        Row first = new Row(5);
        Row moved = new Row(null);
        Row last = new Row(6);
        List<Row> rows = new ArrayList<>(Arrays.asList(first, moved, last));

        // Positions 5 and 6 leave no integer between them, so the rows are expected to be
        // renumbered from 0 in steps of POSITION_STEP: first 0, moved POSITION_STEP, last twice
        // that.
        int key = SortKeys.computeSortKey(rows, moved);

        assertEquals(SyncOperation.POSITION_STEP, key);
        assertEquals(Integer.valueOf(0), first.position);
        assertEquals(Integer.valueOf(2 * SyncOperation.POSITION_STEP), last.position);
    }

    @Test
    public void sortKeyTakesTheMidpointWhenThereIsRoom() {
        Row first = new Row(0);
        Row moved = new Row(null);
        Row last = new Row(SyncOperation.POSITION_STEP);

        // With 0 and POSITION_STEP on either side, the key is the midpoint, POSITION_STEP / 2, and
        // the first row keeps 0.
        assertEquals(SyncOperation.POSITION_STEP / 2,
                SortKeys.computeSortKey(Arrays.asList(first, moved, last), moved));
        assertEquals(Integer.valueOf(0), first.position);
    }

    public static class Results {
        /**
         * EventBus delivers on the posting thread by default, so events are already here when the
         * test reads them after each result.
         */
        final List<OperationEvent> events = new ArrayList<>();

        @Subscribe
        public void onResult(OperationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void updateIsSentOnceAndGivenUpAfterThreeFailures() {
        Row row = new Row(0);
        UpdateOperation operation = new UpdateOperation(row, new Date());
        Results results = new Results();
        EventBus.getDefault().register(results);
        try {
            // execute sends the row through submitUpdate exactly once and never as an insert.
            operation.execute();
            assertEquals(1, row.updates);
            assertEquals(0, row.inserts);
            // canRetry holds before each of the MAX_RETRIES failures and not after the last. The
            // bus then holds exactly MAX_RETRIES events, the first naming this operation and not
            // succeeded.
            for (int i = 0; i < SyncOperation.MAX_RETRIES; i++) {
                assertTrue(operation.canRetry());
                operation.onResult(false);
            }
            assertFalse(operation.canRetry());
            assertEquals(SyncOperation.MAX_RETRIES, results.events.size());
            assertSame(operation, results.events.get(0).operation);
            assertFalse(results.events.get(0).succeeded);
        } finally {
            // Unregistered in finally, so a failing assertion does not leave the subscriber on the
            // shared bus.
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    public void aFailedTaskIsTriedAgainAndTheQueueGoesOnAfterItsLastTry() throws Exception {
        Row first = new Row(0);
        Row second = new Row(1);
        try {
            PortfolioSyncManager.getInstance().enqueueCreateTask(first);
            PortfolioSyncManager.getInstance().enqueueCreateTask(second);
            // Each round idles the looper so the queue sends the first row once more, then fails
            // that insert. The second row gets no insert meanwhile, so the queue runs one task at
            // a time.
            for (int i = 1; i <= SyncOperation.MAX_RETRIES; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(i, first.inserts);
                assertEquals(0, second.inserts);
                first.sent.onResult(false);
            }
            // After its last failure the first row gets no further insert, and the queue moves on
            // to the second row.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SyncOperation.MAX_RETRIES, first.inserts);
            assertEquals(1, second.inserts);
        } finally {
            AccountScreens.dropTheBus();
        }
    }

    @Test
    public void aLogOutDropsTheQueuedTasks() throws Exception {
        Row first = new Row(0);
        Row second = new Row(1);
        try {
            PortfolioSyncManager.getInstance().enqueueCreateTask(first);
            PortfolioSyncManager.getInstance().enqueueCreateTask(second);
            // Idling sends the first insert, so first.sent is set before the log-out is posted.
            shadowOf(Looper.getMainLooper()).idle();
            EventBus.getDefault().post(new UserLogoutEvent("someone")); // what the log-out entries post
            // The in-flight insert fails after the log-out; the first row is not tried again and
            // the second is never sent.
            first.sent.onResult(false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, first.inserts);
            assertEquals(0, second.inserts);
        } finally {
            AccountScreens.dropTheBus();
        }
    }

    @Test
    public void priceSortCyclesDescendingAscendingNone() {
        OptionCycler sort = new OptionCycler(false);
        // Each nextSort moves one step, and the third returns to the default, which is checked
        // through isDefault rather than a constant.
        sort.nextSort();
        assertEquals(OptionCycler.OPTION_PRICE_DESC, sort.getSort());
        sort.nextSort();
        assertEquals(OptionCycler.OPTION_PRICE_ASC, sort.getSort());
        sort.nextSort();
        assertTrue(sort.isDefault());

        // switching between change value and change ratio keeps the place in the change cycle
        sort.cycleSortForMode();
        // From the default, cycleSortForMode with the flag false gives value descending;
        // setEnabled(true) keeps that place in the cycle but yields gain descending.
        assertEquals(OptionCycler.OPTION_VALUE_DESC, sort.getSort());
        sort.setEnabled(true);
        assertEquals(OptionCycler.OPTION_GAIN_DESC, sort.getSort());
    }
}
