// Stand-in for the app's market data servers (quote, search, securities hosts): reads regions,
// exchanges, currencies and daily bars of each ticker from a data file and derives the quotes,
// candles, minute slices, deals and money flow that the app's quote calls ask for.
package com.talvidor.stubserver;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MarketData {
    public static final int TYPE_INDEX = 1;
    public static final int TYPE_STOCK = 2;
    public static final int TYPE_FUND = 3;
    public static final int TYPE_FUTURES = 4;
    public static final int TYPE_CURRENCY = 6;

    public static class Region {
        public int id;
        public String name;
        public String isoCode;
        public String countryCallingCode;
        public int mainCurrencyId;
        public String timeZone;
        public List<String> mcc;
    }

    public static class Exchange {
        public int id;
        public String code;
        public String name;
        public int regionId;
        public String timeZone;
        public String amOpen;
        public String amClose;
        public String pmOpen;
        public String pmClose;
    }

    public static class Currency {
        public int id;
        public String name;
        public String symbol;
    }

    public static class Bar {
        public String date;
        public double open, high, low, close;
        public long volume;
    }

    public static class Ticker {
        public int tickerId;
        public String symbol;
        public String name;
        public int type;
        public String exchangeCode;
        public int regionId;
        public int currencyId;
        public String sector;
        public String fundType;
        public String unit;
        public double shares;
        public double eps;
        public double dividend;
        public int rating;
        /** The security types the app reads (34 an ETF); absent: the type alone. */
        public int[] secType;
        /** Other ids that the app names this security by (the user guide's China Vanke): answered as this ticker
         *  under the asked id, listed once. */
        public List<Integer> otherIds;
        /** "yyyy-MM-dd open high low close volume", oldest first. */
        public List<String> bars;
        transient List<Bar> parsed;
    }

    public static class News {
        public int id;
        public String title;
        public String summary;
        public String source;
        public String time;
        public int regionId;
        public String labelId;
        public List<Integer> tickerIds;
    }

    public static class CalendarEvent {
        public String date;
        public String regionIsoCode;
        public String name;
        /** The app's code of its kind: 14 economic data, 11 events, 6 earnings releases. */
        public int type;
        public List<Integer> tickerIds;
    }

    public static class Advert {
        public int regionId;
        public String title;
        public String summary;
        public String sourceName;
        public String url;
        public String sorting;
    }

    /** A stock's reported quarter, in millions of its currency. */
    public static class Report {
        public int tickerId;
        public String date;
        public double revenue, grossProfit, operatingIncome, cash, totalAssets, totalDebt, equity, cfoa, cfia, cffa;
    }

    /** Where a listed company is reached and who runs it. */
    public static class Company {
        public int tickerId;
        public String address;
        public String phone;
        public List<Map<String, String>> executives;
    }

    /** One minute (or five) of the last trading day. */
    public static class Slice {
        public long time;
        public double price;
        public long volume;
        public double amount;
    }

    public String tradeDate;
    public int defaultRegionId;
    public List<Region> regions = new ArrayList<>();
    public List<Exchange> exchanges = new ArrayList<>();
    public List<Currency> currencies = new ArrayList<>();
    public Map<String, Double> perUsd = new LinkedHashMap<>();
    public List<Ticker> tickers = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<CalendarEvent> calendar = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();
    public String latestAppVersion;

    public static MarketData load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            MarketData data = new Gson().fromJson(reader, MarketData.class);
            for (Ticker ticker : data.tickers) {
                ticker.parsed = new ArrayList<>();
                for (String line : ticker.bars) {
                    String[] f = line.trim().split("\\s+");
                    Bar bar = new Bar();
                    bar.date = f[0];
                    bar.open = Double.parseDouble(f[1]);
                    bar.high = Double.parseDouble(f[2]);
                    bar.low = Double.parseDouble(f[3]);
                    bar.close = Double.parseDouble(f[4]);
                    bar.volume = Long.parseLong(f[5]);
                    ticker.parsed.add(bar);
                }
            }
            return data;
        }
    }

    public Ticker ticker(int tickerId) {
        for (Ticker ticker : tickers) {
            if (ticker.tickerId == tickerId) {
                return ticker;
            }
        }
        for (Ticker ticker : tickers) {
            if (ticker.otherIds != null && ticker.otherIds.contains(tickerId)) {
                Gson gson = new Gson();
                Ticker same = gson.fromJson(gson.toJson(ticker), Ticker.class);
                same.tickerId = tickerId;
                same.parsed = ticker.parsed;
                return same;
            }
        }
        return null;
    }

    public Exchange exchange(String code) {
        for (Exchange exchange : exchanges) {
            if (exchange.code.equals(code)) {
                return exchange;
            }
        }
        return null;
    }

    public Region region(int id) {
        for (Region region : regions) {
            if (region.id == id) {
                return region;
            }
        }
        return null;
    }

    public Currency currency(int id) {
        for (Currency currency : currencies) {
            if (currency.id == id) {
                return currency;
            }
        }
        return null;
    }

    public List<Bar> bars(Ticker ticker) {
        return ticker.parsed;
    }

    public Bar last(Ticker ticker) {
        return ticker.parsed.get(ticker.parsed.size() - 1);
    }

    public Bar previous(Ticker ticker) {
        List<Bar> bars = ticker.parsed;
        return bars.size() > 1 ? bars.get(bars.size() - 2) : null;
    }

    public double preClose(Ticker ticker, int index) {
        return index > 0 ? ticker.parsed.get(index - 1).close : ticker.parsed.get(index).open;
    }

    /** Decimal places a price of this ticker is shown with. */
    public static int decimals(Ticker ticker) {
        return ticker.type == TYPE_CURRENCY || last0(ticker) < 1 ? 4 : 2;
    }

    private static double last0(Ticker ticker) {
        return ticker.parsed.get(ticker.parsed.size() - 1).close;
    }

    public static String price(Ticker ticker, double value) {
        return String.format(Locale.US, "%." + decimals(ticker) + "f", value);
    }

    public static String ratio(double value) {
        return String.format(Locale.US, "%.4f", value);
    }

    public TimeZone zone(Ticker ticker) {
        Exchange exchange = exchange(ticker.exchangeCode);
        return TimeZone.getTimeZone(exchange == null ? "UTC" : exchange.timeZone);
    }

    /** Epoch ms of hh:mm on the bar's date in the ticker's exchange zone. */
    public long timeOf(Ticker ticker, String date, String hourMinute) {
        Calendar calendar = Calendar.getInstance(zone(ticker));
        String[] d = date.split("-");
        String[] hm = hourMinute.split(":");
        calendar.clear();
        calendar.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]),
                Integer.parseInt(hm[0]), Integer.parseInt(hm[1]), 0);
        return calendar.getTimeInMillis();
    }

    public long closeTime(Ticker ticker, Bar bar) {
        Exchange exchange = exchange(ticker.exchangeCode);
        return timeOf(ticker, bar.date, exchange == null ? "16:00" : exchange.pmClose);
    }

    /**
     * The session of the last bar minute by minute: the price runs from the open to the day's
     * first extreme (the low on a rising day, the high on a falling one), to the other extreme and
     * on to the close; the volume is spread with more weight near the open and the close.
     */
    public List<Slice> minutes(Ticker ticker) {
        return minutes(ticker, last(ticker));
    }

    /** The same for the session of `bar`. */
    public List<Slice> minutes(Ticker ticker, Bar bar) {
        Exchange exchange = exchange(ticker.exchangeCode);
        List<Long> times = new ArrayList<>();
        addMinutes(times, timeOf(ticker, bar.date, exchange.amOpen), timeOf(ticker, bar.date, exchange.amClose));
        addMinutes(times, timeOf(ticker, bar.date, exchange.pmOpen), timeOf(ticker, bar.date, exchange.pmClose));
        int n = times.size();
        boolean rising = bar.close >= bar.open;
        double[] path = {bar.open, rising ? bar.low : bar.high, rising ? bar.high : bar.low, bar.close};
        int[] at = {0, n / 4, (3 * n) / 4, n - 1};
        double[] weights = new double[n];
        double weightSum = 0;
        for (int i = 0; i < n; i++) {
            double x = n == 1 ? 0 : (double) i / (n - 1) - 0.5;
            weights[i] = 1 + 6 * x * x;
            weightSum += weights[i];
        }
        List<Slice> slices = new ArrayList<>(n);
        long volumeLeft = bar.volume;
        for (int i = 0; i < n; i++) {
            int seg = i < at[1] ? 0 : i < at[2] ? 1 : 2;
            double span = Math.max(1, at[seg + 1] - at[seg]);
            double price = path[seg] + (path[seg + 1] - path[seg]) * (i - at[seg]) / span;
            Slice slice = new Slice();
            slice.time = times.get(i);
            slice.price = price;
            slice.volume = i == n - 1 ? volumeLeft : Math.round(bar.volume * weights[i] / weightSum);
            volumeLeft -= slice.volume;
            slice.amount = slice.volume * price;
            slices.add(slice);
        }
        return slices;
    }

    private static void addMinutes(List<Long> times, long from, long to) {
        for (long t = from; t < to; t += 60000L) {
            times.add(t);
        }
    }

    /** Groups minute slices by `size` minutes: the group takes its last price and summed volume. */
    public static List<Slice> group(List<Slice> minutes, int size) {
        if (size <= 1) {
            return minutes;
        }
        List<Slice> out = new ArrayList<>();
        for (int i = 0; i < minutes.size(); i += size) {
            Slice slice = new Slice();
            for (int j = i; j < Math.min(minutes.size(), i + size); j++) {
                Slice m = minutes.get(j);
                slice.time = m.time;
                slice.price = m.price;
                slice.volume += m.volume;
                slice.amount += m.amount;
            }
            out.add(slice);
        }
        return out;
    }

    /** Bars merged by week ("w") or month ("m"); "d" keeps the daily bars. */
    public List<Bar> candles(Ticker ticker, String period) {
        List<Bar> daily = ticker.parsed;
        if (!"w".equals(period) && !"m".equals(period)) {
            return daily;
        }
        List<Bar> out = new ArrayList<>();
        String key = null;
        Bar current = null;
        for (Bar bar : daily) {
            String k = "w".equals(period) ? weekKey(bar.date) : bar.date.substring(0, 7);
            if (!k.equals(key)) {
                current = new Bar();
                current.open = bar.open;
                current.high = bar.high;
                current.low = bar.low;
                out.add(current);
                key = k;
            }
            current.date = bar.date;
            current.high = Math.max(current.high, bar.high);
            current.low = Math.min(current.low, bar.low);
            current.close = bar.close;
            current.volume += bar.volume;
        }
        return out;
    }

    private static String weekKey(String date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        String[] d = date.split("-");
        calendar.clear();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** Mean close of the `n` bars ending at `index`, or null when fewer bars exist. */
    public static Double movingAverage(List<Bar> bars, int index, int n) {
        if (index + 1 < n) {
            return null;
        }
        double sum = 0;
        for (int i = index - n + 1; i <= index; i++) {
            sum += bars.get(i).close;
        }
        return sum / n;
    }

    /** Daily bars since the start of the trend period ending at the last bar. */
    public List<Bar> trend(Ticker ticker, String trendType) {
        List<Bar> bars = ticker.parsed;
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        String[] d = last(ticker).date.split("-");
        from.clear();
        from.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        if ("all".equals(trendType)) {
            return bars;
        } else if ("y0".equals(trendType)) {
            from.set(Calendar.DAY_OF_YEAR, 1);
        } else if (trendType != null && trendType.length() > 1
                && (trendType.charAt(0) == 'm' || trendType.charAt(0) == 'y')) {
            int n = Integer.parseInt(trendType.substring(1));
            from.add(trendType.charAt(0) == 'm' ? Calendar.MONTH : Calendar.YEAR, -n);
        } else {
            from.add(Calendar.MONTH, -1);
        }
        String start = String.format(Locale.US, "%04d-%02d-%02d", from.get(Calendar.YEAR),
                from.get(Calendar.MONTH) + 1, from.get(Calendar.DAY_OF_MONTH));
        List<Bar> out = new ArrayList<>();
        for (Bar bar : bars) {
            if (bar.date.compareTo(start) > 0) {
                out.add(bar);
            }
        }
        return out;
    }

    /** A time as the app's date-time text (ISO 8601 with milliseconds), in UTC. */
    public static String isoText(long epochMs) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(epochMs));
    }

    /** The start of a yyyy-MM-dd day as the app's date-time text. */
    public static String dayText(String date) {
        return date + "T00:00:00.000+0000";
    }

    /** Price of one unit of `currencyId` in US dollars. */
    public double usdValue(int currencyId) {
        Currency currency = currency(currencyId);
        Double perUsd = currency == null ? null : this.perUsd.get(currency.symbol);
        return perUsd == null ? 0 : 1 / perUsd;
    }
}
