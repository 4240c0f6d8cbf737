/*
 * Delivers a result to the page by loading a javascript: URL that calls
 * window.WVJBInterface.onResultForScript(callbackId, responseData); responseData is inserted
 * unquoted, so it must be a valid script expression.
 */
package com.talvidor.finance.jsbridge;

class ResultDispatchRunnable implements Runnable {
        final WebViewJavascriptBridge bridge;
        final String responseData;

        ResultDispatchRunnable(WebViewJavascriptBridge bridge, String responseData) {
            this.bridge = bridge;
            this.responseData = responseData;
        }

        @Override
        public void run() {
            bridge.webView.loadUrl("javascript:window.WVJBInterface.onResultForScript(" + bridge.callbackId + "," + responseData + ")");
        }
    }
