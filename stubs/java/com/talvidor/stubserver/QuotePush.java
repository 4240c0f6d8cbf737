// Stand-in for the quote push server: on request it publishes the next quote of each ticker of an
// app subscription on the MQTT broker (talvidor.mqtt.broker), on the subscription's own JSON topic,
// as the app's push payload {"type": ..., "data": [TickerTuple...]}.
package com.talvidor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvidor.stubserver.MarketData.Bar;
import com.talvidor.stubserver.MarketData.Ticker;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class QuotePush {
    /** Same setting the app's MqttPushConnectionManager reads. */
    static final String BROKER_SETTING = "talvidor.mqtt.broker";
    static final String DEFAULT_BROKER = "tcp://127.0.0.1:18830";

    private final MarketData market;
    private final MarketApi quotes;
    /** Steps taken so far per ticker, and the price reached. */
    private final Map<Integer, Integer> steps = new HashMap<>();
    private final Map<Integer, Double> prices = new HashMap<>();
    private MqttClient client;

    QuotePush(MarketData market, MarketApi quotes) {
        this.market = market;
        this.quotes = quotes;
    }

    void register(StubServer s) {
        // Body: the topic the app subscribed to, i.e. its subscription as JSON.
        s.on("POST", "push/quotes", new StubServer.Handler() {
            @Override
            public Object handle(StubServer.Request r) {
                return publish(r.body);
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
        List<Object> data = new ArrayList<>();
        for (JsonElement id : subscription.getAsJsonArray("tickerIds")) {
            Ticker t = market.ticker(id.getAsInt());
            if (t != null) {
                data.add(next(t));
            }
        }
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("type", subscription.has("type") ? subscription.get("type").getAsString() : null);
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
        double price = prices.containsKey(t.tickerId) ? prices.get(t.tickerId) : market.last(t).close;
        int index = step % bars.size();
        double before = market.preClose(t, index);
        price = before == 0 ? price : price * bars.get(index).close / before;
        steps.put(t.tickerId, step);
        prices.put(t.tickerId, price);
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
