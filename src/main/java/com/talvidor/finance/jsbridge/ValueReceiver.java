package com.talvidor.finance.jsbridge;

import android.webkit.ValueCallback;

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
     * evaluateJavascript returns a JSON string literal, so the outer quotes are stripped; then
     * every backslash is removed, not only escape backslashes, so a literal backslash in the data
     * is lost too.
     */
    public void deliverUnquoted(String originValue) {
        if (callback != null) {
            String result = originValue;
            // Anything not wrapped in quotes, including null, is passed through unchanged.
            if (originValue != null && originValue.startsWith("\"") && originValue.endsWith("\"")) {
                String unquoted = originValue.substring(1, originValue.length() - 1);
                String text = unquoted.replaceAll("\\\\", "");
                result = text;
            }
            callback.onResult(result);
        }
    }
}
