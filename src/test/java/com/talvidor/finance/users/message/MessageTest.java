/*
 * Sets a device id, logs in, and saves a price alert through TalvidorNetworkApi. It then opens the
 * drawer's message center over the main screen. The test checks that the center hides and blocks
 * the main screen, that the first system message opens a detail with the welcome text and the
 * system-message title, and that the first message on the second page starts TickerActivity for
 * the alert's ticker. firstItem waits for a page's list to fill, since each page's messages come
 * from the StubServer. Back from the detail, the pager is switched without animation, so the tap
 * hits the second page at once.
 */
package com.talvidor.finance.users.message;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.TickerWarning;
import com.talvidor.finance.stocks.TickerActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

/** The drawer's message center over the main screen: the system message and its detail, and a price message that opens its ticker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MessageTest {
    /**
     * Shared by all tests in the class, started in startServer and stopped in stopServer.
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
    public void theSystemMessageOpensItsDetailAndAPriceMessageItsTicker() throws Exception {
        // a device has an id (the list sends it as the receiver)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c1d2e3f4a5b6c7d");
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        LoginScreens.logInAs(server, activity, "13100131000");
        // the user has a price alert that the last close has crossed
        TickerWarning warning = new TickerWarning();
        warning.tickerId = 25730;
        warning.rule.lastPriceDownValue = "1000000";
        // A plain local boolean could not be set from inside the anonymous listener, so an
        // AtomicBoolean carries the result out for waitFor to poll.
        final AtomicBoolean saved = new AtomicBoolean();
        TalvidorNetworkApi.addTickerWarning(warning, new RequestListener<String>() {
            public void onSuccess(Call<String> call, String result) {
                saved.set(true);
            }

            // A failed save is ignored and leaves saved false, so the wait below never sees true.
            public void onFailure(ErrorResponse error) {
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return saved.get();
            }
        });

        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_message));
        final MessageFragment messages = (MessageFragment) AccountScreens.topScreen(activity);
        // the message centre covers the main screen
        assertEquals(PixelFormat.OPAQUE, messages.getView().getBackground().getOpacity());
        assertTrue(messages.getView().isClickable());
        // Page 0 of the pager adapter is the system message page; its first row is taken as the
        // welcome message.
        View welcome = firstItem((SystemMessageFragment) messages.mMarketPagerAdapter.getItem(0));
        Touch.tap(welcome);
        final MessageDetailFragment detail = (MessageDetailFragment) AccountScreens.topScreen(activity);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The detail's content arrives from the server after the tap, so the assertions
                // wait until it is not empty.
                return detail.mModel.mContent.get().length() > 0;
            }
        });
        assertTrue(detail.mModel.mContent.get(), detail.mModel.mContent.get().startsWith("Welcome, "));
        assertEquals(activity.getString(R.string.user_profile_my_system_message), detail.mModel.mTitle.get());

        activity.onBackPressed();
        // Passing false skips the smooth scroll, so there is no animation to finish before page
        // 1's row is tapped.
        messages.mViewHolder.messagePager.setCurrentItem(1, false);
        Touch.tap(firstItem((SystemMessageFragment) messages.mMarketPagerAdapter.getItem(1)));
        // A price message starts an activity instead of pushing a fragment; Robolectric records
        // its intent on the main activity, read here.
        Intent ticker = shadowOf(activity).getNextStartedActivity();
        assertEquals(TickerActivity.class.getName(), ticker.getComponent().getClassName());
        // The ticker tuple travels as a string extra; containing 25730 ties it to the alert saved
        // above, and the extra is the failure message.
        assertTrue(ticker.getStringExtra(TickerActivity.EXTRA_TICKER_TUPLE), ticker.getStringExtra(TickerActivity.EXTRA_TICKER_TUPLE).contains("25730"));
    }

    /** The first message that the page lists, once the server has answered. */
    private static View firstItem(SystemMessageFragment page) throws Exception {
        // Waits until the list has laid out at least one child, then returns the first child,
        // which is the top row of an unscrolled list.
        final RecyclerView list = page.mBinding.messageList;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0;
            }
        });
        return list.getChildAt(0);
    }
}
