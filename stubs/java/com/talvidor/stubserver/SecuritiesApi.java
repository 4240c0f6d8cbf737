// Stand-in for the market tabs, fund and stock pages of the app's securities host: lists,
// sectors, rankings and fund figures are computed from the tickers and bars of the data file.
package com.talvidor.stubserver;

import com.talvidor.stubserver.MarketData.Bar;
import com.talvidor.stubserver.MarketData.Region;
import com.talvidor.stubserver.MarketData.Ticker;
import com.talvidor.stubserver.StubServer.ApiError;
import com.talvidor.stubserver.StubServer.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SecuritiesApi {
    /**
     * Cards of the stock tab: id, name, as the app's stock screen and push topics number them
     * (8 gainers, 9 losers, 10 turnover rate, 12 volume).
     */
    static final String[][] CARDS = {{"8", "Top gainers"}, {"9", "Top losers"}, {"10", "Turnover rate"}, {"12", "Most active"}};

    private final MarketData market;
    private final MarketApi quotes;
    private final UserData users;
    /** Index ids chosen per caller (account uuid, or device id before login). */
    private final Map<String, List<Integer>> chosenIndices = new HashMap<>();
    /** Bullish (1) or bearish (2) vote per ticker and caller. */
    private final Map<Integer, Map<String, Integer>> votes = new HashMap<>();

    SecuritiesApi(MarketData market, MarketApi quotes, UserData users) {
        this.market = market;
        this.quotes = quotes;
        this.users = users;
    }

    void register(StubServer s) {
        s.on("GET", "api/securities/market/tabs/{tabId}/{regionIds}/news", r ->
                quotes.newsModels(MarketApi.regionIds(r.param("regionIds")), r));
        s.on("GET", "api/securities/market/tabs/indices/{indexIds}", r -> {
            List<Integer> out = new ArrayList<>();
            for (Integer id : MarketApi.regionIds(r.param("indexIds"))) {
                Ticker t = market.ticker(id);
                if (t != null && t.type == MarketData.TYPE_INDEX) {
                    out.add(id);
                }
            }
            return out;
        });
        s.on("GET", "api/securities/market/tabs/userIndices/{regionIds}", r -> {
            List<Integer> chosen = chosenIndices.get(caller(r));
            List<Ticker> tickers = new ArrayList<>();
            if (chosen == null) {
                tickers = quotes.ranked(MarketData.TYPE_INDEX, MarketApi.regionIds(r.param("regionIds")));
            } else {
                for (Integer id : chosen) {
                    tickers.add(market.ticker(id));
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("tickerTupleList", quotes.tuples(tickers));
            reply.put("times", System.currentTimeMillis());
            return reply;
        });
        s.on("PUT", "api/securities/market/tabs/userIndices/{indexIds}", r -> {
            List<Integer> ids = new ArrayList<>();
            for (Integer id : MarketApi.regionIds(r.param("indexIds"))) {
                Ticker t = market.ticker(id);
                if (t == null || t.type != MarketData.TYPE_INDEX) {
                    throw new ApiError(400, "target.not.exist", "Not an index: " + id);
                }
                ids.add(id);
            }
            chosenIndices.put(caller(r), ids);
            return ids;
        });
        s.on("GET", "api/securities/market/tabs/1/hotcategories/{regionIds}", r ->
                categories(MarketApi.regionIds(r.param("regionIds")), 5));
        s.on("GET", "api/securities/market/tabs/1/hotboards/{regionIds}", r -> sectors(MarketApi.regionIds(r.param("regionIds"))));
        s.on("GET", "api/securities/market/tabs/1/stocks/{regionIds}", r -> {
            List<Integer> regions = MarketApi.regionIds(r.param("regionIds"));
            Map<String, Object> indices = new LinkedHashMap<>();
            indices.put("id", "0");
            indices.put("name", "Indices");
            indices.put("tickerTupleArrayList", quotes.tuples(quotes.ranked(MarketData.TYPE_INDEX, regions)));
            Map<String, Object> boards = new LinkedHashMap<>();
            boards.put("id", "0");
            boards.put("name", "Sectors");
            boards.put("marketSectorArrayList", sectors(regions));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("marketIndexList", indices);
            detail.put("marketListCategory", boards);
            detail.put("marketCategoryList", categories(regions, 5));
            detail.put("economicCalendar", nextEvent(r.param("regionIds")));
            return detail;
        });
        s.on("GET", "api/securities/market/tabs/cards/economiccalendar/{regionIds}", r -> nextEvent(r.param("regionIds")));
        s.on("GET", "api/securities/market/tabs/{regionIds}/marketSectors", r -> {
            List<Integer> regions = MarketApi.regionIds(r.param("regionIds"));
            List<Object> areas = new ArrayList<>();
            for (Region region : market.regions) {
                if (regions.isEmpty() || regions.contains(region.id)) {
                    int[] count = breadth(quotes.ranked(MarketData.TYPE_STOCK, Collections.singletonList(region.id)));
                    Map<String, Object> area = new LinkedHashMap<>();
                    area.put("id", region.id);
                    area.put("name", region.isoCode);
                    area.put("code", region.isoCode);
                    area.put("upNumber", String.valueOf(count[0]));
                    area.put("flatNumber", String.valueOf(count[1]));
                    area.put("downNumber", String.valueOf(count[2]));
                    areas.add(area);
                }
            }
            List<Map<String, Object>> sectors = sectors(regions);
            if (r.intQuery("direction", -1) == 1) {
                Collections.reverse(sectors);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("marketSectorList", page(new ArrayList<Object>(sectors), r));
            reply.put("areaSectorList", areas);
            return reply;
        });
        s.on("GET", "api/securities/market/tabs/selectors/{regionId}/{sectorId}", r -> {
            List<Integer> regions = MarketApi.regionIds(r.param("regionId"));
            for (Map<String, Object> sector : sectors(regions)) {
                if (sector.get("id").equals(r.param("sectorId"))) {
                    Map<String, Object> reply = new LinkedHashMap<>();
                    reply.put("marketSector", sector);
                    reply.put("tickerTupleList", quotes.tuples(members(regions, (String) sector.get("name"))));
                    return reply;
                }
            }
            throw new ApiError(404, "target.not.exist", "No sector " + r.param("sectorId"));
        });
        s.on("GET", "api/securities/market/tabs/futures/{groupsId}", r -> {
            // the commodity's group: the futures traded on the same exchange as the one named
            Ticker named = market.ticker(MarketApi.parseId(r.param("groupsId")));
            List<Ticker> group = new ArrayList<>();
            for (Ticker t : quotes.ranked(MarketData.TYPE_FUTURES, null)) {
                if (named == null || named.type != MarketData.TYPE_FUTURES || named.exchangeCode.equals(t.exchangeCode)) {
                    group.add(t);
                }
            }
            return quotes.tuples(group);
        });
        s.on("GET", "api/securities/market/tabs/futures/{regionIds}/{cardId}", r -> {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", r.param("cardId"));
            category.put("name", "Commodities");
            category.put("type", String.valueOf(MarketData.TYPE_FUTURES));
            category.put("tickerTupleArrayList", quotes.tuples(quotes.ranked(MarketData.TYPE_FUTURES, null)));
            return category;
        });
        s.on("GET", "api/securities/market/tabs/{regionIds}/cards/{cardId}", r -> {
            List<Ticker> stocks = card(MarketApi.regionIds(r.param("regionIds")), r.param("cardId"));
            // the app's direction: -1 largest first, 1 smallest first; the card's own order otherwise
            int direction = r.intQuery("direction", 0);
            if (direction == 1 && !"9".equals(r.param("cardId")) || direction == -1 && "9".equals(r.param("cardId"))) {
                Collections.reverse(stocks);
            }
            return page(cardTuples(stocks, r.param("cardId")), r);
        });
        s.on("GET", "api/securities/market/tabs/{tabId}/futures/{regionId}", r -> quotes.tuples(quotes.ranked(MarketData.TYPE_FUTURES, null)));
        s.on("GET", "api/securities/market/tabs/{tabId}/foreignExchanges/{regionId}", r -> quotes.tuples(quotes.ranked(MarketData.TYPE_CURRENCY, null)));
        registerFunds(s);
        registerStockPages(s);
    }

    /** The caller's account, or its device when no one is logged in. */
    String caller(Request r) {
        if (r.token != null && !r.token.isEmpty()) {
            return users.user(r).uuid;
        }
        return "device:" + r.query("deviceId", "");
    }

    /** {rising, unchanged, falling} counts. */
    int[] breadth(List<Ticker> tickers) {
        int[] count = new int[3];
        for (Ticker t : tickers) {
            double ratio = quotes.changeRatio(t);
            count[ratio > 0 ? 0 : ratio == 0 ? 1 : 2]++;
        }
        return count;
    }

    List<Ticker> members(List<Integer> regions, String sector) {
        List<Ticker> out = new ArrayList<>();
        for (Ticker t : quotes.ranked(MarketData.TYPE_STOCK, regions.isEmpty() ? null : regions)) {
            if (sector.equals(t.sector)) {
                out.add(t);
            }
        }
        return out;
    }

    /** One entry per sector of the regions' stocks: mean day change, breadth and leading stock. */
    List<Map<String, Object>> sectors(List<Integer> regions) {
        // a sector is one market's: its name in one region
        List<String> names = new ArrayList<>();
        for (Ticker t : quotes.ranked(MarketData.TYPE_STOCK, regions.isEmpty() ? null : regions)) {
            if (t.sector != null && !names.contains(t.regionId + ":" + t.sector)) {
                names.add(t.regionId + ":" + t.sector);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : names) {
            String name = key.substring(key.indexOf(':') + 1);
            List<Ticker> members = members(Collections.singletonList(Integer.valueOf(key.substring(0, key.indexOf(':')))), name);
            double sum = 0;
            for (Ticker t : members) {
                sum += quotes.changeRatio(t);
            }
            int[] count = breadth(members);
            Ticker leader = members.get(0);
            Map<String, Object> sector = new LinkedHashMap<>();
            sector.put("id", String.valueOf(Math.abs(key.hashCode())));
            sector.put("name", name);
            sector.put("changeRatio", MarketData.ratio(sum / members.size()));
            sector.put("upNumber", count[0]);
            sector.put("flatNum", count[1]);
            sector.put("downNumber", count[2]);
            sector.put("regionId", String.valueOf(leader.regionId));
            Region region = market.region(leader.regionId);
            sector.put("countryISOCode", region == null ? null : region.isoCode);
            sector.put("tickerTuple", quotes.tuple(leader));
            out.add(sector);
        }
        Collections.sort(out, (a, b) -> Double.compare(Double.parseDouble((String) b.get("changeRatio")),
                Double.parseDouble((String) a.get("changeRatio"))));
        return out;
    }

    /**
     * Stocks of the card: gainers (best first), losers (worst first), highest turnover rate (day
     * volume over shares) or most traded amount.
     */
    List<Ticker> card(List<Integer> regions, String cardId) {
        List<Ticker> stocks = quotes.ranked(MarketData.TYPE_STOCK, regions.isEmpty() || regions.contains(0) ? null : regions);
        if ("9".equals(cardId)) {
            Collections.reverse(stocks);
        } else if ("10".equals(cardId)) {
            Collections.sort(stocks, (a, b) -> Double.compare(market.last(b).volume / b.shares, market.last(a).volume / a.shares));
        } else if ("12".equals(cardId)) {
            Collections.sort(stocks, (a, b) -> Double.compare(MarketApi.dealAmount(market.last(b)) * market.usdValue(b.currencyId),
                    MarketApi.dealAmount(market.last(a)) * market.usdValue(a.currencyId)));
        }
        return stocks;
    }

    /** Tuples of a card; the turnover card carries each stock's turnover rate. */
    List<Object> cardTuples(List<Ticker> stocks, String cardId) {
        List<Object> out = new ArrayList<>();
        for (Ticker t : stocks) {
            Map<String, Object> tuple = quotes.tuple(t);
            if ("10".equals(cardId)) {
                tuple.put("turnoverRate", MarketData.ratio(market.last(t).volume / t.shares));
            }
            out.add(tuple);
        }
        return out;
    }

    List<Object> categories(List<Integer> regions, int size) {
        List<Object> out = new ArrayList<>();
        for (String[] card : CARDS) {
            List<Ticker> tickers = card(regions, card[0]);
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", card[0]);
            category.put("name", card[1]);
            category.put("type", String.valueOf(MarketData.TYPE_STOCK));
            category.put("tickerTupleArrayList", cardTuples(tickers.subList(0, Math.min(size, tickers.size())), card[0]));
            out.add(category);
        }
        return out;
    }

    /** The first calendar day from the trade date on with events in the regions. */
    Object nextEvent(String regionIds) {
        String first = null;
        for (MarketData.CalendarEvent event : market.calendar) {
            if (event.date.compareTo(market.tradeDate) >= 0 && quotes.inRegions(event, MarketApi.regionIds(regionIds))
                    && (first == null || event.date.compareTo(first) < 0)) {
                first = event.date;
            }
        }
        List<Object> day = first == null ? new ArrayList<>() : quotes.calendar(MarketApi.regionIds(regionIds), first);
        if (day.isEmpty()) {
            return null;
        }
        // The market cards read the event's date as an ISO date-time (IsoDateTimeUtils.parseCalendar);
        // the calendar pages take the plain day.
        @SuppressWarnings("unchecked")
        Map<String, Object> event = new LinkedHashMap<>((Map<String, Object>) day.get(0));
        event.put("date", event.get("date") + "T00:00:00.000+0000");
        return event;
    }

    // ---- funds ----

    List<Ticker> funds(Request r) {
        List<Ticker> out = new ArrayList<>();
        String regions = r.query("regionIds", r.query("regionId", ""));
        List<Integer> regionIds = regions.isEmpty() || "0".equals(regions) ? null : MarketApi.regionIds(regions);
        for (Ticker t : quotes.ranked(MarketData.TYPE_FUND, regionIds)) {
            String type = r.query("fundType", "");
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(String.valueOf(fundTypeId(t)))) {
                continue;
            }
            // the star rating comes from a rating bar ("4.0"); this file's ratings are agency 1's
            String agency = r.query("ratingAgenciesId", "1");
            double star = Double.parseDouble(r.query("star", "0"));
            if (star > 0 && (!"1".equals(agency) || star > t.rating)) {
                continue;
            }
            // the price range: the fund's net value (last close)
            double low = Double.parseDouble(r.query("low", "-1e9")), high = Double.parseDouble(r.query("high", "1e9"));
            double price = market.last(t).close;
            if (price < low || price > high) {
                continue;
            }
            out.add(t);
        }
        return out;
    }

    /** The events' kinds as the ticker's events page shows them (it shows the text as sent), by the calendar's codes. */
    static final Map<Integer, String> EVENT_KINDS = new java.util.HashMap<>();

    static {
        EVENT_KINDS.put(6, "Earnings release");
        EVENT_KINDS.put(11, "Event");
        EVENT_KINDS.put(14, "Economic data");
    }

    static final String[] FUND_TYPES = {"", "equity", "bond", "index"};

    static int fundTypeId(Ticker t) {
        for (int i = 1; i < FUND_TYPES.length; i++) {
            if (FUND_TYPES[i].equals(t.fundType)) {
                return i;
            }
        }
        return 0;
    }

    /** The period type as a number; anything else counts as 1 (one day). */
    static int periodType(String type) {
        return type != null && type.matches("[1-5]") ? Integer.parseInt(type) : 1;
    }

    /** Change over the period of the type: 1 day, 2 week, 3 month, 4 all stored bars, 5 this year. */
    double periodChange(Ticker t, String type) {
        List<Bar> bars = market.bars(t);
        int back = "2".equals(type) ? 5 : "3".equals(type) ? 21 : "4".equals(type) ? bars.size() : 1;
        if ("5".equals(type)) {
            // from the last close of the previous year, or the first stored bar of this year
            String year = market.tradeDate.substring(0, 4);
            back = bars.size() - 1;
            for (int i = bars.size() - 1; i > 0; i--) {
                if (!bars.get(i - 1).date.startsWith(year)) {
                    back = bars.size() - i;
                    break;
                }
            }
        }
        double from = bars.get(Math.max(0, bars.size() - 1 - back)).close;
        return (market.last(t).close - from) / from;
    }

    Map<String, Object> marketFund(Ticker t, String changeRatioType) {
        Map<String, Object> fund = new LinkedHashMap<>();
        Map<String, Object> tuple = quotes.tuple(t);
        fund.put("tickerId", t.tickerId);
        fund.put("symbol", t.symbol);
        fund.put("showCode", t.exchangeCode);
        fund.put("secType", MarketApi.secType(t));
        fund.put("name", t.name);
        fund.put("exchangeCode", t.exchangeCode);
        fund.put("countryISOCode", tuple.get("countryISOCode"));
        fund.put("regionIsoCode", tuple.get("countryISOCode"));
        fund.put("netValue", tuple.get("price"));
        fund.put("price", tuple.get("price"));
        fund.put("change", tuple.get("change"));
        fund.put("changeRatio", MarketData.ratio(periodChange(t, changeRatioType)));
        fund.put("changeRatioType", periodType(changeRatioType));
        fund.put("label", t.fundType);
        fund.put("saleStatus", 1);
        fund.put("status", 0);
        return fund;
    }

    void registerFunds(StubServer s) {
        s.on("GET", "api/securities/market/tabs/funds/selection", r -> {
            List<Object> out = new ArrayList<>();
            for (Ticker t : funds(r)) {
                out.add(marketFund(t, r.query("earnningType", "1")));
            }
            // the app pages by the number of funds it already holds
            int from = Math.min(out.size(), Math.max(0, r.intQuery("count", 0)));
            return new ArrayList<>(out.subList(from, Math.min(out.size(), from + r.intQuery("pageSize", out.size()))));
        });
        s.on("GET", "api/securities/market/tabs/funds/getMarketNewFundList/{saleStatus}", r -> {
            // no fund of the data file is still in subscription
            return "1".equals(r.param("saleStatus")) ? new ArrayList<>() : page(fundList(funds(r), "1"), r);
        });
        s.on("GET", "api/securities/market/tabs/funds/featuredFundTopics/{regionId}", r ->
                page(new ArrayList<Object>(topics(r.param("regionId"), "1")), r));
        s.on("GET", "api/securities/market/tabs/funds/featuredFundTopic/{id}/{changeRatioType}", r -> {
            for (Map<String, Object> topic : topics("0", r.param("changeRatioType"))) {
                if (String.valueOf(topic.get("id")).equals(r.param("id"))) {
                    return topic;
                }
            }
            throw new ApiError(404, "target.not.exist", "No topic " + r.param("id"));
        });
        s.on("GET", "api/securities/market/tabs/funds/themes/{regionId}", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> theme : themes("1")) {
                Map<String, Object> tuple = new LinkedHashMap<>(theme);
                tuple.remove("tickerTuple");
                tuple.remove("description");
                out.add(tuple);
            }
            return out;
        });
        s.on("GET", "api/securities/market/tabs/funds/themeInfo/{themeId}/{changeRatioType}", r -> {
            for (Map<String, Object> theme : themes(r.param("changeRatioType"))) {
                if (String.valueOf(theme.get("id")).equals(r.param("themeId"))) {
                    return theme;
                }
            }
            throw new ApiError(404, "target.not.exist", "No theme " + r.param("themeId"));
        });
        s.on("GET", "api/securities/market/tabs/funds/revenueRank/tab/{regionId}", r -> {
            List<Object> out = new ArrayList<>();
            for (int i = 1; i < FUND_TYPES.length; i++) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("value", String.valueOf(i));
                tab.put("name", FUND_TYPES[i]);
                out.add(tab);
            }
            return out;
        });
        s.on("GET", "api/securities/market/tabs/funds/revenueRank", r -> {
            final String type = r.query("changeRatioType", "1");
            List<Ticker> ranked = funds(r);
            Collections.sort(ranked, (a, b) -> Double.compare(periodChange(b, type), periodChange(a, type)));
            List<Object> out = new ArrayList<>();
            for (Ticker t : ranked) {
                Map<String, Object> tuple = quotes.tuple(t);
                tuple.put("changeRatio", MarketData.ratio(periodChange(t, type)));
                out.add(tuple);
            }
            return page(out, r);
        });
        s.on("GET", "api/securities/market/tabs/funds/spinners", r -> {
            Map<String, Object> spinners = new LinkedHashMap<>();
            // the app puts its own "all" entry before the regions and the types
            List<Object> types = new ArrayList<>();
            for (int i = 1; i < FUND_TYPES.length; i++) {
                types.add(spinner(FUND_TYPES[i], i, i));
            }
            spinners.put("typeSpinnerList", types);
            // the agencies whose ratings the star filter reads: the file's ratings are one agency's
            spinners.put("ratingAgenciesSpinnerList", Collections.singletonList(spinner("Talvidor Fund Rating", 1, 1)));
            // the screen starts on entry 4 (since listing)
            spinners.put("earningsSpinnerList", java.util.Arrays.asList(spinner("day", 1, 1), spinner("week", 2, 2),
                    spinner("month", 3, 3), spinner("this year", 5, 5), spinner("since listing", 4, 4)));
            List<Object> regions = new ArrayList<>();
            for (Region region : market.regions) {
                if (!quotes.ranked(MarketData.TYPE_FUND, Collections.singletonList(region.id)).isEmpty()) {
                    regions.add(spinner(region.name, region.id, region.id));
                }
            }
            spinners.put("marketRegionList", regions);
            return spinners;
        });
        s.on("GET", "fund-banners/{id}.png", r -> bannerPicture(String.valueOf(topic(r.param("id")).get("name"))));
        s.on("GET", "fund-banners/{id}", r -> String.valueOf(topic(r.param("id")).get("summary")));
        s.on("GET", "api/securities/fund/{tickerId}/brief", r -> fundBrief(fund(r)));
        s.on("GET", "api/securities/fund/{tickerId}/position", r -> fundPosition(fund(r)));
        s.on("GET", "api/securities/fund/{tickerId}/ratings", r -> {
            Ticker t = fund(r);
            Map<String, Object> rating = new LinkedHashMap<>();
            rating.put("ratingId", 1);
            // the cycle in years (the app adds its year sign) and the plain day it shows
            rating.put("ratingCycle", "3");
            rating.put("ratingDate", market.tradeDate);
            rating.put("ratingResults", t.rating);
            rating.put("rating", t.rating + " stars");
            return Collections.singletonList(rating);
        });
        s.on("GET", "api/securities/fund/{tickerId}/perform", r -> {
            Ticker t = fund(r);
            List<Object> out = new ArrayList<>();
            String[][] periods = {{"1", "1 day"}, {"2", "1 week"}, {"3", "1 month"}, {"4", "since listing"}};
            for (String[] period : periods) {
                int rank = 1;
                for (Ticker other : quotes.ranked(MarketData.TYPE_FUND, null)) {
                    if (other != t && periodChange(other, period[0]) > periodChange(t, period[0])) {
                        rank++;
                    }
                }
                Map<String, Object> perform = new LinkedHashMap<>();
                perform.put("during", period[1]);
                perform.put("applies", MarketData.ratio(periodChange(t, period[0])));
                perform.put("ranking", rank + "/" + quotes.ranked(MarketData.TYPE_FUND, null).size());
                out.add(perform);
            }
            return out;
        });
        s.on("GET", "api/securities/market/tabs/{tabId}/funds/{regionId}", r -> {
            List<Integer> regionIds = "0".equals(r.param("regionId")) ? null : MarketApi.regionIds(r.param("regionId"));
            // the recommended funds: the regions' funds by their change since listing, best first
            final List<Ticker> funds = quotes.ranked(MarketData.TYPE_FUND, regionIds);
            Collections.sort(funds, (a, b) -> Double.compare(periodChange(b, "4"), periodChange(a, "4")));
            List<Object> recommended = new ArrayList<>();
            for (Ticker t : funds) {
                Map<String, Object> fund = new LinkedHashMap<>(quotes.tuple(t));
                fund.put("label", t.fundType);
                fund.put("changeRatio", MarketData.ratio(periodChange(t, "4")));
                fund.put("changeRatioType", 4);
                fund.put("tagList", java.util.Arrays.asList(t.fundType, t.rating + " stars"));
                recommended.add(fund);
            }
            int rising = 0;
            for (Ticker t : funds) {
                rising += quotes.changeRatio(t) > 0 ? 1 : 0;
            }
            Map<String, Object> selection = new LinkedHashMap<>();
            selection.put("descriptionInHtml", funds.size() + " funds in your markets, " + rising + " up today");
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("fundSelection", selection);
            tab.put("arithmeticRecommendFunds", recommended);
            tab.put("highlightedFund", recommended.isEmpty() ? null : recommended.get(0));
            tab.put("featuredFundTopics", topics(r.param("regionId"), "1"));
            // a banner per featured topic: its picture and its page on this server
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> topic : topics(r.param("regionId"), "1")) {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("imageUrl", "http://" + r.host + "/fund-banners/" + topic.get("id") + ".png");
                banner.put("targetUrl", "http://" + r.host + "/fund-banners/" + topic.get("id"));
                banners.add(banner);
            }
            tab.put("banners", banners);
            tab.put("fundIndexList", quotes.tuples(quotes.ranked(MarketData.TYPE_INDEX,
                    "0".equals(r.param("regionId")) ? null : MarketApi.regionIds(r.param("regionId")))));
            return tab;
        });
    }

    List<Object> fundList(List<Ticker> tickers, String changeRatioType) {
        List<Object> out = new ArrayList<>();
        for (Ticker t : tickers) {
            out.add(marketFund(t, changeRatioType));
        }
        return out;
    }

    /** The page at pageIndex, counted from 0 as the app's lists count their pages. */
    static List<Object> page(List<Object> items, Request r) {
        int size = r.intQuery("pageSize", items.size());
        int from = Math.min(items.size(), Math.max(0, r.intQuery("pageIndex", 0)) * Math.max(1, size));
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    static Map<String, Object> spinner(String name, int id, int value) {
        Map<String, Object> spinner = new LinkedHashMap<>();
        spinner.put("name", name);
        spinner.put("id", id);
        spinner.put("value", value);
        return spinner;
    }

    Ticker fund(Request r) {
        Ticker t = quotes.ticker(r);
        if (t.type != MarketData.TYPE_FUND) {
            throw new ApiError(404, "target.not.exist", t.name + " is not a fund");
        }
        return t;
    }

    /** One topic per region that has funds: its funds and their mean change. */
    List<Map<String, Object>> topics(String regionId, String changeRatioType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Region region : market.regions) {
            if (!"0".equals(regionId) && !MarketApi.regionIds(regionId).contains(region.id)) {
                continue;
            }
            List<Ticker> funds = quotes.ranked(MarketData.TYPE_FUND, Collections.singletonList(region.id));
            if (funds.isEmpty()) {
                continue;
            }
            double sum = 0;
            for (Ticker t : funds) {
                sum += periodChange(t, changeRatioType);
            }
            Map<String, Object> topic = new LinkedHashMap<>();
            topic.put("id", region.id);
            topic.put("name", region.name + " funds");
            topic.put("summary", funds.size() + " funds listed in " + region.name);
            topic.put("content", topic.get("summary"));
            topic.put("tickerTupleList", quotes.tuples(funds));
            topic.put("changeRatio", MarketData.ratio(sum / funds.size()));
            topic.put("changeRatioType", periodType(changeRatioType));
            out.add(topic);
        }
        return out;
    }

    Map<String, Object> topic(String id) {
        for (Map<String, Object> topic : topics("0", "1")) {
            if (String.valueOf(topic.get("id")).equals(id)) {
                return topic;
            }
        }
        throw new ApiError(404, "target.not.exist", "No topic " + id);
    }

    /** A banner picture: the text on a plain ground, as PNG. */
    static byte[] bannerPicture(String text) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x1E5AA8));
        g.fillRect(0, 0, 640, 240);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 40));
        g.drawString(text, 40, 135);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** One theme per fund type: its funds and their mean change. */
    List<Map<String, Object>> themes(String changeRatioType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i < FUND_TYPES.length; i++) {
            List<Ticker> funds = new ArrayList<>();
            for (Ticker t : quotes.ranked(MarketData.TYPE_FUND, null)) {
                if (fundTypeId(t) == i) {
                    funds.add(t);
                }
            }
            if (funds.isEmpty()) {
                continue;
            }
            double sum = 0;
            for (Ticker t : funds) {
                sum += periodChange(t, changeRatioType);
            }
            Map<String, Object> theme = new LinkedHashMap<>();
            theme.put("id", i);
            theme.put("name", FUND_TYPES[i] + " funds");
            theme.put("description", funds.size() + " " + FUND_TYPES[i] + " funds");
            theme.put("changeRatio", MarketData.ratio(sum / funds.size()));
            theme.put("tickerTuple", fundList(funds, changeRatioType));
            out.add(theme);
        }
        return out;
    }

    Map<String, Object> fundBrief(Ticker t) {
        Map<String, Object> brief = new LinkedHashMap<>();
        brief.put("tickerId", t.tickerId);
        brief.put("name", t.name);
        brief.put("symbol", t.symbol);
        brief.put("secType", MarketApi.secType(t)[0]);
        brief.put("risk", "bond".equals(t.fundType) ? 2 : 4);
        brief.put("establishDate", market.bars(t).get(0).date + "T00:00:00+0000");
        brief.put("assets", String.format(Locale.US, "%.0f", market.last(t).close * market.last(t).volume * 20));
        brief.put("company", t.name.split(" ")[0] + " Asset Management");
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("name", brief.get("company"));
        brief.put("companyDet", company);
        brief.put("managers", new ArrayList<>());
        brief.put("managersDet", new ArrayList<>());
        brief.put("spits", new ArrayList<>());
        brief.put("bonusBrief", new ArrayList<>());
        return brief;
    }

    /**
     * Holdings of the fund: the stocks of its region (all stocks for an index fund), weighted by
     * market value, after a cash share of 5% (bond funds hold 80% bonds, not held in the file).
     */
    Map<String, Object> fundPosition(Ticker fund) {
        List<Ticker> stocks = quotes.ranked(MarketData.TYPE_STOCK, Collections.singletonList(fund.regionId));
        if (stocks.isEmpty() || "index".equals(fund.fundType)) {
            stocks = quotes.ranked(MarketData.TYPE_STOCK, null);
        }
        double stockShare = "bond".equals(fund.fundType) ? 0.15 : 0.95;
        double assets = market.last(fund).close * market.last(fund).volume * 20;
        double total = 0;
        for (Ticker t : stocks) {
            total += t.shares * market.last(t).close * market.usdValue(t.currencyId);
        }
        List<Object> investments = new ArrayList<>();
        for (Ticker t : stocks) {
            double weight = stockShare * t.shares * market.last(t).close * market.usdValue(t.currencyId) / total;
            Map<String, Object> investment = new LinkedHashMap<>();
            investment.put("targetId", t.tickerId);
            investment.put("targetName", t.name);
            investment.put("targetSymbol", t.symbol);
            investment.put("exchangeCode", t.exchangeCode);
            Region region = market.region(t.regionId);
            investment.put("regionAlias", region == null ? null : region.isoCode);
            investment.put("secType", MarketApi.secType(t)[0]);
            investment.put("ratio", percent(weight));
            investment.put("investment", String.format(Locale.US, "%.0f", weight * assets));
            investments.add(investment);
        }
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("assets", String.format(Locale.US, "%.0f", assets));
        // the fund page shows these ratios as percents already
        position.put("stockRatio", percent(stockShare));
        position.put("bondRatio", percent("bond".equals(fund.fundType) ? 0.80 : 0));
        position.put("cashRatio", percent(0.05));
        position.put("reportDate", MarketData.dayText(market.tradeDate));
        position.put("investments", investments);
        return position;
    }

    // ---- stock pages ----

    void registerStockPages(StubServer s) {
        s.on("GET", "api/securities/stock/{tickerId}/brief", r -> {
            Ticker t = quotes.ticker(r);
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("name", t.name);
            company.put("symbol", t.symbol);
            company.put("exchangeCode", t.exchangeCode);
            company.put("industry", t.sector);
            company.put("introduce", String.format(Locale.US, "%s (%s) is listed on %s with %,.0f shares.",
                    t.name, t.symbol, t.exchangeCode, t.shares));
            List<Object> executives = new ArrayList<>();
            for (MarketData.Company known : market.companies) {
                if (known.tickerId == t.tickerId) {
                    company.put("address", known.address);
                    company.put("phone", known.phone);
                    executives.addAll(known.executives);
                }
            }
            Map<String, Object> sector = new LinkedHashMap<>();
            sector.put("id", Math.abs(String.valueOf(t.sector).hashCode()));
            sector.put("name", t.sector);
            sector.put("regionId", String.valueOf(t.regionId));
            List<Ticker> peers = t.sector == null ? new ArrayList<Ticker>()
                    : members(Collections.singletonList(t.regionId), t.sector);
            double sum = 0;
            for (Ticker peer : peers) {
                sum += quotes.changeRatio(peer);
            }
            sector.put("changeRatio", MarketData.ratio(peers.isEmpty() ? 0 : sum / peers.size()));
            List<Object> bonus = new ArrayList<>();
            if (t.dividend > 0) {
                Map<String, Object> dividend = new LinkedHashMap<>();
                // the yearly dividend per share that the yield gives at the last close
                dividend.put("rightDay", MarketData.dayText(market.tradeDate));
                dividend.put("annual", market.tradeDate.substring(0, 4));
                dividend.put("planDesc", String.format(Locale.US, "%.2f per share", t.dividend * market.last(t).close));
                bonus.add(dividend);
            }
            Map<String, Object> brief = new LinkedHashMap<>();
            brief.put("companyBrief", company);
            brief.put("sectorList", t.sector == null ? new ArrayList<>() : Collections.singletonList(sector));
            brief.put("bonus", bonus);
            brief.put("executives", executives);
            return brief;
        });
        s.on("GET", "api/securities/ticker/{tickerId}/trend", r -> {
            Ticker t = quotes.ticker(r);
            Map<String, Integer> tickerVotes = votes.get(t.tickerId);
            if (tickerVotes == null) {
                tickerVotes = new HashMap<>();
                votes.put(t.tickerId, tickerVotes);
            }
            String operation = r.query("operation", "");
            String caller = caller(r);
            if ("1".equals(operation) || "2".equals(operation)) {
                tickerVotes.put(caller, Integer.valueOf(operation));
            }
            int bullish = 0;
            for (Integer vote : tickerVotes.values()) {
                bullish += vote == 1 ? 1 : 0;
            }
            int total = tickerVotes.size();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("bullish", total == 0 ? 0 : Math.round(100f * bullish / total));
            result.put("bearish", total == 0 ? 0 : 100 - Math.round(100f * bullish / total));
            Integer mine = tickerVotes.get(caller);
            result.put("userAction", mine == null ? 0 : mine);
            return result;
        });
        s.on("GET", "api/securities/ticker/{tickerId}/bulletins", r -> {
            Ticker t = quotes.ticker(r);
            List<Object> out = new ArrayList<>();
            for (MarketData.News news : market.news) {
                if (news.tickerIds.contains(t.tickerId) && news.tickerIds.get(0) == t.tickerId) {
                    Map<String, Object> bulletin = new LinkedHashMap<>();
                    bulletin.put("id", news.id);
                    bulletin.put("bullTitle", news.title);
                    bulletin.put("publishDate", news.time);
                    out.add(bulletin);
                }
            }
            return out;
        });
        s.on("GET", "api/securities/ticker/{tickerId}/events", r -> {
            Ticker t = quotes.ticker(r);
            List<Object> out = new ArrayList<>();
            int id = 1;
            for (MarketData.CalendarEvent event : market.calendar) {
                if (event.tickerIds.contains(t.tickerId)) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("id", id++);
                    e.put("eventType", EVENT_KINDS.getOrDefault(event.type, ""));
                    e.put("eventContent", event.name);
                    e.put("eventTime", MarketData.dayText(event.date));
                    out.add(e);
                }
            }
            return out;
        });
        s.on("GET", "api/securities/stock/{tickerId}/statements", r -> statements(quotes.ticker(r), r));
        s.on("GET", "api/securities/adverts", r -> {
            List<Object> out = new ArrayList<>();
            String regionId = r.query("regionId", "");
            for (MarketData.Advert advert : market.adverts) {
                if (regionId.isEmpty() || regionId.equals(String.valueOf(advert.regionId)) || advert.regionId == 0) {
                    out.add(advert);
                }
            }
            return out;
        });
    }

    /**
     * The stock's reported quarters, newest first (in millions, unit 3), with what follows from
     * its earnings per share, shares and dividend yield: each quarter's net income (the year's
     * earnings shared by revenue), dividend per share and the key ratios of the newest quarter.
     */
    Map<String, Object> statements(Ticker t, Request r) {
        if (t.type != MarketData.TYPE_STOCK) {
            throw new ApiError(404, "target.not.exist", t.name + " has no statements");
        }
        List<MarketData.Report> reports = new ArrayList<>();
        for (MarketData.Report report : market.reports) {
            if (report.tickerId == t.tickerId) {
                reports.add(report);
            }
        }
        Collections.sort(reports, (a, b) -> b.date.compareTo(a.date));
        double close = market.last(t).close, yearIncome = t.eps * t.shares / 1e6, yearRevenue = 0;
        for (MarketData.Report report : reports.subList(0, Math.min(4, reports.size()))) {
            yearRevenue += report.revenue;
        }
        List<Object> income = new ArrayList<>(), debt = new ArrayList<>(), cash = new ArrayList<>();
        for (MarketData.Report report : reports) {
            double netIncome = yearIncome * report.revenue / yearRevenue;
            Map<String, Object> in = new LinkedHashMap<>();
            in.put("unit", 3);
            in.put("reportTime", MarketData.dayText(report.date));
            in.put("totalRevenue", money(report.revenue));
            in.put("netIncome", money(netIncome));
            in.put("grossProfit", money(report.grossProfit));
            in.put("operatingIncome", money(report.operatingIncome));
            in.put("dps", String.format(Locale.US, "%.2f", t.dividend * close / 4));
            in.put("dneps", String.format(Locale.US, "%.2f", netIncome * 1e6 / t.shares));
            Map<String, Object> de = new LinkedHashMap<>();
            de.put("unit", 3);
            de.put("reportTime", in.get("reportTime"));
            de.put("csti", money(report.cash));
            de.put("totalAssets", money(report.totalAssets));
            de.put("totalDebt", money(report.totalDebt));
            de.put("debtMargin", MarketData.ratio(report.totalDebt / report.totalAssets));
            de.put("totalEquity", money(report.equity));
            Map<String, Object> ca = new LinkedHashMap<>();
            ca.put("unit", 3);
            ca.put("reportTime", in.get("reportTime"));
            ca.put("cfoa", money(report.cfoa));
            ca.put("cfia", money(report.cfia));
            ca.put("cffa", money(report.cffa));
            ca.put("ncic", money(report.cfoa + report.cfia + report.cffa));
            income.add(in);
            debt.add(de);
            cash.add(ca);
        }
        Map<String, Object> statements = new LinkedHashMap<>();
        statements.put("currencyId", t.currencyId);
        if (!reports.isEmpty()) {
            MarketData.Report last = reports.get(0);
            double bps = last.equity * 1e6 / t.shares;
            Map<String, Object> key = new LinkedHashMap<>();
            key.put("reportTime", MarketData.dayText(last.date));
            key.put("unit", 3);
            key.put("pe", String.format(Locale.US, "%.2f", close / t.eps));
            key.put("pb", String.format(Locale.US, "%.2f", close / bps));
            key.put("eps", String.format(Locale.US, "%.2f", t.eps));
            key.put("bps", String.format(Locale.US, "%.2f", bps));
            // the app shows these two as percents already
            key.put("roa", String.format(Locale.US, "%.2f", 100 * yearIncome / last.totalAssets));
            key.put("roe", String.format(Locale.US, "%.2f", 100 * yearIncome / last.equity));
            statements.put("crucialReport", key);
        }
        statements.put("incomeReport", income.subList(0, Math.min(income.size(), r.intQuery("inComeQNumber", 4))));
        statements.put("debtReport", debt.subList(0, Math.min(debt.size(), r.intQuery("idebtYNumber", 4))));
        statements.put("cashFlowReport", cash.subList(0, Math.min(cash.size(), r.intQuery("cashFlowYNumber", 4))));
        return statements;
    }

    static String percent(double fraction) {
        return String.format(Locale.US, "%.2f", 100 * fraction);
    }

    static String money(double millions) {
        return String.format(Locale.US, "%.2f", millions);
    }
}
