package com.talvidor.finance.jsbridge;

import android.webkit.ValueCallback;

import com.talvidor.finance.willremove.utils.GsonUtils;

// JavaScript回调会得到带引号的String消息, 需要反转义
class ValueReceiver implements ValueCallback {

    final WebViewJavascriptBridge bridge;
    final WebViewJavascriptBridge.BridgeStringCallback callback;

    ValueReceiver(WebViewJavascriptBridge bridge, WebViewJavascriptBridge.BridgeStringCallback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    /**
     * Throws ClassCastException if the WebView delivers a value that is not a String.
     */
    @Override
    public void onReceiveValue(Object value) {
        String originValue = (String) value;
        deliverUnquoted(originValue);
    }

    /**
     * evaluateJavascript returns a JSON string literal, so it is decoded as one: the outer quotes
     * go and its escapes are undone.
     */
    public void deliverUnquoted(String originValue) {
        if (callback != null) {
            String result = originValue;
            // Anything not wrapped in quotes, including null, is passed through unchanged.
            if (originValue != null && originValue.startsWith("\"") && originValue.endsWith("\"")) {
                result = GsonUtils.fromLocalJson(originValue, String.class);
            }
            callback.onResult(result);
        }
    }
}
