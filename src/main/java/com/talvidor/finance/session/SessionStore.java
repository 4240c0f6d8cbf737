/*
 * Stores session strings in a private SharedPreferences file keyed by SessionKey, and announces
 * each change on the default EventBus as a SessionChangedEvent. Reads return an empty string for
 * unset keys, so an unset key looks the same as one stored as empty. Writes go through
 * PrefsCompat.
 */
package com.talvidor.finance.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvidor.finance.util.PrefsCompat;
import com.talvidor.finance.util.SystemUtils;

/**
 * Holds session data
 */
public class SessionStore {
    private static final String PREFS_NAME = "__session_data";
    private static final SessionStore INSTANCE = new SessionStore();

    private final SharedPreferences prefs;

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    private SessionStore() {
        prefs = SystemUtils.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String get(SessionKey key) {
        return prefs.getString(key.toString(), "");
    }

    public void put(SessionKey key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key.toString(), value);
        // The event is posted after the editor is handed over, and SharedPreferences updates its
        // in-memory map on both apply and commit, so subscribers calling get see the new value.
        PrefsCompat.commitEditor(editor);
        postEvent(key);
    }

    public void clearAll() {
        // apply() writes to disk asynchronously, but the in-memory prefs are already empty when
        // the events below go out.
        prefs.edit().clear().apply();
        // One event per enum constant, posted even for keys that held nothing.
        for (SessionKey key : SessionKey.values()) {
            postEvent(key);
        }
    }

    private void postEvent(SessionKey key) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SessionChangedEvent(key));
    }

    public enum SessionKey {
        COOKIE("cookie"),
        SEARCH_HISTORY("search_history"),
        USER_AVATAR("user_avatar"),
        USER_PROFILE("user_profile"),
        USER_PORTFOLIOS("user_portfolios"),
        USER_TICKET("user_ticket"),
        USER_TOKEN("user_token"),
        USER_PORTFOLIO_INDEXES("user_portfolio_indexes");

        private final String key;

        SessionKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return key;
        }
    }

    public static class SessionChangedEvent {
        public final SessionKey sessionKey;

        public SessionChangedEvent(SessionKey sessionKey) {
            this.sessionKey = sessionKey;
        }
    }
}
