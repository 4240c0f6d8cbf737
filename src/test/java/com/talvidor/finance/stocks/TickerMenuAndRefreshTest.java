/*
 * Exercises the ticker screen's watchlist actions and its pull-to-refresh against a StubServer,
 * with the route property pointing the app at the server. The watchlist tests read portfolio 0 of
 * the application's user context before and after a tap, from the More menu's Delete or from the
 * add button on a screen opened from push-message JSON. The refresh test turns on real view
 * animations, drags a finger down the SwipeRefreshLayout with hand-built MotionEvents, and then
 * draws frames itself so the spinner's animation can run to its end and request the quote. The
 * server's data is shared, so the changed close and the animation flag are restored in finally
 * blocks.
 */
package com.talvidor.finance.stocks;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.stocks.views.StockHeartbeatPrice;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** The ticker screen's menu takes the ticker off the watchlist; a pull down asks for the quote again and the spinner stops. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, qualifiers = "w360dp-h640dp")
public class TickerMenuAndRefreshTest {
    /** China Merchants Bank, on the default watchlist. */
    private static final int WATCHED = 22483;
    /**
     * The server's own data, changed by the refresh test so that a new quote can be told apart
     * from the old one.
     */
    private static MarketData market;
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The bus is cleared before any screen of this class runs, as well as after each test.
        AccountScreens.dropTheBus();
        market = MarketData.load(new File(StubServer.DEFAULT_DATA_FILE));
        server = new StubServer(market).start(0);
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @After
    public void dropTheBus() throws Exception {
        AccountScreens.dropTheBus();
    }

    @Test
    public void deleteInTheMenuTakesTheTickerOffTheWatchlist() {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        // Portfolio 0 of the user context is the watchlist these tests read.
        LocalPortfolio watchlist = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext().getPortfolioList().getPortfolio(0);
        // The test depends on the ticker being on the default watchlist; without it the removal
        // proves nothing.
        assertTrue(holds(watchlist, WATCHED));
        TickerActivity ticker = TickerPagesTest.open(main, market.ticker(WATCHED)).get();

        Touch.tap(ticker.findViewById(R.id.more));
        // The menu opens as a popup window, so its item is looked up in the application's latest
        // popup, not in the activity's views.
        Touch.tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Delete");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list's item takes its tap once shown pressed
        // Delete asks for confirmation; the ticker is removed only after the dialog's positive
        // button is tapped.
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse(holds(watchlist, WATCHED));
        // The confirmation toast reads "Done".
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addOnATickerAPushNamedWithoutShowCodePutsItOnTheWatchlist() {
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        LocalPortfolio watchlist = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext().getPortfolioList().getPortfolio(0);
        // a push message's tap opens the ticker as its JSON names it, here with "showCode": null
        Intent intent = new Intent(main.get(), TickerActivity.class).putExtra(TickerActivity.EXTRA_TICKER_TUPLE,
                "{\"tickerId\":913004,\"symbol\":\"NVLT\",\"exchangeCode\":\"NASDAQ\",\"type\":2,\"showCode\":null}");
        // visible() attaches the window, so the add button is laid out and takes the tap.
        TickerActivity ticker = Robolectric.buildActivity(TickerActivity.class, intent).setup().visible().get();
        // Makes sure that the tap below is what adds the ticker, not a leftover from another test.
        assertFalse(holds(watchlist, 913004));

        Touch.tap(ticker.findViewById(R.id.add_to_portfolio));

        assertTrue(holds(watchlist, 913004));
    }

    @Test
    public void aPullDownAsksForTheQuoteAgainAndTheSpinnerStops() throws Exception {
        final MarketData.Ticker stock = market.ticker(913004);
        final MarketData.Bar last = market.last(stock);
        // The original close, kept so the finally block can restore it.
        double close = last.close;
        // the spinner tells the app to refresh at the end of its own view animation, which runs as frames are drawn
        ShadowView.setUseRealViewAnimations(true);
        try {
            TickerActivity ticker = TickerPagesTest.open(stock);
            final StockHeartbeatPrice price = ticker.findViewById(R.id.heartbeat_price_layout);
            // The screen has to show the unchanged price first, so the wait after the pull can
            // only pass on a new reply.
            waitFor(() -> MarketData.price(stock, close).equals(price.getText()));
            // The close moves before the pull, so the refresh the pull starts brings back a
            // different price.
            last.close = close + 1.25;

            SwipeRefreshLayout refresh = ticker.findViewById(R.id.swipe_refresh);
            pull(refresh);
            // The drag alone turns the spinner on; the quote request waits for its animation to
            // end.
            assertTrue(refresh.isRefreshing());
            // Sixty frames at 16 ms apiece give the spinner's animation about 960 ms of looper and
            // drawing time.
            drawFrames(refresh.getRootView(), 60);
            waitFor(() -> MarketData.price(stock, last.close).equals(price.getText()));
            // Once the reply arrives, the spinner is off again.
            assertFalse(refresh.isRefreshing());
        } finally {
            last.close = close;
            // The real-animation flag is static, so it is switched back for every later test.
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    private static boolean holds(LocalPortfolio watchlist, int tickerId) {
        // A linear scan by ticker id; an empty watchlist returns false.
        for (PortfolioTickerItem item : watchlist.getItems()) {
            if (item.tickerId == tickerId) {
                return true;
            }
        }
        return false;
    }

    /** A finger drawn down from the top of the view, through its window. */
    private static void pull(View view) {
        // Runs pending layout first, so the view's position and size are final before the events
        // are built.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger goes down in the middle of the view's width, 20 px below its top, in window
        // coordinates, because the events go to the root view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Offsets from the starting y: for a view 1000 px high, the events land at +0, +30, +500
        // and +500, and the last two (move, then up) sit at the same point.
        float[] moves = {0, 30, view.getHeight() / 2f, view.getHeight() / 2f};
        for (int i = 0; i < actions.length; i++) {
            // The event times are 20 ms apart from the down time, so the four events form one
            // gesture spread over 60 ms.
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], x, y + moves[i], 0);
            // Sending the events to the root lets them pass down the view hierarchy as a real
            // touch would, so parents can intercept them.
            view.getRootView().dispatchTouchEvent(event);
            // Each obtained event goes back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
        // Runs whatever the gesture posted to the main looper before the caller checks the
        // spinner.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Frames 16 ms apart, each drawn at its time as the display draws the window (Robolectric draws none of its own). */
    private static void drawFrames(View window, int count) throws Exception {
        // View.getDrawingTime returns mAttachInfo.mDrawingTime, so the frame time is set on that
        // object by reflection.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(window);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        // A throwaway bitmap the size of the window; nothing drawn on it is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Each frame's drawing time is the looper clock just advanced, so the animation's
            // progress follows the 16 ms steps.
            drawingTime.setLong(info, SystemClock.uptimeMillis());
            window.draw(canvas);
        }
    }
}
