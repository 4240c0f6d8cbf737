/*
 * Keeps one process-wide MQTT connection to the push broker and the topic subscriptions made on
 * it. On first use, the singleton loads or creates a persisted client id, derives the password
 * from it, and builds the Paho client and connect options. checkConnection and subscribe start a
 * background connect task when the client is down; that task retries with growing delays. When it
 * succeeds, it tells the app process through MqttPushCallback and asks MqttPushModel to subscribe
 * again. Subscribing runs on a background task, while unsubscribe and disconnect block the calling
 * thread.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.talvidor.finance.common.PushCredentials;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.mqttpush.appprocess.MqttPushModel;

import java.util.Random;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

class MqttPushConnectionManager {
    private static final String TAG = "MqttConnectionManager";
    public static final String MQTT_PUSH_CLIENT_ID_PREF_KEY = "mqtt_push_client_id";
    private static final int MAX_MANUAL_RECONNECT_NUMBER = 5;
    /**
     * Setting that points the client at another broker (e.g. a local one:
     * -Dtalvidor.mqtt.broker=tcp://127.0.0.1:18830); unset, the fixed address is used.
     */
    public static final String BROKER_ADDRESS_SETTING = "talvidor.mqtt.broker";
    /**
     * Read once when the class is initialized, so the system property must be set before this
     * class is first loaded; later changes have no effect.
     */
    private static final String BROKER_ADDRESS = System.getProperty(BROKER_ADDRESS_SETTING, "tcp://push.broker.example:9018");
    public static final int DEFAULT_QOS = 1;

    /**
     * Static, but assigned only in the constructor; if setup fails, these stay null or empty for
     * the life of the process.
     */
    private static MqttClient mMqttClient;
    private static MqttConnectOptions mOptions;
    private static String mPassWord = "";
    private static String mClientid = "";

    /**
     * Seconds, as Paho expects: a 10 s keep-alive ping and a 5 s connect timeout.
     */
    private static final int HEART_BEAT_INTERVAL = 10;
    private static final int CONNECTION_TIMEOUT_TIME = 5;
    private static final int RECONNECT_DELAY_SINGLE_INTERVAL = 5000; // ms

    /**
     * Stops a second connect task from starting while one runs; it is set under the class lock in
     * reconnectNetworkManually and cleared in onPostExecute on the main thread.
     */
    private boolean mIsManualReconnectStarted = false;

    private static MqttPushConnectionManager sInstance;

    public static MqttPushConnectionManager getInstance() {
        if  (sInstance == null) {
            synchronized (MqttPushConnectionManager.class) {
                if (sInstance == null) {
                    sInstance = new MqttPushConnectionManager();
                }
            }
        }
        return sInstance;
    }

    private MqttPushConnectionManager() {
        // Persisting the id keeps the broker identity, and the password derived from it, the same
        // across restarts.
        mClientid = PreferenceStore.getInstance().getString(MQTT_PUSH_CLIENT_ID_PREF_KEY);
        if  (TextUtils.isEmpty(mClientid)) {
            mClientid = PushCredentials.generateClientId();
            PreferenceStore.getInstance().putString(MQTT_PUSH_CLIENT_ID_PREF_KEY, mClientid);
        }

        // The password is derived from the client id
        try {
            mPassWord = PushCredentials.hash(PushCredentials.hash("MmVA5yKL" + mClientid));
        } catch (Exception e) {
            // If hashing fails, mPassWord keeps its empty default and the options below still send
            // it.
            e.printStackTrace();
        }

        try {
            String domain = PreferenceStore.getInstance().getString("push_domain");
            // The push_domain value itself is unused, since the address is BROKER_ADDRESS; without
            // it, mMqttClient stays null and every connect, subscribe and disconnect path does
            // nothing.
            if (!TextUtils.isEmpty(domain)) {
                mMqttClient = new MqttClient(BROKER_ADDRESS, mClientid,
                        new MemoryPersistence());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here leaves mOptions null, because the options are built only after the
            // client.
            return;
        }

        // Setup connection options
        mOptions = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections, which is why
        // onPostExecute subscribes again after a manual connect.
        mOptions.setCleanSession(true);
        mOptions.setUserName(mClientid);
        mOptions.setPassword(mPassWord.toCharArray());
        mOptions.setConnectionTimeout(CONNECTION_TIMEOUT_TIME);
        mOptions.setKeepAliveInterval(HEART_BEAT_INTERVAL);
        if  (mMqttClient != null && MqttPushCallback.getInstance() != null) {
            mMqttClient.setCallback(MqttPushCallback.getInstance());
        }
        // Paho's automatic reconnect covers lost connections; the manual task below covers the
        // first connect and checks made on demand.
        mOptions.setAutomaticReconnect(true);
    }

    public void checkConnection() {
        if (mMqttClient == null || !mMqttClient.isConnected()) {
            reconnectNetworkManually();
        }
    }

    /**
     * Locks both the instance and the class, so concurrent callers start at most one task while
     * the flag is false.
     */
    synchronized public void reconnectNetworkManually() {
        synchronized (MqttPushConnectionManager.class) {
            if (mMqttClient == null || !mMqttClient.isConnected()) {
                if (!mIsManualReconnectStarted) {
                    mIsManualReconnectStarted = true;
                    new MqttAsyncConnectTask().execute();
                }
            }
        }
    }

    public void subscribe(String topic) {
        if (mMqttClient != null && mMqttClient.isConnected()) {
            new MqttAsyncSubscribeTask().execute(topic);
        } else {
            checkConnection();
        }
    }

    public void unsubscribe(String topic) {
        if (mMqttClient != null && mMqttClient.isConnected()) {
            try {
                mMqttClient.unsubscribe(topic);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public void disconnect() {
        if (mMqttClient != null && mMqttClient.isConnected()) {
            try {
                mMqttClient.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries to connect up to MAX_MANUAL_RECONNECT_NUMBER times off the main thread; the callbacks
     * before and after run on the main thread.
     */
    private class MqttAsyncConnectTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mIsManualReconnectStarted = true;
            Log.e(TAG, "MQTT Push Reconnect manager started...");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if  (mMqttClient != null && mMqttClient.isConnected()) {
                // Needed because the clean session dropped every earlier subscription.
                MqttPushModel.getInstance().resubscribeAfterConnectionResumed();
            }

            // Cleared only after resubscribing, so a new reconnect cannot overlap the end of this
            // one.
            mIsManualReconnectStarted = false;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            int retries = 0;

            while (retries < MAX_MANUAL_RECONNECT_NUMBER) {
                if (mMqttClient == null || mMqttClient.isConnected()) break;
                Random random = new Random();

                // Wait longer with each attempt, plus a random jitter
                try {
                    // Attempt n waits n*5000 ms plus 0–4999 ms: attempt 0 waits under 5 s and
                    // attempt 4 waits 20–25 s, so the five attempts take at most about 75 s of
                    // sleep.
                    Thread.sleep(retries * RECONNECT_DELAY_SINGLE_INTERVAL + random.nextInt(RECONNECT_DELAY_SINGLE_INTERVAL));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Checked again after sleeping, because Paho's automatic reconnect may have
                // connected the client in the meantime.
                if (mMqttClient != null && !mMqttClient.isConnected()) {
                    try {
                        Log.e(TAG, "Connecting to broker" + BROKER_ADDRESS);
                        mMqttClient.connect(mOptions);
                        Log.e(TAG, "Connected");
                        if(mMqttClient.isConnected()) {
                            MqttPushCallback.getInstance().getMqttCallBack().onMqttConnectionStatedUpdate(true);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "reason ");
                        Log.e(TAG, "mMqttClient = " + mMqttClient);
                        Log.e(TAG, "msg " + e.getMessage());
                        Log.e(TAG, "loc " + e.getLocalizedMessage());
                        Log.e(TAG, "cause " + e.getCause());
                        Log.e(TAG, "excep " + e);
                        Log.e(TAG, "MQTT reconnect manually failed.");
                    }
                } else {
                    // Reached only when the client is already connected, so the status is reported
                    // and the loop stops.
                    Log.e(TAG, mMqttClient + " isConnected:" + mMqttClient.isConnected());
                    if(mMqttClient.isConnected()) {
                        try {
                            MqttPushCallback.getInstance().getMqttCallBack().onMqttConnectionStatedUpdate(true);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                retries++;
            }

            return null;
        }
    }

    /**
     * Subscribes off the main thread because Paho's subscribe blocks; it checks the connection
     * again because it may drop before the task runs. QoS 1 gives at-least-once delivery.
     */
    private class MqttAsyncSubscribeTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... topics) {
            if (topics.length > 0) {
                try {
                    if (mMqttClient != null && mMqttClient.isConnected()) {
                        mMqttClient.subscribe(topics[0], DEFAULT_QOS);
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }
}
