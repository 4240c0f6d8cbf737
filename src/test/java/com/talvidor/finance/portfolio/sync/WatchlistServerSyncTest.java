package com.talvidor.finance.portfolio.sync;

import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.portfolio.gain.TickerEditFragment;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/** A logged-in user's watchlist (added, reordered, moved to a new portfolio) goes to the server, comes back on a fresh login and follows another device's reorder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WatchlistServerSyncTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountScreens.stopServer(server);
    }

    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
        Field instance = PortfolioSyncManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void tickersAddedReorderedAndMovedWhileLoggedInComeBackFromTheServer() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        logIn(activity, users, true);
        // the device's list goes to the new account; a found ticker is added and moved to the top
        waitForSync(users);
        PortfolioTickerAction.addTicker(new SearchResultTuple(913004, "TLV", "Talvidor Test", "2", "NYSE", 6, 2, "TLV"));
        waitForSync(users);
        LocalPortfolio watchlist = users.getPortfolioList().getActivePortfolios().get(0);
        TickerEditFragment edit = TickerEditFragment.newInstance(watchlist);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();
        edit.moveToTop(watchlist.getItems().get(watchlist.getItems().size() - 1));
        waitForSync(users);
        // a new portfolio takes the second ticker
        users.getPortfolioList().createPortfolio("Growth", watchlist.currencyId);
        waitForSync(users);
        List<Integer> kept = tickerIds(users, 0);
        Integer moved = kept.remove(1);
        edit.toggleSelection(1);
        edit.showMovePortfolioDialog();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).performItemClick(0);
        waitForSync(users);
        assertEquals(kept, tickerIds(users, 0));

        click(activity.findViewById(R.id.show_logout_layout_button));
        click(activity.findViewById(R.id.auth_logout_layout));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !users.isLogin();
            }
        });
        assertTrue(tickerIds(users, 0).indexOf(913004) < 0);
        // the device forgets the account's list; logging in again brings it from the server
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_" + uuid, 0);
        JsonObject profile = new JsonParser().parse(stored.getString("USER_PROFILE", "")).getAsJsonObject();
        profile.getAsJsonObject("userTickerRelatedData").remove("portfolioList");
        stored.edit().putString("USER_PROFILE", profile.toString()).commit();
        logIn(activity, users, false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.getPortfolioList().getActivePortfolios().size() == 2 && tickerIds(users, 1).size() == 1;
            }
        });
        assertEquals(kept, tickerIds(users, 0));
        assertEquals(Integer.valueOf(913004), kept.get(0));
        assertEquals(Arrays.asList(moved), tickerIds(users, 1));

        // another device moves the last ticker to the top later on; the next sync follows it
        LocalPortfolio again = users.getPortfolioList().getActivePortfolios().get(0);
        final Integer last = kept.get(kept.size() - 1);
        String later = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(System.currentTimeMillis() + 60000));
        put("api/portfolios/" + again.portfolioId + "/tickers/" + last,
                "{\"sortOrder\":" + (again.getItems().get(0).sortOrder - 1) + ",\"operationTime\":\"" + later + "\"}");
        PortfolioSyncManager.getInstance().syncPortfolios(false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tickerIds(users, 0).get(0).equals(last);
            }
        });
    }

    private static void put(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("PUT");
        connection.setRequestProperty("access_token", AppSession.getAccessToken());
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes("UTF-8"));
        assertEquals(200, connection.getResponseCode());
    }

    /** Until the list's changes have all reached the server. */
    public static void waitForSync(final UserContext users) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PortfolioSyncManager.getInstance().pendingRequest == null
                        && !users.getPortfolioList().hasPendingChanges();
            }
        });
    }

    private static String uuid;

    private static void logIn(TalvidorMainActivity activity, final UserContext users, boolean register) throws Exception {
        // a second login picks the account's calling code again (the screen's default follows the region list)
        if (register) {
            LoginScreens.openLoginOfAnAccount(server, activity, "13900139000", "secret42");
        } else {
            click(activity.findViewById(R.id.navigation_header_content));
        }
        assertEquals("", LoginScreens.logIn(activity, "13900139000", "secret42"));
        uuid = users.getCurrentUser().getUuid();
    }

    private static List<Integer> tickerIds(UserContext users, int portfolio) {
        List<Integer> ids = new ArrayList<>();
        for (PortfolioTickerItem ticker : users.getPortfolioList().getActivePortfolios().get(portfolio).getItems()) {
            ids.add(ticker.tickerId);
        }
        return ids;
    }
}
