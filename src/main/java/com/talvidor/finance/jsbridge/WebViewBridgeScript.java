/*
 * Supplies the JavaScript that sets up the page side of the bridge. The script defines
 * window.WebViewJavascriptBridge once and queues outgoing messages. It signals them by pointing a
 * hidden iframe at a wvjbscheme URL and hands the queue over as a JSON array through _fetchQueue.
 * Incoming JSON passes through _handleMessageFromObjC, either to a stored response callback or to
 * a registered handler.
 */
package com.talvidor.finance.jsbridge;

/**
 * On the outgoing path, callHandler(name, fn) called with two arguments treats fn as the response
 * callback and sends null data. _doSend stores any callback under an id such as cb_3_ followed by
 * the current time in milliseconds, where 3 is the running counter. It adds that id to the
 * message, queues the message and resets the iframe src with a fresh timestamp query, so
 * consecutive signals produce distinct URLs.
 */
public class WebViewBridgeScript {
    /**
     * Builds a fresh string on each call, and the text is fixed, so every call returns the same
     * script. _fetchQueue returns the whole queue as one JSON array string and empties it, so each
     * queued message is handed out once: two queued calls give a two-element array, and a second
     * fetch gives []. The early return when window.WebViewJavascriptBridge already exists keeps a
     * repeated injection from replacing the queue and stored callbacks. The leading semicolon
     * stops the wrapper from being read as a call on a preceding unterminated expression when the
     * text is concatenated.
     */
    public static String getBridgeScript() {
        // Incoming messages go through _handleMessageFromObjC, which parses them inside a
        // setTimeout callback, so handlers run after the current script finishes. A message with a
        // responseId invokes the matching stored callback with responseData and then deletes it,
        // and an unknown responseId is ignored. Otherwise, a callbackId yields a reply function
        // that queues {responseId, responseData} back out. Handler exceptions are logged rather
        // than thrown. An unregistered handlerName makes the call throw, which is caught, and then
        // a no-handler warning is logged. After setup, callbacks queued in window.WVJBCallbacks
        // are removed and each is called with the bridge.
        return new StringBuilder().append(";(function () {\n" +
                "    if (window.WebViewJavascriptBridge) {\n" +
                "        return;\n" +
                "    }\n" +
                "    window.WebViewJavascriptBridge = {\n" +
                "        registerHandler: registerHandler,\n" +
                "        callHandler: callHandler,\n" +
                "        _fetchQueue: _fetchQueue,\n" +
                "        _handleMessageFromObjC: _handleMessageFromObjC\n" +
                "    };\n" +
                "\n" +
                "    var messagingIframe;\n" +
                "    var sendMessageQueue = [];\n" +
                "    var messageHandlers = {};\n" +
                "\n" +
                "    var CUSTOM_PROTOCOL_SCHEME = 'wvjbscheme';\n" +
                "    var QUEUE_HAS_MESSAGE = '__WVJB_QUEUE_MESSAGE__';\n" +
                "\n" +
                "    var responseCallbacks = {};\n" +
                "    var uniqueId = 1;\n" +
                "\n" +
                "    function registerHandler(handlerName, handler) {\n" +
                "        messageHandlers[handlerName] = handler;\n" +
                "    }\n" +
                "\n" +
                "    function callHandler(handlerName, data, responseCallback) {\n" +
                "        if (arguments.length == 2 && typeof data == 'function') {\n" +
                "            responseCallback = data;\n" +
                "            data = null;\n" +
                "        }\n" +
                "        _doSend({handlerName: handlerName, data: data}, responseCallback);\n" +
                "    }\n" +
                "\n" +
                "    function _doSend(message, responseCallback) {\n" +
                "        if (responseCallback) {\n" +
                "            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();\n" +
                "            responseCallbacks[callbackId] = responseCallback;\n" +
                "            message['callbackId'] = callbackId;\n" +
                "        }\n" +
                "        sendMessageQueue.push(message);\n" +
                "        messagingIframe.src = CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE + \"?timestamp=\" + Date.now();\n" +
                "    }\n" +
                "\n" +
                "    function _fetchQueue() {\n" +
                "        var messageQueueString = JSON.stringify(sendMessageQueue);\n" +
                "        sendMessageQueue = [];\n" +
                "        return messageQueueString;\n" +
                "    }\n" +
                "\n" +
                "    function _dispatchMessageFromObjC(messageJSON) {\n" +
                "        setTimeout(function _timeoutDispatchMessageFromObjC() {\n" +
                "            var message = JSON.parse(messageJSON);\n" +
                "            var responseCallback;\n" +
                "\n" +
                "            if (message.responseId) {\n" +
                "                responseCallback = responseCallbacks[message.responseId];\n" +
                "                if (!responseCallback) {\n" +
                "                    return;\n" +
                "                }\n" +
                "                responseCallback(message.responseData);\n" +
                "                delete responseCallbacks[message.responseId];\n" +
                "            } else {\n" +
                "                if (message.callbackId) {\n" +
                "                    var callbackResponseId = message.callbackId;\n" +
                "                    responseCallback = function (responseData) {\n" +
                "                        _doSend({responseId: callbackResponseId, responseData: responseData});\n" +
                "                    };\n" +
                "                }\n" +
                "\n" +
                "                var handler = messageHandlers[message.handlerName];\n" +
                "                try {\n" +
                "                    handler(message.data, responseCallback);\n" +
                "                } catch (exception) {\n" +
                "                    console.log(\"WebViewJavascriptBridge: WARNING: javascript handler threw.\", message, exception);\n" +
                "                }\n" +
                "                if (!handler) {\n" +
                "                    console.log(\"WebViewJavascriptBridge: WARNING: no handler for message from ObjC:\", message);\n" +
                "                }\n" +
                "            }\n" +
                "        });\n" +
                "    }\n" +
                "\n" +
                "    function _handleMessageFromObjC(messageJSON) {\n" +
                "        _dispatchMessageFromObjC(messageJSON);\n" +
                "    }\n" +
                "\n" +
                "    messagingIframe = document.createElement('iframe');\n" +
                "    messagingIframe.style.display = 'none';\n" +
                "    messagingIframe.src = CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE;\n" +
                "    document.documentElement.appendChild(messagingIframe);\n" +
                "\n" +
                "    setTimeout(_callWVJBCallbacks, 0);\n" +
                "    function _callWVJBCallbacks() {\n" +
                "        var callbacks = window.WVJBCallbacks;\n" +
                "        delete window.WVJBCallbacks;\n" +
                "        for (var i = 0; i < callbacks.length; i++) {\n" +
                "            callbacks[i](WebViewJavascriptBridge);\n" +
                "        }\n" +
                "    }\n" +
                "})();")
                .toString();
    }
}
