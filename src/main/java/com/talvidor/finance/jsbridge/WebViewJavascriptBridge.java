/*
 * Lets Java code and page JavaScript call each other by handler name through one WebView. Java
 * calls go out through callHandler, are numbered when they expect a reply, and are pushed into the
 * page by dispatch. Page calls announce themselves by loading a scheme URL; the queue is then
 * pulled with a script, and handleMessage routes each entry either to a waiting reply callback or
 * to a registered handler. The two maps live on the bridge and pair requests with replies by id.
 */
package com.talvidor.finance.jsbridge;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The Android side of the bridge that WebViewBridgeScript sets up in the page: the page queues its
 * messages and signals them through a wvjbscheme:// URL; the bridge fetches the queue, hands each
 * message to the handler registered under its name, and sends replies and calls back as JSON.
 */
public class WebViewJavascriptBridge extends WebViewClient {

    private static final String SCHEME = "wvjbscheme://";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";

    final WebView webView;

    /** Id of the latest call that Java made into the page and awaits a reply for. */
    int callbackId;

    /**
     * Handlers keyed by name. Registering the same name again replaces the previous handler.
     */
    private final Map<String, MessageHandler> messageHandlers = new HashMap<>();
    /**
     * Reply callbacks waiting on the page, keyed by callbackId. An entry is removed when its reply
     * arrives, so each one fires at most once, and a call the page never answers stays here.
     */
    private final Map<String, BridgeCallback> responseCallbacks = new HashMap<>();

    public WebViewJavascriptBridge(WebView webView) {
        this.webView = webView;
    }

    public void init() {
        // Until init is called, page loads and bridge URLs do not reach this client.
        webView.setWebViewClient(this);
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data, BridgeCallback callback) {
        Message message = new Message();
        message.handlerName = handlerName;
        message.data = data;
        if (callback != null) {
            // The pre-increment makes the first id java_cb_1, then java_cb_2 and so on.
            message.callbackId = "java_cb_" + (++callbackId);
            responseCallbacks.put(message.callbackId, callback);
        }
        dispatch(message);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished load, so each new page gets the bridge script again.
        executeJavascript(WebViewBridgeScript.getBridgeScript(), null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from navigating to bridge URLs. Only the queue marker
        // starts a fetch; other bridge URLs are swallowed.
        if (url != null && url.startsWith(SCHEME)) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                executeJavascript("WebViewJavascriptBridge._fetchQueue();", new StringCallbackAdapter(this));
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    void executeJavascript(String script, BridgeStringCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueReceiver(this, callback));
        } else {
            // Below KitKat the script is posted as a runnable, and the result callback is not
            // handed to it.
            webView.post(new ScriptEvalRunnable(this, script));
        }
    }

    private void dispatch(Message message) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for each quote
        // is not doubled a second time. For example, a data value it's becomes it\'s inside the
        // single-quoted JavaScript string.
        String json = message.toJson().toString().replace("\\", "\\\\").replace("'", "\\'");
        executeJavascript("WebViewJavascriptBridge._handleMessageFromObjC('" + json + "');", null);
    }

    /** Sends the reply of an Android handler back to the page's callback named by handlerName. */
    static void sendCallback(WebViewJavascriptBridge bridge, Message message) {
        // The caller stores the page's callbackId in handlerName. It is moved into responseId, and
        // the cleared handlerName is then left out of the JSON by putOpt.
        message.responseId = message.handlerName;
        message.handlerName = null;
        bridge.dispatch(message);
    }

    /** Handles the page's queue, a JSON array of messages and replies. */
    static void handleMessage(WebViewJavascriptBridge bridge, String queue) {
        JSONArray messages;
        try {
            // A queue that is not a JSON array is dropped as a whole.
            messages = new JSONArray(queue);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject item = messages.optJSONObject(i);
            // Entries that are not JSON objects are skipped.
            if (item == null) {
                continue;
            }
            String responseId = item.optString("responseId", null);
            // An entry that carries a responseId answers an earlier callHandler call. An unknown
            // id is ignored.
            if (responseId != null) {
                BridgeCallback callback = bridge.responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.callback(item.opt("responseData"));
                }
                continue;
            }
            MessageHandler handler = bridge.messageHandlers.get(item.optString("handlerName"));
            // Messages for handler names that were never registered are dropped without any reply.
            if (handler == null) {
                continue;
            }
            String replyTo = item.optString("callbackId", null);
            // Without a callbackId the page expects no answer, so the handler gets a callback that
            // does nothing.
            BridgeCallback responder = replyTo == null ? new BridgeCallback() {
                @Override
                public void callback(Object data) {
                }
            } : new CallbackResponder(bridge, replyTo);
            handler.request(item.opt("data"), responder);
        }
    }

    public interface MessageHandler {
        void request(Object data, BridgeCallback responseCallback);
    }

    public interface BridgeCallback {
        void callback(Object data);
    }

    public interface BridgeStringCallback {
        void onResult(String result);
    }

    public class Message {
        public String handlerName;
        public Object data;
        public Object responseData;
        public String callbackId;
        public String responseId;

        JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // putOpt skips null values, so fields that were never set are absent from the
                // JSON.
                json.putOpt("handlerName", handlerName);
                json.putOpt("data", data);
                json.putOpt("responseData", responseData);
                json.putOpt("callbackId", callbackId);
                json.putOpt("responseId", responseId);
            } catch (JSONException e) {
                // put rejects NaN and infinite numbers with a JSONException, which is rethrown
                // here as an unchecked exception.
                throw new IllegalStateException(e);
            }
            return json;
        }
    }
}
