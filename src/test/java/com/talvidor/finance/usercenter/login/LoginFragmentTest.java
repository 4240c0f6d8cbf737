package com.talvidor.finance.usercenter.login;

import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Logging in from the drawer (a wrong password shows the server's answer, the right one logs the user in) and out again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LoginFragmentTest {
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
        login.binding.passwordInput.setText("secret43");
        click(login.binding.loginButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.loginModel.errorMessage.get().length() > 0;
            }
        });
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        assertFalse(users.isLogin());
        assertEquals(activity.getString(R.string.error_code_account_pwd_mismatch), login.loginModel.errorMessage.get());
        org.junit.Assert.assertNotNull(com.talvidor.finance.Touch.find(login.getView(), "Wrong password"));

        login.binding.passwordInput.setText("secret42");
        click(login.binding.loginButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin();
            }
        });
        // the login screen has closed and the drawer shows the account's name from the server
        assertFalse(AccountScreens.topScreen(activity) instanceof LoginFragment);
        final TextView name = (TextView) activity.findViewById(R.id.user_name);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return name.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(login.loginModel.getAccount(), name.getText().toString());
    }

    @Test
    public void loggingOutFromTheDrawerLeavesTheAnonymousUser() throws Exception {
        TalvidorMainActivity activity = AccountScreens.openMainScreen();
        LoginFragment login = openLoginOfAnAccount(activity, "13700137000");
        click(login.binding.loginButton);
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin();
            }
        });

        click(activity.findViewById(R.id.show_logout_layout_button));
        click(activity.findViewById(R.id.auth_logout_layout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !users.isLogin();
            }
        });
        assertEquals(UserContext.ANONYMOUS_USER_UUID, users.getCurrentUser().getUuid());
        assertEquals(View.GONE, activity.findViewById(R.id.user_name).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_layout).getVisibility());
    }

    /** Opens the login screen from the drawer and fills in an account that the server has, with its password. */
    private static LoginFragment openLoginOfAnAccount(TalvidorMainActivity activity, String phone) throws Exception {
        click(activity.findViewById(R.id.navigation_header_content));
        LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        login.binding.phoneInput.setText(phone);
        login.binding.passwordInput.setText("secret42");
        // the account (with the calling code the screen shows) is on the server with this password
        AccountScreens.registerOnServer(server, login.loginModel.getAccount(), login.loginModel.getServerPassword());
        return login;
    }
}
