/*
 * Bridges the Paho MQTT client to the app process. The single shared instance receives client
 * events in the remote process and forwards them through whichever IMqttCallback the app
 * registered last. Arriving payloads are decoded as UTF-8 and passed on as strings, and automatic
 * reconnects are reported as ready. A lost connection hands control to MqttPushConnectionManager.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import android.os.RemoteException;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The MQTT client's callback in the remote process: hands each arriving message and each
 * (re)connection to the app process's IMqttCallback, and reconnects when the connection is lost.
 */
class MqttPushCallback implements MqttCallbackExtended {
    private static final String TAG = "MqttPushCallback";

    /**
     * Created lazily by getInstance. There is one per process, so every user of it shares
     * mCallback.
     */
    private static MqttPushCallback sInstance;

    private IMqttCallback mCallback;

    public static MqttPushCallback getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating one.
        if (sInstance == null) {
            synchronized (MqttPushCallback.class) {
                if (sInstance == null) {
                    sInstance = new MqttPushCallback();
                }
            }
        }
        return sInstance;
    }

    private MqttPushCallback() {
    }

    /**
     * Set when the app process binds and registers; replaced on each registration.
     */
    public void setCallback(IMqttCallback callback) {
        mCallback = callback;
    }

    public IMqttCallback getMqttCallBack() {
        return mCallback;
    }

    /**
     * Only automatic reconnects are reported. The first connect is not, and nothing is sent while
     * no callback is registered.
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // The session is clean, so after an automatic reconnect the app's topics must be sent again.
        if (reconnect && mCallback != null) {
            try {
                mCallback.onMqttConnectionStatedUpdate(true);
            } catch (RemoteException e) {
                // A failed call into the app process is only printed. The MQTT connection is
                // unaffected.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        Log.e(TAG, "MQTT connection lost: " + cause);
        // Recovery is left entirely to MqttPushConnectionManager, and this callback keeps its
        // registered app callback.
        MqttPushConnectionManager.getInstance().reconnectNetworkManually();
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        // Messages that arrive before the app registers are logged and dropped, not queued.
        if (mCallback == null) {
            Log.e(TAG, "No app callback for message on " + topic);
            return;
        }
        // A RemoteException from the app side is not caught here and propagates out of this method
        // to the MQTT client.
        mCallback.messageArrived(new String(message.getPayload(), "UTF-8"));
    }

    /**
     * Delivery confirmations are ignored.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
