/*
 * Builds the broker topics and ties the connection to whether the app is visible. Each register
 * method builds a small topic object with a fresh RequestHeader, turns it into JSON with
 * GsonUtils, and hands that JSON to MqttPushConnectionManager.subscribe as the topic name. When
 * status becomes VISIBLE, the connection is checked; any other status schedules a disconnect after
 * five minutes, which goes ahead only if the app is still INVISIBLE by then.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.mqttpush.appprocess.MqttPushModel;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class RemoteProcessMqttPushApi {
    /**
     * 5 * 60 * 1000 = 300000 ms, or five minutes.
     */
    private static final int DEFAULT_DISCONNECT_MQTT_TIME_AFTER_APPLICATION_INVISIBLE = 5 * 60 * 1000;
    private static RemoteProcessMqttPushApi sInstance;
    /**
     * Written by setApplicationStatus and read again by DisconnectTask after its sleep.
     */
    public ApplicationStatus mApplicationStatus;

    public enum ApplicationStatus {
        /**
         * Undetermined state
         */
        NONE(-1),
        /**
         * Application is in the foreground (UI is visible)
         */
        VISIBLE(1),
        /**
         * Application is in background (UI is not visible)
         */
        INVISIBLE(2);

        private final int mStatus;

        ApplicationStatus(int status) {
            mStatus = status;
        }

        public int getStatus() {
            return mStatus;
        }
    }


    public static RemoteProcessMqttPushApi getInstance() {
        if(sInstance == null) {
            synchronized (RemoteProcessMqttPushApi.class) {
                if(sInstance == null) {
                    sInstance = new RemoteProcessMqttPushApi();
                }
            }
        }

        return sInstance;
    }

    private RemoteProcessMqttPushApi() {}

    public void setApplicationStatus(ApplicationStatus status) {
        mApplicationStatus = status;
        // NONE and INVISIBLE both take the else branch and schedule a disconnect.
        if (mApplicationStatus == ApplicationStatus.VISIBLE) {
            MqttPushConnectionManager.getInstance().checkConnection();
        } else {
            // Each call builds a new cached pool, so calls in quick succession each leave their
            // own sleeping task.
            ExecutorService exec = Executors.newCachedThreadPool();
            DisconnectTask callable = new DisconnectTask();
            exec.submit(new FutureTask<Void>(callable));
        }
    }

    public void registerTickerMessageListener(String type, ArrayList<Integer> tickerIds) {
        // The type passed in replaces TickerTypeTopic's default TICKER code.
        TickerTypeTopic topic = new TickerTypeTopic(type);
        topic.tickerIds = tickerIds;
        MqttPushConnectionManager.getInstance().subscribe(GsonUtils.toJson(topic));
    }

    public void registerMarketGroupMessageListener(String type) {
        GroupTopic topic = new GroupTopic();
        // Region ids come from AppSession at call time, so they are fixed into the topic JSON when
        // the topic is registered.
        topic.regionIds.addAll(AppSession.getTabIds());
        topic.type = type;
        MqttPushConnectionManager.getInstance().subscribe(GsonUtils.toJson(topic));
    }

    public void registerMarketSectorGroupMessageListener() {
        GroupTopic topic = new GroupTopic();
        topic.regionIds.addAll(AppSession.getTabIds());
        topic.type = TopicType.MARKET_SECTOR.getType();
        MqttPushConnectionManager.getInstance().subscribe(GsonUtils.toJson(topic));
    }

    public void registerTickerRealTimeMessageListener(ArrayList<Integer> tickerIds) {
        TickerRealTimeTopic topic = new TickerRealTimeTopic();
        topic.tickerIds = tickerIds;
        topic.type = TopicType.TICKER_DETAIL.getType();
        MqttPushConnectionManager.getInstance().subscribe(GsonUtils.toJson(topic));
    }

    public void registerTickerDealDetailsMessageListener(ArrayList<Integer> tickerIds) {
        TickerRealTimeTopic topic = new TickerRealTimeTopic();
        topic.tickerIds = tickerIds;
        topic.type = TopicType.TICKER_DEAL_DETAILS.getType();
        MqttPushConnectionManager.getInstance().subscribe(GsonUtils.toJson(topic));
    }

    synchronized public void removeAllListener() {
        MqttPushModel.getInstance().unsubscribeAllTopics();
    }

    class DisconnectTask implements Callable<Void> {

        @Override
        public Void call() throws Exception {
            // Status is read after the sleep, so becoming VISIBLE within the five minutes stops
            // this disconnect.
            Thread.sleep(DEFAULT_DISCONNECT_MQTT_TIME_AFTER_APPLICATION_INVISIBLE);
            if (mApplicationStatus == ApplicationStatus.INVISIBLE) {
                MqttPushConnectionManager.getInstance().disconnect();
            }
            return null;
        }
    }

    public void disconnectConnectionRightNow() {
        // Bypasses the visibility delay.
        MqttPushConnectionManager.getInstance().disconnect();
    }

    /**
     * Serialized field by field by Gson, so renaming these fields changes the topic string the
     * broker sees.
     */
    private class GroupTopic {
        public String type;
        public RequestHeader header = new RequestHeader();
        public ArrayList<Integer> regionIds = new ArrayList<>();
    }

    private class TickerTypeTopic {
        public String type = TopicType.TICKER.getType();
        public RequestHeader header = new RequestHeader();
        public ArrayList<Integer> tickerIds;

        public TickerTypeTopic(String type) {
            this.type = type;
        }
    }

    private class TickerRealTimeTopic {
        public String type;
        public RequestHeader header = new RequestHeader();
        public ArrayList<Integer> tickerIds = new ArrayList<>();
    }
}
