/*
 * Keeps the user's app settings as a list of string key/value entries, with typed getters and
 * setters that parse and format those strings. A lookup scans the whole list and the last entry
 * with a matching key wins, because setValue always appends. A setter that changes an existing
 * value stamps operateTime, posts a SettingChangedEvent, copies the layout settings into the
 * static observable fields and uploads the whole set. querySettings fetches the server copy and
 * compares its operateTime with the local one: a newer or forced server copy is appended locally,
 * otherwise the local copy is uploaded.
 */
package com.talvidor.finance.usercenter.common;

import android.databinding.ObservableField;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.TalvidorNetworkApi;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.Region;
import com.talvidor.finance.networkapi.beans.Settings;
import com.talvidor.finance.utils.IsoDateTimeUtils;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.wordpress.passcodelock.AppLockManager;
import org.wordpress.passcodelock.DefaultAppLock;

/**
 * act as setting manager.
 */
public class UserSettingData implements Serializable {
    /**
     * Equals the TIMER_INTERVAL value that isManualType tests for, so manual refresh is stored as
     * "2".
     */
    public static final String MANUALLY_REFRESH_TIME_INTERVAL_FLAG = "2";
    public static final String mNegativeBinding = "-1";
    public static final String mPositiveBinding = "1";

    /**
     * These static fields are shared by every instance, and each setConfigValueForLayout call
     * overwrites them. The initial values here only last until the first instance is built, e.g.
     * mNameDisplayType starts at 0 but the default "1" replaces it.
     */
    public static ObservableField<Integer> mMachColor = new ObservableField<Integer>(1);
    public static ObservableField<String> mFontSize = new ObservableField<String>("M");
    public static ObservableField<Integer> mNameDisplayType = new ObservableField<Integer>(0);
    public static ObservableField<Boolean> mIsChangeRow = new ObservableField<Boolean>(false);
    public static ObservableField<Boolean> mIsShowOpenInterest = new ObservableField<Boolean>(true);
    public static ObservableField<Boolean> mIsShowMarketIndex = new ObservableField<Boolean>(true);

    /**
     * Lookups are linear scans that keep the last matching entry, so an entry appended later
     * overrides earlier ones with the same key.
     */
    private List<Setting> settings = new ArrayList<>();

    /**
     * Every value is held as a string and parsed by the typed getters. As a non-static inner
     * class, each entry keeps a reference to its enclosing settings object.
     */
    class Setting {
        private String key;
        private String value;
        private boolean isSynced;
        private String setTime;

        public Setting() {
        }

        public Setting(String key, String value, boolean isSynced, String setTime) {
            this.key = key;
            this.value = value;
            this.isSynced = isSynced;
            this.setTime = setTime;
        }
    }

    public UserSettingData() {
        initSettings();
    }

    /**
     * ISO timestamp of the last local change or of the adopted server state. querySettings
     * compares it with the server's time, and updateSettings sends it.
     */
    String operateTime = "";
    String languageUpdateTime = "";

