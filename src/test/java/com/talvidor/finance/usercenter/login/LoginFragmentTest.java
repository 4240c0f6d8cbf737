/*
 * Runs the drawer's login screen under Robolectric against one stub server, which is started
 * before the first test of the class and stopped after the last. Each test opens the main screen
 * through AccountScreens, fills the LoginFragment's binding fields and taps the button. Replies
 * arrive asynchronously, so each test polls with waitFor until UserContext or an observable field
 * of loginModel changes. The account and password are read back from loginModel, so the server is
 * given exactly what the screen will send. AccountScreens.dropTheBus runs after every test.
 */
package com.talvidor.finance.usercenter.login;

import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.users.UserContext;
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

import java.util.concurrent.Callable;

/** Logging in from the drawer (a wrong password shows the server's answer, the right one logs the user in) and out again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LoginFragmentTest {
    /**
     * One server for every test of the class, so an account registered by one test is still there
     * in the next.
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
    public void wrongPasswordShowsTheServersErrorAndTheRightOneLogsIn() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        final LoginFragment login = openLoginOfAnAccount(activity, "13800138000");
        // One character off the registered secret42, so the server answers with a password
        // mismatch.
        login.binding.passwordInput.setText("secret43");
        Touch.tap(login.binding.loginButton);
        // Waiting for the error field to become non-empty makes the assertions below run only
        // after the server's answer has been handled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.loginModel.errorMessage.get().length() > 0;
            }
        });
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        assertFalse(users.isLogin());
        // The model holds the app's own string for the mismatch error code, so a change in how
        // error codes map to strings fails here.
        assertEquals(activity.getString(R.string.error_code_account_pwd_mismatch), login.loginModel.errorMessage.get());
        // The text is searched for in the fragment's view, so the message must be on screen and
        // not only held in the model.
        org.junit.Assert.assertNotNull(com.talvidor.finance.Touch.find(login.getView(), "Wrong password"));

        login.binding.passwordInput.setText("secret42");
        Touch.tap(login.binding.loginButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin();
            }
        });
        // the login screen has closed and the drawer shows the account's name from the server
        assertFalse(AccountScreens.topScreen(activity) instanceof LoginFragment);
        // user_name belongs to the activity's drawer, not to the login fragment, and becomes
        // visible only once the name arrives, hence the second wait.
        final TextView name = (TextView) activity.findViewById(R.id.user_name);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getVisibility() == View.VISIBLE;
            }
        });
        // For an account registered without a nickname, the drawer shows the same account string
        // that the model sent to the server.
        assertEquals(login.loginModel.getAccount(), name.getText().toString());
    }

    /** An email that is not one gets no request, so the login button does not stay spinning. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anInvalidEmailLeavesTheLoginButtonIdle() throws Exception {
        // The Config above gives this test a 360 by 640 dp screen.
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        // the user switches to logging in with an email
        Touch.tap(login.binding.getRoot().findViewById(R.id.account_type_email));
        // Confirms that the tap switched the model to EMAIL before typing, so the rest of the test
        // runs on the email path and not the phone one.
        assertEquals(RegisterLoginBaseModel.AccountType.EMAIL, login.loginModel.mAccountType.get());
        // The text has no "@", so it is not an address.
        login.binding.emailInput.setText("jane.example.com");
        login.binding.passwordInput.setText("secret42");
        Touch.tap(login.binding.loginButton);
        // Progress 0 is the button's idle state; it is checked straight after the tap, with no
        // wait, because no request should have started.
        assertEquals(0, login.binding.loginButton.getProgress());
    }

    /**
     * A +1 phone logs in from the drawer, whose header then names it without "Log in or register"; back from
     * Settings, the user logs out from the drawer, and the login screen offers +1 again.
     */
    @Test
    public void backFromSettingsTheUserLogsOutAndTheLoginScreenKeepsHisCallingCode() throws Exception {
        // The controller, not just the activity, is kept so the test can drive lifecycle calls
        // when Settings opens and closes.
        ActivityController<TalvidorMainActivity> main = AccountScreens.startMainScreen();
        TalvidorMainActivity activity = main.get();
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        // the user picks the calling code +1
        login.loginModel.mUserCountryCode.set("1");
        login.binding.phoneInput.setText("2025550100");
        login.binding.passwordInput.setText("secret42");
        // Registered only after the calling code and phone are set, so the account the server
        // stores includes the +1 that the login will send.
        AccountScreens.registerOnServer(server, login.loginModel.getAccount(), login.loginModel.getServerPassword());
        Touch.tap(login.binding.loginButton);
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin();
            }
        });
        View drawer = AccountScreens.openDrawer(activity);
        // The header joins the calling code and the phone with a hyphen.
        assertNotNull(Touch.find(drawer, "+1-2025550100"));
        // Once the user is logged in, the login entry is gone from the drawer.
        assertNull(Touch.find(drawer, activity.getString(R.string.drawer_item_login)));

        // Settings opens over the main screen, and the user comes back
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_settings));
        // Robolectric only records the started intent; the test builds the Settings activity from
        // it.
        Intent settingsIntent = shadowOf(activity).getNextStartedActivity();
        // The steps follow Android's order: main pauses and stops, then Settings is set up; on
        // back, Settings pauses, main restarts and resumes, and only then is Settings stopped and
        // destroyed.
        main.pause().stop();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup();
        settings.pause();
        main.restart().resume();
        settings.stop().destroy();

        // logOut returns only after UserContext reports that no one is logged in.
        LoginScreens.logOut(activity);
        // After logout the current user is the anonymous user rather than null.
        assertEquals(UserContext.ANONYMOUS_USER_UUID, users.getCurrentUser().getUuid());
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        // The reopened login screen still offers "1" instead of falling back to its default code.
        assertEquals("1", LoginScreens.callingCode(activity));
    }

    /** Opens the login screen from the drawer and fills in an account that the server has, with its password. */
    private static LoginFragment openLoginOfAnAccount(TalvidorMainActivity activity, String phone) throws Exception {
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        login.binding.phoneInput.setText(phone);
        login.binding.passwordInput.setText("secret42");
        // the account (with the calling code the screen shows) is on the server with this password
        AccountScreens.registerOnServer(server, login.loginModel.getAccount(), login.loginModel.getServerPassword());
        return login;
    }
}
