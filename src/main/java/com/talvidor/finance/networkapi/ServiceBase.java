/*
 * Builds Retrofit service proxies backed by one OkHttp client with 30-second timeouts and a
 * header-adding interceptor. createService sets up the converters and the client, and stores the
 * device name and OS version in static fields that the interceptor reads on every request, so a
 * service must be created before any of its calls run. Each request then carries the session
 * token, device id, locale, time zone, device details and session values as headers.
 */
package com.talvidor.finance.networkapi;

import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
    /**
     * Set by a subclass before createService; Retrofit rejects a null base URL and one whose path
     * does not end in a slash.
     */
    protected String mApiBaseUrl;

    private Retrofit.Builder mBuilder;
    private OkHttpClient mHttpClient;

    public <S> S createService(Class<S> serviceClass) {
        // Scalars is registered first, so String and primitive bodies use it and every other type
        // falls through to Gson.
        mBuilder = new Retrofit.Builder().baseUrl(mApiBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getLocalGson()));
        mHttpClient = getUnsafeOkHttpClient();
        // These are static, so the latest call's values serve every interceptor, including those
        // of clients built earlier.
        mDeviceName = getDeviceName();
        mAndroidOsVersion = getAndroidVersion();
        return mBuilder.client(mHttpClient).build().create(serviceClass);
    }

    private OkHttpClient getUnsafeOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        setLoggingLevel(builder);
        return builder.build();
    }

    private static void setLoggingLevel(OkHttpClient.Builder builder) {
        LoggingInterceptor interceptor = new LoggingInterceptor();
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order added, so this logger sees requests before
        // headers are added; at NONE it logs nothing.
        builder.addInterceptor(logInterceptor);
        builder.addInterceptor(interceptor);
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        // For SDK_INT 30 and release "11" this gives "Android SDK: 30 (11)".
        return "Android SDK: " + Build.VERSION.SDK_INT + " (" + release + ")";
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive: maker "zeta" with model "zeta Z1" gives "Zeta Z1", and
        // model "Z1" also gives "Zeta Z1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        // Only the first character changes, so "zeta" becomes "Zeta" and the rest is kept.
        if (Character.isUpperCase(first)) {
          return s;
        } else {
          return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * OkHttp refuses a null header value, and the session leaves the uuid (before login), the
     * version and the platform type unset until something sets them; they go out empty then.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Rewrites each request as a copy with the headers set; header replaces any value of the same
     * name already present.
     */
    static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Request customization: add request headers
            return chain.proceed(chain.request().newBuilder()
                    .header(ACCESS_TOKEN, AppSession.getAccessToken() == null? "": AppSession.getAccessToken())
                    .header(UUID, orEmpty(AppSession.getUuid()))
                    .header(LOCALE, Locale.getDefault().getISO3Language())
                    .header(PHONE_OS, "android")
                    .header(PHONE_OS_VERSION, mAndroidOsVersion)
                    .header(PHONE_TYPE, mDeviceName)
                    .header(TIME_ZONE, TimeZone.getDefault().getID())
                    .header(APP_VERSION, orEmpty(AppSession.getBrokerId()))
                    .header(APP_VERSION_CODE, orEmpty(AppSession.getPlatformType()))
                    .header(LANGUAGE, orEmpty(AppSession.getLanguage()))
                    .build());
        }
    }
}
