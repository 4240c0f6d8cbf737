/*
 * Registry of subscribers, at most one per topic type, filled by MqttPushApi and read by
 * AppMqttPushCallback to route pushed messages. After the connection resumes it re-sends every
 * stored topic. It can also unsubscribe each type and then forget them all.
 */
package com.talvidor.finance.mqttpush.appprocess;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Iterator;

public class MqttPushModel {

	public final HashMap<String, Subscriber> mSubscriberMap = new HashMap<>();

	private static MqttPushModel sInstance;

	private MqttPushModel() {

	}

	public static MqttPushModel getInstance() {
		if (sInstance == null) {
			synchronized (MqttPushModel.class) {
				if (sInstance == null) {
					sInstance = new MqttPushModel();
				}
			}
		}
		return sInstance;
	}

	public void addSubscriber(Subscriber subscriber) {
		if (subscriber != null) {
			// A null subscriber is ignored; a later subscriber of the same type replaces the
			// earlier one.
			mSubscriberMap.remove(subscriber.mTopicType);
			mSubscriberMap.put(subscriber.mTopicType, subscriber);
		}
	}

	/**
	 * Calls MqttPushApi.mService without a null check, so init must have run first; one failed
	 * topic does not stop the loop, and the map is cleared anyway.
	 */
	public synchronized void unsubscribeAllTopics() {
		Iterator<String> iterator = mSubscriberMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Subscriber subscriber = mSubscriberMap.get(key);
			if (subscriber == null){
				continue;
			}
			try {
				MqttPushApi.mService.unsubscribe(subscriber.mTopicType);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		mSubscriberMap.clear();
	}

	/**
	 * Each topic is skipped while the service is unbound; the map is kept, so each resume re-sends
	 * every topic.
	 */
	public synchronized void resubscribeAfterConnectionResumed() {
		Iterator<String> iterator = MqttPushModel.getInstance().mSubscriberMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Subscriber subscriber = MqttPushModel.getInstance().mSubscriberMap.get(key);
			if (subscriber == null) {
				continue;
			}
			if (subscriber != null) {
				try {
					if (MqttPushApi.mService != null) {
						MqttPushApi.mService.subscribe(subscriber.mTopic);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
