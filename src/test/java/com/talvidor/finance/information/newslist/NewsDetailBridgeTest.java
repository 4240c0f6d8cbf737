/*
 * Hosts NewsDetailFragment in a plain activity and drives the WebViewClient the fragment
 * installed, the way a page would. The page first signals a queued message through a special URL,
 * then hands the queue back through the callback of the last evaluated JavaScript. A news_share
 * message of type alert should show an AlertDialog with its content as the title. The app should
 * then evaluate JavaScript whose responseId equals the message's callbackId.
 */
package com.talvidor.finance.information.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** A news page's bridge call reaches the app: an alert command shows its text, and the page gets its reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NewsDetailBridgeTest {

    /** The started application registered its user context on the app-wide bus; later tests start with a bus of their own. */
    @After
    public void dropTheBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void thePagesAlertCommandShowsItsTextAndIsAnswered() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        AppSession.setCurrentActivity(activity);
        // No page is fetched here; only the bridge path is driven.
        NewsDetailFragment fragment = NewsDetailFragment.newNewsDetailFragment("http://localhost/news/7.html", "7");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.mBinding.webView;
        ShadowWebView shadowWebView = shadowOf(webView);
        WebViewClient bridge = shadowWebView.getWebViewClient();

        // the page signals a queued message; the app fetches the queue and the page hands it over
        assertTrue(bridge.shouldOverrideUrlLoading(webView, "wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
        // evaluateJavascript delivers a JavaScript string result as a quoted JSON string, so the
        // array is wrapped in quotes and escaped twice: once for Java and once for JSON.
        shadowWebView.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"news_share\\\",\\\"callbackId\\\":\\\"cb_1\\\","
                        + "\\\"data\\\":{\\\"type\\\":\\\"alert\\\",\\\"message\\\":{\\\"content\\\":\\\"Rates unchanged\\\"}}}]\"");
        // Idling runs what the bridge posted to the main thread, including showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The alert's content is shown in the dialog's title view, not its message.
        assertEquals("Rates unchanged", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        String reply = shadowWebView.getLastEvaluatedJavascript();
        // The latest evaluated JavaScript is the app's reply, matched to the page's callback by
        // its id.
        assertTrue(reply, reply.contains("\"responseId\":\"cb_1\""));
    }
}
