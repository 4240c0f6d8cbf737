// Stand-in for the app's passport, user, portfolio and watchlist hosts: accounts registered with
// a verification code and logged in with a password get an access token; each account's
// settings, favorites, memos, price warnings, watchlist indices and portfolios (tickers and
// trades) are stored while the server runs, and portfolio gains are computed from the quotes.
package com.talvidor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvidor.stubserver.MarketData.Ticker;
import com.talvidor.stubserver.StubServer.ApiError;
import com.talvidor.stubserver.StubServer.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class UserData {
    static final long TOKEN_LIFE_MS = 2 * 3600 * 1000L;
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    static final long CODE_RESEND_MS = 60 * 1000L;

    static class Code {
        String value;
        long sentAt;
        boolean checked;
    }

    static class Trade {
        String tradingId;
        int type;
        double price;
        double amount;
        double commission;
        String date;
    }

    static class Holding {
        String id;
        int tickerId;
        int sortOrder;
        /** Position the app sent for a ticker without recorded trades. */
        String holdings;
        /** When the app last changed it, as the app sent it. */
        JsonElement operationTime;
        List<Trade> trades = new ArrayList<>();
    }

    static class Portfolio {
        String portfolioId;
        String name;
        int currencyId;
        int sortOrder;
        JsonElement operationTime;
        List<Holding> tickers = new ArrayList<>();
    }

    static class Account {
        String uuid;
        String account;
        int accountType;
        String pwd;
        String regionId;
        Map<String, Object> profile = new LinkedHashMap<>();
        JsonObject settings = new JsonObject();
        List<Map<String, Object>> favorites = new ArrayList<>();
        List<Map<String, Object>> memos = new ArrayList<>();
        Map<Integer, JsonElement> warnings = new LinkedHashMap<>();
        JsonElement watchlist;
        String msgToken;
        byte[] avatar;
        List<Portfolio> portfolios = new ArrayList<>();
        long version;
        long registeredAt;
    }

    static class Token {
        Account account;
        long expires;
    }

    private final MarketData market;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Account> refreshTokens = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    private int nextId = 1;

    UserData(MarketData market) {
        this.market = market;
    }

    void register(StubServer s) {
        // passport host
        s.on("GET", "api/passport/verificationCode/sendCode", this::sendCode);
        s.on("GET", "api/passport/verificationCode/checkCode", this::checkCode);
        s.on("POST", "api/passport/register/account", this::registerAccount);
        s.on("POST", "api/passport/login/account", this::login);
        s.on("POST", "api/passport/refreshToken", this::refresh);
        s.on("PUT", "api/passport/login/resetPwd", this::resetPassword);
        s.on("GET", "api/passport/login/logout", r -> {
            tokens.remove(r.token);
            return "ok";
        });
        // user host
        s.on("GET", "api/user", r -> profile(user(r)));
        s.on("GET", "api/user/settings", r -> {
            // the settings name the user's region; the region itself goes along (the first one when unknown)
            JsonObject settings = user(r).settings.deepCopy();
            JsonElement id = settings.get("regionId");
            MarketData.Region region = id != null && !id.isJsonNull() ? market.region(id.getAsInt()) : null;
            region = region != null ? region : market.regions.get(0);
            settings.add("region", StubServer.GSON.toJsonTree(MarketApi.region(region, true)));
            return settings;
        });
        s.on("POST", "api/user/settings", r -> {
            JsonObject update = r.json().getAsJsonObject();
            JsonObject settings = user(r).settings;
            for (Map.Entry<String, JsonElement> e : update.entrySet()) {
                settings.add(e.getKey(), e.getValue());
            }
            return "ok";
        });
        s.on("PUT", "api/user/settings/{portfolioCurrencyId}", r -> {
            user(r).settings.addProperty("portfolioCurrencyId", Integer.parseInt(r.param("portfolioCurrencyId")));
            return result(true);
        });
        s.on("GET", "api/user/favorites", r -> user(r).favorites);
        s.on("POST", "api/user/favorites", this::addFavorite);
        s.on("GET", "api/user/favorites/isFavorite", r -> {
            for (Map<String, Object> favorite : user(r).favorites) {
                if (String.valueOf(favorite.get("refUuid")).equals(r.query("refUuid", ""))) {
                    return ((Number) favorite.get("id")).longValue();
                }
            }
            return 0L;
        });
        s.on("DELETE", "api/user/favorites/{ids}", r -> removeByIds(user(r).favorites, r.param("ids")));
        s.on("GET", "api/user/memos/all", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            String tickerId = r.query("tickerId", null);
            for (Map<String, Object> memo : user(r).memos) {
                if (tickerId == null || tickerId.equals(String.valueOf(memo.get("tickerId")))) {
                    out.add(memo);
                }
            }
            return out;
        });
        s.on("POST", "api/user/memos", this::saveMemo);
        s.on("DELETE", "api/user/memos/{ids}", r -> removeByIds(user(r).memos, r.param("ids")));
        s.on("POST", "api/user/warning/tickers", this::saveWarning);
        s.on("PUT", "api/user/warning/tickers/{tickerId}", this::saveWarning);
        s.on("GET", "api/user/warning/tickers/{tickerId}", r -> {
            JsonElement warning = user(r).warnings.get(MarketApi.parseId(r.param("tickerId")));
            if (warning == null) {
                throw new ApiError(404, "target.not.exist", "No warning for " + r.param("tickerId"));
            }
            return warning;
        });
        s.on("PUT", "api/user/updatePwd", r -> {
            Account a = user(r);
            String oldPwd = r.query("oldPwd", ""), newPwd = r.query("newPwd", "");
            if (!a.pwd.equals(oldPwd)) {
                throw new ApiError(400, "pwd.error", "Wrong password");
            }
            if (newPwd.equals(oldPwd)) {
                throw new ApiError(400, "old.pwd.equals.new.pwd", "Same password");
            }
            if (newPwd.length() < 6) {
                throw new ApiError(400, "pwd.illegal", "The password needs six characters or more");
            }
            a.pwd = newPwd;
            // the changed password comes with new tokens
            Map<String, Object> reply = result(true);
            Map<String, Object> tokens = issue(a);
            tokens.remove("uuid");
            tokens.remove("userId");
            reply.put("data", tokens);
            return reply;
        });
        s.on("PUT", "api/user/bindEmailPhone", r -> bind(r, true));
        s.on("PUT", "api/user/unbindEmailPhone", r -> bind(r, false));
        s.on("GET", "api/user/bindEmailPhone", r -> {
            Map<String, Object> bound = new LinkedHashMap<>();
            bound.put("phone", user(r).profile.get("phone"));
            bound.put("email", user(r).profile.get("email"));
            return StubServer.GSON.toJson(bound);
        });
        // third-party sign-in services are not available here
        s.on("POST", "api/user/bindThirdParty", r -> {
            user(r);
            throw new ApiError(400, "third.authentication.error", "Third-party sign-in is unavailable");
        });
        s.on("DELETE", "api/user/unbindThirdParty", r -> {
            user(r);
            throw new ApiError(400, "third.authentication.error", "Third-party sign-in is unavailable");
        });
        s.on("POST", "api/passport/login/third", r -> {
            throw new ApiError(400, "third.authentication.error", "Third-party sign-in is unavailable");
        });
        s.on("GET", "sns/oauth2/access_token", r -> {
            throw new ApiError(400, "third.authentication.error", "Third-party sign-in is unavailable");
        });
        s.on("GET", "api/upgrade", r -> {
            Map<String, Object> update = new LinkedHashMap<>();
            String latest = market.latestAppVersion;
            update.put("latestAppVersion", latest);
            update.put("forceToUpgrade", String.valueOf(compareVersions(r.query("appVersion", "0"), latest) < 0
                    && compareVersions(r.query("appVersion", "0"), latest.substring(0, latest.indexOf('.'))) < 0));
            update.put("upgradeUrl", compareVersions(r.query("appVersion", "0"), latest) < 0 ? "talvidor://upgrade/" + latest : null);
            return update;
        });
        s.on("POST", "api/user", r -> {
            Account a = user(r);
            if (r.query.containsKey("nickName") && r.query.get("nickName").trim().isEmpty()) {
                throw new ApiError(400, "nick.name.illegal", "A nickname can't be blank");
            }
            for (String key : new String[]{"nickName", "personalSignature", "industryId", "sex", "birthday"}) {
                if (r.query.containsKey(key)) {
                    a.profile.put(key, r.query.get(key));
                }
            }
            if (r.body.contains("filename=")) {
                a.profile.put("avatarUrl", avatar(r, a));
            }
            return a.profile;
        });
        s.on("POST", "api/user/uploadAvatar", r -> {
            Account a = user(r);
            a.profile.put("avatarUrl", avatar(r, a));
            return (String) a.profile.get("avatarUrl");
        });
        s.on("GET", "avatars/{uuid}", r -> {
            for (Account a : accounts.values()) {
                if (a.uuid.equals(r.param("uuid")) && a.avatar != null) {
                    return a.avatar;
                }
            }
            throw new ApiError(404, "target.not.exist", "No avatar");
        });
        s.on("GET", "api/user/messages/updateMsgClientToken", r -> {
            user(r).msgToken = r.query("msgToken", r.query("token", ""));
            return "ok";
        });
        s.on("GET", "api/user/messages/pageList", r -> {
            List<Map<String, Object>> messages = messages(user(r));
            String type = r.query("type", "");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> message : messages) {
                if (type.isEmpty() || type.equals(String.valueOf(message.get("type")))) {
                    out.add(message);
                }
            }
            return SecuritiesApi.page(out, r);
        });
        s.on("GET", "api/user/messages/{messageId}", r -> {
            for (Map<String, Object> message : messages(user(r))) {
                if (message.get("id").equals(r.param("messageId"))) {
                    return message;
                }
            }
            throw new ApiError(404, "target.not.exist", "No message " + r.param("messageId"));
        });
        // watchlist host
        s.on("GET", "api/watchlist/indices/getUserIndexes", r -> {
            JsonElement watchlist = user(r).watchlist;
            return watchlist != null ? watchlist : java.util.Collections.singletonMap("tickers", new ArrayList<>());
        });
        s.on("POST", "api/watchlist/indices/batchUpdateIndex", r -> {
            user(r).watchlist = r.json();
            return null;
        });
        // portfolio host
        s.on("GET", "api/portfolios/check", r -> portfolios(user(r)));
        s.on("POST", "api/portfolios", this::insertPortfolio);
        s.on("DELETE", "api/portfolios/{portfolioId}", r -> {
            Account a = user(r);
            if (a.portfolios.size() <= 1) {
                throw new ApiError(400, "portfolio.at.least.one.portfolio", "The last portfolio stays");
            }
            a.portfolios.remove(portfolio(a, r.param("portfolioId")));
            a.version++;
            return null;
        });
        s.on("POST", "api/portfolios/{portfolioId}/tickers", this::insertTicker);
        s.on("DELETE", "api/portfolios/{portfolioId}/tickers/{tickerId}", r -> {
            Account a = user(r);
            Portfolio p = portfolio(a, r.param("portfolioId"));
            p.tickers.remove(holding(p, r.param("tickerId")));
            a.version++;
            return null;
        });
        s.on("POST", "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings", this::insertTrade);
        s.on("GET", "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings", r -> {
            Holding h = holding(portfolio(user(r), r.param("portfolioId")), r.param("tickerId"));
            List<Object> out = new ArrayList<>();
            for (Trade trade : h.trades) {
                out.add(trade(r.param("portfolioId"), h.tickerId, trade));
            }
            return out;
        });
        s.on("DELETE", "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings/{tradingId}", r -> {
            Account a = user(r);
            Holding h = holding(portfolio(a, r.param("portfolioId")), r.param("tickerId"));
            for (Iterator<Trade> it = h.trades.iterator(); it.hasNext(); ) {
                if (it.next().tradingId.equals(r.param("tradingId"))) {
                    it.remove();
                    a.version++;
                    return null;
                }
            }
            throw new ApiError(404, "portfolio.ticker.trading.not.exist", "No trade " + r.param("tradingId"));
        });
        s.on("GET", "api/portfolios/{portfolioId}/totalGain", r -> gain(portfolio(user(r), r.param("portfolioId"))));
        s.on("GET", "api/portfolios/{portfolioId}/historyGain/{scope}", r ->
                history(portfolio(user(r), r.param("portfolioId")), Integer.parseInt(r.param("scope"))));
        s.on("GET", "api/portfolios/{portfolioId}/tickers/{tickerId}/getStockPageInfo", r -> {
            Portfolio p = portfolio(user(r), r.param("portfolioId"));
            Holding h = holding(p, r.param("tickerId"));
            List<Object> trades = new ArrayList<>();
            for (Trade trade : h.trades) {
                trades.add(trade(p.portfolioId, h.tickerId, trade));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("tradingList", trades);
            for (Object gain : (List<?>) gain(p).get("tickerGainList")) {
                if (((Map<?, ?>) gain).get("tickerId").equals(h.tickerId)) {
                    info.put("tickerGain", gain);
                }
            }
            return info;
        });
        s.on("PUT", "api/portfolios/{portfolioId}", r -> {
            Account a = user(r);
            Portfolio p = portfolio(a, r.param("portfolioId"));
            JsonObject body = r.json().getAsJsonObject();
            String name = string(body, "name");
            if (name != null && !name.equals(p.name)) {
                for (Portfolio other : a.portfolios) {
                    if (other.name.equals(name)) {
                        throw new ApiError(400, "portfolio.name.existed", name);
                    }
                }
                p.name = name;
            }
            if (body.has("currencyId") && !body.get("currencyId").isJsonNull()) {
                p.currencyId = body.get("currencyId").getAsInt();
            }
            if (body.has("sortOrder") && !body.get("sortOrder").isJsonNull()) {
                p.sortOrder = body.get("sortOrder").getAsInt();
            }
            p.operationTime = body.get("operationTime");
            a.version++;
            return null;
        });
        s.on("PUT", "api/portfolios/{portfolioId}/tickers/{tickerId}", r -> {
            Account a = user(r);
            Holding h = holding(portfolio(a, r.param("portfolioId")), r.param("tickerId"));
            JsonObject body = r.json().getAsJsonObject();
            if (body.has("sortOrder") && !body.get("sortOrder").isJsonNull()) {
                h.sortOrder = body.get("sortOrder").getAsInt();
            }
            if (string(body, "holdings") != null) {
                h.holdings = string(body, "holdings");
            }
            h.operationTime = body.get("operationTime");
            a.version++;
            return null;
        });
        s.on("DELETE", "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings", r -> {
            Account a = user(r);
            holding(portfolio(a, r.param("portfolioId")), r.param("tickerId")).trades.clear();
            a.version++;
            return null;
        });
        s.on("PUT", "api/portfolios/{portfolioId}/tickers/{tickerId}/tradings/{tradingId}", r -> {
            Account a = user(r);
            Holding h = holding(portfolio(a, r.param("portfolioId")), r.param("tickerId"));
            JsonObject body = r.json().getAsJsonObject();
            for (Trade trade : h.trades) {
                if (trade.tradingId.equals(r.param("tradingId"))) {
                    if (string(body, "date") != null) {
                        checkTradeDate(market.ticker(h.tickerId), string(body, "date"));
                    }
                    if (string(body, "price") != null) {
                        trade.price = Double.parseDouble(string(body, "price"));
                    }
                    if (string(body, "amount") != null) {
                        trade.amount = Double.parseDouble(string(body, "amount"));
                    }
                    if (number(body, "commission") != null) {
                        trade.commission = number(body, "commission");
                    }
                    if (string(body, "date") != null) {
                        trade.date = string(body, "date");
                    }
                    a.version++;
                    return null;
                }
            }
            throw new ApiError(404, "portfolio.ticker.trading.not.exist", "No trade " + r.param("tradingId"));
        });
        s.on("POST", "api/portfolios/moveTicker", r -> {
            Account a = user(r);
            JsonObject body = r.json().getAsJsonObject();
            Portfolio from = portfolio(a, string(body, "sourcePortfolioId"));
            Portfolio to = portfolio(a, string(body, "targetPortfolioId"));
            Holding h = holding(from, string(body, "tickerId"));
            from.tickers.remove(h);
            for (Holding other : to.tickers) {
                if (other.tickerId == h.tickerId) {
                    other.trades.addAll(h.trades);
                    a.version++;
                    return null;
                }
            }
            String targetId = string(body, "targetId");
            if (targetId != null) {
                h.id = targetId;
            }
            if (body.has("sortOrder") && !body.get("sortOrder").isJsonNull()) {
                h.sortOrder = body.get("sortOrder").getAsInt();
            }
            to.tickers.add(h);
            a.version++;
            return null;
        });
        s.on("GET", "api/portfolios/totalGain", r -> totalGain(user(r)));
    }

    // ---- accounts ----

    Object sendCode(Request r) {
        String account = r.query("account", "");
        if (account.isEmpty()) {
            throw new ApiError(400, "account.info.incomplete", "No account");
        }
        // the app writes a phone account as "+<calling code>-<number>"
        if ("1".equals(r.query("accountType", "")) ? !account.matches("\\+?([0-9]{1,4}-)?[0-9]{5,15}") : !account.contains("@")) {
            throw new ApiError(400, "1".equals(r.query("accountType", "")) ? "phone.illegal" : "email.illegal", account);
        }
        String codeType = r.query("codeType", "1");
        boolean phone = "1".equals(r.query("accountType", ""));
        if ("1".equals(codeType) && accounts.containsKey(account)) {
            throw new ApiError(400, "account.registered", account);
        }
        if ("2".equals(codeType) && !accounts.containsKey(account)) {
            throw new ApiError(400, phone ? "phone.unregistered" : "email.unregistered", account);
        }
        if ("3".equals(codeType) && accounts.containsKey(account)) {
            throw new ApiError(400, phone ? "phone.is.existed" : "email.is.existed", account);
        }
        Code previous = codes.get(account);
        long now = System.currentTimeMillis();
        // a code that has been used may be followed by a new one at once
        if (previous != null && !previous.checked && now - previous.sentAt < CODE_RESEND_MS) {
            throw new ApiError(400, "send.code.too.frequent", "Wait before asking again");
        }
        Code code = new Code();
        code.value = String.format(Locale.US, "%06d", random.nextInt(1000000));
        code.sentAt = now;
        codes.put(account, code);
        // there is no mail or SMS here: the code goes to the server's log, and the reply carries no text
        System.out.println("verification code for " + account + ": " + code.value);
        return "";
    }

    /** The code last sent to the account, for tests and for the person running the server. */
    String lastCode(String account) {
        Code code = codes.get(account);
        return code == null ? null : code.value;
    }

    /** Checks a code; resetting the password (code type 2) also needs a registered account. */
    Object checkCode(Request r) {
        String account = r.query("account", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        if ("2".equals(r.query("codeType", "")) && !accounts.containsKey(account)) {
            reply.put("success", false);
            reply.put("code", "1".equals(r.query("accountType", "")) ? "phone.unregistered" : "email.unregistered");
            reply.put("msg", account);
            return reply;
        }
        boolean ok = codeMatches(account, r.query("verificationCode", ""));
        reply.put("success", ok);
        reply.put("code", ok ? "ok" : "verification.code.reenter");
        reply.put("msg", ok ? "" : "Wrong or expired code");
        return reply;
    }

    /** Sets a new password for an account after its verification code checks out. */
    Object resetPassword(Request r) {
        JsonObject info = r.json().getAsJsonObject();
        Account a = accounts.get(string(info, "account"));
        if (a == null) {
            throw new ApiError(400, "account.unregistered", string(info, "account"));
        }
        String pwd = string(info, "pwd");
        if (pwd == null || pwd.length() < 6) {
            throw new ApiError(400, "pwd.illegal", "The password needs six characters or more");
        }
        if (!codeMatches(a.account, string(info, "verificationCode"))) {
            throw new ApiError(400, "verification.code.reenter", "Wrong or expired code");
        }
        a.pwd = pwd;
        return "ok";
    }

    private boolean codeMatches(String account, String value) {
        Code code = codes.get(account);
        boolean ok = code != null && code.value.equals(value) && System.currentTimeMillis() - code.sentAt < CODE_LIFE_MS;
        if (ok) {
            code.checked = true;
        }
        return ok;
    }

    Object registerAccount(Request r) {
        JsonObject info = r.json().getAsJsonObject();
        String account = string(info, "account");
        if (account == null || account.isEmpty()) {
            throw new ApiError(400, "account.info.incomplete", "No account");
        }
        if (accounts.containsKey(account)) {
            throw new ApiError(400, "account.registered", account);
        }
        String pwd = string(info, "pwd");
        if (pwd == null || pwd.length() < 6) {
            throw new ApiError(400, "pwd.illegal", "The password needs six characters or more");
        }
        if (!codeMatches(account, string(info, "verificationCode"))) {
            throw new ApiError(400, "verification.code.reenter", "Wrong or expired code");
        }
        Account a = new Account();
        a.uuid = UUID.randomUUID().toString();
        a.account = account;
        a.accountType = info.has("accountType") ? info.get("accountType").getAsInt() : 2;
        a.pwd = pwd;
        a.registeredAt = System.currentTimeMillis();
        a.regionId = string(info, "regionId");
        a.profile.put(a.accountType == 1 ? "phone" : "email", account);
        a.profile.put("nickName", account.contains("@") ? account.substring(0, account.indexOf('@')) : account);
        a.profile.put("regionId", a.regionId);
        // no list yet: version -1 asks the app to send its own (the device's watchlist follows the user)
        a.version = -1;
        accounts.put(account, a);
        return loginReply(a);
    }

    Object login(Request r) {
        JsonObject info = r.json().getAsJsonObject();
        Account a = accounts.get(string(info, "account"));
        if (a == null) {
            throw new ApiError(400, "account.unregistered", string(info, "account"));
        }
        String pwd = string(info, "pwd");
        boolean byCode = pwd == null || pwd.isEmpty();
        if (byCode ? !codeMatches(a.account, string(info, "verificationCode")) : !a.pwd.equals(pwd)) {
            throw new ApiError(400, byCode ? "verification.code.reenter" : "account.pwd.mismatch", "Login refused");
        }
        return loginReply(a);
    }

    Object refresh(Request r) {
        Account a = refreshTokens.remove(r.query("refreshToken", ""));
        if (a == null) {
            throw new ApiError(401, "auth.token.expire", "Unknown refresh token");
        }
        Map<String, Object> tokens = issue(a);
        tokens.remove("uuid");
        tokens.remove("userId");
        return tokens;
    }

    private Map<String, Object> issue(Account a) {
        Token token = new Token();
        token.account = a;
        token.expires = System.currentTimeMillis() + TOKEN_LIFE_MS;
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, token);
        refreshTokens.put(refresh, a);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", access);
        data.put("refreshToken", refresh);
        data.put("tokenExpireTime", MarketData.isoText(token.expires));
        data.put("uuid", a.uuid);
        data.put("userId", a.uuid);
        return data;
    }

    private Map<String, Object> loginReply(Account a) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "ok");
        reply.put("msg", "");
        reply.put("success", true);
        Map<String, Object> data = issue(a);
        data.put("registerAddress", registerAddress(a));
        reply.put("data", data);
        return reply;
    }

    /**
     * The account's region: the region it registered from, unless the account is a phone
     * ("+<calling code>-<number>") of another calling code: then the first region of its code.
     */
    Integer registerAddress(Account a) {
        MarketData.Region region = a.regionId != null && a.regionId.matches("[0-9]+") ? market.region(Integer.parseInt(a.regionId)) : null;
        if (a.accountType == 1 && a.account.matches("\\+[0-9]{1,4}-.*")) {
            String callingCode = a.account.substring(1, a.account.indexOf('-'));
            for (MarketData.Region other : market.regions) {
                if (callingCode.equals(other.countryCallingCode) && (region == null || !callingCode.equals(region.countryCallingCode))) {
                    region = other;
                }
            }
        }
        return region == null ? null : region.id;
    }

    /** The account of the caller's access token; refused when it is missing or has expired. */
    Account user(Request r) {
        if (r.token == null || r.token.isEmpty()) {
            throw new ApiError(401, "auth.token.req", "Log in first");
        }
        Token token = tokens.get(r.token);
        if (token == null || token.expires < System.currentTimeMillis()) {
            throw new ApiError(401, "auth.token.expire", "Log in again");
        }
        return token.account;
    }

    Map<String, Object> profile(Account a) {
        return a.profile;
    }

    /** The value of a field the call can't do without. */
    static String required(JsonObject o, String key) {
        String value = string(o, key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "request.illegal", key + " is required");
        }
        return value;
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static Map<String, Object> result(boolean ok) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", ok);
        return reply;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    /** Binds (or unbinds) a phone or email to the account after checking its verification code. */
    Object bind(Request r, boolean binding) {
        Account a = user(r);
        JsonObject info = r.json().getAsJsonObject();
        String account = string(info, "account");
        String key = info.has("accountType") && info.get("accountType").getAsInt() == 1 ? "phone" : "email";
        if (binding && accounts.containsKey(account) && accounts.get(account) != a) {
            throw new ApiError(400, key.equals("phone") ? "phone.is.existed" : "email.is.existed", account);
        }
        if (!binding && account != null && account.equals(a.account)) {
            throw new ApiError(400, "account.can.not.unbind", "The login account stays bound");
        }
        if (!codeMatches(account, string(info, "verificationCode"))) {
            throw new ApiError(400, "verification.code.reenter", "Wrong or expired code");
        }
        if (binding) {
            a.profile.put(key, account);
            accounts.put(account, a);
        } else {
            a.profile.remove(key);
            accounts.remove(account);
        }
        Map<String, Object> reply = result(true);
        reply.put("code", "ok");
        return reply;
    }

    /** Keeps the uploaded file part as the account's avatar and gives its address. */
    String avatar(Request r, Account a) {
        int start = r.body.indexOf("\r\n\r\n", r.body.indexOf("filename="));
        int end = r.body.indexOf("\r\n--", start + 4);
        if (start < 0 || end < 0) {
            throw new ApiError(400, "avatar.upload.error", "No file part");
        }
        a.avatar = r.body.substring(start + 4, end).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        return "http://" + r.host + "/avatars/" + a.uuid;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The account's messages: a welcome (type 1), and one price message (type 2) for each stored
     * warning that the last close has crossed.
     */
    List<Map<String, Object>> messages(Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        // the system message (type 1) that greets each account on the day it was opened
        Map<String, Object> welcome = new LinkedHashMap<>();
        java.util.Date opened = new java.util.Date(a.registeredAt);
        welcome.put("id", "s" + a.uuid);
        welcome.put("type", 1);
        welcome.put("title", "Welcome");
        welcome.put("content", "Welcome, " + a.profile.get("nickName") + ": the account " + a.account + " was opened on "
                + new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(opened) + ".");
        welcome.put("createTime", opened);
        welcome.put("updateTime", opened);
        welcome.put("readStatus", 0);
        out.add(welcome);
        for (Map.Entry<Integer, JsonElement> entry : a.warnings.entrySet()) {
            Ticker t = market.ticker(entry.getKey());
            if (t == null) {
                continue;
            }
            JsonObject rule = entry.getValue().getAsJsonObject().getAsJsonObject("rule");
            double close = market.last(t).close;
            double pre = market.preClose(t, market.bars(t).size() - 1);
            double ratio = (close - pre) / pre;
            Double up = number(rule, "lastPriceUpValue"), down = number(rule, "lastPriceDownValue");
            Double ratioUp = number(rule, "changeRatioUpValue"), ratioDown = number(rule, "changeRatioDownValue");
            String text = null;
            if (up != null && close >= up) {
                text = t.name + " rose to " + MarketData.price(t, close) + ", above " + MarketData.price(t, up);
            } else if (down != null && close <= down) {
                text = t.name + " fell to " + MarketData.price(t, close) + ", below " + MarketData.price(t, down);
            } else if (ratioUp != null && ratio * 100 >= ratioUp) {
                text = t.name + " is up " + String.format(Locale.US, "%.2f%%", ratio * 100);
            } else if (ratioDown != null && ratio * 100 <= ratioDown) {
                text = t.name + " is down " + String.format(Locale.US, "%.2f%%", -ratio * 100);
            }
            if (text != null) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("id", "w" + t.tickerId);
                message.put("type", 2);
                message.put("title", t.name);
                message.put("content", text);
                java.util.Date time = new java.util.Date(market.closeTime(t, market.last(t)));
                message.put("createTime", time);
                message.put("updateTime", time);
                message.put("readStatus", 0);
                message.put("data", StubServer.GSON.toJsonTree(java.util.Collections.singletonMap("tickerId", t.tickerId)));
                out.add(message);
            }
        }
        return out;
    }

    // ---- favorites, memos, warnings ----

    Object addFavorite(Request r) {
        Map<String, Object> favorite = StubServer.GSON.fromJson(r.json(), LinkedHashMap.class);
        favorite.put("id", nextId++);
        // a news item (type 1) is kept with its title, summary and time, as the list shows them
        for (MarketData.News news : market.news) {
            if (favorite.get("type") instanceof Number && ((Number) favorite.get("type")).intValue() == 1
                    && String.valueOf(news.id).equals(favorite.get("refUuid"))) {
                favorite.put("title", news.title);
                favorite.put("summary", news.summary);
                favorite.put("publishTime", news.time);
            }
        }
        user(r).favorites.add(favorite);
        return favorite;
    }

    Object saveMemo(Request r) {
        Account a = user(r);
        Map<String, Object> memo = StubServer.GSON.fromJson(r.json(), LinkedHashMap.class);
        Object content = memo.get("content");
        if (content == null || content.toString().trim().isEmpty()) {
            throw new ApiError(400, "memo.content.null", "Empty memo");
        }
        if (content.toString().length() > 1000) {
            throw new ApiError(400, "memo.content.over.limit", "Memo too long");
        }
        String now = StubServer.GSON.toJson(new java.util.Date()).replace("\"", "");
        Object id = memo.get("id");
        if (id != null) {
            for (Map<String, Object> old : a.memos) {
                if (((Number) old.get("id")).intValue() == ((Number) id).intValue()) {
                    memo.keySet().removeAll(Arrays.asList("id", "tickerId"));
                    old.putAll(memo);
                    old.put("updateTime", now);
                    return "ok";
                }
            }
        }
        memo.put("id", nextId++);
        memo.put("createTime", now);
        memo.put("updateTime", now);
        Object tickerId = memo.get("tickerId");
        Ticker t = tickerId == null ? null : market.ticker(((Number) tickerId).intValue());
        if (t != null) {
            memo.put("tickerId", t.tickerId);
            memo.put("symbol", t.symbol);
            memo.put("tickerName", t.name);
        }
        a.memos.add(memo);
        return "ok";
    }

    static Object removeByIds(List<Map<String, Object>> items, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        for (Iterator<Map<String, Object>> it = items.iterator(); it.hasNext(); ) {
            Object id = it.next().get("id");
            if (id != null && wanted.contains(String.valueOf(((Number) id).intValue()))) {
                it.remove();
            }
        }
        return "ok";
    }

    /** Stores a price warning after the checks the app has messages for. */
    Object saveWarning(Request r) {
        JsonObject warning = r.json().getAsJsonObject();
        int tickerId = r.param("tickerId") != null ? MarketApi.parseId(r.param("tickerId"))
                : Integer.parseInt(required(warning, "tickerId"));
        if (!warning.has("rule") || warning.get("rule").isJsonNull()) {
            throw new ApiError(400, "warning.rule.null", "No rule");
        }
        JsonObject rule = warning.getAsJsonObject("rule");
        Double up = number(rule, "lastPriceUpValue"), down = number(rule, "lastPriceDownValue");
        Double ratioUp = number(rule, "changeRatioUpValue"), ratioDown = number(rule, "changeRatioDownValue");
        if (up != null && up < 0) {
            throw new ApiError(400, "warning.price.up.lt.zero", "Price below zero");
        }
        if (down != null && down < 0) {
            throw new ApiError(400, "warning.price.down.lt.zero", "Price below zero");
        }
        if (up != null && down != null && down >= up) {
            throw new ApiError(400, "warning.down.price.gte.up.price", "Lower price not below upper");
        }
        if (ratioUp != null && ratioUp < 0) {
            throw new ApiError(400, "warning.up.ratio.lt.zero", "Rise ratio below zero");
        }
        if (ratioDown != null && ratioDown >= 0) {
            throw new ApiError(400, "warning.down.ratio.ge.zero", "Fall ratio not below zero");
        }
        warning.addProperty("tickerId", tickerId);
        user(r).warnings.put(tickerId, warning);
        return "ok";
    }

    static Double number(JsonObject o, String key) {
        String value = string(o, key);
        return value == null || value.isEmpty() ? null : Double.valueOf(value);
    }

    // ---- portfolios ----

    Portfolio portfolio(Account a, String portfolioId) {
        for (Portfolio p : a.portfolios) {
            if (p.portfolioId.equals(portfolioId)) {
                return p;
            }
        }
        throw new ApiError(404, "portfolio.user.portfolio.not.exist", "No portfolio " + portfolioId);
    }

    Holding holding(Portfolio p, String tickerId) {
        for (Holding h : p.tickers) {
            if (String.valueOf(h.tickerId).equals(tickerId)) {
                return h;
            }
        }
        throw new ApiError(404, "portfolio.ticker.not.exist", "No ticker " + tickerId);
    }

    Object insertPortfolio(Request r) {
        Account a = user(r);
        JsonObject body = r.json().getAsJsonObject();
        String name = required(body, "name");
        String id = string(body, "portfolioId");
        for (Portfolio p : a.portfolios) {
            if (p.portfolioId.equals(id)) {
                return null; // sent again (the app re-sends an insert whose answer it didn't see): already done, as for tickers
            }
            if (p.name.equals(name)) {
                throw new ApiError(400, "portfolio.name.existed", name);
            }
        }
        Portfolio p = new Portfolio();
        p.portfolioId = id == null || id.isEmpty() ? newId() : id;
        p.name = name;
        p.currencyId = body.has("currencyId") ? body.get("currencyId").getAsInt() : 4;
        p.sortOrder = body.has("sortOrder") && !body.get("sortOrder").isJsonNull() ? body.get("sortOrder").getAsInt() : a.portfolios.size();
        p.operationTime = body.get("operationTime");
        a.portfolios.add(p);
        a.version = Math.max(a.version, 0) + 1;
        return null;
    }

    Object insertTicker(Request r) {
        Account a = user(r);
        Portfolio p = portfolio(a, r.param("portfolioId"));
        JsonObject body = r.json().getAsJsonObject();
        int tickerId = Integer.parseInt(required(body, "tickerId"));
        if (market.ticker(tickerId) == null) {
            throw new ApiError(404, "target.not.exist", "No ticker " + tickerId);
        }
        for (Holding h : p.tickers) {
            if (h.tickerId == tickerId) {
                return null;
            }
        }
        Holding h = new Holding();
        String id = string(body, "id");
        h.id = id == null || id.isEmpty() ? newId() : id;
        h.tickerId = tickerId;
        h.sortOrder = body.has("sortOrder") && !body.get("sortOrder").isJsonNull() ? body.get("sortOrder").getAsInt() : p.tickers.size();
        h.holdings = string(body, "holdings");
        h.operationTime = body.get("operationTime");
        p.tickers.add(h);
        a.version++;
        return null;
    }

    /** Records a buy or sell; a sale needs that many shares held. */
    Object insertTrade(Request r) {
        Account a = user(r);
        Portfolio p = portfolio(a, r.param("portfolioId"));
        Ticker ticker = market.ticker(MarketApi.parseId(r.param("tickerId")));
        if (ticker == null) {
            throw new ApiError(404, "target.not.exist", "No ticker " + r.param("tickerId"));
        }
        if (ticker.type == MarketData.TYPE_INDEX) {
            throw new ApiError(400, "portfolio.index.can.not.trade", ticker.name);
        }
        Holding h;
        try {
            h = holding(p, r.param("tickerId"));
        } catch (ApiError notHeld) {
            h = new Holding();
            h.id = newId();
            h.tickerId = ticker.tickerId;
            h.sortOrder = p.tickers.size();
            p.tickers.add(h);
        }
        JsonObject body = r.json().getAsJsonObject();
        Trade trade = new Trade();
        String id = string(body, "tradingId");
        trade.tradingId = id == null || id.isEmpty() ? newId() : id;
        trade.type = body.has("type") ? body.get("type").getAsInt() : 1;
        if (trade.type != 1 && trade.type != 2) {
            throw new ApiError(400, "portfolio.trading.type.illegal", "Type " + trade.type);
        }
        trade.price = Double.parseDouble(required(body, "price"));
        trade.amount = Double.parseDouble(required(body, "amount"));
        Double commission = number(body, "commission"), commissionRatio = number(body, "commissionRatio");
        if (commission == null && commissionRatio == null) {
            throw new ApiError(400, "portfolio.commission.and.ratio.null", "Give a commission or its ratio");
        }
        trade.commission = commission != null ? commission : commissionRatio * trade.price * trade.amount;
        trade.date = string(body, "date");
        checkTradeDate(ticker, trade.date);
        if (trade.type == 2) {
            double held = position(h)[0];
            if (held <= 0) {
                throw new ApiError(400, "portfolio.can.not.sell.without.holdings", ticker.name);
            }
            if (held < trade.amount) {
                throw new ApiError(400, "portfolio.holdings.too.less.to.sell", ticker.name);
            }
        }
        h.trades.add(trade);
        a.version++;
        return null;
    }

    /**
     * A trade can't be dated after today (or the data's last trading day, when that is later), nor on
     * a weekend (currencies aside).
     */
    void checkTradeDate(Ticker ticker, String date) {
        if (date == null) {
            return;
        }
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date());
        String last = today.compareTo(market.tradeDate) > 0 ? today : market.tradeDate;
        if (date.substring(0, 10).compareTo(last) > 0) {
            throw new ApiError(400, "portfolio.trade.date.error", "A trade can't be dated after " + last);
        }
        java.util.Calendar day = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        day.clear();
        String[] d = date.substring(0, 10).split("-");
        day.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        int weekday = day.get(java.util.Calendar.DAY_OF_WEEK);
        if (ticker.type != MarketData.TYPE_CURRENCY
                && (weekday == java.util.Calendar.SATURDAY || weekday == java.util.Calendar.SUNDAY)) {
            throw new ApiError(400, "portfolio.trade.is.not.trading.day", date);
        }
    }

    Map<String, Object> trade(String portfolioId, int tickerId, Trade trade) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("tradingId", trade.tradingId);
        out.put("portfolioId", portfolioId);
        out.put("tickerId", tickerId);
        out.put("type", trade.type);
        out.put("price", String.valueOf(trade.price));
        out.put("amount", String.valueOf(trade.amount));
        out.put("commission", String.valueOf(trade.commission));
        out.put("date", trade.date);
        return out;
    }

    /** {shares held, cost of those shares, gain realised by sales}, averaging the cost. */
    static double[] position(Holding h) {
        double shares = 0, cost = 0, realised = 0;
        for (Trade trade : h.trades) {
            if (trade.type == 1) {
                shares += trade.amount;
                cost += trade.amount * trade.price + trade.commission;
            } else {
                double unitCost = shares == 0 ? 0 : cost / shares;
                realised += trade.amount * (trade.price - unitCost) - trade.commission;
                cost -= unitCost * trade.amount;
                shares -= trade.amount;
            }
        }
        return new double[]{shares, cost, realised};
    }

    Map<String, Object> portfolios(Account a) {
        List<Object> list = new ArrayList<>();
        for (Portfolio p : a.portfolios) {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("portfolioId", p.portfolioId);
            out.put("name", p.name);
            out.put("currencyId", p.currencyId);
            out.put("sortOrder", p.sortOrder);
            out.put("operationTime", p.operationTime);
            List<Object> tickers = new ArrayList<>();
            for (Holding h : p.tickers) {
                Ticker t = market.ticker(h.tickerId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", h.id);
                item.put("portfolioId", p.portfolioId);
                item.put("tickerId", h.tickerId);
                item.put("sortOrder", h.sortOrder);
                item.put("operationTime", h.operationTime);
                item.put("symbol", t.symbol);
                item.put("name", t.name);
                item.put("type", t.type);
                item.put("exchangeCode", t.exchangeCode);
                item.put("currencyId", t.currencyId);
                item.put("regionId", t.regionId);
                item.put("showCode", t.exchangeCode);
                item.put("fundSecType", MarketApi.secType(t));
                item.put("status", "A");
                item.put("holdings", h.trades.isEmpty() && h.holdings != null ? h.holdings : String.valueOf(position(h)[0]));
                tickers.add(item);
            }
            out.put("tickerList", tickers);
            list.add(out);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("version", a.version);
        reply.put("portfolioList", list);
        return reply;
    }

    /**
     * Day by day over the app's range (1: three months, 2: six months, 3: this year, 4: one year,
     * 5: five years, else all): the portfolio's gain so far in its currency (held value less the
     * cost of the trades made by that day, plus what their sales realised) and that gain's ratio to
     * that cost.
     */
    List<Object> history(Portfolio p, int scope) {
        List<String> dates = new ArrayList<>();
        for (Holding h : p.tickers) {
            for (MarketData.Bar bar : market.bars(market.ticker(h.tickerId))) {
                if (!dates.contains(bar.date)) {
                    dates.add(bar.date);
                }
            }
        }
        java.util.Collections.sort(dates);
        java.util.Calendar from = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        from.clear();
        String[] last = market.tradeDate.split("-");
        from.set(Integer.parseInt(last[0]), Integer.parseInt(last[1]) - 1, Integer.parseInt(last[2]));
        if (scope == 3) {
            from.set(java.util.Calendar.DAY_OF_YEAR, 1);
        } else {
            int months = scope == 1 ? 3 : scope == 2 ? 6 : scope == 4 ? 12 : scope == 5 ? 60 : 100 * 12;
            from.add(java.util.Calendar.MONTH, -months);
        }
        String start = String.format(Locale.US, "%tF", from);
        // the earliest day of all stays out, as it did while each day carried its change from the day before
        int first = dates.isEmpty() ? 0 : 1;
        while (first < dates.size() && dates.get(first).compareTo(start) < 0) {
            first++;
        }
        List<Object> out = new ArrayList<>();
        for (String date : dates.subList(first, dates.size())) {
            double value = 0, cost = 0, realised = 0;
            for (Holding h : p.tickers) {
                Ticker t = market.ticker(h.tickerId);
                Holding upTo = new Holding();
                for (Trade trade : h.trades) {
                    if (trade.date == null || trade.date.compareTo(date) <= 0) {
                        upTo.trades.add(trade);
                    }
                }
                double[] pos = position(upTo);
                double close = 0;
                for (MarketData.Bar bar : market.bars(t)) {
                    if (bar.date.compareTo(date) <= 0) {
                        close = bar.close;
                    }
                }
                value += convert(pos[0] * close, t.currencyId, p.currencyId);
                cost += convert(pos[1], t.currencyId, p.currencyId);
                realised += convert(pos[2], t.currencyId, p.currencyId);
            }
            double gain = value - cost + realised;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", date + "T00:00:00+0000");
            item.put("gain", money(gain));
            item.put("gainRatio", MarketData.ratio(cost == 0 ? 0 : gain / cost));
            out.add(item);
        }
        return out;
    }

    /** Value of an amount in `fromCurrency` expressed in `toCurrency`, through US dollars. */
    double convert(double amount, int fromCurrency, int toCurrency) {
        double to = market.usdValue(toCurrency);
        return fromCurrency == toCurrency || to == 0 ? amount : amount * market.usdValue(fromCurrency) / to;
    }

    /** Market value, day gain and total gain (held and realised) in the portfolio's currency. */
    Map<String, Object> gain(Portfolio p) {
        double value = 0, dayGain = 0, cost = 0, realised = 0, unrealised = 0;
        List<Object> tickers = new ArrayList<>();
        for (Holding h : p.tickers) {
            Ticker t = market.ticker(h.tickerId);
            double[] pos = position(h);
            double close = market.last(t).close;
            double pre = market.preClose(t, market.bars(t).size() - 1);
            double tickerValue = convert(pos[0] * close, t.currencyId, p.currencyId);
            double tickerDay = convert(pos[0] * (close - pre), t.currencyId, p.currencyId);
            double tickerCost = convert(pos[1], t.currencyId, p.currencyId);
            double tickerRealised = convert(pos[2], t.currencyId, p.currencyId);
            value += tickerValue;
            dayGain += tickerDay;
            cost += tickerCost;
            realised += tickerRealised;
            unrealised += tickerValue - tickerCost;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tickerId", t.tickerId);
            item.put("name", t.name);
            item.put("symbol", t.symbol);
            item.put("exchangeCode", t.exchangeCode);
            item.put("currencyId", p.currencyId);
            item.put("holdings", String.valueOf(pos[0]));
            item.put("lastPrice", MarketData.price(t, close));
            item.put("costPrice", pos[0] == 0 ? null : MarketData.price(t, pos[1] / pos[0]));
            item.put("totalCost", money(tickerCost));
            item.put("marketValue", money(tickerValue));
            item.put("dayGain", money(tickerDay));
            item.put("dayGainRatio", MarketData.ratio((close - pre) / pre));
            item.put("unrealizedGain", money(tickerValue - tickerCost));
            item.put("unrealizedGainRatio", MarketData.ratio(tickerCost == 0 ? 0 : (tickerValue - tickerCost) / tickerCost));
            item.put("totalGain", money(tickerValue - tickerCost + tickerRealised));
            item.put("totalGainRatio", MarketData.ratio(tickerCost == 0 ? 0 : (tickerValue - tickerCost + tickerRealised) / tickerCost));
            tickers.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("portfolioId", p.portfolioId);
        out.put("name", p.name);
        out.put("currencyId", p.currencyId);
        fillGain(out, value, dayGain, cost, realised, unrealised);
        out.put("tickerGainList", tickers);
        return out;
    }

    Map<String, Object> totalGain(Account a) {
        int currency = a.settings.has("portfolioCurrencyId") ? a.settings.get("portfolioCurrencyId").getAsInt()
                : a.portfolios.isEmpty() ? 4 : a.portfolios.get(0).currencyId;
        double value = 0, dayGain = 0, cost = 0, realised = 0, unrealised = 0;
        List<Object> gains = new ArrayList<>();
        for (Portfolio p : a.portfolios) {
            Map<String, Object> g = gain(p);
            gains.add(g);
            value += convert(Double.parseDouble((String) g.get("marketValue")), p.currencyId, currency);
            dayGain += convert(Double.parseDouble((String) g.get("dayGain")), p.currencyId, currency);
            unrealised += convert(Double.parseDouble((String) g.get("unrealizedGain")), p.currencyId, currency);
            double total = Double.parseDouble((String) g.get("totalGain"));
            double held = Double.parseDouble((String) g.get("unrealizedGain"));
            realised += convert(total - held, p.currencyId, currency);
            cost += convert(Double.parseDouble((String) g.get("marketValue")) - held, p.currencyId, currency);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("currencyId", currency);
        fillGain(out, value, dayGain, cost, realised, unrealised);
        out.put("portfolioGainList", gains);
        return out;
    }

    private static void fillGain(Map<String, Object> out, double value, double dayGain, double cost,
                                 double realised, double unrealised) {
        out.put("marketValue", money(value));
        out.put("dayGain", money(dayGain));
        out.put("dayGainRatio", MarketData.ratio(value - dayGain == 0 ? 0 : dayGain / (value - dayGain)));
        out.put("unrealizedGain", money(unrealised));
        out.put("unrealizedGainRatio", MarketData.ratio(cost == 0 ? 0 : unrealised / cost));
        out.put("totalGain", money(unrealised + realised));
        out.put("totalGainRatio", MarketData.ratio(cost == 0 ? 0 : (unrealised + realised) / cost));
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
