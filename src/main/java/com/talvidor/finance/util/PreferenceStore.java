/*
 * Wraps two private SharedPreferences files of the application context behind a lazily built
 * singleton. getInstance reads SystemUtils.getContext(), so every call depends on that static
 * context. The current-user id helpers all read and write the single "current_user_id" key in the
 * first file.
 */
package com.talvidor.finance.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key/value settings kept in SharedPreferences: tokens, ids, cached server lists and
 * the id of the signed-in user. putString/getString and putStringValue/getStringValue use two
 * separate preference files, so a key must be read with the getter that matches its writer.
 */
public class PreferenceStore {
    private static final String PREFS_NAME = "talvidor_preferences";
    private static final String VALUES_PREFS_NAME = "talvidor_values";
    private static final String CURRENT_USER_ID_KEY = "current_user_id";

    /**
     * Rebuilt in getInstance whenever the stored application context differs by identity.
     */
    private static PreferenceStore instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final SharedPreferences values;

    private PreferenceStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        values = context.getSharedPreferences(VALUES_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Needs SystemUtils.setContext to have run before the first call; a later setContext with
     * another application switches the store to that application's preferences.
     */
    public static synchronized PreferenceStore getInstance() {
        Context appContext = SystemUtils.getContext().getApplicationContext();
        // Compares by identity, not equals: any different Context object gives a fresh instance
        // over that context's files.
        if (instance == null || instance.context != appContext) {
            instance = new PreferenceStore(appContext);
        }
        return instance;
    }

    /**
     * The stored value, or null when the key was never written.
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // Passing a null value removes the key, so getString then returns its default.
        PrefsCompat.commitEditor(prefs.edit().putString(key, value));
    }

    public String getStringValue(String key) {
        return values.getString(key, null);
    }

    public void putStringValue(String key, String value) {
        PrefsCompat.commitEditor(values.edit().putString(key, value));
    }

    /**
     * Id of the user whose profile is loaded at start; null until one is stored.
     */
    public String getCurrentUserId() {
        return prefs.getString(CURRENT_USER_ID_KEY, null);
    }

    public void setCurrentUserId(String userId) {
        // A null userId removes the key, so getCurrentUserId returns null again.
        putString(CURRENT_USER_ID_KEY, userId);
    }

    public String getUserId() {
        return getCurrentUserId();
    }

    public void setUserId(String userId) {
        setCurrentUserId(userId);
    }

    /**
     * Called after a login: the logged-in user's uuid becomes the current user id.
     */
    public void saveUserUuid(String uuid) {
        // Calls setCurrentUserId, so a login overwrites whatever setUserId stored before.
        setCurrentUserId(uuid);
    }
}