    /**
     * The field initializer has already set an empty list, so the defaults always load during
     * construction. Every default is stamped with one shared timestamp and marked unsynced.
     */
    private void initSettings() {
        if (settings == null || settings.size() == 0) {
            settings = new ArrayList<>();

            String defaultConfigTime = IsoDateTimeUtils.nowIso();

            //default settings that synced cloud is false
            settings.add(new Setting(Key.TIMER_INTERVAL, "1", false, defaultConfigTime));
            settings.add(new Setting(Key.CHART_TYPE, "0", false, defaultConfigTime));
            settings.add(new Setting(Key.MARKET_RIGHTS, "1", false, defaultConfigTime));
            settings.add(new Setting(Key.DRAWER_MODE_OPEN, "1", false, defaultConfigTime));
            settings.add(new Setting(Key.TICKER_RISE_GREEN, "1", false, defaultConfigTime));
            settings.add(new Setting(Key.THEME_APPEARANCE, "2", false, defaultConfigTime));
            settings.add(new Setting(Key.LANGUAGE, getDefaultLanguage(), false, defaultConfigTime));
            // The default region name goes with region id 1, which isRegionInChina tests for.
            settings.add(new Setting(Key.USER_REGION, "中国", false, defaultConfigTime));
            settings.add(new Setting(Key.USER_REGION_ID, "1", false, defaultConfigTime));

            //messages
            settings.add(new Setting(Key.IS_NOTICE, "true", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_VIBRATION, "false", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_STOCK_REMIND, "true", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_ORDER_DEAL_REMIND, "true", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_MYSTOCK_REPORT_REMIND, "true", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_HOT_SPOT_REMIND, "true", false, defaultConfigTime));
            // Holds "" if the ringtone lookup failed.
            settings.add(new Setting(Key.NOTIFICATION_SOUND, getDefaultNotificationSoundPath(), false, defaultConfigTime));

            settings.add(new Setting(Key.FONT_SIZE_TYPE, "M", false, defaultConfigTime));
            settings.add(new Setting(Key.NAME_DISPLAY_TYPE, "1", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_SHOW_OPEN_INTEREST, "true", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_SHOW_MARKET_INDEX, "true", false, defaultConfigTime));
            settings.add(new Setting(Key.IS_CHANGE_ROW, "true", false, defaultConfigTime));

            settings.add(new Setting(Key.IS_PASSWORD_LOCK, "false", false, defaultConfigTime));
            settings.add(new Setting(Key.LOCK_TYPE, "0", false, defaultConfigTime));
            settings.add(new Setting(Key.AUTO_LOCK_TIME, "1", false, defaultConfigTime));

            // operateTime starts at construction time, so querySettings adopts a server copy only
            // if its time is later than this, unless forced.
            operateTime = defaultConfigTime;
            languageUpdateTime = defaultConfigTime;
        }

        // Runs even when the list already had entries, so each new instance pushes its values into
        // the shared static fields.
        setConfigValueForLayout();
    }

    /**
     * Get the default system language.
     *
     * @return default language.
     */
    private String getDefaultLanguage() {
        // default language is English.
        String myLang = "en";

        // Only exact Locale equality counts: zh_CN gives "zh", zh_TW gives "zh-hant", and any
        // other locale, including other Chinese ones such as zh_HK, keeps "en".
        java.util.Locale locale = java.util.Locale.getDefault();
        if (locale.SIMPLIFIED_CHINESE.equals(locale)) {
            myLang = "zh";
        } else if (locale.TRADITIONAL_CHINESE.equals(locale)) {
            myLang = "zh-hant";
        }

        return myLang;
    }

    /**
     * set int value of given key.
     *
     * @param key   setting key.
     * @param value int value.
     */
    public void setIntValue(String key, int value) {
        // Every entry with the key is compared and updated. The stored value is parsed as an int,
        // so a non-numeric stored value throws NumberFormatException. Example: with
        // "timer_interval" stored as "1", setIntValue(key, 2) writes "2" and triggers the change
        // event and the upload.
        boolean isChanged = false;
        boolean hasSet = false;
        for (Setting setting : settings) {
            if (TextUtils.equals(setting.key, key)) {
                hasSet = true;
                if (value != Integer.parseInt(setting.value)) {
                    isChanged = true;
                    setting.value = String.valueOf(value);
                }
            }
        }

        // A key that was not present is appended without an event or an upload. Only a change to
        // an existing value calls setIsChange.
        if (!hasSet) {
            setValue(key, String.valueOf(value));
        }

        if (isChanged) {
            setIsChange(key);
        }
    }

