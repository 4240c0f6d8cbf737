/*
 * Checks that portfolios and the region belong to the logged-in account, not to the phone. In the
 * first test, one user sets a region and a portfolio, and a second user must see neither of them.
 * The first user then logs back in with their local preferences wiped, and must get both back from
 * the server. In the second test, the app is rebuilt with a user already logged in. After that
 * user logs out, another user whose portfolio was created straight on the server must receive it
 * at login. Both tests rely on the singletons being rebuilt after the bus is dropped, and on
 * waitFor to poll for server-driven results.
 */
package com.talvidor.finance.users;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.Touch;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.databinding.FragmentAddOrEditPortfolioBinding;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.SettingChangedEvent;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.LoginScreens;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Each account has its own portfolios and region: logging out and in as another user shows that user's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UserDataFollowsUserTest {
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
    public void anotherUserSeesTheirOwnDataAndTheFirstGetsTheirsBack() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        // the supported regions (a settings answer names its markets by them) are fetched once per
        // process, here maybe from an earlier test's server; a language change fetches them anew
        EventBus.getDefault().post(new SettingChangedEvent("language"));
        LoginScreens.logInAs(server, activity, "12900129000");

        // the first user picks a region on the profile and creates a portfolio from the drawer
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.avatar));
        Touch.tap(activity.findViewById(R.id.user_location_layout));
        AlertDialog regions = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 is tapped as a view here, so the idle below must give the list time to accept the
        // tap.
        Touch.tap(regions.getListView().getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // a list's item takes its tap once shown pressed
        // The region's id is taken from the stored profile; later checks compare the other account
        // against it.
        String region = UserProfile.getCurrentUser().getStringValue("user_region_id");
        // Going back leaves the profile, so the drawer on the main screen can be used next.
        activity.onBackPressed();
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.create_portfolio));
        Fragment create = AccountScreens.topScreen(activity);
        // Gets the binding that the create screen attached to its root view, so its field and
        // button can be reached.
        FragmentAddOrEditPortfolioBinding binding = DataBindingUtil.getBinding(create.getView());
        binding.nameEdit.setText("Rosa's list");
        Touch.tap(binding.saveButton);
        // The new portfolio is in the local list as soon as save is tapped, before it reaches the
        // server.
        assertTrue(portfolioNames().contains("Rosa's list"));
        // the new portfolio has reached the server
        waitFor(() -> portfolio("Rosa's list").getSyncStatus().isSynced());
        // The account's uuid names its own preferences file, which is cleared further down.
        String first = UserProfile.getCurrentUser().getUuid();

        LoginScreens.logOut(activity);
        LoginScreens.logInAs(server, activity, "12800128000");
        assertFalse(portfolioNames().contains("Rosa's list"));
        // The second account must not inherit the region chosen by the first.
        assertNotEquals(region, UserProfile.getCurrentUser().getStringValue("user_region_id"));

        // the first user logs in again where the phone keeps nothing of theirs: it all comes from the server
        LoginScreens.logOut(activity);
        // Removes the first user's local preferences file; commit writes synchronously, so the
        // file is empty before the login starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_" + first, Context.MODE_PRIVATE).edit().clear().commit();
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.avatar));
        assertEquals("", LoginScreens.logIn(activity, "12900129000", "secret42"));
        // Both values come back from the server after login, so the test waits for both together.
        waitFor(() -> portfolioNames().contains("Rosa's list") && region.equals(UserProfile.getCurrentUser().getStringValue("user_region_id")));
        assertEquals(region, UserProfile.getCurrentUser().getStringValue("user_region_id"));
    }

    @Test
    public void theNextUserGetsTheirPortfoliosAtLoginAfterTheUserTheAppStartedWithLogsOut() throws Exception {
        // A controller, not a bare activity, so that this first activity can be taken through its
        // whole lifecycle to destruction.
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        LoginScreens.logInAs(server, main.get(), "12700127000");
        // the app starts again with this user logged in: its portfolio sync manager is made for them
        main.pause().stop().destroy();
        AccountScreens.dropTheBus();
        PortfolioSyncManager.lastSyncTime = 0; // a new process has not synced: the portfolio page syncs as it shows
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        LoginScreens.logOut(activity);

        // another user, who made a portfolio on another phone, logs in here
        LoginScreens.openLoginOfAnAccount(server, activity, "12600126000", "secret42");
        // The token from logging in elsewhere lets the test create a portfolio for this account
        // straight on the server.
        String token = LoginScreens.logInOnAnotherPhone(server, activity);
        // operationTime uses a numeric zone offset and Locale.US, so the digits are ASCII whatever
        // the default locale.
        AccountScreens.call(server, token, "POST", "api/portfolios", "{\"name\":\"Ines's list\",\"operationTime\":\""
                + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()) + "\"}");
        assertEquals("", LoginScreens.logIn(activity, "12600126000", "secret42"));
        // The portfolio exists only on the server, so it must arrive through the sync done at
        // login.
        waitFor(() -> portfolioNames().contains("Ines's list"));
    }

    /**
     * Only active portfolios are searched; the first match by name is returned, or null if there
     * is none.
     */
    private static LocalPortfolio portfolio(String name) {
        for (LocalPortfolio portfolio : ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext().getPortfolioList().getActivePortfolios()) {
            if (portfolio.getName().equals(name)) {
                return portfolio;
            }
        }
        return null;
    }

    /**
     * Names of the active portfolios, in list order, read afresh from the current user's context
     * on each call.
     */
    private static List<String> portfolioNames() {
        List<String> names = new ArrayList<>();
        for (LocalPortfolio portfolio : ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext().getPortfolioList().getActivePortfolios()) {
            names.add(portfolio.getName());
        }
        return names;
    }
}
