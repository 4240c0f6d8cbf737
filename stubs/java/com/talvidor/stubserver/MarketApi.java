// Stand-in for the app's route, quote, search, securities and information hosts: each handler
// computes its reply from the MarketData file (quotes from the stored daily bars, search by
// filtering the tickers, sectors and rankings by grouping and sorting them).
package com.talvidor.stubserver;

import com.talvidor.stubserver.MarketData.Bar;
import com.talvidor.stubserver.MarketData.Exchange;
import com.talvidor.stubserver.MarketData.Region;
import com.talvidor.stubserver.MarketData.Slice;
import com.talvidor.stubserver.MarketData.Ticker;
import com.talvidor.stubserver.StubServer.ApiError;
import com.talvidor.stubserver.StubServer.Handler;
import com.talvidor.stubserver.StubServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

class MarketApi {
    /** The keys of RouteAppApi; every host is this server. */
    static final String[] ROUTE_KEYS = {"h5", "info", "magt", "news", "passport", "pic", "portfolio", "push",
            "quote", "search", "securities", "user", "watchlist", "web"};

    private final MarketData market;
    /** Per ticker, the price of the last trade the quote push (QuotePush) published. */
    final Map<Integer, Double> lastTrades = new ConcurrentHashMap<>();

    MarketApi(MarketData market) {
        this.market = market;
    }