    /**
     * set long value of given key.
     *
     * @param key   setting key.
     * @param value long value.
     */
    public void setLongValue(String key, long value) {
        // Same flow as setIntValue, but a stored value that does not parse as a long throws.
        boolean isChanged = false;
        boolean hasSet = false;
        for (Setting setting : settings) {
            if (TextUtils.equals(setting.key, key)) {
                hasSet = true;
                if (value != Long.parseLong(setting.value)) {
                    isChanged = true;
                    setting.value = String.valueOf(value);
                }
            }
        }

        if (!hasSet) {
            setValue(key, String.valueOf(value));
        }

        if (isChanged) {
            setIsChange(key);
        }
    }

    /**
     * set boolean value of given key.
     *
     * @param key   setting key.
     * @param value boolean value.
     */
    public void setBooleanValue(String key, boolean value) {
        // Boolean.parseBoolean reads anything but "true" (ignoring case) as false. So setting
        // false over a stored "yes" counts as no change and posts nothing.
        boolean isChanged = false;
        boolean hasSet = false;
        for (Setting setting : settings) {
            if (TextUtils.equals(setting.key, key)) {
                hasSet = true;
                if (value != Boolean.parseBoolean(setting.value)) {
                    isChanged = true;
                    setting.value = String.valueOf(value);
                }
            }
        }

        if (!hasSet) {
            setValue(key, String.valueOf(value));
        }

        if (isChanged) {
            setIsChange(key);
        }
    }

    /**
     * set string value of given key.
     *
     * @param key   setting key.
     * @param value string value.
     */
    public void setStringValue(String key, String value) {
        // TextUtils.equals treats two nulls as equal, so writing null over null is no change.
        boolean isChanged = false;
        boolean hasSet = false;
        for (Setting setting : settings) {
            if (TextUtils.equals(setting.key, key)) {
                hasSet = true;
                if (!TextUtils.equals(value, setting.value)) {
                    isChanged = true;
                    setting.value = value;
                }
            }
        }

        if (!hasSet) {
            setValue(key, value);
        }

        if (isChanged) {
            setIsChange(key);
        }
    }

    /**
     * Always appends and never replaces; no event and no upload. querySettings depends on this
     * together with the last-match rule in the getters.
     */
    final void setValue(String key, String value) {
        Setting m = new Setting(key, value, false, IsoDateTimeUtils.nowIso());
        settings.add(m);
    }

    /**
     * get int value of given key
     *
     * @param key setting key.
     * @return int value.
     */
    public int getIntValue(String key) {
        // Only the value of a matching key is parsed, because of the ternary. A missing key
        // returns 0, and with duplicate keys the last entry wins.
        int value = 0;
        for (Setting setting : settings) {
            value = TextUtils.equals(setting.key, key) ? Integer.parseInt(setting.value) : value;
        }

        return value;
    }

    /**
     * get string value of given key
     *
     * @param key setting key.
     * @return string value.
     */
    public String getStringValue(String key) {
        // A missing key returns "".
        String value = "";
        for (Setting setting : settings) {
            value = TextUtils.equals(setting.key, key) ? setting.value : value;
        }

        return value;
    }

    /**
     * get long value of given key
     *
     * @param key setting key.
     * @return long value.
     */
    public long getLongValue(String key) {
        // A missing key returns 0, and the last matching entry wins.
        long value = 0;
        for (Setting setting : settings) {
            value = TextUtils.equals(setting.key, key) ? Long.parseLong(setting.value) : value;
        }

        return value;
    }

    /**
     * get boolean value of given key
     *
     * @param key setting key.
     * @return boolean value.
     */
    public boolean getBooleanValue(String key) {
        // A missing key returns false.
        boolean value = false;
        for (Setting setting : settings) {
            value = TextUtils.equals(setting.key, key) ? Boolean.parseBoolean(setting.value) : value;
        }

        return value;
    }

    /**
     * Returns the raw string of the last match, or null when the key is absent.
     */
    private Object getValue(String key) {
        String value = null;
        for (Setting setting : settings) {
            value = TextUtils.equals(setting.key, key) ? setting.value : value;
        }

        return value;
    }

