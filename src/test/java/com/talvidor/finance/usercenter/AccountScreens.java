/*
 * Helpers shared by the UI tests. They run a StubServer on a free port with the app's route URL
 * pointed at it, and keep a copy of everything written to System.out so codes the server prints
 * can be read back. Other steps drive the main screen, its drawer and the login screen under
 * Robolectric. startServer and stopServer must be paired: the first swaps System.out and sets a
 * system property, and the second restores and clears them. Every wait runs the paused main
 * looper, where replies arrive, and dropTheBus resets the EventBus and PortfolioSyncManager
 * singletons.
 */
package com.talvidor.finance.usercenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.TalvidorMainActivity;
import com.talvidor.finance.Touch;
import com.talvidor.finance.databinding.LoginBinding;
import com.talvidor.finance.mqttpush.remoteprocess.RemoteProcessService;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.usercenter.common.RegisterLoginBaseModel;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the account tests share: the stand-in server, the main screen as the launcher opens it,
 * the verification codes that the server prints, and the app-wide bus left behind.
 */
public final class AccountScreens {
    /**
     * Group 1 is the account up to the first whitespace, group 2 the digits of the code.
     */
    private static final Pattern PRINTED_CODE = Pattern.compile("verification code for (\\S+): (\\d+)");
    /**
     * Nothing here resets it, so printedCode scans all output since the first startServer; writes
     * and reads lock on it because output may come from any thread.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The System.out in place before startServer, put back by stopServer.
     */
    private static PrintStream console;

    private AccountScreens() {
    }