    void register(StubServer s) {
        s.on("POST", "api/domain/route", new Handler() {
            public Object handle(Request r) {
                return route(r);
            }
        });
        // quote host
        s.on("GET", "api/quote/tickerRealTimes/{tickerId}", r -> realTime(ticker(r)));
        s.on("GET", "api/quote/tickerRealTimes", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.query("tickerIds", "").split(",")) {
                Ticker t = id.trim().isEmpty() ? null : market.ticker(parseId(id));
                if (t != null) {
                    out.add(simpleRealTime(t));
                }
            }
            return out;
        });
        s.on("GET", "api/quote/tickerBaseQuotes/{tickerId}", r -> baseQuote(ticker(r)));
        s.on("GET", "api/quote/tickerKDatas/{tickerId}", r -> candles(ticker(r), r.query("kDataType", "d"),
                r.query.containsKey("timestamp") ? Long.parseLong(r.query("timestamp", "0")) : null, r.intQuery("count", 100)));
        s.on("GET", "api/quote/tickerTrends/{tickerId}", r -> trend(ticker(r), r.query("trendType", "m1")));
        s.on("GET", "api/quote/tickerMinutes/{tickerId}", r -> minutes(ticker(r), r.query("minuteType", "m1"),
                r.query.containsKey("startTimestamp") ? Long.parseLong(r.query("startTimestamp", "0")) : null));
        s.on("GET", "api/quote/tickerDeals/{tickerId}", r -> deals(ticker(r),
                r.query.containsKey("timestamp") ? Long.parseLong(r.query("timestamp", "0")) : null, r.intQuery("count", 20)));
        s.on("GET", "api/quote/tickerCapitals/{tickerId}", r -> capital(ticker(r)));
        // search host
        s.on("GET", "api/search/tickers", r -> search(r.query("keys", ""), r.query("tickerType", "all"),
                r.intQuery("hasNumber", 0), r.intQuery("queryNumber", 3)));
        registerSecurities(s);
        registerInformation(s);
    }

    // ---- securities host ----

    void registerSecurities(StubServer s) {
        s.on("GET", "api/securities/regions/getRegionId", r -> {
            String mcc = r.query("mcc", "");
            for (Region region : market.regions) {
                if (region.mcc != null && region.mcc.contains(mcc)) {
                    return region.id;
                }
            }
            return market.defaultRegionId;
        });
        s.on("GET", "api/securities/regions/globalRegionList", r -> regions(false));
        s.on("GET", "api/securities/regions/registrableRegions", r -> regions(true));
        s.on("GET", "api/securities/regions/supportedMarketRegions", r -> {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("labelId", "1");
            category.put("label", "Markets");
            category.put("regions", regions(true));
            return Collections.singletonList(category);
        });
        s.on("GET", "api/securities/base/currencies", r -> market.currencies);
        s.on("GET", "api/securities/market/tabs/exchanges", r -> {
            List<Object> out = new ArrayList<>();
            for (Exchange e : market.exchanges) {
                com.google.gson.JsonObject x = StubServer.GSON.toJsonTree(e).getAsJsonObject();
                Region region = market.region(e.regionId);
                x.add("appRegion", region == null ? null : StubServer.GSON.toJsonTree(region(region, false)));
                out.add(x);
            }
            return out;
        });
        s.on("GET", "api/securities/market/tabs/all/foreignExchangesRates", r -> rates(null));
        s.on("GET", "api/securities/market/tabs/foreignExchangesRate/{symbol}", r -> rates(r.param("symbol")));
        s.on("GET", "api/securities/market/tabs/foreignExchangeRate", r -> {
            List<Object> list = new ArrayList<>();
            for (MarketData.Currency from : market.currencies) {
                for (MarketData.Currency to : market.currencies) {
                    if (from.id != to.id && market.perUsd.containsKey(from.symbol) && market.perUsd.containsKey(to.symbol)) {
                        Map<String, Object> rate = new LinkedHashMap<>();
                        rate.put("sourceId", from.id);
                        rate.put("targetId", to.id);
                        rate.put("sourceName", from.name);
                        rate.put("targetName", to.name);
                        rate.put("sourceCode", from.symbol);
                        rate.put("targetCode", to.symbol);
                        rate.put("value", rate(from.symbol, to.symbol));
                        list.add(rate);
                    }
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("currencyList", market.currencies);
            reply.put("exchangeRateList", list);
            return reply;
        });
        s.on("GET", "api/securities/market/tabs/indices", r -> {
            List<Object> out = new ArrayList<>();
            for (Region region : market.regions) {
                List<Object> indices = tuples(ranked(MarketData.TYPE_INDEX, Collections.singletonList(region.id)));
                if (!indices.isEmpty()) {
                    Map<String, Object> list = new LinkedHashMap<>();
                    list.put("regionId", region.id);
                    list.put("regionName", region.name);
                    list.put("marketIndexList", indices);
                    out.add(list);
                }
            }
            return out;
        });
        s.on("GET", "api/securities/market/tabs/cards/indices/{regionIds}", r ->
                tuples(ranked(MarketData.TYPE_INDEX, regionIds(r.param("regionIds")))));
        s.on("GET", "api/securities/ticker/{tickerId}", r -> pageInfo(ticker(r)));
        s.on("GET", "api/securities/ticker/{tickerId}/news", r -> {
            Ticker t = ticker(r);
            List<Object> out = new ArrayList<>();
            for (MarketData.News news : market.news) {
                if (news.tickerIds.contains(t.tickerId)) {
                    out.add(newsModel(news, r.host));
                }
            }
            return out;
        });
    }

    static List<Integer> regionIds(String ids) {
        List<Integer> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(parseId(id));
            }
        }
        return out;
    }

    List<Object> regions(boolean asText) {
        List<Object> out = new ArrayList<>();
        for (Region region : market.regions) {
            out.add(region(region, asText));
        }
        return out;
    }

    /** A region bean; the registrable-region bean carries its numbers as text. */
    static Map<String, Object> region(Region region, boolean asText) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", asText ? String.valueOf(region.id) : region.id);
        out.put("name", region.name);
        out.put("isoCode", region.isoCode);
        out.put("countryCallingCode", region.countryCallingCode);
        out.put("mainCurrencyId", asText ? String.valueOf(region.mainCurrencyId) : region.mainCurrencyId);
        return out;
    }

    /** Units of `to` one unit of `from` buys, through the stored per-dollar rates. */
    java.math.BigDecimal rate(String from, String to) {
        return new java.math.BigDecimal(market.perUsd.get(to) / market.perUsd.get(from))
                .setScale(6, java.math.RoundingMode.HALF_UP);
    }

    /** Rates keyed by the two symbols ("USDHKD"), of one currency or of every pair. */
    Map<String, Object> rates(String only) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String from : market.perUsd.keySet()) {
            for (String to : market.perUsd.keySet()) {
                if (!from.equals(to) && (only == null || only.equals(from) || only.equals(to))) {
                    out.put(from + to, rate(from, to));
                }
            }
        }
        return out;
    }

    List<Object> tuples(List<Ticker> tickers) {
        List<Object> out = new ArrayList<>();
        for (Ticker t : tickers) {
            out.add(tuple(t));
        }
        return out;
    }

    /** The app's TickerTuple: identity and the last price with its day change. */
    Map<String, Object> tuple(Ticker t) {
        Map<String, Object> q = simpleRealTime(t);
        Map<String, Object> tuple = new LinkedHashMap<>();
        tuple.put("tickerId", t.tickerId);
        tuple.put("symbol", t.symbol);
        tuple.put("name", t.name);
        tuple.put("type", t.type);
        tuple.put("exchangeCode", t.exchangeCode);
        Exchange exchange = market.exchange(t.exchangeCode);
        tuple.put("exchangeName", exchange == null ? null : exchange.name);
        tuple.put("regionId", t.regionId);
        Region region = market.region(t.regionId);
        tuple.put("countryISOCode", region == null ? null : region.isoCode);
        tuple.put("currencyId", t.currencyId);
        tuple.put("showCode", t.exchangeCode);
        tuple.put("secType", secType(t));
        tuple.put("price", q.get("close"));
        tuple.put("change", q.get("change"));
        tuple.put("changeRatio", q.get("changeRatio"));
        // one tick either side of the last trade, as the realtime quote's bid and ask
        double close = Double.parseDouble((String) q.get("close"));
        tuple.put("bid", MarketData.price(t, close - tick(t)));
        tuple.put("ask", MarketData.price(t, close + tick(t)));
        tuple.put("status", 0);
        return tuple;
    }

    /** The ticker's security types as the app reads them (TickerTuple.secType): the file's, else its type. */
    static int[] secType(Ticker t) {
        return t.secType != null ? t.secType : new int[]{t.type};
    }

    Map<String, Object> pageInfo(Ticker t) {
        Exchange exchange = market.exchange(t.exchangeCode);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("tickerId", t.tickerId);
        info.put("regionId", t.regionId);
        info.put("tickerType", t.type);
        info.put("exchangeCode", t.exchangeCode);
        info.put("exchangeId", exchange == null ? 0 : exchange.id);
        info.put("currencyId", t.currencyId);
        info.put("showCode", t.exchangeCode);
        info.put("secType", secType(t));
        List<Object> list = new ArrayList<>();
        Map<String, Object> self = new LinkedHashMap<>();
        Map<String, Object> q = simpleRealTime(t);
        self.put("tickerId", t.tickerId);
        self.put("tickerName", t.name);
        self.put("tickerSymbol", t.symbol);
        self.put("exchangeCode", t.exchangeCode);
        self.put("close", q.get("close"));
        self.put("change", q.get("change"));
        self.put("changeRatio", q.get("changeRatio"));
        self.put("regionId", t.regionId);
        self.put("type", t.type);
        list.add(self);
        info.put("tickerList", list);
        return info;
    }

    // ---- information host ----

    void registerInformation(StubServer s) {
        s.on("GET", "api/information/news/regionid/{regionIds}", r -> withLabels(newsList(regionIds(r.param("regionIds")), null, null, r), r));
        s.on("GET", "api/information/news/portfolio/all", r -> newsList(null, regionIds(r.query("tickerIds", "")), null, r));
        s.on("GET", "api/information/news/newsLabel/{newsLabelId}", r -> newsList(null, null, r.param("newsLabelId"), r));
        s.on("GET", "news/{newsId}", r -> newsPage(r.param("newsId")));
        s.on("GET", "api/information/news/{regionIds}/economicCalendars/{dateStr}", r ->
                calendar(regionIds(r.param("regionIds")), r.param("dateStr")));
        s.on("GET", "api/information/news/{regionId}/economicCalendars/dates/{month}", r -> {
            List<Integer> regions = regionIds(r.param("regionId"));
            // the app sends a whole day (yyyy-MM-dd) and wants the flagged days of its month
            String month = r.param("month").length() > 7 ? r.param("month").substring(0, 7) : r.param("month");
            List<String> dates = new ArrayList<>();
            for (MarketData.CalendarEvent event : market.calendar) {
                if (event.date.startsWith(month) && inRegions(event, regions) && !dates.contains(event.date)) {
                    dates.add(event.date);
                }
            }
            return dates;
        });
    }

    boolean inRegions(MarketData.CalendarEvent event, List<Integer> regions) {
        for (Region region : market.regions) {
            if (region.isoCode.equals(event.regionIsoCode)) {
                return regions.isEmpty() || regions.contains(0) || regions.contains(region.id);
            }
        }
        return false;
    }

    /**
     * News newest first, filtered by region, by ticker or by label, as type-2 list entries; the
     * page after `currentNewsId` holds at most `pageSize` items.
     */
    List<Object> newsList(List<Integer> regions, List<Integer> tickers, String label, Request r) {
        return newsList(regions, tickers, label, r.query("currentNewsId", ""), 0, r.intQuery("pageSize", 20), r.host);
    }

    /** As above from the news after the id `after`, leaving out the first `skip` news wanted; pages at `host`. */
    List<Object> newsList(List<Integer> regions, List<Integer> tickers, String label, String after, int skip, int pageSize, String host) {
        List<MarketData.News> all = new ArrayList<>(market.news);
        Collections.sort(all, new Comparator<MarketData.News>() {
            @Override
            public int compare(MarketData.News a, MarketData.News b) {
                return b.time.compareTo(a.time);
            }
        });
        // the app's first page sends -1 (no news shown yet), a refresh "0", an unset id "null"
        boolean started = after.isEmpty() || "null".equals(after) || after.matches("0|-\\d+");
        List<Object> out = new ArrayList<>();
        for (MarketData.News news : all) {
            if (!started) {
                started = String.valueOf(news.id).equals(after);
                continue;
            }
            boolean wanted = (regions == null || regions.isEmpty() || regions.contains(news.regionId))
                    && (label == null || label.equals(news.labelId));
            if (tickers != null) {
                wanted = false;
                for (Integer id : news.tickerIds) {
                    wanted |= tickers.contains(id);
                }
            }
            if (wanted && skip > 0) {
                skip--;
            } else if (wanted && out.size() < pageSize) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("innerId", String.valueOf(news.id));
                item.put("type", 2);
                item.put("body", newsModel(news, host));
                out.add(item);
            }
        }
        return out;
    }

    /**
     * The recommended feed's first page also holds, after its third news, a type-4 card with the
     * labels of the news (each once, by id), whose taps open the label's news.
     */
    List<Object> withLabels(List<Object> page, Request r) {
        if (page.isEmpty() || !r.query("currentNewsId", "").matches("|null|0|-\\d+")) {
            return page;
        }
        Map<Object, Object> labels = new java.util.TreeMap<>();
        for (MarketData.News news : market.news) {
            Map<?, ?> label = (Map<?, ?>) newsModel(news, r.host).get("newsLabel");
            labels.put(label.get("id"), label);
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("innerId", "labels");
        card.put("type", 4);
        card.put("body", new ArrayList<>(labels.values()));
        page.add(Math.min(3, page.size()), card);
        return page;
    }

    /**
     * The region news of a market tab as plain news items; the tab sends as currentNewsId the
     * number of news it holds (the offset of the page), not an id.
     */
    List<Object> newsModels(List<Integer> regions, Request r) {
        List<Object> out = new ArrayList<>();
        for (Object entry : newsList(regions, null, null, "", Math.max(0, r.intQuery("currentNewsId", 0)), r.intQuery("pageSize", 20), r.host)) {
            out.add(((Map<?, ?>) entry).get("body"));
        }
        return out;
    }

    /** A news item as the app's lists take it; its page (newsPage) is at `host`, the address the app called. */
    Map<String, Object> newsModel(MarketData.News news, String host) {
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("id", news.id);
        model.put("title", news.title);
        model.put("summary", news.summary);
        model.put("sourceName", news.source);
        model.put("newsTime", news.time);
        model.put("newsUrl", "http://" + host + "/news/" + news.id);
        Map<String, Object> label = new LinkedHashMap<>();
        label.put("id", Integer.valueOf(news.labelId));
        label.put("name", news.labelId.equals("1") ? "Companies" : news.labelId.equals("2") ? "Markets" : "Commodities");
        model.put("newsLabel", label);
        List<Object> tickers = new ArrayList<>();
        for (Integer id : news.tickerIds) {
            Ticker t = market.ticker(id);
            if (t != null) {
                Map<String, Object> tuple = new LinkedHashMap<>();
                tuple.put("tickerId", String.valueOf(t.tickerId));
                tuple.put("tickerSymbol", t.symbol);
                tuple.put("tickerName", t.name);
                tuple.put("tickerType", String.valueOf(t.type));
                tuple.put("changeRatio", MarketData.ratio(changeRatio(t)));
                tickers.add(tuple);
            }
        }
        model.put("tickers", tickers);
        return model;
    }

    /** The page of a news item that its newsUrl names: title, source, time, summary and the tickers it concerns. */
    StubServer.Html newsPage(String id) {
        for (MarketData.News news : market.news) {
            if (String.valueOf(news.id).equals(id)) {
                StringBuilder tickers = new StringBuilder();
                for (Integer tickerId : news.tickerIds) {
                    Ticker t = market.ticker(tickerId);
                    if (t != null) {
                        tickers.append("<li>").append(html(t.name)).append(" (").append(html(t.symbol)).append(")</li>");
                    }
                }
                return new StubServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(news.title)
                        + "</title></head><body><h1>" + html(news.title) + "</h1><p>" + html(news.source) + ", "
                        + html(news.time.substring(0, 10)) + "</p><p>" + html(news.summary) + "</p><ul>" + tickers
                        + "</ul></body></html>");
            }
        }
        throw new ApiError(404, "target.not.exist", "No news " + id);
    }

    static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The day's events of the regions, one entry per event (of the app's kind code) with the tickers it concerns. */
    List<Object> calendar(List<Integer> regions, String date) {
        List<Object> out = new ArrayList<>();
        for (MarketData.CalendarEvent event : market.calendar) {
            if (!event.date.equals(date) || !inRegions(event, regions)) {
                continue;
            }
            List<Object> details = new ArrayList<>();
            for (Integer id : event.tickerIds) {
                Ticker t = market.ticker(id);
                if (t != null) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("tickerId", t.tickerId);
                    detail.put("name", t.name);
                    detail.put("symbol", t.symbol);
                    detail.put("exchangeCode", t.exchangeCode);
                    detail.put("regionIsoCode", event.regionIsoCode);
                    // the row shows name(symbol) and then this
                    detail.put("description", event.name);
                    details.add(detail);
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("date", event.date);
            entry.put("name", event.name);
            entry.put("type", event.type);
            entry.put("hasMoreDetail", !details.isEmpty());
            entry.put("detailList", details);
            out.add(entry);
        }
        return out;
    }

    // ---- route ----

    Object route(Request r) {
        String base = "http://" + r.host + "/";
        List<Map<String, String>> domains = new ArrayList<>();
        for (String key : ROUTE_KEYS) {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("key", key);
            bean.put("domain", base);
            domains.add(bean);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("domains", domains);
        return reply;
    }

    // ---- quotes ----

    static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "request.illegal", "Not a ticker id: " + id);
        }
    }

    Ticker ticker(Request r) {
        Ticker t = market.ticker(parseId(r.param("tickerId")));
        if (t == null) {
            throw new ApiError(404, "target.not.exist", "No ticker " + r.param("tickerId"));
        }
        return t;
    }

    Map<String, Object> realTime(Ticker t) {
        List<Bar> bars = market.bars(t);
        Bar bar = market.last(t);
        double pre = market.preClose(t, bars.size() - 1);
        Map<String, Object> q = simpleRealTime(t);
        q.put("symbol", t.symbol);
        q.put("preClose", MarketData.price(t, pre));
        q.put("open", MarketData.price(t, bar.open));
        q.put("high", MarketData.price(t, bar.high));
        q.put("low", MarketData.price(t, bar.low));
        q.put("volume", String.valueOf(bar.volume));
        double amount = dealAmount(bar);
        q.put("dealAmount", String.format(Locale.US, "%.0f", amount));
        q.put("avg", MarketData.price(t, bar.volume == 0 ? bar.close : amount / bar.volume));
        q.put("vibrateRatio", MarketData.ratio((bar.high - bar.low) / pre));
        double yearHigh = bar.high, yearLow = bar.low, monthHigh = bar.high, monthLow = bar.low;
        long volumeSum = 0;
        for (int i = 0; i < bars.size(); i++) {
            Bar b = bars.get(i);
            yearHigh = Math.max(yearHigh, b.high);
            yearLow = Math.min(yearLow, b.low);
            if (i >= bars.size() - 21) {
                monthHigh = Math.max(monthHigh, b.high);
                monthLow = Math.min(monthLow, b.low);
            }
            volumeSum += b.volume;
        }
        for (String key : new String[]{"weekHigh", "fiftyTwoWkHigh", "yrHigh"}) {
            q.put(key, MarketData.price(t, yearHigh));
        }
        for (String key : new String[]{"weekLow", "fiftyTwoWkLow", "yrLow"}) {
            q.put(key, MarketData.price(t, yearLow));
        }
        q.put("monthHigh", MarketData.price(t, monthHigh));
        q.put("monthLow", MarketData.price(t, monthLow));
        q.put("avgVolume", String.valueOf(volumeSum / bars.size()));
        if (t.type == MarketData.TYPE_STOCK) {
            q.put("marketValue", String.format(Locale.US, "%.0f", t.shares * bar.close));
            q.put("negMarketValue", String.format(Locale.US, "%.0f", t.shares * bar.close));
            q.put("totalShares", String.format(Locale.US, "%.0f", t.shares));
            q.put("turnoverRate", MarketData.ratio(bar.volume / t.shares));
            q.put("eps", String.format(Locale.US, "%.2f", t.eps));
            q.put("pe", String.format(Locale.US, "%.2f", bar.close / t.eps));
            q.put("dividend", MarketData.ratio(t.dividend));
            q.put("yield", MarketData.ratio(t.dividend));
        }
        if (t.type == MarketData.TYPE_INDEX) {
            int up = 0, down = 0, flat = 0;
            for (Ticker member : market.tickers) {
                if (member.type == MarketData.TYPE_STOCK && member.regionId == t.regionId) {
                    double change = market.last(member).close - market.preClose(member, market.bars(member).size() - 1);
                    if (change > 0) {
                        up++;
                    } else if (change < 0) {
                        down++;
                    } else {
                        flat++;
                    }
                }
            }
            q.put("upNum", String.valueOf(up));
            q.put("downNum", String.valueOf(down));
            q.put("flatNum", String.valueOf(flat));
        }
        if (t.type == MarketData.TYPE_FUND) {
            // a fund's net value is its close; three months back is 63 trading days, or the first stored bar
            Map<String, Object> fund = new LinkedHashMap<>();
            fund.put("change", MarketData.price(t, bar.close - pre));
            fund.put("changeRatio", MarketData.ratio((bar.close - pre) / pre));
            fund.put("netValue", MarketData.price(t, bar.close));
            fund.put("cumulativeNetValue", MarketData.price(t, bar.close));
            fund.put("netDate", MarketData.dayText(bar.date));
            double before = bars.get(Math.max(0, bars.size() - 1 - 63)).close;
            fund.put("threeMonthChangeRatio", MarketData.ratio((bar.close - before) / before));
            q.put("appNonETFData", fund);
        }
        q.put("askList", book(t, bar, 1));
        q.put("bidList", book(t, bar, -1));
        q.put("ask", MarketData.price(t, bar.close + tick(t)));
        q.put("bid", MarketData.price(t, bar.close - tick(t)));
        Exchange exchange = market.exchange(t.exchangeCode);
        q.put("exchangeId", exchange == null ? null : exchange.id);
        q.put("currencyId", String.valueOf(t.currencyId));
        TimeZone zone = market.zone(t);
        q.put("timeZone", zone.getID());
        int offset = zone.getOffset(market.closeTime(t, bar)) / 60000;
        q.put("utcOffset", String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
        Region region = market.region(t.regionId);
        q.put("regionAlias", region == null ? null : region.isoCode);
        return q;
    }

    Map<String, Object> simpleRealTime(Ticker t) {
        List<Bar> bars = market.bars(t);
        Bar bar = market.last(t);
        double pre = market.preClose(t, bars.size() - 1);
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("tickerId", t.tickerId);
        q.put("regionId", t.regionId);
        q.put("exchangeCode", t.exchangeCode);
        q.put("showCode", t.exchangeCode);
        q.put("name", t.name);
        // Every quote reports the market as closed (status "E", "Closed") at any hour, so the app
        // never sees an open session here. A live quote host reports each market's actual trading
        // state.
        q.put("status", "E");
        q.put("statusDesc", "Closed");
        // the last trade the quote push moved the price to, else the last close
        double close = lastTrades.containsKey(t.tickerId) ? lastTrades.get(t.tickerId) : bar.close;
        q.put("close", MarketData.price(t, close));
        q.put("change", MarketData.price(t, close - pre));
        q.put("changeRatio", MarketData.ratio((close - pre) / pre));
        q.put("tradeTime", new Date(market.closeTime(t, bar)));
        return q;
    }

    static double dealAmount(Bar bar) {
        return bar.volume * (bar.open + bar.high + bar.low + bar.close) / 4;
    }

    static double tick(Ticker t) {
        return MarketData.decimals(t) == 4 ? 0.0001 : 0.01;
    }

    /** Five price levels above (side 1, asks) or below (side -1, bids) the close. */
    List<Map<String, String>> book(Ticker t, Bar bar, int side) {
        List<Map<String, String>> levels = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            Map<String, String> level = new LinkedHashMap<>();
            level.put("price", MarketData.price(t, bar.close + side * i * tick(t)));
            // These five levels on each side are built from the close and the day's volume (volume
            // / (2000 × level), at least 1), not from resting orders as in a live book. For
            // example, a 4,000,000-share day gives 2000, 1000, 666, 500 and 400.
            level.put("volume", String.valueOf(Math.max(1, bar.volume / (2000 * i))));
            levels.add(level);
        }
        return levels;
    }

    Map<String, Object> baseQuote(Ticker t) {
        List<Bar> bars = market.bars(t);
        int last = bars.size() - 1;
        double pre = market.preClose(t, last);
        double prePre = market.preClose(t, Math.max(0, last - 1));
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("tickerId", t.tickerId);
        q.put("preClose", MarketData.price(t, pre));
        q.put("preChange", MarketData.price(t, pre - prePre));
        q.put("preChangeRatio", MarketData.ratio((pre - prePre) / prePre));
        if (t.type == MarketData.TYPE_STOCK && t.regionId == 1) {
            // mainland stocks move at most 10% a day
            q.put("limitUp", MarketData.price(t, pre * 1.1));
            q.put("limitDown", MarketData.price(t, pre * 0.9));
        }
        q.put("tradeStatusName", "Closed");
        q.put("tradeDate", MarketData.dayText(bars.get(last).date));
        return q;
    }

    /** Candles ending before `beforeSec` (all when null), the newest `count` of them, newest first. */
    Map<String, Object> candles(Ticker t, String period, Long beforeSec, int count) {
        List<Bar> all = market.candles(t, period);
        int end = all.size();
        if (beforeSec != null) {
            end = 0;
            while (end < all.size() && market.closeTime(t, all.get(end)) / 1000 < beforeSec) {
                end++;
            }
        }
        int start = Math.max(0, end - Math.max(1, count));
        List<Object> list = new ArrayList<>();
        for (int i = end - 1; i >= start; i--) {
            list.add(candle(t, all, i));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("tickerKDatas", list);
        reply.put("hasMoreData", start > 0);
        return reply;
    }

    Map<String, Object> candle(Ticker t, List<Bar> bars, int i) {
        Bar bar = bars.get(i);
        Map<String, Object> prices = new LinkedHashMap<>();
        prices.put("open", MarketData.price(t, bar.open));
        prices.put("high", MarketData.price(t, bar.high));
        prices.put("low", MarketData.price(t, bar.low));
        prices.put("close", MarketData.price(t, bar.close));
        prices.put("preClose", MarketData.price(t, i > 0 ? bars.get(i - 1).close : bar.open));
        for (int n : new int[]{5, 10, 20, 30, 60, 120}) {
            Double ma = MarketData.movingAverage(bars, i, n);
            prices.put("ma" + n, ma == null ? null : MarketData.price(t, ma));
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("tickerId", t.tickerId);
        c.put("tradeTime", new Date(market.closeTime(t, bar)));
        c.put("volume", String.valueOf(bar.volume));
        c.put("dealAmount", String.format(Locale.US, "%.0f", dealAmount(bar)));
        if (t.type == MarketData.TYPE_STOCK) {
            c.put("turnoverRate", MarketData.ratio(bar.volume / t.shares));
            c.put("marketValue", String.format(Locale.US, "%.0f", t.shares * bar.close));
            c.put("pe", String.format(Locale.US, "%.2f", bar.close / t.eps));
        }
        // no splits or dividends are stored, so the three restorations agree
        c.put("forwardKData", prices);
        c.put("afterKData", prices);
        c.put("noneKData", prices);
        return c;
    }

    Map<String, Object> trend(Ticker t, String trendType) {
        List<Bar> bars = market.trend(t, trendType);
        List<Bar> all = market.bars(t);
        List<Object> list = new ArrayList<>();
        for (Bar bar : bars) {
            list.add(candle(t, all, all.indexOf(bar)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("tickerKDatas", list);
        reply.put("hasMoreData", false);
        return reply;
    }

    /** "m1": the last session minute by minute; "m5": the last five sessions by 5 minutes (the five-day chart); from the cursor minute on. */
    Map<String, Object> minutes(Ticker t, String minuteType, Long afterSec) {
        List<Bar> bars = market.bars(t);
        int days = "m5".equals(minuteType) ? Math.min(5, bars.size()) : 1;
        List<Object> list = new ArrayList<>();
        for (Bar day : bars.subList(bars.size() - days, bars.size())) {
            List<Slice> slices = MarketData.group(market.minutes(t, day), "m5".equals(minuteType) ? 5 : 1);
            long volume = 0;
            double amount = 0;
            for (Slice slice : slices) {
                volume += slice.volume;
                amount += slice.amount;
                if (afterSec != null && slice.time / 1000 < afterSec) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tradeTime", new Date(slice.time));
                m.put("close", MarketData.price(t, slice.price));
                m.put("volume", String.valueOf(slice.volume));
                m.put("dealAmount", String.format(Locale.US, "%.0f", slice.amount));
                m.put("avg", MarketData.price(t, volume == 0 ? slice.price : amount / volume));
                list.add(m);
            }
        }
        Bar bar = market.last(t);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("high", MarketData.price(t, bar.high));
        reply.put("low", MarketData.price(t, bar.low));
        reply.put("preClose", MarketData.price(t, market.preClose(t, market.bars(t).size() - 1)));
        reply.put("tickerMinutes", list);
        return reply;
    }

    /** The last `count` deals before `beforeSec`, newest first: one per minute of the session. */
    List<Object> deals(Ticker t, Long beforeSec, int count) {
        List<Slice> minutes = market.minutes(t);
        List<Object> out = new ArrayList<>();
        // Each deal here is one whole minute slice of the stored session, and its side is guessed
        // from the price move against the minute before. A live feed lists single trades with
        // their real side.
        for (int i = minutes.size() - 1; i >= 0 && out.size() < count; i--) {
            Slice slice = minutes.get(i);
            if (beforeSec != null && slice.time / 1000 >= beforeSec) {
                continue;
            }
            double before = i > 0 ? minutes.get(i - 1).price : slice.price;
            Map<String, Object> deal = new LinkedHashMap<>();
            deal.put("tickerId", t.tickerId);
            deal.put("tradeBsFlag", slice.price > before ? "b" : slice.price < before ? "s" : "");
            deal.put("tradeTime", MarketData.isoText(slice.time));
            deal.put("volume", String.valueOf(slice.volume));
            deal.put("deal", MarketData.price(t, slice.price));
            out.add(deal);
        }
        return out;
    }

    /**
     * Money flow of the last day and the four before it: a rising day's amount is counted as
     * inflow, a falling day's as outflow; orders are split 10/25/35/30 from super to small.
     */
    Map<String, Object> capital(Ticker t) {
        List<Bar> bars = market.bars(t);
        List<Object> days = new ArrayList<>();
        Map<String, Object> latest = null;
        for (int i = Math.max(0, bars.size() - 5); i < bars.size(); i++) {
            latest = capitalOf(t, bars, i);
            days.add(latest);
        }
        Map<String, Object> reply = new LinkedHashMap<>(latest);
        reply.put("capitalList", days);
        return reply;
    }

    Map<String, Object> capitalOf(Ticker t, List<Bar> bars, int i) {
        Bar bar = bars.get(i);
        double amount = dealAmount(bar);
        double pre = market.preClose(t, i);
        // Inflow and outflow come from the day's price change, not from classifying actual trades.
        // The buy share is 0.5 plus five times the change ratio, held to between 0.05 and 0.95.
        // For example, a 2% rise gives 0.6, so on a 1,000,000 amount the main money (350,000)
        // splits into 210,000 inflow and 140,000 outflow.
        double buyShare = Math.max(0.05, Math.min(0.95, 0.5 + (bar.close - pre) / pre * 5));
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("tradeDate", new Date(market.closeTime(t, bar)));
        c.put("superVolume", String.format(Locale.US, "%.0f", amount * 0.10));
        c.put("largeVolume", String.format(Locale.US, "%.0f", amount * 0.25));
        c.put("mediumVolume", String.format(Locale.US, "%.0f", amount * 0.35));
        c.put("smallVolume", String.format(Locale.US, "%.0f", amount * 0.30));
        double main = amount * 0.35;
        c.put("mainInflow", String.format(Locale.US, "%.0f", main * buyShare));
        c.put("mainOutflow", String.format(Locale.US, "%.0f", main * (1 - buyShare)));
        double retail = amount * 0.65;
        c.put("retailInflow", String.format(Locale.US, "%.0f", retail * buyShare));
        c.put("retailOutflow", String.format(Locale.US, "%.0f", retail * (1 - buyShare)));
        return c;
    }

    // ---- search ----

    static final String[] TYPE_NAMES = {"", "Indices", "Stocks", "Funds", "Commodities", "Bonds", "Foreign exchange"};

    /**
     * Tickers whose symbol starts with the keys or whose name contains them (case ignored), in
     * one category per ticker type; `types` is "all"/"" or type codes joined by commas; each
     * category skips `skip` matches and holds at most `limit`.
     */
    List<Object> search(String keys, String types, int skip, int limit) {
        String key = keys.trim().toLowerCase(Locale.ROOT);
        List<Object> categories = new ArrayList<>();
        if (key.isEmpty()) {
            return categories;
        }
        for (int type = 1; type < TYPE_NAMES.length; type++) {
            if (!("all".equals(types) || types.isEmpty() || ("," + types + ",").contains("," + type + ","))) {
                continue;
            }
            List<Ticker> matches = new ArrayList<>();
            for (Ticker t : market.tickers) {
                if (t.type == type && (t.symbol.toLowerCase(Locale.ROOT).startsWith(key)
                        || t.name.toLowerCase(Locale.ROOT).contains(key))) {
                    matches.add(t);
                }
            }
            if (matches.isEmpty()) {
                continue;
            }
            List<Object> list = new ArrayList<>();
            for (int i = skip; i < Math.min(matches.size(), skip + limit); i++) {
                list.add(searchTuple(matches.get(i)));
            }
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("categoryId", String.valueOf(type));
            category.put("categoryName", TYPE_NAMES[type]);
            category.put("hasMore", matches.size() > skip + limit);
            category.put("list", list);
            categories.add(category);
        }
        return categories;
    }

    Map<String, Object> searchTuple(Ticker t) {
        Exchange exchange = market.exchange(t.exchangeCode);
        Region region = market.region(t.regionId);
        Map<String, Object> tuple = new LinkedHashMap<>();
        tuple.put("tickerId", t.tickerId);
        tuple.put("tickerSymbol", t.symbol);
        tuple.put("tickerName", t.name);
        tuple.put("tickerType", String.valueOf(t.type));
        tuple.put("regionId", t.regionId);
        tuple.put("regionAreaCode", region == null ? null : region.isoCode);
        tuple.put("regionName", region == null ? null : region.name);
        tuple.put("exchangeCode", t.exchangeCode);
        tuple.put("exchangeId", exchange == null ? null : String.valueOf(exchange.id));
        tuple.put("exchangeName", exchange == null ? null : exchange.name);
        tuple.put("currencyId", t.currencyId);
        tuple.put("showCode", t.exchangeCode);
        tuple.put("fundSecType", secType(t));
        return tuple;
    }

    /** Tickers of the given type (0 = any) in the regions, best day first. */
    List<Ticker> ranked(int type, List<Integer> regionIds) {
        List<Ticker> out = new ArrayList<>();
        for (Ticker t : market.tickers) {
            if ((type == 0 || t.type == type) && (regionIds == null || regionIds.contains(t.regionId))) {
                out.add(t);
            }
        }
        Collections.sort(out, new Comparator<Ticker>() {
            @Override
            public int compare(Ticker a, Ticker b) {
                return Double.compare(changeRatio(b), changeRatio(a));
            }
        });
        return out;
    }

    double changeRatio(Ticker t) {
        double pre = market.preClose(t, market.bars(t).size() - 1);
        return (market.last(t).close - pre) / pre;
    }
}
