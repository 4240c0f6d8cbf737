// Stand-in for the quote push server: it learns the app's subscriptions from the broker
// (talvidor.mqtt.broker; mosquitto reports each subscription on $SYS/broker/log/M/subscribe when
// started with stubs/mosquitto.conf) and, on request, publishes the next quote of each ticker of a
// subscription on the subscription's own JSON topic, as the app's push payload
// {"type": ..., "data": [TickerTuple... or TickerRealTimeBase...]}.
package com.talvidor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvidor.stubserver.MarketData.Bar;
import com.talvidor.stubserver.MarketData.Ticker;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QuotePush {
    /** Same setting the app's MqttPushConnectionManager reads. */
    static final String BROKER_SETTING = "talvidor.mqtt.broker";
    static final String DEFAULT_BROKER = "tcp://127.0.0.1:18830";
    /** Where mosquitto (log_dest topic, log_type subscribe) reports "clientId qos topic" of each subscription. */
    static final String SUBSCRIBE_LOG = "$SYS/broker/log/M/subscribe";
    /** Topic types whose data is TickerTuple (app: TopicType.isTickerTupleType) and the realtime one (TICKER_DETAIL). */
    private static final List<String> TUPLE_TYPES = Arrays.asList("2", "3", "4", "5", "8", "9", "10", "11");
    private static final String REAL_TIME_TYPE = "6";

    private final MarketData market;
    private final MarketApi quotes;
    /** Steps taken so far per ticker; the price reached is the quotes' last trade. */
    private final Map<Integer, Integer> steps = new HashMap<>();
    private MqttClient client;
    /** The app subscriptions seen on the broker, in the order they came. */
    private final Set<String> subscriptions = new LinkedHashSet<>();

    QuotePush(MarketData market, MarketApi quotes) {
        this.market = market;
        this.quotes = quotes;
    }

    void register(StubServer s) {
        // Body: the topic the app subscribed to, i.e. its subscription as JSON.
        s.on("POST", "push/quotes", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request r) {
                return r.body == null || r.body.trim().isEmpty() ? publishSubscribed() : publish(r.body);
            }
        });
    }

    /** Publishes the next quote of each ticker the topic names; answers the payload sent. */
    synchronized Map<String, Object> publish(String topic) {
        if (topic == null || topic.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "request.body.null", "The subscription topic is required");
        }
        JsonObject subscription = new JsonParser().parse(topic).getAsJsonObject();
        if (!subscription.has("tickerIds")) {
            throw new StubServer.ApiError(400, "request.illegal", "The topic names no tickerIds");
        }
        String type = subscription.has("type") ? subscription.get("type").getAsString() : null;
        List<Object> data = new ArrayList<>();
        for (JsonElement id : subscription.getAsJsonArray("tickerIds")) {
            Ticker t = market.ticker(id.getAsInt());
            if (t != null) {
                data.add(REAL_TIME_TYPE.equals(type) ? realTime(next(t)) : next(t));
            }
        }
        return send(topic, type, data);
    }

    /** Follows the subscriptions the broker reports; without a broker the server answers HTTP alone. */
    void watch() {
        try {
            client().subscribe(SUBSCRIBE_LOG, 1, new IMqttMessageListener() {
                @Override
                public void messageArrived(String t, MqttMessage message) {
                    // "clientId qos topic": the topic is the rest of the line and may hold spaces
                    String[] line = new String(message.getPayload(), StandardCharsets.UTF_8).split(" ", 3);
                    if (line.length == 3 && isQuoteSubscription(line[2])) {
                        synchronized (subscriptions) {
                            subscriptions.add(line[2]);
                        }
                    }
                }
            });
        } catch (MqttException e) {
            System.err.println("QuotePush: no broker (" + e.getMessage() + "), no subscriptions followed");
        }
    }

    /** An app subscription: its JSON topic names tickers and a quote type. */
    private static boolean isQuoteSubscription(String topic) {
        try {
            JsonObject s = new JsonParser().parse(topic).getAsJsonObject();
            String type = s.has("type") ? s.get("type").getAsString() : "";
            return s.has("tickerIds") && (TUPLE_TYPES.contains(type) || REAL_TIME_TYPE.equals(type));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The app subscriptions learned from the broker so far. */
    List<String> subscriptions() {
        synchronized (subscriptions) {
            return new ArrayList<>(subscriptions);
        }
    }

    /** Publishes the next quote of each subscribed ticker (one step per ticker) on every learned subscription. */
    synchronized List<Object> publishSubscribed() {
        Map<Integer, Map<String, Object>> next = new HashMap<>();
        List<Object> sent = new ArrayList<>();
        for (String topic : subscriptions()) {
            JsonObject subscription = new JsonParser().parse(topic).getAsJsonObject();
            String type = subscription.get("type").getAsString();
            List<Object> data = new ArrayList<>();
            for (JsonElement id : subscription.getAsJsonArray("tickerIds")) {
                Ticker t = market.ticker(id.getAsInt());
                if (t != null) {
                    if (!next.containsKey(t.tickerId)) {
                        next.put(t.tickerId, next(t));
                    }
                    data.add(REAL_TIME_TYPE.equals(type) ? realTime(next.get(t.tickerId)) : next.get(t.tickerId));
                }
            }
            sent.add(send(topic, type, data));
        }
        return sent;
    }

    /** The realtime (TickerRealTimeBase) form of a quote: the price is the close. */
    private static Map<String, Object> realTime(Map<String, Object> tuple) {
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("tickerId", tuple.get("tickerId"));
        q.put("symbol", tuple.get("symbol"));
        q.put("close", tuple.get("price"));
        q.put("change", tuple.get("change"));
        q.put("changeRatio", tuple.get("changeRatio"));
        return q;
    }

    private Map<String, Object> send(String topic, String type, List<Object> data) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("type", type);
        payload.put("data", data);
        try {
            client().publish(topic, StubServer.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            throw new StubServer.ApiError(503, "push.unavailable", "Broker: " + e.getMessage());
        }
        return payload;
    }

    /**
     * The ticker's quote one step on: the last close moved by the day-to-day change of the next bar
     * of its history (cycling through the bars), against the same previous close as the day quote.
     */
    private Map<String, Object> next(Ticker t) {
        List<Bar> bars = market.bars(t);
        int step = steps.containsKey(t.tickerId) ? steps.get(t.tickerId) + 1 : 1;
        double price = quotes.lastTrades.containsKey(t.tickerId) ? quotes.lastTrades.get(t.tickerId) : market.last(t).close;
        int index = step % bars.size();
        double before = market.preClose(t, index);
        price = before == 0 ? price : price * bars.get(index).close / before;
        steps.put(t.tickerId, step);
        quotes.lastTrades.put(t.tickerId, price);
        double pre = market.preClose(t, bars.size() - 1);
        Map<String, Object> tuple = quotes.tuple(t);
        tuple.put("price", MarketData.price(t, price));
        tuple.put("change", MarketData.price(t, price - pre));
        tuple.put("changeRatio", MarketData.ratio((price - pre) / pre));
        return tuple;
    }

    private MqttClient client() throws MqttException {
        if (client == null || !client.isConnected()) {
            client = new MqttClient(System.getProperty(BROKER_SETTING, DEFAULT_BROKER),
                    "stub-quote-server-" + System.nanoTime(), new MemoryPersistence());
            client.connect();
        }
        return client;
    }

    void stop() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
                client.close();
            } catch (MqttException ignored) {
            }
            client = null;
        }
    }
}
