/*
 * Starts a local quote server once for the class and points the app's route setting at its base
 * URL, so every request the screens make reaches it. Each test sets the user's "timer_interval"
 * value, then moves the main looper's clock forward with Robolectric and checks what the poll
 * timer did. The first test has the server publish a new trade and checks that the new price shows
 * only once five seconds of looper time have passed. After each test the poll timers and the
 * default EventBus are dropped, so screens from one test get no ticks or events in the next.
 */
package com.talvidor.finance.i;

import static com.talvidor.finance.MainLooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.mqttpush.remoteprocess.RemoteProcessService;
import com.talvidor.finance.networkapi.route.RouteAppApi;
import com.talvidor.finance.networkapi.route.RouteService;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.stubserver.MarketData;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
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

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * With the refresh setting on "every 5 seconds" (poll, no push), the watchlist on the main screen
 * asks the server again each time the user's poll timer fires, so a price the market moved to
 * shows after the next 5 seconds and not before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PollRefreshTest {
    /**
     * The server and the assertions read the same data file, so the expected prices are the ones
     * the server serves.
     */
    private static final File DATA = new File(StubServer.DEFAULT_DATA_FILE);
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.create(DATA).start(0);
        // The property is set before any activity is built, so the app's route lookup can resolve
        // to this server.
        System.setProperty(RouteService.ROUTE_URL_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the server stops, so later test classes in the same JVM do not resolve to
        // a server that is no longer there.
        System.clearProperty(RouteService.ROUTE_URL_SETTING);
        server.stop();
    }

    @After
    public void dropTheBusAndTimers() throws Exception {
        UserPollTimer.getInstance().clearAll();
        // EventBus.getDefault() creates its instance lazily, so setting the private static field
        // to null makes the next call build a new bus without this test's subscribers.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theWatchlistTakesTheNewPriceOnTheNextTick() throws Exception {
        // Reading quotes before the quote API's domain equals the server's URL would send requests
        // somewhere else.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.baseUrl().equals(RouteAppApi.getDomain(RouteAppApi.QUOTE_API_ADDRESS));
            }
        });
        // left by screens of earlier tests in this JVM
        UserPollTimer.getInstance().clearAll();
        UserProfile.getCurrentUser().setStringValue("timer_interval", "5");
        // Robolectric then fails any bind to the push service, so the screen has to get its prices
        // by polling.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), RemoteProcessService.class));
        // This static field is set before the activity is built, so the main screen opens on the
        // portfolio page, whose pager holds the watchlist.
        TalvidorMainActivity.currentPage = TalvidorMainActivity.PageType.PORTFOLIO_PAGE;
        ActivityController<TalvidorMainActivity> main = Robolectric.buildActivity(TalvidorMainActivity.class).setup();
        final View pager = main.get().findViewById(R.id.portfolio_pager);

        // The first ticker of the first active portfolio is used, so that list and its items must
        // not be empty, or get(0) throws.
        int tickerId = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext().getPortfolioList()
                .getActivePortfolios().get(0).getItems().get(0).tickerId;
        MarketData data = MarketData.load(DATA);
        MarketData.Ticker ticker = data.ticker(tickerId);
        // shows() compares a TextView's whole text, so the close price must be formatted exactly
        // as the screen prints it.
        final String close = MarketData.price(ticker, data.last(ticker).close);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(pager, close);
            }
        });

        // the market moves: the quote server publishes the ticker's next trade
        Map<String, Object> sent = (Map<String, Object>) server.publishQuotes(
                "{\"type\":\"5\",\"tickerIds\":[" + tickerId + "]}");
        // The price of the first entry in the data the server sends is what the watchlist should
        // show after the next poll.
        final String next = (String) ((List<Map<String, Object>>) sent.get("data")).get(0).get("price");
        // Four seconds is less than the interval. The real sleep gives a request already running
        // on another thread time to return, and idle() then runs whatever it posted, so an early
        // refresh would be seen by the assertFalse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("refreshed before the interval", shows(pager, next));

        // The fifth second reaches the interval, and waitFor then leaves time for the poll's reply
        // to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(pager, next);
            }
        });
        main.pause().stop().destroy();
    }

    /** With quotes pushed, not polled, a screen asking for the poll timer gets none (and no crash). */
    @Test
    public void thePollTimerStartsNothingWhileQuotesArePushed() {
        UserProfile.getCurrentUser().setStringValue("timer_interval", "1");
        // A return of -1 means no timer was started for the interval value "1".
        assertEquals(-1, UserPollTimer.getInstance().startTimer(new TimerCallbackManager.TimeoutListener() {
            @Override
            public void onTimeout() {
            }
        }));
    }

    /** The user picks a slower refresh in the settings: a screen polling at the old rate moves to the new one. */
    @Test
    public void aScreenPollsAtTheRefreshRateTheUserPicksNext() throws Exception {
        UserProfile.getCurrentUser().setStringValue("timer_interval", "5");
        // A one-element array lets the anonymous listener change a count that the test reads
        // afterwards.
        final int[] ticks = {0};
        UserPollTimer.getInstance().startTimer(new TimerCallbackManager.TimeoutListener() {
            @Override
            public void onTimeout() {
                ticks[0]++;
            }
        });
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Touch.tapText(settings.getWindow().getDecorView(), settings.getString(R.string.settings_refresh_title));
        // The refresh row opens its choices in a new window, and topWindow() returns the root
        // added last, which is where the option text lives.
        Touch.tapText(Touch.topWindow(), "Every 15 seconds");
        // Waiting past the pressed-state duration lets the click on the option run, since that
        // click is posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 100));

        // The count is reset after the change, so only ticks at the new rate are counted: none in
        // 10 seconds, then exactly 1 at 15 seconds.
        ticks[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ticks[0]);
    }

    /**
     * A depth-first search for a TextView whose whole text equals the given text. Unlike
     * Touch.find it does not check isShown, so a page of the pager that is off screen also counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
