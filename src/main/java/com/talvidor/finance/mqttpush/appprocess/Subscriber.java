/*
 * One registration: the topic JSON re-sent on reconnect, the type used as map key and message
 * match, and the listener.
 */
package com.talvidor.finance.mqttpush.appprocess;

public class Subscriber {
	public String mTopic;
	public String mTopicType;
	public MqttPushMessageListener mListener;
}
