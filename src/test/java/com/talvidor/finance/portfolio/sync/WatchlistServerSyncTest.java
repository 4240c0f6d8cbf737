/*
 * Runs sign-in and sign-up flows under Robolectric against a stub server that the class shares,
 * and checks the device's portfolio list against what the server holds. Each step acts through
 * screens or the model and then calls waitForSync before asserting; waitForSync polls until
 * PortfolioSyncManager has no pending request and the list has no pending changes. The static uuid
 * stored by logIn names the SharedPreferences file whose saved profile the first test edits so
 * that the device forgets its list. The get and put helpers call the server's API with the
 * session's access token, to read its copy or to change it the way another device would.
 */
package com.talvidor.finance.portfolio.sync;

import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvidor.finance.Touch;
import com.talvidor.finance.databinding.DrawerHeaderBinding;
import com.talvidor.finance.databinding.FragmentAddOrEditPortfolioBinding;
import com.talvidor.finance.databinding.RegistrationAccountBinding;
import com.talvidor.finance.databinding.PortfolioGroupEditBinding;
import android.support.v4.app.Fragment;
import com.talvidor.finance.search.SearchActivity;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.usercenter.registration.AccountFragment;
import com.talvidor.finance.usercenter.registration.RegistrationModel;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;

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
    /**
     * Started once before the tests and stopped after the last one through AccountScreens.
     */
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
    }

    @Test
    public void tickersAddedReorderedAndMovedWhileLoggedInComeBackFromTheServer() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // true selects the registration path: the login of this account is opened on the stub
        // server before the phone and password are entered.
        logIn(activity, users, true);
        // the device's list goes to the new account; a found ticker is added and moved to the top
        waitForSync(users);
        PortfolioTickerAction.addTicker(new SearchResultTuple(913004, "TLV", "Talvidor Test", "2", "NYSE", 6, 2, "TLV"));
        waitForSync(users);
        LocalPortfolio watchlist = users.getPortfolioList().getActivePortfolios().get(0);
        TickerEditFragment edit = TickerEditFragment.newInstance(watchlist);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();
        // The last item is the ticker just added; moveToTop puts it at row 0, which the assertions
        // after the fresh login check through kept.get(0).
        edit.moveToTop(watchlist.getItems().get(watchlist.getItems().size() - 1));
        waitForSync(users);
        // a new portfolio takes the second ticker
        users.getPortfolioList().createPortfolio("Growth", watchlist.currencyId);
        waitForSync(users);
        List<Integer> kept = tickerIds(users, 0);
        // remove with an int removes by position: [913004, a, b] leaves kept as [913004, b] with
        // moved set to a.
        Integer moved = kept.remove(1);
        edit.toggleSelection(1);
        edit.showMovePortfolioDialog();
        // Row 0 of the move dialog's list is expected to be the new portfolio; the checks after
        // the next login find the moved id there.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).performItemClick(0);
        waitForSync(users);
        assertEquals(kept, tickerIds(users, 0));

        click(activity.findViewById(R.id.show_logout_layout_button));
        click(activity.findViewById(R.id.auth_logout_layout));
        // Logout asks for confirmation; its positive button is pressed, then the wait runs until
        // isLogin() turns false.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !users.isLogin();
            }
        });
        // indexOf returning a negative value means the added ticker is no longer on the device's
        // first portfolio once logged out.
        assertTrue(tickerIds(users, 0).indexOf(913004) < 0);
        // the device forgets the account's list; logging in again brings it from the server
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("user_" + uuid, 0);
        JsonObject profile = new JsonParser().parse(stored.getString("USER_PROFILE", "")).getAsJsonObject();
        profile.getAsJsonObject("userTickerRelatedData").remove("portfolioList");
        stored.edit().putString("USER_PROFILE", profile.toString()).commit();
        logIn(activity, users, false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two active portfolios, with exactly one ticker in the second, show that the
                // server's copy of both has arrived.
                return users.getPortfolioList().getActivePortfolios().size() == 2 && tickerIds(users, 1).size() == 1;
            }
        });
        assertEquals(kept, tickerIds(users, 0));
        assertEquals(Integer.valueOf(913004), kept.get(0));
        assertEquals(Arrays.asList(moved), tickerIds(users, 1));

        // another device moves the last ticker to the top later on; the next sync follows it
        LocalPortfolio again = users.getPortfolioList().getActivePortfolios().get(0);
        final Integer last = kept.get(kept.size() - 1);
        // The timestamp is one minute ahead of now, and the sortOrder is one below the current
        // first item's (a first sortOrder of 5 gives 4), so the server's entry for the last ticker
        // is both newer and ordered first.
        String later = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(System.currentTimeMillis() + 60000));
        put("api/portfolios/" + again.portfolioId + "/tickers/" + last,
                "{\"sortOrder\":" + (again.getItems().get(0).sortOrder - 1) + ",\"operationTime\":\"" + later + "\"}");
        // A sync is started directly here; the wait passes once the last ticker has become the
        // first on the device.
        PortfolioSyncManager.getInstance().syncPortfolios(false);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tickerIds(users, 0).get(0).equals(last);
            }
        });
    }

    @Test
    public void aWatchlistBuiltBeforeRegisteringGoesToTheNewAccount() throws Exception {
        final TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        String watchlistName = users.getPortfolioList().getActivePortfolios().get(0).getName();
        // the portfolio tab's search adds three tickers to the only watchlist
        Touch.tap(shown(activity.getWindow().getDecorView(), R.id.search_button));
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        for (String name : new String[]{"Nintendo", "Gold Futures", "Greenfield Foods"}) {
            // Each name is typed in and the add button of its shown result is tapped.
            addFound(search.get(), name);
        }
        search.pause().stop().destroy();

        // the drawer creates "Tokyo watch"; the portfolio list's manage screen deletes it
        openDrawer(activity);
        Touch.tapText(activity.findViewById(R.id.drawer_view), activity.getString(R.string.drawer_item_create_portfolio));
        // Drawing frames lets the drawer's slide animation finish before the new screen is read.
        slide(activity);
        FragmentAddOrEditPortfolioBinding create = DataBindingUtil.getBinding(AccountScreens.topScreen(activity).getView());
        create.nameEdit.setText("Tokyo watch");
        Touch.tap(create.saveButton);
        // Reading the list through the drawer also checks its count label, so both portfolios must
        // show and be counted.
        assertEquals(Arrays.asList(watchlistName, "Tokyo watch"), drawerList(activity));
        Touch.tap(shown(activity.getWindow().getDecorView(), R.id.current_portfolio_name));
        // The header's portfolio name opens a popup, and its manage entry opens the screen where a
        // portfolio is picked and deleted.
        Touch.tapText(Touch.topWindow(), activity.getString(R.string.portfolio_manage));
        PortfolioGroupEditBinding manage = DataBindingUtil.getBinding(AccountScreens.topScreen(activity).getView());
        Touch.tapText(manage.getRoot(), "Tokyo watch");
        Touch.tap(manage.deleteButton);
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Touch.tap(manage.doneButton);
        // the drawer opened by a swipe from the screen's edge shows the list as it is now
        swipeDrawerOpen(activity);
        // The drawer opened by the swipe must already leave the deleted portfolio out.
        assertEquals(Arrays.asList(watchlistName), shownList(activity));

        // registering by e-mail from the drawer takes the device's live list to the new account
        openDrawer(activity);
        Touch.tap(activity.findViewById(R.id.navigation_header_content));
        slide(activity);
        Touch.tap(activity.findViewById(R.id.register_right_now));
        RegistrationAccountBinding account = null;
        // The AccountFragment is found among the top screen's child fragments; if none is present,
        // account stays null and the next tap fails.
        for (Fragment page : AccountScreens.topScreen(activity).getChildFragmentManager().getFragments()) {
            if (page instanceof AccountFragment) {
                account = DataBindingUtil.getBinding(page.getView());
            }
        }
        // by e-mail: the switch shown beside the phone's account (binding's phoneTabIcon) turns to e-mail
        Touch.tap(account.phoneTabIcon);
        account.emailAddressInput.setText("tokyo@example.com");
        Touch.tap(account.sendCodeButton);
        // The positive button of the dialog shown after the send tap is pressed so that the code
        // request proceeds.
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final RegistrationModel model = account.getViewModel();
        final String email = model.getAccount();
        assertEquals("tokyo@example.com", email);
        final String resend = activity.getString(R.string.auth_resend_captcha);
        // once the screen has the server's answer (its resend countdown runs), the code that the server printed
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait needs both the code printed for this address and the model's send text
                // ending in the resend label, so the code is not filled in before the server has
                // answered.
                return AccountScreens.printedCode(email) != null && model.mSendCaptchaText.get().endsWith(resend);
            }
        });
        model.mVerificationCode.set(AccountScreens.printedCode(email));
        account.passwordInput.setText("secret42");
        // After this tap the test waits until the user counts as logged in.
        Touch.tap(account.phoneLoginPanel);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin();
            }
        });
        waitForSync(users);
        // The server's portfolio list is read straight from its API with the session's access
        // token.
        JsonObject list = new JsonParser().parse(get("api/portfolios/check?version=0")).getAsJsonObject();
        // the deleted portfolio stays deleted
        assertEquals(1, list.getAsJsonArray("portfolioList").size());
        JsonObject watchlist = list.getAsJsonArray("portfolioList").get(0).getAsJsonObject();
        assertEquals(watchlistName, watchlist.get("name").getAsString());
        List<Integer> onServer = new ArrayList<>();
        for (com.google.gson.JsonElement ticker : watchlist.getAsJsonArray("tickerList")) {
            onServer.add(ticker.getAsJsonObject().get("tickerId").getAsInt());
        }
        // The server holds the same tickers as the device's first portfolio, in the same order.
        assertEquals(tickerIds(users, 0), onServer);
        // The server's list must also contain these three ids, expected from the three searches.
        assertTrue(onServer.containsAll(Arrays.asList(913311447, 917001, 913005)));
        assertEquals(Arrays.asList(watchlistName), drawerList(activity));
    }

    /** A portfolio moved to the top on the manage screen is the one that the drawer and a ticker's simulated holding pick by its name. */
    @Test
    public void aPortfolioMovedToTheTopIsTheOnePickedByItsName() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // Logs in on the stub server as a different account, so no earlier test's list is
        // involved.
        LoginScreens.logInAs(server, activity, "13900139001");
        waitForSync(users);
        LocalPortfolio growth = users.getPortfolioList().createPortfolio("Growth", users.getPortfolioList().getPortfolio(0).currencyId);
        waitForSync(users);
        Touch.tap(shown(activity.getWindow().getDecorView(), R.id.current_portfolio_name));
        Touch.tapText(Touch.topWindow(), activity.getString(R.string.portfolio_manage));
        PortfolioGroupEditBinding manage = DataBindingUtil.getBinding(AccountScreens.topScreen(activity).getView());
        Touch.tapText(manage.getRoot(), "Growth");
        Touch.tap(manage.moveButton);
        // The manage screen moves Growth to the top; Done leaves that screen before the drawer is
        // opened.
        Touch.tap(manage.doneButton);
        openDrawer(activity);
        Touch.tapText(activity.findViewById(R.id.self_combination_list), "Growth");
        slide(activity);
        // The drawer's row named Growth must select the Growth object that createPortfolio
        // returned.
        assertEquals(growth, users.getPortfolioList().getSelectedPortfolio());

        // The ticker activity is built with a JSON tuple for ticker 913004 and made visible so
        // that its menu can be tapped.
        TickerActivity ticker = Robolectric.buildActivity(TickerActivity.class, new Intent(activity, TickerActivity.class).putExtra(
                TickerActivity.EXTRA_TICKER_TUPLE, "{\"tickerId\":913004,\"symbol\":\"TLV\",\"exchangeCode\":\"NYSE\",\"type\":2}")).setup().visible().get();
        Touch.tap(ticker.findViewById(R.id.more));
        // The more button's menu is read from the application's latest popup window.
        Touch.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Simulated holdings");
        // 300 ms of looper time lets the portfolio dialog appear before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Touch.tapText(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "Growth");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Active portfolio 0 is Growth after the move to the top, so its single ticker shows that
        // the holding went to the portfolio picked by name.
        assertEquals(Arrays.asList(913004), tickerIds(users, 0));
    }

    /** Types the name into the search and taps the add button of its result. */
    private static void addFound(final SearchActivity search, final String name) throws Exception {
        ((EditText) search.findViewById(R.id.search_input)).setText(name);
        // A one-element array lets the Callable hand back the shown result row.
        final View[] row = new View[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                row[0] = shown(search.getWindow().getDecorView(), R.id.search_result_item_view);
                // The row counts only once it is shown and contains the typed name, so a result
                // left over from the previous search is not tapped.
                return row[0] != null && Touch.find(row[0], name) != null;
            }
        });
        // The add button is looked up in the parent of the result row.
        Touch.tap(((View) row[0].getParent()).findViewById(R.id.add_to_portfolio));
    }

    /** Opens the drawer with the portfolio header's menu button. */
    private static void openDrawer(TalvidorMainActivity activity) {
        Touch.tap(shown(activity.getWindow().getDecorView(), R.id.menu_button));
        // After the tap, frames are drawn so the drawer finishes sliding open.
        slide(activity);
    }

    /** A finger's swipe from the screen's left edge, level with the menu button; the drawer slides open. */
    private static void swipeDrawerOpen(TalvidorMainActivity activity) {
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        // getLocationInWindow gives the menu button's top-left; its y plus 10 puts the swipe at
        // the header's level.
        shown(window, R.id.menu_button).getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        // Eight events 16 ms apart: DOWN at x=2 near the left edge, MOVEs out to 260, then UP at
        // 260.
        float[] xs = {2, 10, 40, 80, 140, 200, 260, 260};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 16 * i, action, xs[i], at[1] + 10, 0);
            window.dispatchTouchEvent(event);
            // Each obtained MotionEvent is recycled after it is dispatched.
            event.recycle();
        }
        slide(activity);
    }

    /** Draws the frames of the drawer's slide. */
    private static void slide(TalvidorMainActivity activity) {
        // A 10×10 bitmap serves as the draw target; 30 frames of 20 ms let roughly 600 ms of
        // animation run.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** The names that the drawer's portfolio list shows (its count says as many), the drawer opened and shut. */
    private static List<String> drawerList(TalvidorMainActivity activity) {
        openDrawer(activity);
        // The drawer is opened first because shownList reads the open drawer and shuts it
        // afterwards.
        return shownList(activity);
    }

    /** The names that the open drawer's portfolio list shows (its count says as many); the drawer shut after. */
    private static List<String> shownList(TalvidorMainActivity activity) {
        // The drawer header's binding is found from its portfolio_count view.
        DrawerHeaderBinding drawer = DataBindingUtil.findBinding(activity.findViewById(R.id.portfolio_count));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.portfolioList.getChildCount(); i++) {
            // The name is the text of the first child of each row in the list.
            names.add(((TextView) ((ViewGroup) drawer.portfolioList.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        // The count label must read the number of rows in brackets; 2 names give "(2)".
        assertEquals("(" + names.size() + ")", drawer.portfolioCount.getText().toString());
        activity.closeDrawer();
        slide(activity);
        return names;
    }

    /** The first shown view with the id. */
    private static View shown(View root, int id) {
        // The root is checked first, then its children depth-first; isShown skips views that are
        // hidden themselves or whose ancestors are hidden.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }


    private static String get(String path) throws Exception {
        // Requests go to the stub server with the current session's access token in the
        // access_token header.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("access_token", AppSession.getAccessToken());
        // The response code must be 200 before the body is read.
        assertEquals(200, connection.getResponseCode());
        java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        // The \A delimiter makes the whole body a single token; Scanner.next throws if the body is
        // empty.
        return in.next();
    }

    private static void put(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // A PUT with a JSON body; getResponseCode below sends the request and waits for the reply.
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
                // Both conditions must hold together, so the wait cannot pass while a request is
                // still in flight or while changes are still queued for one.
                return PortfolioSyncManager.getInstance().pendingRequest == null
                        && !users.getPortfolioList().hasPendingChanges();
            }
        });
    }

    /**
     * Set by logIn and used to find the SharedPreferences file of the user who is logged in.
     */
    private static String uuid;

    /**
     * The register flag chooses between opening a fresh account login on the stub server and
     * tapping the drawer header for a second login.
     */
    private static void logIn(TalvidorMainActivity activity, final UserContext users, boolean register) throws Exception {
        // a second login picks the account's calling code again (the screen's default follows the region list)
        if (register) {
            LoginScreens.openLoginOfAnAccount(server, activity, "13900139000", "secret42");
        } else {
            click(activity.findViewById(R.id.navigation_header_content));
        }
        // The login helper must return the empty string; the signed-in user's uuid is then stored
        // for the profile file.
        assertEquals("", LoginScreens.logIn(activity, "13900139000", "secret42"));
        uuid = users.getCurrentUser().getUuid();
    }

    private static List<Integer> tickerIds(UserContext users, int portfolio) {
        List<Integer> ids = new ArrayList<>();
        // Reads the active portfolio at the given position, so it follows the current order of the
        // active portfolios.
        for (PortfolioTickerItem ticker : users.getPortfolioList().getActivePortfolios().get(portfolio).getItems()) {
            ids.add(ticker.tickerId);
        }
        return ids;
    }
}

