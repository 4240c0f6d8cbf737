/*
 * Keeps the app's session in static fields shared by the whole process. init must run first with
 * the Application: it stores the application context, derives the carrier codes, fixes the
 * platform type and reloads the access token and uuid from PreferenceStore. The setters for the
 * token, uuid, third type and client id write to PreferenceStore, so those values outlive the
 * process. The tracking id, broker id, language, source type and tab ids live only in memory, and
 * the region getters combine tabIds with trackingId.
 */
package com.talvidor.finance.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talvidor.finance.util.DeviceUtils;
import com.talvidor.finance.util.IdGenerator;
import com.talvidor.finance.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Locale;

public class AppSession {
    private static final String clientIdPrefKey = "client_id_pref_key";
    /**
     * Starts empty. setTabIds replaces it with the caller's own list rather than a copy, so later
     * changes the caller makes to that list show up here.
     */
    private static ArrayList<Integer> tabIds = new ArrayList<>();
    private static String mcc;
    private static String mnc;

    private static String platformType;
    private static String accessToken = null;
    private static String uuid = "";
    public static Locale locale;
    private static String language = "zh";
    private static String trackingId;
    private static String brokerId;
    private static String thirdType;
    private static Integer sourceType;

    private static Context appContext;
    private static Context currentActivity;

    public static void setCurrentActivity(Activity currentActivity) {
        AppSession.currentActivity = currentActivity;
    }


    public static void init(Application application) {
        AppSession.appContext = application;
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // mcc first takes the subscriber id, or null where reading it throws. A non-empty network
        // operator then overwrites it; otherwise it keeps that first value.
        try {
            AppSession.mcc = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // Android 10 and later withhold the subscriber id from ordinary apps.
            AppSession.mcc = null;
        }
        String operator = telephonyManager.getNetworkOperator();
        // The operator code is the MCC (first three digits) followed by the MNC
        if (!TextUtils.isEmpty(operator)) {
            // Splits, for example, "310260" into mcc "310" and mnc "260". When the operator is
            // empty, mnc keeps its earlier value.
            AppSession.mcc = operator.substring(0, 3);
            AppSession.mnc = operator.substring(3);
        }
        platformType = String.valueOf(1);
        accessToken = PreferenceStore.getInstance().getString("access_token");
        uuid = PreferenceStore.getInstance().getString("uuid");
        // Read once here. locale is a public field, and nothing here refreshes it when the
        // configuration changes later.
        locale = appContext.getResources().getConfiguration().locale;
    }

    public static Context getCurrentActivity() {
        return currentActivity;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the application context, the same as getAppContext, not the current activity.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * The phone's device id that login and registration requests carry; "" when the telephony
     * service has none.
     */
    public static String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }

    public static void setTabIds(ArrayList<Integer> tabList) {
        AppSession.tabIds = tabList;
        // An empty list gets the default id 1 added to the caller's own list. So after any
        // setTabIds call tabIds is non-empty, and the "1" fallback in getRegionId only applies
        // before the first call.
        if (tabList.size() <= 0) {
            AppSession.tabIds.add(1);
        }
    }

    public static ArrayList<Integer> getTabIds() {
        return tabIds;
    }

    /**
     * The tab ids are the ids of the user's regions of interest; region-scoped requests send them
     * all, joined as tabIdsToString joins them.
     */
    public static String getRegionIds() {
        return tabIdsToString();
    }

    /**
     * The user's own region: the registered region (tracking id) once a login has set it,
     * otherwise the first region of interest, and the default tab id 1 while there is none.
     */
    public static String getRegionId() {
        if (!TextUtils.isEmpty(trackingId)) {
            return trackingId;
        }
        return tabIds.isEmpty() ? "1" : String.valueOf(tabIds.get(0));
    }

    public static String getRegionCode() {
        return getRegionId();
    }

    public static String tabIdsToString() {
        String _tabs = "";
        // Joins the ids with commas: [2, 5] gives "2,5" and an empty list gives "". indexOf finds
        // the first match, so for [3, 5, 3] the final 3 counts as index 0 and the result is
        // "3,5,3,".
        for (Integer i : tabIds) {
            _tabs += i + (tabIds.indexOf(i) == tabIds.size() - 1 ? "" : ",");
        }
        return _tabs;
    }

    public static void setTrackingId(String _trackingId) {
        trackingId = _trackingId;
    }

    /**
     * The tracking id is the id of the region the user registered in; the login responses carry
     * it as a number.
     */
    public static void setTrackingId(Integer regionId) {
        // A null region id stays null instead of becoming the text "null".
        setTrackingId(regionId == null ? null : String.valueOf(regionId));
    }

    public static String getTrackingId() {
        return trackingId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String _accessToken) {
        // Persists the value first, then updates the field, so the getter and the stored value
        // agree after the call. init reads the stored value back on the next start.
        PreferenceStore.getInstance().putString("access_token", _accessToken);
        accessToken = _accessToken;
    }

    public static void setUuid(String _uuid) {
        PreferenceStore.getInstance().putString("uuid", _uuid);
        uuid = _uuid;
    }

    public static String getUuid() {
        return uuid;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String _language) {
        language = _language;
    }

    public static String getBrokerId() {
        return brokerId;
    }

    public static void setBrokerId(String brokerId) {
        AppSession.brokerId = brokerId;
    }

    public static void setLanguageAndLoadThirdType(String _language) {
        language = _language;
        // Reloads the third type from preferences, with "0" when none was stored.
        thirdType = PreferenceStore.getInstance().getString("third_type", "0");
    }

    public static String getThirdType() {
        return thirdType;
    }

    public static void setThirdType(String _thirdType) {
        // Only the preference is written. getThirdType returns the new value only after the next
        // setLanguageAndLoadThirdType call.
        PreferenceStore.getInstance().putString("third_type", _thirdType);
    }


    public static String getOrCreateClientId() {
        String clientId = PreferenceStore.getInstance().getString(clientIdPrefKey);
        // The id is generated once and stored, so each later call returns the stored id.
        if (TextUtils.isEmpty(clientId)) {
            clientId = new IdGenerator().generateId();
            PreferenceStore.getInstance().putString(clientIdPrefKey, clientId);
        }
        return clientId;
    }

    public static String getMcc() {
        return mcc;
    }

    public static String getMnc() {
        return mnc;
    }

    public static String getPlatformType() {
        return platformType;
    }


    public static void setSourceType(Integer sourceType) {
        AppSession.sourceType = sourceType;
    }

    public static Integer getSourceType() {
        return sourceType;
    }
}
