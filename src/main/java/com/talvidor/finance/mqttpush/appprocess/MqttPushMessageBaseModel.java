/*
 * Envelope of each pushed message: type picks the routing branch and subscriber, and data holds
 * the raw payload.
 */
package com.talvidor.finance.mqttpush.appprocess;

import com.google.gson.JsonElement;

public class MqttPushMessageBaseModel {
	public JsonElement data;
	public String type;
}
