/*
 * Receives each routed push payload with its type string; T is the list type parsed for that
 * topic.
 */
package com.talvidor.finance.mqttpush.appprocess;

/**
 * 接收 moudle 的消息
 */

public interface MqttPushMessageListener<T> {
	void onMessageReceived(String type, T result);
}
