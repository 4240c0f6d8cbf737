package com.talvidor.finance.portfolio.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.portfolio.gain.TickerEditFragment;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The watchlist on the device: a ticker added, one removed, one moved to the top, all kept across a restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WatchlistOnDeviceTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    /** The started application registered on the app-wide bus; later tests get a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void addRemoveAndReorderSurviveARestart() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AppCompatActivity activity = startHost();
        LocalPortfolio watchlist = app.getUserContext().getPortfolioList().getActivePortfolios().get(0);
        List<Integer> before = tickerIds(watchlist);

        // a search result's add button: the only watchlist takes it, once
        SearchResultTuple found = new SearchResultTuple(913004, "TLV", "Talvidor Test", "2", "NYSE", 6, 2, "TLV");
        PortfolioTickerAction.addTicker(found);
        PortfolioTickerAction.addTicker(found);
        assertEquals(before.size() + 1, tickerIds(watchlist).size());

        // the edit screen: the new ticker to the top, the first default one deleted
        TickerEditFragment edit = TickerEditFragment.newInstance(watchlist);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();
        PortfolioTickerItem added = watchlist.getItems().get(watchlist.getItems().size() - 1);
        edit.moveToTop(added);
        edit.toggleSelection(1);
        edit.clearSelection();
        shadowOf(Looper.getMainLooper()).idle();

        List<Integer> expected = new ArrayList<>(before);
        expected.remove(0);
        expected.add(0, 913004);
        assertEquals(expected.size(), tickerIds(watchlist).size());
        assertFalse(tickerIds(watchlist).contains(before.get(0)));

        // the app starts again: the stored profile gives the same watchlist in the same order
        UserContext again = new UserContext(app);
        assertEquals(expected, tickerIds(again.getPortfolioList().getActivePortfolios().get(0)));
    }

    /** The index of each delete notice posted on the bus. */
    public static class DeleteNotices {
        final List<Integer> indexes = new ArrayList<>();

        @Subscribe
        public void onChange(ItemChange<?, ?> change) {
            if (change.type == SyncOperation.OperationType.DELETE) {
                indexes.add(change.index);
            }
        }
    }

    @Test
    public void aTickerDeletedOnTheEditScreenIsAnnouncedAtItsRow() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        AppCompatActivity activity = startHost();
        LocalPortfolio watchlist = app.getUserContext().getPortfolioList().getActivePortfolios().get(0);
        TickerEditFragment edit = TickerEditFragment.newInstance(watchlist);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();
        DeleteNotices notices = new DeleteNotices();
        EventBus.getDefault().register(notices);

        edit.toggleSelection(1);
        edit.clearSelection();
        assertEquals(Collections.singletonList(1), notices.indexes);
    }

    /** A plain screen in the app's theme, which the app takes as its current one, to host the edit screen. */
    private static AppCompatActivity startHost() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AppSession.setCurrentActivity(activity);
        return activity;
    }

    private static List<Integer> tickerIds(LocalPortfolio portfolio) {
        List<Integer> ids = new ArrayList<>();
        for (PortfolioTickerItem ticker : portfolio.getItems()) {
            ids.add(ticker.tickerId);
        }
        return ids;
    }
}
