/*
 * Drives WebViewJavascriptBridge without loading a page. One test feeds it a message queue in the
 * form evaluateJavascript returns, then checks the handler's data and the reply the bridge
 * evaluates back in the WebView. The other checks that a reply from the page calls its Java
 * callback only once.
 */
package com.talvidor.finance.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewJavascriptBridgeTest {

    @Test
    public void pageMessageReachesItsHandlerAndTheReplyGoesBackToItsCallback() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewJavascriptBridge bridge = new WebViewJavascriptBridge(webView);
        bridge.init();
        final Object[] received = new Object[1];
        bridge.registerHandler("news_share", new WebViewJavascriptBridge.MessageHandler() {
            @Override
            public void request(Object data, WebViewJavascriptBridge.BridgeCallback responseCallback) {
                received[0] = data;
                responseCallback.callback("done");
            }
        });
        // evaluateJavascript hands the queue back as a quoted JSON string
        new ValueReceiver(bridge, new StringCallbackAdapter(bridge)).onReceiveValue(
                "\"[{\\\"handlerName\\\":\\\"news_share\\\",\\\"data\\\":{\\\"type\\\":\\\"alert\\\",\\\"title\\\":\\\"say \\\\\\\"hi\\\\\\\"\\\\nbye\\\"},\\\"callbackId\\\":\\\"cb_1\\\"}]\"");

        // The escaped string holds one message for "news_share" with callback id "cb_1". The
        // title's quote and newline must arrive unescaped in the JSONObject the handler gets.
        assertEquals("alert", ((JSONObject) received[0]).getString("type"));
        assertEquals("say \"hi\"\nbye", ((JSONObject) received[0]).getString("title"));
        // The handler's responseCallback makes the bridge evaluate script, and the last evaluated
        // script must carry "cb_1" as responseId and "done" as responseData.
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("\"responseId\":\"cb_1\"") && reply.contains("\"responseData\":\"done\""));
    }

    @Test
    public void replyFromThePageCallsTheJavaCallbackOnce() {
        WebViewJavascriptBridge bridge = new WebViewJavascriptBridge(new WebView(RuntimeEnvironment.getApplication()));
        final int[] calls = new int[1];
        bridge.callHandler("demo-web", "x", new WebViewJavascriptBridge.BridgeCallback() {
            @Override
            public void callback(Object data) {
                assertEquals("ok", data);
                calls[0]++;
            }
        });
        // The reply's id is built from "java_cb_" plus the bridge's callbackId, which is read
        // after callHandler so that it names the callback just registered.
        String reply = "[{\"responseId\":\"java_cb_" + bridge.callbackId + "\",\"responseData\":\"ok\"}]";
        WebViewJavascriptBridge.handleMessage(bridge, reply);
        // The second identical reply must not call the callback again, so the count stays at 1.
        WebViewJavascriptBridge.handleMessage(bridge, reply);
        assertEquals(1, calls[0]);
    }
}
