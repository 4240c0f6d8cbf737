package com.talvidor.finance.mqttpush.remoteprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.appprocess.MqttPushModel;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The stand-in server publishes the next quote of a ticker on the topic the app subscribed its
 * ticker listener to, and the listener gets it (default portfolio's SSE Composite, 25730).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerQuotePushTest {
    private static final int PORT = 18830;
    private static Process sBroker;

    @BeforeClass
    public static void startBroker() throws Exception {
        if (!brokerListening()) {
            sBroker = new ProcessBuilder("mosquitto", "-p", String.valueOf(PORT)).redirectErrorStream(true).start();
            for (int i = 0; i < 50 && !brokerListening(); i++) {
                Thread.sleep(100);
            }
        }
        System.setProperty(MqttPushConnectionManager.BROKER_ADDRESS_SETTING, "tcp://127.0.0.1:" + PORT);
    }

    @AfterClass
    public static void stopBroker() {
        if (sBroker != null) {
            sBroker.destroy();
        }
    }

    private static boolean brokerListening() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void subscriberReceivesServersNextQuote() throws Exception {
        SystemUtils.setContext(RuntimeEnvironment.getApplication());
        PreferenceStore.getInstance().putString("push_domain", "127.0.0.1");
        final CountDownLatch received = new CountDownLatch(1);
        final AtomicReference<ArrayList<TickerTuple>> quotes = new AtomicReference<>();
        MqttPushApi.getInstance().registerTickerMessageListener(TopicType.TICKER,
                new ArrayList<>(Arrays.asList(25730)), new MqttPushMessageListener<ArrayList<TickerTuple>>() {
                    @Override
                    public void onMessageReceived(String type, ArrayList<TickerTuple> result) {
                        quotes.set(result);
                        received.countDown();
                    }
                });
        IBinder binder = Robolectric.setupService(RemoteProcessService.class).onBind(new Intent());
        MqttPushApi.init(IRemoteMqttAidlInterface.Stub.asInterface(binder));

        String topic = MqttPushModel.getInstance().mSubscriberMap.get(TopicType.TICKER.getType()).mTopic;
        StubServer server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE));
        Set<Object> published = new HashSet<>();
        try {
            // The app connects after a short random delay and then subscribes: ask until it hears.
            for (int i = 0; i < 100 && received.getCount() > 0; i++) {
                Map<String, Object> payload = (Map<String, Object>) server.publishQuotes(topic);
                published.add(((List<Map<String, Object>>) payload.get("data")).get(0).get("price"));
                shadowOf(Looper.getMainLooper()).idle();
                received.await(200, TimeUnit.MILLISECONDS);
            }
        } finally {
            server.stop();
            // Leave the shared push client as a fresh start finds it: no listeners, not connected.
            MqttPushApi.getInstance().removeAllListener();
            MqttPushApi.mService = null;
            MqttPushConnectionManager.getInstance().disconnect();
        }
        assertTrue("no quote arrived", received.getCount() == 0);
        TickerTuple quote = quotes.get().get(0);
        assertEquals(Integer.valueOf(25730), quote.tickerId);
        assertTrue(quote.price.get(), published.contains(quote.price.get()));
        assertNotEquals("3375.15", quote.price.get());
    }
}