    /**
     * Starts the server, before the application is made, and keeps what it prints. A bus that an
     * earlier test class left behind goes first.
     */
    public static StubServer startServer() throws Exception {
        dropTheBus();
        final PrintStream out = System.out;
        console = out;
        // Each byte goes to the old console first, then into printed under its lock; autoflush
        // makes println flush at once.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true));
        StubServer server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE)).start(0);
        // The app reads its route base URL from this property, so it must be set before the app
        // makes requests.
        System.setProperty("talvidor.route.url", server.baseUrl());
        return server;
    }

    public static void stopServer(StubServer server) {
        System.clearProperty("talvidor.route.url");
        server.stop();
        System.setOut(console);
    }

    /** The last code the server printed for the account. */
    public static String printedCode(String account) {
        // The bytes are copied under the lock and matched outside it; the loop keeps the last
        // match for the account, so a resent code wins, and null means none was printed.
        String text;
        synchronized (printed) {
            text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        }
        String code = null;
        Matcher m = PRINTED_CODE.matcher(text);
        while (m.find()) {
            if (m.group(1).equals(account)) {
                code = m.group(2);
            }
        }
        return code;
    }

    /**
     * Waits until the screen has the server's answer to "send code" (its resend countdown runs) and
     * gives the code that the server printed for the account.
     */
    public static String codeSent(final RegisterLoginBaseModel model, final String account) throws Exception {
        // The resend label ends the countdown text only once the send succeeded, so waiting on
        // both keeps a stale code from being read first.
        final String resend = RuntimeEnvironment.getApplication().getString(R.string.auth_resend_captcha);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return printedCode(account) != null && model.mSendCaptchaText.get().endsWith(resend);
            }
        });
        return printedCode(account);
    }

    /** Registers an account on the server with the password hash that the app sends. */
    public static void registerOnServer(StubServer server, String account, String passwordHash) throws IOException {
        // sendCode makes the server print a code, which the register body then carries, so the
        // order matters; account and hash go into the JSON unescaped and must hold no quotes.
        call(server, null, "GET", "api/passport/verificationCode/sendCode?accountType=1&codeType=1&account="
                + URLEncoder.encode(account, "UTF-8"), null);
        call(server, null, "POST", "api/passport/register/account", "{\"account\":\"" + account + "\",\"accountType\":1,\"pwd\":\""
                + passwordHash + "\",\"verificationCode\":\"" + printedCode(account) + "\"}");
    }

    /** Calls the server as another phone does (with this access token, if any); gives the reply. */
    public static String call(StubServer server, String token, String method, String path, String json) throws IOException {
        // No timeouts are set; the access_token header is added only when a token is given.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("access_token", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // At 400 or above the error stream is read, so its body ends up in the failure message
        // below.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // Reads byte by byte to end of stream, then decodes the reply as UTF-8.
        for (int b; (b = in.read()) >= 0; ) {
            reply.write(b);
        }
        in.close();
        assertTrue(method + " " + path + ": " + status + " " + reply.toString("UTF-8"), status < 400);
        return reply.toString("UTF-8");
    }

    /**
     * The main screen as the launcher opens it, once the welcome screen has gone. The quote push
     * service is left out (its connection would outlive the test): the screen binds it in vain.
     */
    public static TalvidorMainActivity openMainScreen() {
        return startMainScreen().get();
    }

    public static ActivityController<TalvidorMainActivity> startMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RemoteProcessService.class));
        // Marks the user guide as shown, so setup lands on the main screen and not the guide.
        PreferenceStore.getInstance().putString("user_guide_shown", "1");
        ActivityController<TalvidorMainActivity> controller = Robolectric.buildActivity(TalvidorMainActivity.class).setup();
        // Runs main-looper tasks due within three seconds of looper time without real waiting, so
        // timed start-up steps finish before the controller is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    /** Logs a new account in from the drawer's login screen (the server has it with this password). */
    public static void logIn(StubServer server, TalvidorMainActivity activity, String phone) throws Exception {
        // The login entry puts the login screen on top of the container, and the overload below
        // fills it in.
        tapInDrawer(activity, activity.getString(R.string.drawer_item_login));
        logIn(server, topScreen(activity), phone);
    }

    /** Opens the main screen's drawer (without its slide) and gives the view that it shows. */
    public static View openDrawer(TalvidorMainActivity activity) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.drawer_view);
    }

    /** Opens the drawer and taps the entry that reads this text, scrolled into view as the user does. */
    public static void tapInDrawer(TalvidorMainActivity activity, String text) {
        TextView entry = Touch.find(openDrawer(activity), text);
        assertNotNull("no drawer entry " + text, entry);
        tapInDrawer(activity, entry);
    }

    /** Opens the drawer and taps this view of it, scrolled into view. */
    public static void tapInDrawer(TalvidorMainActivity activity, View entry) {
        openDrawer(activity);
        // With immediate true the scrolling parent brings the entry into view without animation.
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        Touch.tap(entry);
        // where the entry closes the drawer, it slides away: its frames, as drawing runs them
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Up to 60 frames of 16 ms, about a second, stepping computeScroll each frame and stopping
        // once the drawer is hidden.
        for (int frame = 0; frame < 60 && drawer.isDrawerVisible(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // the last frame draws no scrim
        drawer.computeScroll();
    }

    /** Fills the login screen shown with an account that the server has (with this password) and logs in. */
    public static void logIn(StubServer server, Fragment loginScreen, String phone) throws Exception {
        // Reads the binding attached to the fragment's root view, so the screen must have been
        // inflated through data binding.
        LoginBinding login = DataBindingUtil.getBinding(loginScreen.getView());
        login.phoneInput.setText(phone);
        login.passwordInput.setText("secret42");
        // Account and password hash come from the login model after the fields are filled, so the
        // server stores exactly what the login button sends.
        registerOnServer(server, login.getLoginModel().getAccount(), login.getLoginModel().getServerPassword());
        Touch.tap(login.loginButton);
        final UserContext users = ((MainApplication) RuntimeEnvironment.getApplication()).getUserContext();
        // Login completes asynchronously; isLogin turns true once the reply has been handled on
        // the main looper.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return users.isLogin();
            }
        });
    }

    /** Lets a pager's scroll to its current page run: its frames, as drawing runs them. */
    public static void settle(ViewPager pager) {
        // Stops when the scroll offset equals page times width, e.g. page 2 of a 360 px pager at
        // 720; after 60 frames it gives up without failing.
        for (int frame = 0; frame < 60 && pager.getScrollX() != pager.getCurrentItem() * pager.getWidth(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /** The screen on top of the main screen's container. */
    public static Fragment topScreen(TalvidorMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static void click(View view) {
        // performClick returns false when the view has no click listener, which fails here; the
        // work posted by the click then runs.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the replies are delivered) until the condition holds, 30 s at most (a loaded machine answers slowly). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Real time bounds the wait; each round advances looper time 100 ms and sleeps 20 ms so
        // the server's threads progress, and a condition already true returns at once.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The started application registered its subscribers on the app-wide bus; later tests get a bus
     * of their own, and a portfolio sync manager that listens on it.
     */
    public static void dropTheBus() throws Exception {
        // Reflection writes null into both private static fields; EventBus.getDefault builds a new
        // bus when its field is null, and a renamed field makes getDeclaredField throw
        // NoSuchFieldException.
        for (Field instance : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                PortfolioSyncManager.class.getDeclaredField("instance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }
}
