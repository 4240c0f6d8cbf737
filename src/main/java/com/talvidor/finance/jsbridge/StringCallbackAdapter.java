/*
 * Forwards each string result from JavaScript to WebViewJavascriptBridge.handleMessage for its
 * bridge, and drops null or empty results so they never reach the handler.
 */
package com.talvidor.finance.jsbridge;

// 从Javascript回调收到String消息
class StringCallbackAdapter implements WebViewJavascriptBridge.BridgeStringCallback {

    final WebViewJavascriptBridge bridge;

    StringCallbackAdapter(WebViewJavascriptBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onResult(String result) {
        if (result != null && result.length() != 0) {
            WebViewJavascriptBridge.handleMessage(bridge, result);
        }
    }
}
