/*
 * Forwards subscription requests from the app to the remote MQTT service and keeps a local record
 * of each one. init stores the service binder and registers the app callback. Each register method
 * asks the service to subscribe when it is bound, then stores a Subscriber with a JSON topic in
 * MqttPushModel, keyed by topic type. AppMqttPushCallback uses that record to route messages, and
 * MqttPushModel uses it to re-send topics after reconnection. Remote calls are skipped while
 * mService is null, but the local records are still kept.
 */
package com.talvidor.finance.mqttpush.appprocess;

import android.os.RemoteException;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.mqttpush.remoteprocess.IRemoteMqttAidlInterface;
import com.talvidor.finance.mqttpush.remoteprocess.RequestHeader;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.beans.MarketSector;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;

public class MqttPushApi {
	//服务端
	public static IRemoteMqttAidlInterface mService;

	private static MqttPushApi sInstance;

	public enum ApplicationStatus {
		NONE(-1), VISIBLE(1), INVISIBLE(2);
		ApplicationStatus(int status) {
			mStatus = status;
		}
		private final int mStatus;
		public int getStatus() {
			return mStatus;
		}
	}

	/**
	 * Getting the callback here also configures the Gson used for incoming messages; a
	 * RemoteException is printed, and mService stays set.
	 */
	public static void init(IRemoteMqttAidlInterface service) {
		mService = service;
		try {
			mService.registerCallBack(AppMqttPushCallback.getInstance());
			mService.setApplicationStatus(0);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public static MqttPushApi getInstance() {
		if (sInstance == null) {
			synchronized (MqttPushApi.class) {
				if (sInstance == null) {
					sInstance = new MqttPushApi();
				}
			}
		}
		return sInstance;
	}

	private MqttPushApi() {
	}

	/**
	 * Only INVISIBLE reaches the service, sending 1 while it is bound; NONE is ignored in the same
	 * way as VISIBLE.
	 */
	public void setApplicationStatus(ApplicationStatus status) {
		if (status == ApplicationStatus.VISIBLE) {
			//不用操作
		} else if (status == ApplicationStatus.INVISIBLE) {
			try {
				if (mService != null) {
					mService.setApplicationStatus(1);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the ids as JSON, so the list 1, 2 is sent as [1,2], and stores a topic holding the
	 * header, the type and those ids.
	 */
	public void registerTickerMessageListener(TopicType type,
                                              ArrayList<Integer> tickerIds, MqttPushMessageListener<ArrayList<TickerTuple>> listener) {
		try {
			if (mService != null) {
				mService.registerTickerMessageListener(type.getType(), GsonUtils.toJson(tickerIds));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Recorded even when the remote call failed or the service is unbound, so
		// resubscribeAfterConnectionResumed can send it later; a second registration of the same
		// type replaces this one.
		TickerTypeTopic topic = new TickerTypeTopic(type);
		topic.tickerIds = tickerIds;
		Subscriber subscriber = new Subscriber();
		subscriber.mListener = listener;
		subscriber.mTopic = GsonUtils.toJson(topic);
		subscriber.mTopicType = topic.type;
		MqttPushModel.getInstance().addSubscriber(subscriber);
	}

	public void registerMarketGroupMessageListener(TopicType type, MqttPushMessageListener<ArrayList<TickerTuple>> listener) {
		try {
			if (mService != null) {
				mService.registerMarketGroupMessageListener(type.getType());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		GroupTopic topic = new GroupTopic();
		// Region ids are read from AppSession at registration time; later changes take effect only
		// after a new registration.
		topic.regionIds.addAll(AppSession.getTabIds());
		topic.type = type.getType();
		Subscriber subscriber = new Subscriber();
		subscriber.mListener = listener;
		subscriber.mTopic = GsonUtils.toJson(topic);
		subscriber.mTopicType = topic.type;
		MqttPushModel.getInstance().addSubscriber(subscriber);
	}

	/**
	 * 注册板块报价相关的行情实时推送。
	 */
	public void registerMarketSectorGroupMessageListener(MqttPushMessageListener<ArrayList<MarketSector>> listener) {
		try {
			if (mService != null) {
				mService.registerMarketSectorGroupMessageListener();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		GroupTopic topic = new GroupTopic();
		topic.regionIds.addAll(AppSession.getTabIds());
		// The type is fixed to MARKET_SECTOR, which also becomes this subscriber's map key.
		topic.type = TopicType.MARKET_SECTOR.getType();
		Subscriber subscriber = new Subscriber();
		subscriber.mListener = listener;
		subscriber.mTopic = GsonUtils.toJson(topic);
		subscriber.mTopicType = topic.type;
		MqttPushModel.getInstance().addSubscriber(subscriber);
	}

	/**
	 * 注册标的的实时报价
	 */
	public void registerTickerRealTimeMessageListener(final ArrayList<Integer> tickerIds,
													  MqttPushMessageListener<ArrayList<TickerRealTimeBase>> listener) {
		try {
			if (mService != null) {
				mService.registerTickerRealTimeMessageListener(GsonUtils.toJson(tickerIds));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		TickerRealTimeTopic topic = new TickerRealTimeTopic();
		topic.tickerIds = tickerIds;
		// All real-time registrations share the TICKER_DETAIL key, so registering another id list
		// replaces the earlier listener and topic.
		topic.type = TopicType.TICKER_DETAIL.getType();
		Subscriber subscriber = new Subscriber();
		subscriber.mListener = listener;
		subscriber.mTopic = GsonUtils.toJson(topic);;
		subscriber.mTopicType = topic.type;
		MqttPushModel.getInstance().addSubscriber(subscriber);
	}

	/**
	 * 注册标的的实时成交纪录
	 */
	public void registerTickerDealDetailsMessageListener(final ArrayList<Integer> tickerIds, MqttPushMessageListener<ArrayList<TickerDeal>> listener) {
		try {
			if (mService != null) {
				mService.registerTickerDealDetailsMessageListener(GsonUtils.toJson(tickerIds));
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		TickerRealTimeTopic topic = new TickerRealTimeTopic();
		topic.tickerIds = tickerIds;
		// Deal registrations share the TICKER_DEAL_DETAILS key in the same way, so only the newest
		// one is kept.
		topic.type = TopicType.TICKER_DEAL_DETAILS.getType();
		Subscriber subscriber = new Subscriber();
		subscriber.mListener = listener;
		subscriber.mTopic = GsonUtils.toJson(topic);
		subscriber.mTopicType = topic.type;
		MqttPushModel.getInstance().addSubscriber(subscriber);
	}

	/**
	 * The local map is cleared only when the service is bound and unsubscribe("ALL") did not
	 * throw; otherwise the records remain and are re-sent on the next connection status update.
	 */
	public synchronized void removeAllListener() {
		try {
			if (mService != null) {
				mService.unsubscribe("ALL");
				MqttPushModel.getInstance().mSubscriberMap.clear();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the connection but leaves the stored subscribers in place, so they are re-sent on the
	 * next connection status update.
	 */
	public void disconnectConnectionRightNow() {
		try {
			if (mService != null) {
				mService.disconnectConnectionRightNow();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each topic class is serialized with GsonUtils into Subscriber.mTopic and carries a fresh
	 * RequestHeader created along with the topic.
	 */
	private class TickerTypeTopic {
		public TickerTypeTopic(TopicType type) {
			this.type = type.getType();
		}

		public RequestHeader header = new RequestHeader();
		public String type;
		public ArrayList<Integer> tickerIds;
	}

	private class GroupTopic {
		public RequestHeader header = new RequestHeader();
		public ArrayList<Integer> regionIds = new ArrayList<>();
		public String type;
	}

	private class TickerRealTimeTopic {
		public RequestHeader header = new RequestHeader();
		public ArrayList<Integer> tickerIds = new ArrayList<>();
		public String type;
	}
}
