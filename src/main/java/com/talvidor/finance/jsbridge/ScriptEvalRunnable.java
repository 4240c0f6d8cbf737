/*
 * Runs a script in the bridge's web view by loading it as a javascript: URL, with the script text
 * used verbatim after the prefix.
 */
package com.talvidor.finance.jsbridge;

class ScriptEvalRunnable implements Runnable {
        final WebViewJavascriptBridge bridge;
        final String script;

        ScriptEvalRunnable(WebViewJavascriptBridge bridge, String script) {
            this.bridge = bridge;
            this.script = script;
        }

        @Override
        public void run() {
            bridge.webView.loadUrl("javascript:" + script);
        }
    }
