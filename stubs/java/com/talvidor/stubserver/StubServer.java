// Stand-in for the app's ten API hosts (route, quote, portfolio, user, passport, search,
// securities, watchlist, info): one local HTTP server that answers the calls of the app's
// *ApiInterface files from its own data file (MarketData) and the accounts and user data it
// stores while it runs (UserData). Start: java ... com.talvidor.stubserver.StubServer [port] [data file]
package com.talvidor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static final String DEFAULT_DATA_FILE = "stubs/data/market.json";
    /** Same date format as the app's GsonUtils. */
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").serializeNulls()
            .disableHtmlEscaping().create();

    /** One incoming call: its path parameters, query, body and the caller's token. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final String body;
        public final String token;
        public final String host;

        Request(String method, String path, String body, String token, String host) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.token = token;
            this.host = host;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query(name, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public JsonElement json() {
            if (body == null || body.trim().isEmpty()) {
                throw new ApiError(400, "request.body.null", "A JSON body is required");
            }
            return new JsonParser().parse(body);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(json(), type);
        }
    }

    /** A refused call; the app reads {code, msg} from the error body. */
    public static class ApiError extends RuntimeException {
        final int status;
        final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A reply served as an HTML page. */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final MarketData market;
    private final UserData users;
    private final QuotePush push;
    private HttpServer server;

    public StubServer(MarketData market) {
        this.market = market;
        this.users = new UserData(market);
        MarketApi quotes = new MarketApi(market);
        quotes.register(this);
        users.register(this);
        new SecuritiesApi(market, quotes, users).register(this);
        push = new QuotePush(market, quotes);
        push.register(this);
    }

    /** Publishes the next quote of each ticker of the app subscription `topic` on the MQTT broker. */
    public Object publishQuotes(String topic) {
        return push.publish(topic);
    }

    /** Publishes the next quote of each ticker on every app subscription the broker reported. */
    public Object publishQuotes() {
        return push.publishSubscribed();
    }

    /** The app's quote subscriptions (their JSON topics) that the broker reported so far. */
    public List<String> quoteSubscriptions() {
        return push.subscriptions();
    }

    /** Declares that `method path` is answered by `handler`; {name} in the path is a parameter. */
    public void on(String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
        StringBuffer regex = new StringBuffer();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    /** Answers on the loopback address at `port` (0 picks a free port) until stop(). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        push.watch();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** What the app's route setting (talvidor.route.url) is set to. */
    public String baseUrl() {
        return "http://" + hostOf(server.getAddress()) + "/";
    }

    /** host:port of an address, with an IPv6 host in brackets. */
    static String hostOf(InetSocketAddress address) {
        String host = address.getAddress().getHostAddress();
        return (host.contains(":") ? "[" + host + "]" : host) + ":" + address.getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        push.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // a multipart body may carry binary parts: ISO-8859-1 keeps every byte as one char
        Request request = new Request(exchange.getRequestMethod(), path, readBody(exchange.getRequestBody(),
                type != null && type.startsWith("multipart/") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8),
                exchange.getRequestHeaders().getFirst("access_token"),
                exchange.getRequestHeaders().containsKey("Host") ? exchange.getRequestHeaders().getFirst("Host")
                        : hostOf(exchange.getLocalAddress()));
        parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        String text;
        byte[] raw = null;
        try {
            Object result = dispatch(request);
            if (result instanceof byte[]) {
                raw = (byte[]) result;
                text = "";
                contentType = "application/octet-stream";
            } else if (result == null) {
                text = "";
            } else if (result instanceof Html) {
                text = ((Html) result).text;
                contentType = "text/html; charset=utf-8";
            } else if (result instanceof String) {
                text = (String) result;
                contentType = "text/plain; charset=utf-8";
            } else {
                text = GSON.toJson(result);
            }
        } catch (ApiError e) {
            status = e.status;
            Map<String, String> error = new LinkedHashMap<>();
            error.put("code", e.code);
            error.put("msg", e.getMessage());
            text = GSON.toJson(error);
        } catch (RuntimeException e) {
            status = 400;
            Map<String, String> error = new LinkedHashMap<>();
            error.put("code", "request.illegal");
            error.put("msg", String.valueOf(e.getMessage()));
            text = GSON.toJson(error);
        }
        byte[] bytes = raw != null ? raw : text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    Object dispatch(Request request) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            request.params.clear();
            for (int i = 0; i < route.names.size(); i++) {
                request.params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            return route.handler.handle(request);
        }
        throw new ApiError(pathKnown ? 405 : 404, "request.not.found", request.method + " " + request.path);
    }

    private static String readBody(InputStream in, java.nio.charset.Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), charset);
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StubServer create(File dataFile) throws IOException {
        return new StubServer(MarketData.load(dataFile));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        StubServer server = create(data).start(port);
        System.out.println("Stand-in server on " + server.baseUrl() + " (data " + data + ");"
                + " run the app with -Dtalvidor.route.url=" + server.baseUrl());
    }
}
