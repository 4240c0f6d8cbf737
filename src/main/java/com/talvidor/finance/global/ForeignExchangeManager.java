/*
 * Holds the app's currency catalog and a table of exchange rates, both filled from server
 * requests. The constructor seeds the catalog with eight currencies read from string resources.
 * requestAllCurrency later clears every lookup map and rebuilds them through addMarketCurrency,
 * which keeps the id, name and symbol indexes in step. requestAllForeignExchangeRates replaces the
 * rate table with a JSON object keyed by two currency symbols joined together, the same key that
 * composeMapKey builds for getExchangeRate. startRequest runs both requests, stopRequest cancels
 * them, and a settings change starts them again.
 */
package com.talvidor.finance.global;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.market.foreignexchange.fastscroller.AlphabetIndex;
import com.talvidor.finance.market.foreignexchange.fastscroller.ListSorter;
import com.talvidor.finance.networkapi.RequestListener;
import com.talvidor.finance.networkapi.beans.ErrorResponse;
import com.talvidor.finance.networkapi.beans.GlobalRegion;
import com.talvidor.finance.networkapi.beans.MarketCurrency;
import com.talvidor.finance.networkapi.securitiesapi.SecuritiesAppApi;
import com.talvidor.finance.utils.StringUtils;

import retrofit2.Call;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ForeignExchangeManager extends GlobalManagerBase {
    @Override
    protected void updateDataAfterSettingChanged() {
        startRequest();
    }

    /**
     * Fixed ids used to seed the catalog and as fallbacks; CNY (143) is what getLocalCurrencyId
     * returns when no region matches. HKD and KRW are declared here but are not seeded by
     * initDefaultCurrencies.
     */
    public static final class CurrencyIds {
        public static final int CURRENCY_ID_CNY = 143;
        public static final int CURRENCY_ID_HKD = 2;
        public static final int CURRENCY_ID_OU = 3;
        public static final int CURRENCY_ID_USD = 4;
        public static final int CURRENCY_ID_JPY = 5;
        public static final int CURRENCY_ID_KRW = 6;
        public static final int CURRENCY_ID_GBP = 7;
        public static final int CURRENCY_ID_CAD = 8;
        public static final int CURRENCY_ID_CHF = 234;
        public static final int CURRENCY_ID_AUD = 278;
    }

    private static final int REFRESH_INTERVAL = 10 * 1000;

    /**
     * Handles of the requests in flight, kept so cancelRequest can cancel them.
     */
    private Call mCall;
    private Call mForeignExchangeRatesCall;

    /**
     * The instance is built in a static initializer, so this handler binds to the looper of the
     * thread that loads the class.
     */
    private Handler mHandler = new Handler();

    /**
     * Created when the class loads, and the constructor reads string resources, so
     * SystemUtils.getContext() must return a context by then.
     */
    private static final ForeignExchangeManager sInstance = new ForeignExchangeManager();
    private final ArrayList<String> mCurrencyNameList = new ArrayList<String>();
    private final ArrayList<String> mCurrencySymbolList = new ArrayList<String>();

    /**
     * Entries have the form "name(symbol)". getmCurrencyNameSymbolList replaces this field with a
     * sorted list.
     */
    private ArrayList<String> mCurrencyNameSymbolList = new ArrayList<String>();

    /**
     * Maps the currency id as a string, e.g. "4", to the same "name(symbol)" text.
     */
    private Map<String,String> mCurrencyNameSymbolMap = new HashMap<String,String>();

    /**
     * Keyed by two symbols joined as composeMapKey builds them; the table is cleared and refilled
     * on each rates response.
     */
    private final HashMap<String, BigDecimal> mAllForeignExchangeRates =
            new HashMap<String, BigDecimal>();
    private final Map<String, String> mCurrenciesSymbolMap = new HashMap<>();

    /**
     * The order of this list sets the indexes used by getCurrencyAtIndex and getCurrencyIndex. The
     * currency request replaces it with the server's list.
     */
    List<MarketCurrency> mCurrencyList = new ArrayList<>();

    private final Map<Integer, MarketCurrency> mCurrenciesMap = new HashMap<>();
    private final Map<String, Integer> mCurrenciesIdMap = new HashMap<>();
    private final Map<String, Integer> mCurrencieSymbolsIdMap = new HashMap<>();

    private final BigDecimal BIG_DEC_ONE = new BigDecimal(1);


    private ForeignExchangeManager() {
        initDefaultCurrencies();
    }

    private void initDefaultCurrencies() {
        Resources res = SystemUtils.getContext().getResources();
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_CNY, res.getString(R.string.currency_name_cny),
                res.getString(R.string.currency_symbol_cny)));
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_CHF, res.getString(R.string.currency_name_chf),
                res.getString(R.string.currency_symbol_chf)));
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_OU, res.getString(R.string.currency_name_eur),
                res.getString(R.string.currency_symbol_ou)));
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_USD, res.getString(R.string.currency_name_usd),
                res.getString(R.string.currency_symbol_usd)));
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_JPY, res.getString(R.string.currency_name_jpy),
                res.getString(R.string.currency_symbol_jpy)));
        // This entry uses CURRENCY_ID_AUD with the AUD name and symbol.
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_AUD, res.getString(R.string.currency_name_aud),
                res.getString(R.string.currency_symbol_aud)));
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_GBP, res.getString(R.string.currency_name_gbp),
                res.getString(R.string.currency_symbol_gbp)));
        addMarketCurrency(new MarketCurrency(CurrencyIds.CURRENCY_ID_CAD, res.getString(R.string.currency_name_cad),
                res.getString(R.string.currency_symbol_cad)));

    }

    /**
     * Posts the first request to the handler instead of running it inline, so it starts on the
     * handler's thread once the current work finishes.
     */
    public void init() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startRequest();
            }
        });
    }

    /**
     * Trims the name first, so every name-keyed map stores the trimmed form, and drops a currency
     * that has no id. A duplicate id, name or symbol overwrites the map entries but still adds
     * another row to each list.
     */
    private void addMarketCurrency(MarketCurrency marketCurrency) {
        if (marketCurrency.getId() != null) {
            marketCurrency.setName(marketCurrency.getName().trim());
            mCurrenciesMap.put(marketCurrency.getId(), marketCurrency);
            mCurrenciesIdMap.put(marketCurrency.getName(), marketCurrency.getId());
            mCurrenciesSymbolMap.put(marketCurrency.getName(), marketCurrency.getSymbol());
            mCurrencyList.add(marketCurrency);
            mCurrencyNameList.add(marketCurrency.getName());
            mCurrencySymbolList.add(marketCurrency.getSymbol());
            mCurrencyNameSymbolList.add(marketCurrency.getName()+"("+marketCurrency.getSymbol()+")");
            mCurrencyNameSymbolMap.put(marketCurrency.getId().toString(),marketCurrency.getName()+"("+marketCurrency.getSymbol()+")");
            mCurrencieSymbolsIdMap.put(marketCurrency.getSymbol(), marketCurrency.getId());
            Logger.debug(marketCurrency.toString());
        }

    }

    /**
     * registerEventBus runs on every call, not only the first.
     */
    public static ForeignExchangeManager getInstance() {
        sInstance.registerEventBus();
        return sInstance;
    }


    /**
     * Equal ids give exactly 1. Otherwise the key is the relative currency's symbol followed by
     * the base currency's: if 4 has symbol X and 143 has Y, getExchangeRate(4, 143) reads key
     * "XY". A missing key yields 0, so callers must read 0 as no rate.
     */
    public BigDecimal getExchangeRate(int relativeCurrencyId, int baseCurrencyId) {
        if (relativeCurrencyId == baseCurrencyId) {
            return BIG_DEC_ONE;
        }

        BigDecimal bigDecimal = mAllForeignExchangeRates.get(
                composeMapKey(relativeCurrencyId, baseCurrencyId));
        if (bigDecimal == null) {
            bigDecimal = new BigDecimal("0");
        }
        return bigDecimal;

    }

    /**
     * Returns 1 for an unknown name or an empty catalog. Names must match the trimmed form stored
     * by addMarketCurrency.
     */
    public int getCurrencyId(String currencyName) {
        if (mCurrenciesIdMap.isEmpty() || mCurrenciesIdMap.get(currencyName) == null)
            return 1;
        else
            return mCurrenciesIdMap.get(currencyName);
    }

    /**
     * Returns 1 when the catalog or the symbol is empty, but -1 when a non-empty symbol is not
     * found.
     */
    public int getCurrencyIdBySymbol(String currencySymbol) {
        if (mCurrencieSymbolsIdMap.isEmpty()||TextUtils.isEmpty(currencySymbol))
            return 1;
        else
            return mCurrencieSymbolsIdMap.get(currencySymbol) == null ? -1 : mCurrencieSymbolsIdMap.get(currencySymbol);
    }

    public String getCurrencySymbol(String currencyName) {
        return mCurrenciesSymbolMap.get(currencyName);
    }

    /**
     * Returns null for any index outside 0..size-1.
     */
    public MarketCurrency getCurrencyAtIndex(int index) {
        return index >= 0 && index < mCurrencyList.size() ? mCurrencyList.get(index) : null;
    }

    /**
     * The result of getCurrencyAtIndex is dereferenced directly, so the index must be in range.
     */
    public int getCurrencyIdAtIndex(int index) {
        return getCurrencyAtIndex(index).getId();
    }

    /**
     * Returns the live list, which updateCurrentciesData clears and refills, so a caller holding
     * it sees later changes.
     */
    public ArrayList<String> getCurrencyNameList() {
        return mCurrencyNameList;
    }

    /**
     * Stores the ListSorter result back into the field, so later getmCurrencyNameSymbolListNoSort
     * calls return the sorted order too.
     */
    public ArrayList<String> getmCurrencyNameSymbolList() {
        mCurrencyNameSymbolList = ListSorter.sort(mCurrencyNameSymbolList);
        return mCurrencyNameSymbolList;
    }

    public List<MarketCurrency> getmCurrencyList() {
        return mCurrencyList;
    }

    public ArrayList<String> getmCurrencyNameSymbolListNoSort() {
        return mCurrencyNameSymbolList;
    }

    public String getmCurrencyNameSymbolById(String id){ return mCurrencyNameSymbolMap.get(id);}

    public ArrayList<String> getCurrencySymbolList() {
        return mCurrencySymbolList;
    }

    /**
     * An unknown id gives an empty string, which then adds nothing to a key built by
     * composeMapKey.
     */
    public String getCurrencySymbol(int currencyId) {
        MarketCurrency currency = mCurrenciesMap.get(currencyId);
        return currency != null ? currency.getSymbol() : "";
    }

    public String getCurrencyName(int currencyId) {
        MarketCurrency currency = mCurrenciesMap.get(currencyId);
        return currency != null ? currency.getName() : "";
    }

    /**
     * Linear search by id. It returns 0 when the id is absent, which is the same value as the
     * first entry's index.
     */
    public int getCurrencyIndex(int currencyId) {
        for (int i = 0;i<mCurrencyList.size();i++){
            if (mCurrencyList.get(i).getId()== currencyId){
                return i;
            }
        }
        return 0;
    }


    public void startRequest() {
        requestAllCurrency();
        requestAllForeignExchangeRates();
    }

    public void stopRequest() {
        cancelRequest();
    }

    public void requestAllForeignExchangeRates() {
        mForeignExchangeRatesCall = SecuritiesAppApi.getAllSupportedForeignExchangesRates(
                new RequestListener<JsonElement>() {
                    @Override
                    public void onSuccess(Call<JsonElement> call, JsonElement jsonObject) {
                        // An empty JSON object is ignored, so an empty reply keeps the previous
                        // rates.
                        if (jsonObject != null && jsonObject.getAsJsonObject().size() > 0) {
                            updateForeignExchangeRate(jsonObject);
                        }
                    }

                    @Override
                    public void onFailure(ErrorResponse errorResponse) {
                        if (errorResponse != null) {
                            Log.e("ForeignExchangeManager",
                                    "Request error:" + errorResponse.msg + ":" + errorResponse.code);
                        }
                    }
                });

    }

    public void requestAllCurrency() {
        mCall = SecuritiesAppApi.getAllSupportedCurrencies(
                new RequestListener<ArrayList<MarketCurrency>>() {
                    @Override
                    public void onSuccess(Call<ArrayList<MarketCurrency>> call,
                                          ArrayList<MarketCurrency> marketCurrencies) {
                        // The maps are rebuilt first, which appends to the current mCurrencyList;
                        // then that list is replaced, so its order afterwards is the server's. A
                        // null or empty reply leaves the catalog untouched.
                        if (StringUtils.isNotEmpty(marketCurrencies)) {
                            updateCurrentciesData(marketCurrencies);
                            mCurrencyList = marketCurrencies;
                        }
                    }

                    @Override
                    public void onFailure(ErrorResponse errorResponse) {
                        if (errorResponse != null) {
                            Log.e("ForeignExchangeManager",
                                    "Request error:" + errorResponse.msg + ":" + errorResponse.code);
                        }
                    }
                });
    }


    /**
     * Cancels whichever call is present and clears its handle, so a second stopRequest does
     * nothing.
     */
    private void cancelRequest() {
        if (mCall != null || mForeignExchangeRatesCall != null) {
            if (mCall != null) {
                mCall.cancel();
                mCall = null;
            }

            if (mForeignExchangeRatesCall != null) {
                mForeignExchangeRatesCall.cancel();
                mForeignExchangeRatesCall = null;
            }
        }
    }

    /**
     * Clears every name, symbol and id index before re-adding, and skips null entries.
     * mCurrencyList is not cleared here; the caller replaces it.
     */
    final void updateCurrentciesData(ArrayList<MarketCurrency> marketCurrencies) {
        mCurrenciesSymbolMap.clear();
        mCurrencySymbolList.clear();
        mCurrencyNameList.clear();
        mCurrenciesMap.clear();
        mCurrenciesIdMap.clear();
        mCurrencyNameSymbolList.clear();
        mCurrencieSymbolsIdMap.clear();
        mCurrencyNameSymbolMap.clear();
        if (StringUtils.isNotEmpty(marketCurrencies)) {
            for (MarketCurrency currency : marketCurrencies) {
                if (currency != null) {
                    addMarketCurrency(currency);
                }
            }
        }
    }

    /**
     * Replaces the whole table. A value that getAsBigDecimal cannot convert throws, leaving only
     * the entries put before it.
     */
    final void updateForeignExchangeRate(JsonElement jsonObject) {
        mAllForeignExchangeRates.clear();
        if (jsonObject != null && jsonObject.getAsJsonObject().size() > 0) {
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                mAllForeignExchangeRates.put(entry.getKey(), entry.getValue().getAsBigDecimal());
            }

        }
    }

    /**
     * Joins the two symbols in argument order with no separator, the form getExchangeRate looks up
     * in the rate table.
     */
    private String composeMapKey(int currencyId1, int currencyId2) {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getCurrencySymbol(currencyId1));
        stringBuilder.append(getCurrencySymbol(currencyId2));

        return stringBuilder.toString();
    }


    /**
     * sort joins all entries, sorts their characters and writes the first list-size characters
     * back, one per slot; e.g. ["C","A","B"] becomes ["A","B","C"]. The methods change and return
     * the lists passed in.
     */
    public static class SortAlphabet{

        public ArrayList<String> sort(ArrayList<String> list){
            StringBuilder builder = new StringBuilder();
            for (String str: list) {
                builder.append(str);
            }
            char[] charArry = builder.toString().toCharArray();
            Arrays.sort(charArry);
            for (int i=0;i<list.size();i++){
                list.set(i, String.valueOf(charArry[i]));
            }
            return list;

        }


        public ArrayList<String> alphabetToString(ArrayList<AlphabetIndex> list){
            ArrayList<String> strings = new ArrayList<>();
            for (AlphabetIndex alphabet: list){
                strings.add(alphabet.letter);
            }
            return strings;
        }
        /**
         * Overwrites letters by position, so list must have at least as many entries as strings.
         */
        public ArrayList<AlphabetIndex> stringToAlphabet(ArrayList<String> strings,ArrayList<AlphabetIndex> list){
            for (int i=0;i<strings.size();i++){
                list.get(i).letter = strings.get(i);
            }
            return list;
        }
        public ArrayList<AlphabetIndex> sortAlphabet(ArrayList<AlphabetIndex> list){
            ArrayList<String> strings = alphabetToString(list);
            strings = sort(strings);
            list = stringToAlphabet(strings,list);
            return list;
        }


    }

    /**
     * Takes the country code of the device locale and maps "GB" to "UK" for the region lookup.
     * Returns the region's main currency id, or CNY's id 143 when no region matches.
     */
    public Integer getLocalCurrencyId() {
        Locale locale = Locale.getDefault();
        String isoCode = locale.getCountry();
        if ("GB".equals(isoCode)) {
            isoCode = "UK";
        }
        GlobalRegion globalRegion = GlobalRegionManager.getInstance()
                .getGlobalRegionByIsoCode(isoCode);
        return globalRegion != null ? globalRegion.mainCurrencyId : CurrencyIds.CURRENCY_ID_CNY;
    }
}