    /**
     * The timestamp is refreshed first so the upload carries it. The event runs before the upload,
     * and updateSettings gets false because the time is already fresh.
     */
    private void setIsChange(String key) {
        operateTime = IsoDateTimeUtils.nowIso();

        //通知观察者变更
        postSettingChangedEvent(key);

        //更新到云端
        updateSettings(false);
    }

    /**
     * send setting changed event.
     *
     * @param key the key that changed.
     */
    public void postSettingChangedEvent(String key) {
        // The observable fields are refreshed before posting, so subscribers that read them see
        // the new values.
        setConfigValueForLayout();

        SettingChangedEvent settingChangedEvent = new SettingChangedEvent(key);
        EventBus.getDefault().post(settingChangedEvent);
    }

    /**
     * set value for setting
     */
    public void setConfigValueForLayout() {
        // These literal keys match the Key constants, so changing a constant's value without
        // changing these literals would split the two.
        mMachColor.set(getIntValue("ticker_rise_green"));

        mFontSize.set(getStringValue("font_size_type"));

        mNameDisplayType.set(getIntValue("name_display_type"));

        mIsChangeRow.set(getBooleanValue("is_change_row"));

        mIsShowOpenInterest.set(getBooleanValue("is_show_open_interest"));

        mIsShowMarketIndex.set(getBooleanValue("is_show_market_index"));
    }

