/*
 * Turns a native callback result into a bridge message tagged with this responder's handler name,
 * and passes it to WebViewJavascriptBridge.sendCallback for delivery to JavaScript.
 */
package com.talvidor.finance.jsbridge;

// 从Android回调收到消息后转给Javascript
class CallbackResponder implements WebViewJavascriptBridge.BridgeCallback {

    final WebViewJavascriptBridge bridge;

    final String handlerName;

    CallbackResponder(WebViewJavascriptBridge bridge, String handlerName) {
        this.bridge = bridge;
        this.handlerName = handlerName;
    }

    @Override
    public void callback(Object data) {
        // Message is an inner class, so it can only be created through a bridge instance.
        WebViewJavascriptBridge.Message sendMessage = bridge.new Message();
        sendMessage.handlerName = handlerName;
        sendMessage.responseData = data;
        WebViewJavascriptBridge.sendCallback(bridge, sendMessage);
    }
}
