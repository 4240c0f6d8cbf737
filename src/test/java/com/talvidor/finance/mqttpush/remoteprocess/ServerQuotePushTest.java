/*
 * Checks the hop from a quote that StubServer publishes to the ticker listener, with no push
 * service bound. The listener is registered while MqttPushApi.mService is null, and the TICKER
 * topic is read from MqttPushModel. A separate Paho client subscribes to that topic on a local
 * mosquitto broker and queues each payload as a UTF-8 string. StubServer.publishQuotes sends on
 * the topic and returns the payload it built. The first arrival is passed to
 * AppMqttPushCallback.messageArrived, the main looper is drained, and the listener's ticker id and
 * price are compared with the returned payload.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talvidor.finance.mqttpush.appprocess.AppMqttPushCallback;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.appprocess.MqttPushMessageListener;
import com.talvidor.finance.mqttpush.appprocess.MqttPushModel;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.stubserver.StubServer;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The stand-in server publishes the next quote of a ticker on the topic the app subscribes its
 * ticker listener to, and that message, handed to the app's push callback, reaches the listener
 * (default portfolio's SSE Composite, 25730).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerQuotePushTest {
    private static final int PORT = 18830;
    private static Process sBroker;

    @BeforeClass
    public static void startBroker() throws Exception {
        // Same guard as the other push test: a broker already on the port is reused and is then
        // left running at the end.
        if (!brokerListening()) {
            sBroker = new ProcessBuilder("mosquitto", "-p", String.valueOf(PORT)).redirectErrorStream(true).start();
            for (int i = 0; i < 50 && !brokerListening(); i++) {
                Thread.sleep(100);
            }
        }
        // Names the test broker under the push connection setting, the same way as in the
        // bound-service test.
        System.setProperty(MqttPushConnectionManager.BROKER_ADDRESS_SETTING, "tcp://127.0.0.1:" + PORT);
    }

    @AfterClass
    public static void stopBroker() {
        if (sBroker != null) {
            sBroker.destroy();
        }
    }

    private static boolean brokerListening() {
        // A completed connect is the readiness signal; the socket closes at once.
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
        // Registered while no push service is bound: the subscriber and its topic are only stored.
        MqttPushApi.mService = null;
        // Holds the list the listener receives; it stays null if nothing arrived, so the later
        // get(0) throws instead of reaching an assertion.
        final AtomicReference<ArrayList<TickerTuple>> quotes = new AtomicReference<>();
        MqttPushApi.getInstance().registerTickerMessageListener(TopicType.TICKER,
                new ArrayList<>(Arrays.asList(25730)), new MqttPushMessageListener<ArrayList<TickerTuple>>() {
                    @Override
                    public void onMessageReceived(String type, ArrayList<TickerTuple> result) {
                        quotes.set(result);
                    }
                });
        // Both the subscribing client and publishQuotes use this stored topic, so they agree
        // whatever form the app gives it.
        String topic = MqttPushModel.getInstance().mSubscriberMap.get(TopicType.TICKER.getType()).mTopic;

        // The broker hop of the push service, with a client of its own on the app's topic.
        final BlockingQueue<String> arrived = new LinkedBlockingQueue<>();
        // Connected and subscribed before publishQuotes runs, so the quote cannot go out before
        // this client listens.
        MqttClient app = new MqttClient("tcp://127.0.0.1:" + PORT, MqttClient.generateClientId(), new MemoryPersistence());
        app.connect();
        // Made from the default data file; only its publishing is used here.
        StubServer server = StubServer.create(new File(StubServer.DEFAULT_DATA_FILE));
        Map<String, Object> payload;
        try {
            app.subscribe(topic, 1, new IMqttMessageListener() {
                @Override
                public void messageArrived(String t, MqttMessage message) {
                    // Runs on Paho's callback thread; the blocking queue hands the payload across
                    // to the test thread.
                    arrived.add(new String(message.getPayload(), StandardCharsets.UTF_8));
                }
            });
            // The unchecked cast is why the method suppresses warnings; the map returned is what
            // was sent and serves as the expected value.
            payload = (Map<String, Object>) server.publishQuotes(topic);
            // Waits up to ten seconds; poll returns null on timeout, which the next assertion
            // reports.
            String message = arrived.poll(10, TimeUnit.SECONDS);
            assertNotNull("no quote arrived", message);
            // The received JSON text goes straight to the app-process callback, since no service
            // is bound in this test.
            AppMqttPushCallback.getInstance().messageArrived(message);
            // Any delivery posted to the main thread runs here, before cleanup and the assertions.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Cleanup runs even on failure; the client disconnects before it is closed.
            server.stop();
            app.disconnect();
            app.close();
        }
        TickerTuple quote = quotes.get().get(0);
        assertEquals(Integer.valueOf(25730), quote.tickerId);
        // The expected price is the first entry of the payload's data list, so the check holds for
        // whatever quote the server produced.
        assertEquals(((List<Map<String, Object>>) payload.get("data")).get(0).get("price"), quote.price.get());
        // Requiring a price other than 3375.15 makes the listener show the server's next quote
        // rather than that fixed value.
        assertNotEquals("3375.15", quote.price.get());
    }
}
