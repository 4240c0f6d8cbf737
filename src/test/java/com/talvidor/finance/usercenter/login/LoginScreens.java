/*
 * Helpers that let other packages' tests reach an account on the login screen.
 * openLoginOfAnAccount registers the typed phone on the stub server and records the calling code
 * the screen had at that moment. logIn later sets that code back before logging in, so a phone
 * must go through openLoginOfAnAccount, or logInAs, before logIn is called with it. Every helper
 * acts on the fragment on top of the activity and waits on UserContext or the model's error field,
 * because replies arrive asynchronously. logInOnAnotherPhone sends the login request straight to
 * the server, outside the app.
 */
package com.talvidor.finance.usercenter.login;

import static com.talvidor.finance.usercenter.AccountScreens.click;
import static com.talvidor.finance.usercenter.AccountScreens.waitFor;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.usercenter.AccountScreens;
import com.talvidor.finance.users.UserContext;
import com.talvidor.stubserver.StubServer;

import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The login screen for tests of other packages: an account on the server, logging in with it. */
public final class LoginScreens {
    /** The calling code that each phone was registered with. */
    private static final Map<String, String> CALLING_CODES = new HashMap<>();

    private LoginScreens() {
    }

    /** Opens the login screen from the drawer; the phone's account is on the server with this password. */
    public static void openLoginOfAnAccount(StubServer server, TalvidorMainActivity activity, String phone, String password) throws Exception {
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        login.binding.phoneInput.setText(phone);
        login.binding.passwordInput.setText(password);
        // The model derives the account and the server password from the typed fields and the
        // current calling code, so the server stores exactly what a login from this screen will
        // send.
        AccountScreens.registerOnServer(server, login.loginModel.getAccount(), login.loginModel.getServerPassword());
        // The map is static and stays filled for the rest of the run; registering the same phone
        // again replaces its code.
        CALLING_CODES.put(phone, login.loginModel.mUserCountryCode.get());
    }

    /** The calling code of the login screen on top. */
    public static String callingCode(TalvidorMainActivity activity) {
        // Casts whatever is on top, so the login screen must be the top screen.
        return ((LoginFragment) AccountScreens.topScreen(activity)).loginModel.mUserCountryCode.get();
    }

    /** Logs in on the login screen on top; gives the error shown, or "" once the user is logged in. */
    public static String logIn(TalvidorMainActivity activity, String phone, String password) throws Exception {
        final LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // Clearing the old message keeps the wait below from ending at once on an error left by an
        // earlier attempt, such as a wrong password tried just before the right one.
        login.loginModel.errorMessage.set("");
        // the user picks the calling code of the account (the screen's default follows the region list)
        login.loginModel.mUserCountryCode.set(CALLING_CODES.get(phone));
        // The phone must already have been recorded by openLoginOfAnAccount; for any other phone,
        // the map lookup above gives null.
        login.binding.phoneInput.setText(phone);
        login.binding.passwordInput.setText(password);
        click(login.binding.loginButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Stops on either outcome, so a refused password returns its message instead of
                // waiting on.
                return users.isLogin() || login.loginModel.errorMessage.get().length() > 0;
            }
        });
        return users.isLogin() ? "" : login.loginModel.errorMessage.get();
    }

    /** A new account on the server, logged in from the drawer. */
    public static void logInAs(StubServer server, TalvidorMainActivity activity, String phone) throws Exception {
        openLoginOfAnAccount(server, activity, phone, "secret42");
        // The returned message is dropped; callers check UserContext themselves if they need to.
        logIn(activity, phone, "secret42");
    }

    /** Logs the account of the login screen on top in on another phone; gives that phone's access token. */
    public static String logInOnAnotherPhone(StubServer server, TalvidorMainActivity activity) throws Exception {
        LoginFragment login = (LoginFragment) AccountScreens.topScreen(activity);
        // Posts, straight to the stub's login endpoint, the same account and server password the
        // screen would send, so the server sees a second login that the app knows nothing about.
        String reply = AccountScreens.call(server, null, "POST", "api/passport/login/account", "{\"account\":\""
                + login.loginModel.getAccount() + "\",\"accountType\":1,\"pwd\":\"" + login.loginModel.getServerPassword() + "\"}");
        // The token is read from data.accessToken in the reply; a reply without a data object
        // throws here.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
    }

    /** Logs out from the drawer. */
    public static void logOut(TalvidorMainActivity activity) throws Exception {
        // the account row (the user's name and its arrow) shows "Log out" under it
        AccountScreens.tapInDrawer(activity, activity.findViewById(R.id.logout_arrow));
        // The arrow tapped just before reveals this entry, and logout then asks for confirmation,
        // which the next line accepts through the latest dialog's positive button.
        AccountScreens.tapInDrawer(activity, activity.getString(R.string.drawer_item_logout));
        Touch.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !users.isLogin();
            }
        });
    }
}
