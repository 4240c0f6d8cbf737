/*
 * Runs an end-to-end check that a JSON quote published on a local MQTT broker reaches a ticker
 * listener registered through MqttPushApi. Class setup starts a mosquitto process on a fixed port
 * unless something already listens there. It then names that broker under
 * MqttPushConnectionManager's setting key. Before each test the push singletons are nulled, so the
 * app's client is made anew. The test registers the listener, binds RemoteProcessService through
 * Robolectric and hands its binder to MqttPushApi.init. It then publishes from a separate Paho
 * client, on the topic the model stored, until the listener's latch opens.
 */
package com.talvidor.finance.mqttpush.remoteprocess;

import static org.junit.Assert.assertEquals;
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

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A quote published on the local broker (Debian's mosquitto) on the topic the app subscribes a
 * ticker listener to reaches that listener, through the remote-process service and the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttQuotePushTest {
    private static final int PORT = 18830;
    private static final String BROKER = "tcp://127.0.0.1:" + PORT;
    private static Process sBroker;

    @BeforeClass
    public static void startBroker() throws Exception {
        // A broker that already answers on the port is reused; sBroker then stays null, so
        // stopBroker leaves that broker running.
        if (!brokerListening()) {
            sBroker = new ProcessBuilder("mosquitto", "-p", String.valueOf(PORT)).redirectErrorStream(true).start();
            // Polls up to 50 times at 100 ms, about five seconds, for the new process to accept
            // connections; if it never does, the loop just ends and the later connect fails.
            for (int i = 0; i < 50 && !brokerListening(); i++) {
                Thread.sleep(100);
            }
        }
        // Set only after the broker is up, under the key MqttPushConnectionManager exposes, so the
        // app's push client targets this test broker.
        System.setProperty(MqttPushConnectionManager.BROKER_ADDRESS_SETTING, BROKER);
    }

    @AfterClass
    public static void stopBroker() {
        if (sBroker != null) {
            sBroker.destroy();
        }
    }

    /**
     * Opens a TCP connection and closes it at once; any IOException, such as a refused connection,
     * counts as not listening.
     */
    private static boolean brokerListening() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Earlier tests in this JVM may have left a push client of the started app behind: start from none. */
    @Before
    public void freshPushClient() throws Exception {
        for (Class<?> owner : new Class<?>[] {MqttPushConnectionManager.class, RemoteProcessMqttPushApi.class,
                MqttPushCallback.class, MqttPushApi.class, MqttPushModel.class}) {
            // getDeclaredField throws if a listed class has no sInstance field, so setup fails
            // instead of skipping it. setAccessible allows writing a private static field, and the
            // null target addresses the static field.
            Field instance = owner.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void tickerSubscriberReceivesPublishedQuote() throws Exception {
        SystemUtils.setContext(RuntimeEnvironment.getApplication());
        // The route server names a push domain before the client is made.
        PreferenceStore.getInstance().putString("push_domain", "127.0.0.1");

        // A count of one: the first delivered quote both stops the publish loop and satisfies the
        // final check.
        final CountDownLatch received = new CountDownLatch(1);
        final AtomicReference<ArrayList<TickerTuple>> quotes = new AtomicReference<>();
        // The listener is registered for the single ticker id 913256135, the same id the published
        // JSON carries, so the final assertion can match it.
        MqttPushApi.getInstance().registerTickerMessageListener(TopicType.TICKER,
                new ArrayList<>(Arrays.asList(913256135)), new MqttPushMessageListener<ArrayList<TickerTuple>>() {
                    @Override
                    public void onMessageReceived(String type, ArrayList<TickerTuple> result) {
                        quotes.set(result);
                        received.countDown();
                    }
                });
        // setupService creates and starts the service under Robolectric; the binder from onBind is
        // what the app side uses as its remote interface after Stub.asInterface.
        IBinder binder = Robolectric.setupService(RemoteProcessService.class).onBind(new Intent());
        MqttPushApi.init(IRemoteMqttAidlInterface.Stub.asInterface(binder));

        // The topic is read from the model rather than built here, so the test follows whatever
        // topic the app derives for TICKER.
        String topic = MqttPushModel.getInstance().mSubscriberMap.get(TopicType.TICKER.getType()).mTopic;
        // A second, independent client with in-memory persistence does the publishing; a generated
        // client id keeps it from clashing with the app's own session.
        MqttClient server = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        server.connect();
        try {
            String quote = "{\"type\":\"5\",\"data\":[{\"tickerId\":913256135,\"price\":\"150.25\"}]}";
            // The app connects after a short random delay and then subscribes: publish until it hears.
            for (int i = 0; i < 100 && received.getCount() > 0; i++) {
                // Published at QoS 1 and not retained, once per round; the loop caps at 100 rounds
                // with 200 ms waits, about 20 seconds in all.
                server.publish(topic, quote.getBytes("UTF-8"), 1, false);
                // Runs the work queued on the main looper, so a delivery posted to the main thread
                // can reach the listener before the wait.
                shadowOf(Looper.getMainLooper()).idle();
                received.await(200, TimeUnit.MILLISECONDS);
            }
        } finally {
            // Disconnect comes before close, and the finally block does both even when a publish
            // throws.
            server.disconnect();
            server.close();
        }
        // The latch count is checked here because the result of await inside the loop is ignored.
        assertTrue("no quote arrived", received.getCount() == 0);
        assertEquals(Integer.valueOf(913256135), quotes.get().get(0).tickerId);
        // The price string the listener got must equal the published one exactly.
        assertEquals("150.25", quotes.get().get(0).price.get());
    }
}
