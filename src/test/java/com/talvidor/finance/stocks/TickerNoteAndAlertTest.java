/*
 * Robolectric tests on a tall screen that log a user in against a stub server, open a ticker from
 * the main screen and write a note or a price alert there. Each test then leaves, reopens the
 * ticker and checks the value came back. Market data loaded from the server's default data file
 * supplies the ticker and its last close, from which the expected price strings are built. The
 * helpers open pages through the ticker's overflow popup menu. They return to the main screen by
 * driving both activity controllers through their lifecycles, and they read the fragment on top in
 * fragment_container.
 */
package com.talvidor.finance.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.databinding.FragmentStockMemoEditBinding;
import com.talvidor.finance.databinding.FragmentTickerRemindSetBinding;
import com.talvidor.finance.stocks.remind.TickerRemindSetFragment;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** A logged-in user's note and price alert on a ticker: written on its screens, kept by the server, shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h1600dp")
public class TickerNoteAndAlertTest {
    private static StubServer server;
    /**
     * Loaded in the constructor, so each test method, which JUnit runs on a fresh instance, gets
     * its own copy.
     */
    private final MarketData data;

    public TickerNoteAndAlertTest() throws Exception {
        data = MarketData.load(new File(StubServer.DEFAULT_DATA_FILE));
    }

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
    public void aNoteIsWrittenOnTheNotesPageAndShownAgainOnTheTickersNextOpening() throws Exception {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        AccountScreens.logIn(server, main.get(), "13600136000");
        MarketData.Ticker stock = data.ticker(913004);
        ActivityController<TickerActivity> ticker = TickerPagesTest.open(main, stock);
        TickerActivity activity = ticker.get();
        View notes = TickerPagesTest.tab(activity, 4);
        View empty = notes.findViewById(R.id.textview_note_empty);
        // The empty-note view only shows once the ticker's notes have loaded with no note, so it
        // is waited for before the tap.
        AccountScreens.waitFor(() -> empty.isShown());
        Touch.tap(empty);
        // The editor is the fragment now on top, and its binding is taken from its root view.
        FragmentStockMemoEditBinding editor = DataBindingUtil.getBinding(top(activity).getView());
        // the editor shows its field (and takes Submit) once its own load of the note has come
        AccountScreens.waitFor(() -> editor.editMemo.isShown());
        editor.editMemo.setText("Watch the data-centre orders");
        Touch.tap(editor.submitButton);
        // shows checks the notes tab of the ticker screen, not the editor, for the submitted text.
        TickerPagesTest.shows(notes, "Watch the data-centre orders");

        // back on the main screen, the ticker opens again
        back(ticker, main);
        ticker = TickerPagesTest.open(main, stock);
        activity = ticker.get();
        notes = TickerPagesTest.tab(activity, 4);
        TickerPagesTest.shows(notes, "Watch the data-centre orders");

        // the menu's Note edits the note it has
        tapMenu(activity, R.id.menu_item_note);
        FragmentStockMemoEditBinding again = DataBindingUtil.getBinding(top(activity).getView());
        AccountScreens.waitFor(() -> again.editMemo.isShown());
        // the note it loaded can be deleted there
        assertTrue(again.deleteButton.isShown());
        again.editMemo.setText("Bank margins: NIM 1.9%, watch deposits");
        Touch.tap(again.submitButton);
        TickerPagesTest.shows(notes, "Bank margins: NIM 1.9%, watch deposits");

        // turning the device rebuilds the editor without its factory: it loads the note again
        tapMenu(activity, R.id.menu_item_note);
        // Recreating while the editor is open rebuilds the ticker activity, so the binding must
        // come from the new activity's top fragment.
        ticker.recreate();
        FragmentStockMemoEditBinding rebuilt = DataBindingUtil.getBinding(top(ticker.get()).getView());
        // Seeing both the field and the delete button means the rebuilt editor has loaded the
        // saved note again.
        AccountScreens.waitFor(() -> rebuilt.editMemo.isShown() && rebuilt.deleteButton.isShown());
    }

    @Test
    public void aPriceAlertIsSavedOnLeavingItsPageAndShownWhenItOpensAgain() throws Exception {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        AccountScreens.logIn(server, main.get(), "13500135000");
        MarketData.Ticker stock = data.ticker(913004);
        // The up price is 10% above the last close, passed through MarketData.price for this
        // ticker; for example, a close of 20 gives 22 before formatting.
        String up = MarketData.price(stock, data.last(stock).close * 1.1);
        ActivityController<TickerActivity> ticker = TickerPagesTest.open(main, stock);
        TickerActivity activity = ticker.get();
        FragmentTickerRemindSetBinding alert = openAlert(activity, MarketData.price(stock, data.last(stock).close));
        alert.priceUpSwitch.setChecked(true);
        alert.priceUpEdit.setText(up);
        // No save is tapped: the page's own back is what has to store the alert.
        Touch.tap(top(activity).getView().findViewById(R.id.back));

        back(ticker, main);
        // Reopens the ticker and its alert page. The field fills from a load, so the next line
        // waits for the saved value.
        FragmentTickerRemindSetBinding again = openAlert(TickerPagesTest.open(main, stock).get(), MarketData.price(stock, data.last(stock).close));
        AccountScreens.waitFor(() -> up.equals(again.priceUpEdit.getText().toString()));
        assertTrue(again.priceUpSwitch.isChecked());
    }

    /** The alert page, as the ticker screen's menu opens it, once it shows the price. */
    private static FragmentTickerRemindSetBinding openAlert(TickerActivity activity, final String price) throws Exception {
        tapMenu(activity, R.id.menu_item_remind);
        final Fragment page = top(activity);
        final FragmentTickerRemindSetBinding alert = DataBindingUtil.getBinding(page.getView());
        // Waits until the heartbeat view shows the expected price and the refresh has stopped, so
        // the switches and fields hold loaded values.
        AccountScreens.waitFor(() -> price.equals(((StockHeartbeatPrice) page.getView().findViewById(R.id.heartbeat_price_layout)).getText())
                && !alert.swipeRefresh.isRefreshing());
        // The type is checked only after waiting, because the page is read as the top fragment
        // right after the tap.
        assertTrue(page instanceof TickerRemindSetFragment);
        return alert;
    }

    /** Taps the ticker screen's menu item of that id. */
    private static void tapMenu(TickerActivity activity, int itemId) throws Exception {
        // Tapping more opens a PopupWindow, fetched as the application's latest one.
        Touch.tap(activity.findViewById(R.id.more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's item list is found by searching its content view for the first ListView.
        ListView menu = (ListView) find(popup.getContentView(), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Items are matched by id, then tapped by their title text, because tapText selects a
            // row by what it shows.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                Touch.tapText(menu, ((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString());
            }
        }
        // a list row takes its tap after the pressed state's short delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Leaves the ticker's screen for the main screen. */
    private static void back(ActivityController<TickerActivity> ticker, ActivityController<TalvidorMainActivity> main) {
        // The order follows leaving a screen: the ticker pauses, the main screen restarts and
        // resumes, then the ticker stops and is destroyed. Idling runs the work these steps
        // posted.
        ticker.pause();
        main.restart().resume();
        ticker.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment top(TickerActivity activity) {
        // Answers null when no fragment is in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * A depth-first search that returns the first view of the type in pre-order, starting with the
     * view itself, or null if none matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // The ViewGroup test in the condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