    /**
     * get default notification sound's path.
     *
     * @return default notification sound's path.
     */
    private String getDefaultNotificationSoundPath() {
        // A null uri throws inside the try and is caught, so the method returns "".
        String path = "";
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            path = uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * query setting's state in server.
     */
    protected void querySettings(final boolean forceUpdateToLocal) {
        // Only runs for a non-anonymous user. The request is asynchronous, and the callback
        // decides which way to sync.
        try {
            Log.e("settings", "查询设置");
            if (!((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().isAnonymousUser()) {
                TalvidorNetworkApi.querySettings(new RequestListener<Settings>() {
                    @Override
                    public void onSuccess(Call<Settings> request, Settings result) {
                        Log.e("settings", new StringBuilder().append("*********:")
                                .append(result != null ? GsonUtils.toJson(result) : "--").toString());
                        // With no result or an empty server timestamp, the local state is uploaded
                        // instead.
                        if (result != null && !TextUtils.isEmpty(result.operateTime)) {
                            Calendar localCalendar = IsoDateTimeUtils.parseGmtCalendar(operateTime);
                            Calendar serverCalendar = IsoDateTimeUtils.parseGmtCalendar(result.operateTime);

                            // This formatter is only used for the log line below.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                            Log.e("settings",
                                    new StringBuilder().append("本地时间:")
                                            .append(".")
                                            .append(df.format(localCalendar.getTime()))
                                            .append("***服务器时间:")
                                            .append(df.format(serverCalendar.getTime()))
                                            .toString());

                            // Example: local 10:00 and server 10:05 adopts the server copy; server
                            // 09:55 uploads the local copy instead. forceUpdateToLocal skips the
                            // comparison.
                            if (forceUpdateToLocal || serverCalendar.getTimeInMillis() > localCalendar.getTimeInMillis()) {
                                Log.e("settings", "更新设置到本地.");
                                //如果服务器的时间大于本地的时间，则把服务器时间赋次到本地
                                operateTime = result.operateTime;
                                languageUpdateTime = result.languageUpdateTime;

                                // Each setValue appends another entry, which overrides the older
                                // ones through the last-match rule, so the list grows with every
                                // adoption. No per-key events are posted; one "all" event follows.
                                setValue("timer_interval", String.valueOf(result.refreshFrequency));
                                setValue("market_rights", String.valueOf(result.kdata));
                                setValue("ticker_rise_green", String.valueOf(result.increDecreColor));
                                setValue("theme_index", String.valueOf(result.theme));
                                setValue("language", String.valueOf(result.language));
                                setValue("user_region_id", String.valueOf(result.regionId));
                                // A response without a region keeps the local region name. The
                                // outer try does not cover this callback.
                                if (result.region != null) {
                                    setValue("user_region", String.valueOf(result.region.name));
                                }

                                // Server flags map 1 to "true" and any other int to "false".
                                setValue("is_vibration", getBooleanStrValue(result.shock));
                                setValue("is_stock_remind", getBooleanStrValue(result.tickerPriceRemind));
                                setValue("is_order_deal_remind", getBooleanStrValue(result.orderDealRemind));
                                setValue("is_mystock_report_remind", getBooleanStrValue(result.portfolioBulletin));
                                setValue("is_hot_spot_remind", getBooleanStrValue(result.hotNews));

                                setValue("font_size_type", String.valueOf(result.fontSize));
                                setValue("name_display_type", String.valueOf(result.portfolioDisplayMode));
                                setValue("is_show_open_interest", getBooleanStrValue(result.portfolioHoldingsDisplay));
                                setValue("is_show_market_index", getBooleanStrValue(result.portfolioIndexDisplay));
                                setValue("is_change_row", getBooleanStrValue(result.portfolioNameNewline));

                                // The server's comma-separated market ids replace the locally
                                // stored interested countries.
                                updateFocusMarketId(result.focusMarketId);  //云更新本地

                                // Also refreshes the static observable fields from the values just
                                // appended.
                                postSettingChangedEvent("all");
                            } else {
                                // The server copy is not newer, so the local state is pushed up
                                // instead.
                                updateSettings(false);
                            }
                        } else {
                            // Upload when the server returned nothing usable.
                            updateSettings(false);
                        }
                    }

                    @Override
                    public void onFailure(ErrorResponse error) {
                        // A failed query is only logged; local settings stay as they are and
                        // nothing is retried.
                        Log.e("settings", new StringBuilder().append("查询设置失败.").append(error).toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update settings to server.
     */
    protected void updateSettings(boolean hasChanged) {
        // Skipped for anonymous users. With hasChanged false, the stored operateTime is sent, so
        // the server's record keeps the time of the last real change.
        try {
            if (!((MainApplication) SystemUtils.getContext()).getUserContext().getCurrentUser().isAnonymousUser()) {
                if (hasChanged) {
                    operateTime = IsoDateTimeUtils.nowIso();
                }

                // This local variable shadows the field, but the getter calls below still read the
                // field's entry list.
                Settings settings = new Settings();
                settings.operateTime = operateTime;
                settings.refreshFrequency = getIntValue("timer_interval");
                settings.kdata = getIntValue("market_rights");
                settings.increDecreColor = getIntValue("ticker_rise_green");
                settings.theme = getIntValue("theme_index");
                settings.language = getStringValue("language");
                settings.languageUpdateTime = languageUpdateTime;
                settings.regionId = getIntValue("user_region_id");

                // Booleans are sent as 1 or 0, the reverse of getBooleanStrValue.
                settings.shock = getIntValueByBoolean(getBooleanValue("is_vibration"));
                settings.tickerPriceRemind = getIntValueByBoolean(getBooleanValue("is_stock_remind"));
                settings.orderDealRemind = getIntValueByBoolean(getBooleanValue("is_order_deal_remind"));
                settings.portfolioBulletin = getIntValueByBoolean(getBooleanValue("is_mystock_report_remind"));
                settings.hotNews = getIntValueByBoolean(getBooleanValue("is_hot_spot_remind"));

                settings.fontSize = getStringValue("font_size_type");
                settings.portfolioDisplayMode = getIntValue("name_display_type");
                settings.portfolioHoldingsDisplay = getIntValueByBoolean(getBooleanValue("is_show_open_interest"));
                settings.portfolioIndexDisplay = getIntValueByBoolean(getBooleanValue("is_show_market_index"));
                settings.portfolioNameNewline = getIntValueByBoolean(getBooleanValue("is_change_row"));
                // Sends the interested country ids as a comma-joined string, the same form
                // updateFocusMarketId splits.
                settings.focusMarketId = getFocusMarketId();  //本地更新云

                Log.e("settings", new StringBuilder().append("上传设置.").append(GsonUtils.toJson(settings)).toString());
                TalvidorNetworkApi.addOrUpdateSettings(settings, new RequestListener<String>() {
                    @Override
                    public void onSuccess(Call<String> request, String result) {
                        Log.e("settings", new StringBuilder().append("更新设置成功.").append(result).toString());
                    }

                    // Failed uploads are dropped here; the local state stays as it is.
                    @Override
                    public void onFailure(ErrorResponse error) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the ids with commas and no comma after the last one, e.g. [1, 3, 5] gives "1,3,5"; an
     * empty list gives "".
     */
    private String getFocusMarketId() {
        ArrayList<Integer> countryIds = RegionManager.getInstance().getInterestedCountryIds();
        String marketIds = "";
        for (Integer id : countryIds) {
            marketIds += id;
            marketIds += (countryIds.indexOf(id) == countryIds.size() - 1) ? "" : ",";
        }
        return marketIds;
    }

    /**
     * Null or empty input is ignored. Each id is matched against the supported regions by id
     * string; an id with no match is still kept, with an empty name, and the order is preserved.
     * Example: "1,7" with only 1 supported gives (1, its name) and (7, "").
     */
    final void updateFocusMarketId(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] markets = value.split(",");

            ArrayList<SelectionItem> list = new ArrayList<SelectionItem>();

            //通过id找名字
            ArrayList<Region> regions = RegionManager.getInstance().getSupportedRegions();
            for (int i = 0; i < markets.length; i++) {
                String marketName = "";
                for (Region region : regions) {
                    if (TextUtils.equals(region.id, markets[i])) {
                        marketName = region.name;
                        break;
                    }
                }

                SelectionItem item = new SelectionItem();
                item.tickerId = markets[i];
                item.name = marketName;

                list.add(item);
            }

            // Needed because a value like "," is non-empty yet splits to an empty array; the
            // interest list is then left untouched.
            if (list.size() > 0) {
                RegionManager.getInstance().updateInterestCountries(list);
            }
        }
    }

    /**
     * Any exception, including a failed cast to DefaultAppLock, returns "".
     */
    private String getPinCode() {
        String pinCode = "";
        try {
            DefaultAppLock passwordSettings = (DefaultAppLock) AppLockManager.getInstance().getCurrentAppLock();
            pinCode = passwordSettings.getPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pinCode;
    }

    /**
     * An empty pin is ignored. Unlike getPinCode, exceptions here are not caught.
     */
    private void updatePinCode(String pinCode) {
        if (!TextUtils.isEmpty(pinCode)) {
            DefaultAppLock passwordSettings = (DefaultAppLock) AppLockManager.getInstance().getCurrentAppLock();
            passwordSettings.setPassword(pinCode);
        }
    }

    /**
     * 1 gives "true"; 0, 2 or any other int gives "false".
     */
    final String getBooleanStrValue(int value) {
        return (1 == value) ? "true" : "false";
    }

    private int getIntValueByBoolean(boolean value) {
        return value ? 1 : 0;
    }

    /**
     * get now interval is poll type of auto refresh ticker.
     *
     * @return whether now interval type of auto refresh ticker if poll type.
     */
    protected boolean isPollType() {
        // Poll means neither push (1) nor manual (2), e.g. 0 or 3. The default "1" is therefore
        // push.
        return !(getIntValue(UserSettingData.Key.TIMER_INTERVAL) == 1 ||
                getIntValue(UserSettingData.Key.TIMER_INTERVAL) == 2);
    }

    /**
     * get now interval is push type of auto refresh ticker.
     *
     * @return whether now interval type of auto refresh ticker if push type.
     */
    protected boolean isPushType() {
        return getIntValue(UserSettingData.Key.TIMER_INTERVAL) == 1;
    }

    /**
     * get now the interval is manual refresh.
     *
     * @return whether now the interval is manual refresh.
     */
    protected boolean isManualType() {
        return getIntValue(UserSettingData.Key.TIMER_INTERVAL) == 2;
    }

    /**
     * auto update pin lock timeout.
     */
    protected void updatePinLockTime() {
        // The stored value is multiplied by 60, e.g. 5 gives 300, and 0 falls back to a timeout of
        // 1.
        int autoLockTime = getIntValue("auto_lock_time");
        if (autoLockTime != 0) {
            AppLockManager.getInstance().getCurrentAppLock().setOneTimeTimeout(autoLockTime * 60);
        } else {
            AppLockManager.getInstance().getCurrentAppLock().setOneTimeTimeout(1);
        }
    }

    /**
     * get whether setting is region in china.
     *
     * @return whether setting is region in china.
     */
    protected boolean isRegionInChina() {
        // The default region id "1" makes this true until the user or the server changes it.
        return getIntValue(Key.USER_REGION_ID) == 1;
    }

    /**
     * Stored key strings. Several methods above use the same strings as literals, so a changed
     * value must be changed there too.
     */
    public static class Key {
        // page setting
        /**
         * 刷新间隔
         */
        public static final String TIMER_INTERVAL = "timer_interval";

        /**
         * 行情权限
         */
        public static final String MARKET_RIGHTS = "market_rights";

        /**
         * 涨跌颜色
         */
        public static final String TICKER_RISE_GREEN = "ticker_rise_green";

        /**
         * 所在地区
         */
        public static final String USER_REGION = "user_region";

        /**
         * 所在地区 ID
         */
        public static final String USER_REGION_ID = "user_region_id";

        /**
         * CHART_TYPE and DRAWER_MODE_OPEN, like IS_NOTICE, NOTIFICATION_SOUND and the lock keys,
         * are neither uploaded by updateSettings nor set by querySettings, so they stay on the
         * device.
         */
        public static final String CHART_TYPE = "chart_type";

        public static final String DRAWER_MODE_OPEN = "drawer_mode_open";

        /**
         * 主题外观
         */
        public static final String THEME_APPEARANCE = "theme_index";

        /**
         * 软件语言
         */
        public static final String LANGUAGE = "language";

        /**
         * 公告通知
         */
        public static final String IS_NOTICE = "is_notice";

        /**
         * 开启震动
         */
        public static final String IS_VIBRATION = "is_vibration";

        /**
         * 行情提示
         */
        public static final String IS_STOCK_REMIND = "is_stock_remind";

        /**
         * 交易提示
         */
        public static final String IS_ORDER_DEAL_REMIND = "is_order_deal_remind";

        /**
         * 持股提示
         */
        public static final String IS_MYSTOCK_REPORT_REMIND = "is_mystock_report_remind";

        /**
         * 热点新闻
         */
        public static final String IS_HOT_SPOT_REMIND = "is_hot_spot_remind";

        /**
         * 通知声音
         */
        public static final String NOTIFICATION_SOUND = "notification_sound";

        // styles
        /**
         * 显示方式
         */
        public static final String NAME_DISPLAY_TYPE = "name_display_type";

        /**
         * 持仓数
         */
        public static final String IS_SHOW_OPEN_INTEREST = "is_show_open_interest";

        /**
         * 大盘指数
         */
        public static final String IS_SHOW_MARKET_INDEX = "is_show_market_index";

        /**
         * 字体大小
         */
        public static final String FONT_SIZE_TYPE = "font_size_type";

        /**
         * 换行显示
         */
        public static final String IS_CHANGE_ROW = "is_change_row";

        // others
        /**
         * 密码锁屏
         */
        public static final String IS_PASSWORD_LOCK = "is_password_lock";

        /**
         * 锁屏方式
         */
        public static final String LOCK_TYPE = "lock_type";

        /**
         * 自动锁屏时间
         */
        public static final String AUTO_LOCK_TIME = "auto_lock_time";
    }
}
