/*
 * Keeps a cached list of exchanges and answers lookups against it by exchange code; each entry
 * carries a code, name, time zone and region. The list starts from JSON saved in PreferenceStore,
 * or from a bundled asset when nothing is saved. A server request then replaces it, and the result
 * is written back to preferences. init delays the load by five seconds, and after the load or a
 * successful request the list is passed to ExchangeSession. All lookups read mSavedExchanges,
 * which loading and the request callback replace as a whole object.
 */
package com.talvidor.finance.global;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.StreamUtils;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.global.AppComplexExchange;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.tradinghours.ExchangeSession;
import com.talvidor.finance.willremove.utils.GsonUtils;

import retrofit2.Call;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExchangesManager extends GlobalManagerBase{
    /**
     * Preference key that holds the whole Exchanges object as JSON; it is read by the constructor
     * and readSavedData and written after each successful request.
     */
    private static final String LOCAL_EXCHANGE_CODES = "local_exchanges_json";
    private static ExchangesManager sInstance;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, compared in readSavedData against
     * the age of the saved timestamp.
     */
    private long EXCHANGES_UPDATE_INTERVAL = 24 * 60 * 60 * 1000;
    /**
     * Created with no looper argument, so it binds to the looper of the thread that first calls
     * getInstance, and init's delayed task runs there.
     */
    private Handler handler = new Handler();
    /**
     * Replaced as a whole object on each load, so a reference a caller keeps goes stale after a
     * refresh.
     */
    public Exchanges mSavedExchanges = new Exchanges();

    /**
     * Restores the last saved list synchronously, so lookups work before init's delayed load runs.
     */
    private ExchangesManager() {
        String localExchangesJson = PreferenceStore.getInstance().getString(
                LOCAL_EXCHANGE_CODES);
        if (!TextUtils.isEmpty(localExchangesJson)) {
            // Saved JSON that reads as null leaves an empty list, so the lookups below find nothing.
            mSavedExchanges = GsonUtils.fromLocalJson(localExchangesJson, Exchanges.class);
            if (mSavedExchanges == null) {
                mSavedExchanges = new Exchanges();
            }
        }
    }

    @Override
    protected void updateDataAfterSettingChanged() {
        // The cached list stays in use until the new request succeeds.
        updateExchangeCodes();
    }

    /**
     * Double-checked locking, so registerEventBus runs once, inside the lock, right after
     * construction.
     */
    public static ExchangesManager getInstance() {
        if (sInstance == null) {
            synchronized (ExchangesManager.class) {
                if (sInstance == null) {
                    sInstance = new ExchangesManager();
                    sInstance.registerEventBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * Waits 5000 ms, then reloads and registers trading sessions from whatever readSavedData
     * loaded, before any server reply arrives.
     */
    public void init() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readSavedData();
                updateECDTradeTime();
            }
        },5000);
    }

    /**
     * Case-insensitive match, e.g. "hk" matches "HK". Returns the ISO code of the first matching
     * entry that has a region, or null for empty input or no match.
     */
    public String getExchangeIsoCode(String exchangeCode) {
        if(!TextUtils.isEmpty(exchangeCode)){
            for (AppComplexExchange exchange : mSavedExchanges.mExchangeList) {
                if(exchangeCode != null&&exchange != null&&exchange.code != null){
                    if (exchangeCode.toLowerCase().equals(exchange.code.toLowerCase())) {
                        if(exchange != null && exchange.appRegion!= null){
                            return exchange.appRegion.isoCode;
                        }
                    }
                }
            }
        }
        return null;

    }

    /**
     * Uses the same case-insensitive search as getExchangeIsoCode, returning the region id
     * instead.
     */
    public Integer getExchangeCodeRegionId(String exchangeCode) {
        if(!TextUtils.isEmpty(exchangeCode)){
            for (AppComplexExchange exchange : mSavedExchanges.mExchangeList) {
                if (exchangeCode.toLowerCase().equals(exchange.code.toLowerCase())){
                    if(exchange != null && exchange.appRegion != null){
                        return exchange.appRegion.id;
                    }
                }
            }
        }
        return null;

    }

    /**
     * Returns the name only for a matching entry that also has a region; a match without a region
     * is passed over.
     */
    public String getExchangeName(String exchangeCode) {
        if(!TextUtils.isEmpty(exchangeCode)){
            for (AppComplexExchange exchange : mSavedExchanges.mExchangeList) {
                if (exchangeCode.toLowerCase().equals(exchange.code.toLowerCase())) {
                    if(exchange != null && exchange.appRegion != null){
                        return exchange.name;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Falls back to "Asia/Shanghai" for an empty code or no match; a match returns its timeZone
     * field as stored.
     */
    public String getExchangeTimeZone(String exchangeCode) {
        if(TextUtils.isEmpty(exchangeCode)){
            return "Asia/Shanghai";
        }
        for (AppComplexExchange exchange : mSavedExchanges.mExchangeList) {
            if(exchangeCode != null&&exchange != null&&exchange.code != null){
                if (exchangeCode.toLowerCase().equals(exchange.code.toLowerCase())) {
                    if(exchange != null){
                        return exchange.timeZone;
                    }
                }
            }
        }
        return "Asia/Shanghai";

    }


    /**
     * With saved JSON the cache is reparsed; otherwise it is seeded from the bundled asset with a
     * zero timestamp. On every path a server request follows.
     */
    public void readSavedData() {
        String localExchangeCodesJson = PreferenceStore.getInstance().getString(
                LOCAL_EXCHANGE_CODES);

        if (!TextUtils.isEmpty(localExchangeCodesJson)) {
            mSavedExchanges = GsonUtils.fromLocalJson(localExchangeCodesJson, Exchanges.class);
            if(mSavedExchanges == null){
                mSavedExchanges = new Exchanges();
            }else{
                if (System.currentTimeMillis() - mSavedExchanges.mUpdateTimeInMills < EXCHANGES_UPDATE_INTERVAL) {
                    updateExchangeCodes();
                    return;
                }
            }
            updateExchangeCodes();
        } else {
            try {
                InputStream inputStream = AppSession.getAppContext().getAssets()
                        .open(DEFAULT_INDEX_PATH);
                String localExchangesJson = StreamUtils.readString(inputStream);
                if (!TextUtils.isEmpty(localExchangesJson)) {
                    // TypeToken keeps the generic List<AppComplexExchange> type, so Gson builds
                    // AppComplexExchange objects rather than maps.
                    Type type = new TypeToken<List<AppComplexExchange>>() {
                    }.getType();

                    ArrayList<AppComplexExchange> exchanges =
                            GsonUtils.getLocalGson().fromJson(localExchangesJson, type);
                    // A zero timestamp marks data that did not come from the server.
                    mSavedExchanges.mUpdateTimeInMills = 0;
                    mSavedExchanges.mExchangeList = exchanges;
                }

            } catch (IOException e) {
                updateExchangeCodes();

            }
            updateExchangeCodes();
        }
    }


    /**
     * On success a non-null list replaces the cache and is stamped with the current time. The
     * cache is then saved and registered with ExchangeSession, even when the list was null.
     * Failures leave the cache unchanged.
     */
    private void updateExchangeCodes() {
        SecuritiesAppApi.getAllExchangeCode(new RequestListener<ArrayList<AppComplexExchange>>() {
            @Override
            public void onSuccess(Call<ArrayList<AppComplexExchange>> response,
                                  ArrayList<AppComplexExchange> exchanges) {
                if (exchanges != null) {
                    if (mSavedExchanges == null) {
                        mSavedExchanges = new Exchanges();
                    }
                    mSavedExchanges.mUpdateTimeInMills = System.currentTimeMillis();
                    mSavedExchanges.mExchangeList = exchanges;
                }
                PreferenceStore.getInstance().putString(LOCAL_EXCHANGE_CODES, GsonUtils.toJson(mSavedExchanges));
                updateECDTradeTime();
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
            }
        });
    }

    final void updateECDTradeTime(){
        if (mSavedExchanges.mExchangeList != null)  ExchangeSession.registerExchanges(mSavedExchanges.mExchangeList);
    }

    /**
     * The fetch time and the list are serialized together, so the age check in readSavedData still
     * works after a restart.
     */
    class Exchanges{
        long mUpdateTimeInMills;
        ArrayList<AppComplexExchange> mExchangeList = new ArrayList<>();
    }

    private static final String DEFAULT_INDEX_PATH = "user/exchanges.json";

    /**
     * Compares each region id as text with regionId (id 12 matches "12") and returns that region's
     * main currency id, or -1 when none matches.
     */
    public int getCurrencyIdWithRegionId(String regionId) {
        for (AppComplexExchange exchange:mSavedExchanges.mExchangeList) {
            if(String.valueOf(exchange.appRegion.id).equals(regionId))
                return exchange.appRegion.mainCurrencyId;
        }
        return -1;
    }
}
