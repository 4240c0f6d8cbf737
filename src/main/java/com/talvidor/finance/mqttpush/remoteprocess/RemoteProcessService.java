/*
 * Binder service in the push process that takes calls from the app process over
 * IRemoteMqttAidlInterface. Binding marks the app as visible, then each stub method forwards to
 * MqttPushConnectionManager, MqttPushCallback or RemoteProcessMqttPushApi. Ticker ids arrive as
 * JSON array strings and are parsed with Gson before they are forwarded. Stub methods run on
 * binder threads, not the main thread.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;

import java.util.ArrayList;

public class RemoteProcessService extends Service {

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        // Calls the app-process MqttPushApi, not RemoteProcessMqttPushApi, to set the visible
        // status on bind.
        MqttPushApi.getInstance().setApplicationStatus(MqttPushApi.ApplicationStatus.VISIBLE);
        return mBinder;
    }

    private final IRemoteMqttAidlInterface.Stub mBinder = new IRemoteMqttAidlInterface.Stub() {
        @Override
        public void subscribe(String neededSubscribe) throws RemoteException {
            MqttPushConnectionManager.getInstance().subscribe(neededSubscribe);
        }
        @Override
        public void unsubscribe(String neededUnSubscribe) throws RemoteException {
            MqttPushConnectionManager.getInstance().unsubscribe(neededUnSubscribe);
        }
        @Override
        public void registerCallBack(IMqttCallback callback) throws RemoteException {
            // The connect task reports connection status through this callback, so it should be
            // registered before a connect succeeds.
            MqttPushCallback.getInstance().setCallback(callback);
        }

        @Override
        public void setApplicationStatus(int applicationStatus) throws RemoteException {
            // The wire codes are 0 for VISIBLE and 1 for INVISIBLE, which differ from
            // ApplicationStatus.getStatus (1 and 2); any other integer is ignored.
            if(applicationStatus == 0) {
                RemoteProcessMqttPushApi.getInstance().setApplicationStatus(RemoteProcessMqttPushApi.ApplicationStatus.VISIBLE);
            } else if (applicationStatus == 1) {
                RemoteProcessMqttPushApi.getInstance().setApplicationStatus(RemoteProcessMqttPushApi.ApplicationStatus.INVISIBLE);
            }
        }

        @Override
        public void registerTickerMessageListener(String type, String tickerIds) throws RemoteException {
            // Expects a JSON array such as "[3,7]", which becomes an ArrayList holding 3 and 7.
            ArrayList<Integer> tickerIdArrayList = new Gson().fromJson(tickerIds, new TypeToken<ArrayList<Integer>>(){}.getType());
            RemoteProcessMqttPushApi.getInstance().registerTickerMessageListener(type, tickerIdArrayList);
        }

        @Override
        public void registerMarketGroupMessageListener(String type) throws RemoteException {
            RemoteProcessMqttPushApi.getInstance().registerMarketGroupMessageListener(type);
        }
        @Override
        public void registerMarketSectorGroupMessageListener() throws RemoteException {
            RemoteProcessMqttPushApi.getInstance().registerMarketSectorGroupMessageListener();
        }

        @Override
        public void registerTickerRealTimeMessageListener(String tickerIds) throws RemoteException {
            ArrayList<Integer> tickerIdArrayList = new Gson().fromJson(tickerIds, new TypeToken<ArrayList<Integer>>(){}.getType());
            RemoteProcessMqttPushApi.getInstance().registerTickerRealTimeMessageListener(tickerIdArrayList);
        }

        @Override
        public void registerTickerDealDetailsMessageListener(String tickerIds) throws RemoteException {
            ArrayList<Integer> tickerIdArrayList = new Gson().fromJson(tickerIds, new TypeToken<ArrayList<Integer>>(){}.getType());
            RemoteProcessMqttPushApi.getInstance().registerTickerDealDetailsMessageListener(tickerIdArrayList);
        }

        @Override
        public void removeAllListener() throws RemoteException {
            RemoteProcessMqttPushApi.getInstance().removeAllListener();
        }

        @Override
        public void disconnectConnectionRightNow() throws RemoteException {
            RemoteProcessMqttPushApi.getInstance().disconnectConnectionRightNow();
        }

        @Override
        public void killProcess() throws RemoteException {
        }
    };
}
