/*
 * Provides the app-side AIDL callback that the remote MQTT process calls. A connection update
 * re-sends every stored subscription and posts MqttConnectionReadyEvent on EventBus. Each message
 * is parsed into a type and raw data, routed by its TopicType category to a concrete list type,
 * and deserialized with a shared GsonBuilder. The result goes to the Subscriber stored under that
 * type in MqttPushModel. getInstance returns the static stub, and its first call also runs the
 * private constructor that configures the builder.
 */
package com.talvidor.finance.mqttpush.appprocess;

import android.databinding.ObservableField;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.mqttpush.remoteprocess.IMqttCallback;
import com.talvidor.finance.mqttpush.remoteprocess.TopicType;
import com.talvidor.finance.networkapi.beans.MarketSector;
import com.talvidor.finance.networkapi.beans.TickerDeal;
import com.talvidor.finance.networkapi.beans.TickerRealTimeBase;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppMqttPushCallback {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = "MqttPushCallback";

    private static AppMqttPushCallback sInstance;
    /**
     * Shared by every message; create() is called per message, so the constructor's settings apply
     * only once getInstance has run.
     */
    static GsonBuilder mGsonBuilder = new GsonBuilder();

    private AppMqttPushCallback() {
        mGsonBuilder.registerTypeAdapter(ObservableField.class, new JsonDeserializer<ObservableField<String>>() {
			@Override
			public ObservableField<String> deserialize(JsonElement json, Type t, JsonDeserializationContext jsonDeserializationContext)
					throws JsonParseException {
				// Turns any JSON value into its raw text without double quotes: the string "abc"
				// becomes abc, and the number 12.5 becomes 12.5.
				String value = json.toString().replace("\"", "");
				return new ObservableField<>(value);
			}
		});
        // Applies to Date fields in the pushed beans, using the pattern in DATE_FORMAT.
        mGsonBuilder.setDateFormat(DATE_FORMAT);
    }

    /**
     * Double-checked creation makes the constructor, and so the adapter registration, run once;
     * the caller gets the shared stub, not this instance.
     */
    public static IMqttCallback getInstance() {
        if (sInstance == null) {
            synchronized (AppMqttPushCallback.class) {
                if (sInstance == null) {
                    sInstance = new AppMqttPushCallback();
                }
            }
        }
        return mCallback;
    }

    private static IMqttCallback mCallback = new IMqttCallback.Stub() {
        @Override
	    public void onMqttConnectionStatedUpdate(boolean isReady) throws RemoteException {
            // Runs on every status update, whatever isReady holds; the stored topics are re-sent
            // before listeners of the event are told.
            MqttPushModel.getInstance().resubscribeAfterConnectionResumed();
            EventBus.getDefault().post(new MqttConnectionReadyEvent());
        }

        @Override
        public void messageArrived(String message) throws RemoteException {
            try {
                // The envelope keeps data as a JsonElement; it is turned back into text and parsed
                // again with the configured Gson into the list type chosen below.
                MqttPushMessageBaseModel baseModel = GsonUtils.fromLocalJson(new String(message), MqttPushMessageBaseModel.class);
                if (baseModel.data == null) {
					Log.e(TAG, "Empty message:" + new String(message));
                } else if (TopicType.isTickerTupleType(baseModel.type)) {
                    ArrayList<TickerTuple> tickerTuples = mGsonBuilder.create().fromJson(baseModel.data.toString(), new TypeToken<ArrayList<TickerTuple>>(){}.getType());
                    // The key is the mTopicType set when MqttPushApi registered the listener, so
                    // only the latest listener for that type gets the list; with none, the message
                    // is logged and dropped.
                    Subscriber subscriber = MqttPushModel.getInstance().mSubscriberMap.get(baseModel.type);
                    if (subscriber != null) {
                        subscriber.mListener.onMessageReceived(baseModel.type, tickerTuples);
                    } else {
						Log.e(TAG, "Message type:" + baseModel.type + " subscriber is null");
                    }
                } else if (TopicType.isTickerDetailType(baseModel.type)){
                    ArrayList<TickerRealTimeBase> tickerRealTimeBases = mGsonBuilder.create().fromJson(baseModel.data.toString(), new TypeToken<ArrayList<TickerRealTimeBase>>(){}.getType());
                    Subscriber subscriber = MqttPushModel.getInstance().mSubscriberMap.get(baseModel.type);
                    if (subscriber != null) {
                        subscriber.mListener.onMessageReceived(baseModel.type, tickerRealTimeBases);
                    } else {
						Log.e(TAG, "Message type:" + baseModel.type + " subscriber is null");
                    }
                } else if (TopicType.isSectorType(baseModel.type)) {
                    ArrayList<MarketSector> marketSectors = mGsonBuilder.create().fromJson(baseModel.data.toString(), new TypeToken<ArrayList<MarketSector>>(){}.getType());
                    Subscriber subscriber = MqttPushModel.getInstance().mSubscriberMap.get(baseModel.type);
                    if (subscriber != null) {
                        subscriber.mListener.onMessageReceived(baseModel.type, marketSectors);
                    } else {
						Log.e(TAG, "Message type:" + baseModel.type + " subscriber is null");
                    }
                } else if (TopicType.isTickerDealDetailsType(baseModel.type)) {
					ArrayList<TickerDeal> tickerDeals = mGsonBuilder.create().fromJson(baseModel.data.toString(), new TypeToken<ArrayList<TickerDeal>>(){}.getType());
                    Subscriber subscriber = MqttPushModel.getInstance().mSubscriberMap.get(baseModel.type);
                    if (subscriber != null) {
                        subscriber.mListener.onMessageReceived(baseModel.type, tickerDeals);
                    } else {
						Log.e(TAG, "Message type:" + baseModel.type + " subscriber is null");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage() + "");
                Log.e(TAG, "Message format error.");
            }
        }
    };
}
