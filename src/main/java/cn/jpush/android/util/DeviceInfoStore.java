/*
 * Gathers app and device attributes into a string map and reports it only when it differs from the
 * last reported set. That set lives in the static cache. The first call in a process fills it from
 * the private preferences file named by slot 0, and each report replaces it. putAllStoredValues
 * persists the same map so a later process compares against it. Afterwards any pending report from
 * PendingReport gets the current map attached and is sent and cleared.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.SdkBuildInfo;
import cn.jpush.android.SdkConfig;
import cn.jpush.android.report.PendingReport;

public class DeviceInfoStore {
    private static final String simpleName;
    /**
     * Shared by every call in the process; null until reportDeviceInfo first loads it.
     */
    private static Map<String, String> cache;

    /**
     * Slot 0 names the preferences file. Slot 1 is the key shared by getStoredValue,
     * putStoredValue and the reported map.
     */
    private static final String[] strings;
    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
        simpleName = DeviceInfoStore.class.getSimpleName();
        cache = null;
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // Same cyclic XOR as AppDirectories.decode but with its own key set, so index 6 takes
            // case 1 here.
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Returns null when nothing is stored; collectDeviceInfo then substitutes slot 18.
     */
    public static String getStoredValue(Context context) {
        SharedPreferences sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
        return sp.getString(strings[1], null);
    }

    public static void putStoredValue(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(strings[1], value);
        editor.commit();
    }

    /**
     * Only adds or overwrites; stored keys absent from values keep their old entries. Null or
     * empty input writes nothing.
     */
    private static void putAllStoredValues(Context context, Map<String, String> values) {
        if (values == null) {
            return;
        }
        Set<String> keys = values.keySet();
        if (keys == null || keys.size() <= 0) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        for (String key : keys) {
            editor.putString(key, values.get(key));
        }
        editor.commit();
    }

    public static void reportDeviceInfo(Context context) {
        Logger.debug();

        // When reporting is disabled, both the change report and the pending report are skipped.
        if (!SdkConfig.isReportEnabled()) return;
        Map<String, String> newmap = collectDeviceInfo(context);

        if (newmap == null || newmap.isEmpty())
            return;

        // Rebuilds the last reported map from the same twelve keys collectDeviceInfo writes,
        // skipping empty values, so the two maps compare key for key.
        if (cache == null) {
            Map<String, String> oldmap = new HashMap<String, String>();

            SharedPreferences sp = context.getSharedPreferences(strings[0], Context.MODE_PRIVATE);
            String modelCompany = sp.getString(strings[11], null);
            String modelModel = sp.getString(strings[3], null);
            String modelHardware = sp.getString(strings[2], null);
            String modelSSID = sp.getString(strings[14], null);
            String modelBSSID = sp.getString(strings[13], null);
            String modelCPU = sp.getString(strings[4], null);
            String modelOsVersion = sp.getString(strings[6], null);
            String modelLanguage = sp.getString(strings[5], null);
            String modelTimeZone = sp.getString(strings[7], null);
            String modelUUID = sp.getString(strings[1], null);
            String modelAndroidId = sp.getString(strings[12], null);
            String modelJidId = sp.getString(strings[17], null);

            if (!StringUtils.isEmpty(modelCompany)) oldmap.put(strings[11], modelCompany);
            if (!StringUtils.isEmpty(modelModel)) oldmap.put(strings[3], modelModel);
            if (!StringUtils.isEmpty(modelHardware)) oldmap.put(strings[2], modelHardware);
            if (!StringUtils.isEmpty(modelSSID)) oldmap.put(strings[14], modelSSID);
            if (!StringUtils.isEmpty(modelBSSID)) oldmap.put(strings[13], modelBSSID);
            if (!StringUtils.isEmpty(modelCPU)) oldmap.put(strings[4], modelCPU);
            if (!StringUtils.isEmpty(modelOsVersion)) oldmap.put(strings[6], modelOsVersion);
            if (!StringUtils.isEmpty(modelLanguage)) oldmap.put(strings[5], modelLanguage);
            if (!StringUtils.isEmpty(modelTimeZone)) oldmap.put(strings[7], modelTimeZone);
            if (!StringUtils.isEmpty(modelUUID)) oldmap.put(strings[1], modelUUID);
            if (!StringUtils.isEmpty(modelAndroidId)) oldmap.put(strings[12], modelAndroidId);
            if (!StringUtils.isEmpty(modelJidId)) oldmap.put(strings[17], modelJidId);

            cache = oldmap;
        }
        boolean isNeedReport = false;
        // Map.equals compares every entry, so any added, removed or changed key triggers a report.
        if (cache == null || cache.isEmpty()) {
            isNeedReport = true;
        } else {
            if (!newmap.equals(cache)) {
                isNeedReport = true;
            }
        }
        if (isNeedReport) {
            // Cache and preferences are updated before sending, so identical data later is not
            // sent again, whatever this send's outcome.
            cache = newmap;
            putAllStoredValues(context, newmap);
            try {
                JSONObject content = new JSONObject(newmap);
                content.put(strings[10], SdkConfig.getUid());
                content.put(strings[8], strings[9]);
                ReportSender.send(context, content);
            } catch (JSONException e) {
                e.getMessage();
                Logger.error();
                // Returning here leaves the pending report for a later call.
                return;
            }
        }

        // This runs whether or not a change report went out. The current map is nested under the
        // slot-9 key.
        JSONObject sdkinfo = PendingReport.getInstance().getPending(context);
        if (sdkinfo != null) {
            JSONObject content = new JSONObject(newmap);
            if (content != null && content.length() > 0) {
                try {
                    sdkinfo.put(strings[9], content);
                } catch (JSONException e) {
                }
            }
            ReportSender.send(context, sdkinfo);
            PendingReport.clear(context);
        }
    }

    private static Map<String, String> collectDeviceInfo(Context context) {
        context.getPackageManager();
        context.getPackageName();

        Map<String, String> infos = new HashMap<String, String>();
        String modelUUID = null;
        String modelAndroidId = null;
        String modelHardware = null;
        String modelCPU = null;
        String modelVersionCode = null;
        String modelVersionName = null;
        String modelOsVersion = null;
        String modelTimeZone = null;
        String modelStoredValue = null;
        String modelJidId = null;
        String modelName = null;
        String modelLocale = null;

        // One try block covers every step. An exception keeps the values gathered so far and
        // leaves later ones null, so they are omitted.
        try {
            modelUUID = AndroidUtil.getUuid();
            modelAndroidId = AndroidUtil.getAndroidId(context);
            modelJidId = new DecimalFormat(strings[16]).format(AndroidUtil.getDeviceMetric(context));

            modelHardware = SdkConfig.getHardwareInfo();
            modelCPU = SdkConfig.getCpuInfo();

            modelVersionCode = "" + SdkBuildInfo.versionCode;
            modelVersionName = SdkBuildInfo.versionName;
            // replaceAll treats slot 15 as a regular expression and strips every match.
            modelVersionName = modelVersionName.replaceAll(strings[15], "");

            modelOsVersion = "" + Build.VERSION.RELEASE;
            modelStoredValue = getStoredValue(context);
            if (StringUtils.isEmpty(modelStoredValue)) modelStoredValue = strings[18];

            modelName = Build.MODEL;

            modelLocale = context.getResources().getConfiguration().locale.toString();

            // Integer division truncates toward zero: +5:30 (19800000 ms) gives 5 and -3:30 gives
            // -3. The raw offset excludes daylight saving. All three branches format alike.
            long ts = TimeZone.getDefault().getRawOffset() / 3600000L;

            if (ts > 0) {
                modelTimeZone = "" + ts;
            } else if (ts < 0) {
                modelTimeZone = "" + ts;
            } else {
                modelTimeZone = "" + ts;
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.error();
        }

        // Keys pair with those read in reportDeviceInfo; dropping empty values keeps both maps
        // comparable.
        if (!StringUtils.isEmpty(modelUUID)) infos.put(strings[11], modelUUID);
        if (!StringUtils.isEmpty(modelAndroidId)) infos.put(strings[3], modelAndroidId);
        if (!StringUtils.isEmpty(modelHardware)) infos.put(strings[2], modelHardware);
        if (!StringUtils.isEmpty(modelCPU)) infos.put(strings[14], modelCPU);
        if (!StringUtils.isEmpty(modelVersionCode)) infos.put(strings[13], modelVersionCode);
        if (!StringUtils.isEmpty(modelVersionName)) infos.put(strings[4], modelVersionName);
        if (!StringUtils.isEmpty(modelOsVersion)) infos.put(strings[6], modelOsVersion);
        if (!StringUtils.isEmpty(modelLocale)) infos.put(strings[5], modelLocale);
        if (!StringUtils.isEmpty(modelTimeZone)) infos.put(strings[7], modelTimeZone);
        if (!StringUtils.isEmpty(modelStoredValue)) infos.put(strings[1], modelStoredValue);
        if (!StringUtils.isEmpty(modelName)) infos.put(strings[12], modelName);
        if (!StringUtils.isEmpty(modelJidId)) infos.put(strings[17], modelJidId);
        return infos;
    }
}
