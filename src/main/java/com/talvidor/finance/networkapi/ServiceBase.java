package com.talvidor.finance.networkapi;

import android.os.Build;

import c.ak;
import c.an;
import c.ay;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.willremove.utils.GsonUtils;

import e.a.b.c_2;
import e.v;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Description：service基类
 * <p/>
 */
public abstract class ServiceBase {
    private static final String PHONE_TYPE = "ph";
    private static final String PHONE_OS_VERSION = "osv";
    private static final String PHONE_OS = "os";
    private static final String TIME_ZONE = "tz";
    private static final String LOCALE = "locale";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String APP_VERSION_CODE = "ver_code";
    private static final String UUID = "did";
    private static final String APP_VERSION = "ver";
    private static final String LANGUAGE = "hl";
    private static String mDeviceName;
    private static String mAndroidOsVersion;
    protected String mApiBaseUrl;

    private v.a_2 mBuilder;
    private an mHttpClient;

    /**
     * Each call rebuilds the client and overwrites the shared static device name and OS version
     * that the header interceptor reads.
     */
    public <S> S createService(Class<S> serviceClass) {
        mBuilder = new v.a_2().a(mApiBaseUrl)
                .a(c_2.a())
                .a(e.a.a.a_2.a(GsonUtils.getLocalGson()));
        mHttpClient = getUnsafeOkHttpClient();
        mDeviceName = getDeviceName();
        mAndroidOsVersion = getAndroidVersion();
        return mBuilder.a(mHttpClient).a().a(serviceClass);
    }

    private an getUnsafeOkHttpClient() {
        // Three 30-second timeouts are set on the client builder.
        an.a_2 builder = new an.a_2()
                .a(30, TimeUnit.SECONDS).b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS);
        setLoggingLevel(builder);
        return builder.c();
    }

    private static void setLoggingLevel(an.a_2 builder) {
        LoggingInterceptor interceptor = new LoggingInterceptor();
        c.b.a_2 logInterceptor = new c.b.a_2();
        // The logging interceptor is added with level NONE, so it records nothing.
        logInterceptor.a(c.b.a_2.a_3.NONE);
        builder.a(logInterceptor);
        builder.a(interceptor);
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        // For example, SDK 23 with release "6.0" gives "Android SDK: 23 (6.0)".
        return "Android SDK: " + Build.VERSION.SDK_INT + " (" + release + ")";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // If the model already begins with the manufacturer, only the model is used so the name is
        // not doubled.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // A null or empty input yields an empty string rather than failing on charAt.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
          return s;
        } else {
          return Character.toUpperCase(first) + s.substring(1);
        }
    }

    static class LoggingInterceptor implements ak {
        @Override
        public ay intercept(ak.a_2 chain) throws IOException {
            // Request customization: add request headers
            return chain.a(chain.a().f()
                    .b(ACCESS_TOKEN, AppSession.getAccessToken() == null? "": AppSession.getAccessToken())
                    .b(UUID, AppSession.getUuid())
                    .b(LOCALE, Locale.getDefault().getISO3Language())
                    .b(PHONE_OS, "android")
                    .b(PHONE_OS_VERSION, mAndroidOsVersion)
                    .b(PHONE_TYPE, mDeviceName)
                    .b(TIME_ZONE, TimeZone.getDefault().getID())
                    .b(APP_VERSION, AppSession.getBrokerId())
                    .b(APP_VERSION_CODE, AppSession.getPlatformType())
                    .b(LANGUAGE, AppSession.getLanguage())
                    .d());
        }
    }
}
