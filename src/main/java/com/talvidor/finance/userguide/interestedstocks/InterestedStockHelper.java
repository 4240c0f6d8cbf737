/*
 * Builds the fixed catalogue of stocks offered in the user guide's interested-stock step and, on
 * confirmation, turns the user's picks into portfolio entries and saved settings. The constructor
 * reads name and intro string arrays from resources and builds one StockItem per stock into a
 * single list. getStockList hands out that same list, so selection flags set on its items are what
 * onConfirmClick later reads. onConfirmClick runs in a fixed order: it saves interest countries
 * and a done flag, persists the selected stocks to the first portfolio, stores a default symbol if
 * none exists, starts the main activity and drops the region helper.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.talvidor.finance.R;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.userguide.newguide.UserGuideActivity;
import com.talvidor.finance.utils.category.SelectionItem;

import java.util.ArrayList;

/**
 * Holds the catalogue and confirm logic for one InterestedStocksFragment; the host activity is
 * read once in the constructor and kept.
 */
public class InterestedStockHelper {

    /**
     * Filled once by initStockList in the constructor and never replaced; its order is the order
     * getStockList exposes and the order in which addStocksToPortfolio persists selected items.
     */
    private ArrayList<StockItem> stockList;
    private InterestedStocksFragment fragment;
    /**
     * Taken from the host activity and used only to read the two string arrays in initStockList.
     */
    private Resources resources;
    /**
     * Used later to open shared preferences and to start the main activity, so the cast in the
     * constructor must succeed for onConfirmClick to work.
     */
    private UserGuideActivity activity;

    /**
     * Supplies both the country selection written by saveCountryList and the fallback default
     * symbol in saveDefaultSymbol.
     */
    private RegionCurrencyHelper countryProvider;

    /**
     * Returns the list itself, not a copy, so selection changes made on its items through this
     * reference are exactly what addStocksToPortfolio sees at confirm time.
     */
    public ArrayList<StockItem> getStockList() {
        return stockList;
    }

    /**
     * Precondition: the fragment must already be attached to a UserGuideActivity; getActivity is
     * cast and then dereferenced, so a null activity fails on getResources and any other activity
     * type fails the cast.
     */
    public InterestedStockHelper(InterestedStocksFragment fragment) {
        this.fragment = fragment;
        this.activity = (UserGuideActivity) this.fragment.getActivity();
        resources = activity.getResources();
        // Must come after the resources assignment, because initStockList reads the string arrays
        // through that field.
        initStockList();
        // The provider is built from the application context rather than the activity.
        // It is created after the stock list and lives until onConfirmClick sets it to null.
        countryProvider = new RegionCurrencyHelper(SystemUtils.getContext());
    }

    /**
     * Builds one StockItem per stock, declared region by region with a two-letter country code as
     * the first argument. They are then added to stockList in a separate order. Each entry takes
     * its name and intro from the same index of the two arrays. The highest index used is 35, so
     * each array needs at least 36 entries or construction throws ArrayIndexOutOfBoundsException.
     */
    private void initStockList() {
        stockList = new ArrayList<StockItem>();
        // Index i here must describe the same stock as index i in the intro array; nothing checks
        // that the two arrays line up.
        String[] stock_name = resources.getStringArray(R.array.interested_stock_name_list);
        String[] stock_intro = resources.getStringArray(R.array.interested_stock_name_intro);
        // Logs both array lengths so a mismatch with the indices used below, 0 through 35, shows
        // up in the debug log.
        Logger.debug("stock_name" + stock_name.length + "stock_intro:" + stock_intro.length);

        /** 加拿大 **/
        ArrayList<String> bbImages = new ArrayList<String>();
        // Each stock in a region passes the same last three arguments, for example 3, 159 and
        // "TSE" for both "ca" entries and 4, 277 and "LON" for all four "gb" entries, so a new
        // stock in an existing region copies them from its neighbours.
        StockItem bb =
                new StockItem("ca", stock_name[24], "BB", stock_intro[24], "TOR", R.drawable.int_stock_bbry_img, bbImages,
                        913263708, "2", 3, 159, "TSE");

        // Image lists hold drawable resource IDs turned into decimal strings. A list may stay
        // empty, as for the entry just above, and every entry still gets its own list object
        // rather than a shared one.
        ArrayList<String> qsrImages = new ArrayList<String>();
        qsrImages.add(String.valueOf(R.drawable.int_stock_qsr_01));
        qsrImages.add(String.valueOf(R.drawable.int_stock_qsr_02));
        StockItem qsr =
                new StockItem("ca", stock_name[25], "QSR", stock_intro[25], "TOR", R.drawable.int_stock_qsr_img, qsrImages,
                        913262099, "2", 3, 159, "TSE");

        /** 英国 **/
        ArrayList<String> hsbaImages = new ArrayList<String>();
        StockItem hsba =
                new StockItem("gb", stock_name[20], "HSBA", stock_intro[20], "LSE", R.drawable.int_stock_hsba_img,
                        hsbaImages, 913260338, "2", 4, 277, "LON");

        ArrayList<String> vodImages = new ArrayList<String>();
        StockItem vod =
                new StockItem("gb", stock_name[21], "VOD", stock_intro[21], "LSE", R.drawable.int_stock_vow, vodImages,
                        913260835, "2", 4, 277, "LON");

        ArrayList<String> dgeImages = new ArrayList<String>();
        dgeImages.add(String.valueOf(R.drawable.int_stock_dge_01));
        dgeImages.add(String.valueOf(R.drawable.int_stock_dge_02));
        dgeImages.add(String.valueOf(R.drawable.int_stock_dge_03));
        dgeImages.add(String.valueOf(R.drawable.int_stock_dge_04));
        dgeImages.add(String.valueOf(R.drawable.int_stock_dge_05));
        dgeImages.add(String.valueOf(R.drawable.int_stock_dge_06));
        StockItem dge =
                new StockItem("gb", stock_name[22], "DGE", stock_intro[22], "LSE", R.drawable.int_stock_4452, dgeImages,
                        913260274, "2", 4, 277, "LON");

        ArrayList<String> brbyImages = new ArrayList<String>();
        StockItem brby =
                new StockItem("gb", stock_name[23], "BRBY", stock_intro[23], "LSE", R.drawable.int_stock_brby_img,
                        brbyImages, 913260125, "2", 4, 277, "LON");

        /** 法国 **/
        ArrayList<String> lvmhImages = new ArrayList<String>();
        lvmhImages.add(String.valueOf(R.drawable.int_stock_lvmh_01));
        lvmhImages.add(String.valueOf(R.drawable.int_stock_lvmh_02));
        lvmhImages.add(String.valueOf(R.drawable.int_stock_lvmh_03));
        lvmhImages.add(String.valueOf(R.drawable.int_stock_lvmh_04));
        lvmhImages.add(String.valueOf(R.drawable.int_stock_lvmh_05));
        lvmhImages.add(String.valueOf(R.drawable.int_stock_lvmh_06));
        // The market argument and the final string are separate values and can differ, as "PAR"
        // and "APR" do here and "SHZ" and "SHE" do for the first "cn" entry.
        StockItem lvmh =
                new StockItem("fr", stock_name[26], "LVMH", stock_intro[26], "PAR", R.drawable.int_stock_lvmh_img,
                        lvmhImages, 913297027, "2", 16, 276, "APR");

        ArrayList<String> rmsImages = new ArrayList<String>();
        StockItem rms =
                new StockItem("fr", stock_name[27], "RMS", stock_intro[27], "PAR", R.drawable.int_stock_rms_img,
                        rmsImages, 913297380, "2", 16, 276, "APR");

        /** 美国 **/
        ArrayList<String> koImages = new ArrayList<String>();
        koImages.add(String.valueOf(R.drawable.int_stock_ko_01));
        koImages.add(String.valueOf(R.drawable.int_stock_ko_02));
        koImages.add(String.valueOf(R.drawable.int_stock_ko_03));
        koImages.add(String.valueOf(R.drawable.int_stock_ko_04));
        koImages.add(String.valueOf(R.drawable.int_stock_ko_05));
        koImages.add(String.valueOf(R.drawable.int_stock_ko_06));
        // The "us" entries fall into two groups: those with "NYSE" as both market and final
        // string, declared from here, and those with "NAS" for both, declared from the first entry
        // with an empty image list onward.
        StockItem ko =
                new StockItem("us", stock_name[6], "KO", stock_intro[6], "NYSE", R.drawable.int_stock_ko_img, koImages,
                        913255465, "2", 6, 247, "NYSE");

        ArrayList<String> pgImages = new ArrayList<String>();
        pgImages.add(String.valueOf(R.drawable.int_stock_pg_01));
        pgImages.add(String.valueOf(R.drawable.int_stock_pg_02));
        pgImages.add(String.valueOf(R.drawable.int_stock_pg_03));
        pgImages.add(String.valueOf(R.drawable.int_stock_pg_04));
        pgImages.add(String.valueOf(R.drawable.int_stock_pg_05));
        pgImages.add(String.valueOf(R.drawable.int_stock_pg_06));
        StockItem pg =
                new StockItem("us", stock_name[3], "PG", stock_intro[3], "NYSE", R.drawable.int_stock_pg_img, pgImages,
                        913324123, "2", 6, 247, "NYSE");

        ArrayList<String> disImages = new ArrayList<String>();
        disImages.add(String.valueOf(R.drawable.int_stock_dis_01));
        disImages.add(String.valueOf(R.drawable.int_stock_dis_02));
        disImages.add(String.valueOf(R.drawable.int_stock_dis_03));
        disImages.add(String.valueOf(R.drawable.int_stock_dis_04));
        disImages.add(String.valueOf(R.drawable.int_stock_dis_05));
        disImages.add(String.valueOf(R.drawable.int_stock_dis_06));
        StockItem dis =
                new StockItem("us", stock_name[9], "DIS", stock_intro[9], "NYSE", R.drawable.int_stock_dis_img, disImages,
                        913255192, "2", 6, 247, "NYSE");

        ArrayList<String> mcdImages = new ArrayList<String>();
        mcdImages.add(String.valueOf(R.drawable.int_stock_mcd_01));
        mcdImages.add(String.valueOf(R.drawable.int_stock_mcd_02));
        StockItem mcd =
                new StockItem("us", stock_name[7], "MCD", stock_intro[7], "NYSE", R.drawable.int_stock_mcd_img, mcdImages,
                        913323709, "2", 6, 247, "NYSE");

        ArrayList<String> nkeImages = new ArrayList<String>();
        nkeImages.add(String.valueOf(R.drawable.int_stock_nke_01));
        nkeImages.add(String.valueOf(R.drawable.int_stock_nke_02));
        StockItem nke =
                new StockItem("us", stock_name[5], "NKE", stock_intro[5], "NYSE", R.drawable.int_stock_nke_img, nkeImages,
                        913323915, "2", 6, 247, "NYSE");

        ArrayList<String> clImages = new ArrayList<String>();
        StockItem cl =
                new StockItem("us", stock_name[4], "CL", stock_intro[4], "NYSE", R.drawable.int_stock_cl_img, clImages,
                        913255097, "2", 6, 247, "NYSE");

        ArrayList<String> aaplImages = new ArrayList<String>();
        StockItem aapl =
                new StockItem("us", stock_name[0], "AAPL", stock_intro[0], "NAS", R.drawable.int_stock_aapl_img,
                        aaplImages, 913256135, "2", 6, 247, "NAS");

        ArrayList<String> fbImages = new ArrayList<String>();
        StockItem fb =
                new StockItem("us", stock_name[1], "FB", stock_intro[1], "NAS", R.drawable.int_stock_fb_img, fbImages,
                        913303928, "2", 6, 247, "NAS");

        ArrayList<String> googlImages = new ArrayList<String>();
        StockItem googl =
                new StockItem("us", stock_name[2], "GOOGL", stock_intro[2], "NAS", R.drawable.int_stock_googl_img,
                        googlImages, 913257299, "2", 6, 247, "NAS");

        ArrayList<String> khcImages = new ArrayList<String>();
        khcImages.add(String.valueOf(R.drawable.int_stock_khc_01));
        khcImages.add(String.valueOf(R.drawable.int_stock_khc_02));
        khcImages.add(String.valueOf(R.drawable.int_stock_khc_03));
        khcImages.add(String.valueOf(R.drawable.int_stock_khc_04));
        khcImages.add(String.valueOf(R.drawable.int_stock_khc_05));
        khcImages.add(String.valueOf(R.drawable.int_stock_khc_06));
        StockItem khc =
                new StockItem("us", stock_name[8], "KHC", stock_intro[8], "NAS", R.drawable.int_stock_khc_img, khcImages,
                        913256042, "2", 6, 247, "NAS");

        ArrayList<String> foxaImages = new ArrayList<String>();
        foxaImages.add(String.valueOf(R.drawable.int_stock_foxa_01));
        foxaImages.add(String.valueOf(R.drawable.int_stock_foxa_02));
        StockItem foxa =
                new StockItem("us", stock_name[10], "FOXA", stock_intro[10], "NAS", R.drawable.int_stock_foxa_img,
                        foxaImages, 913324173, "2", 6, 247, "NAS");

        ArrayList<String> atviImages = new ArrayList<String>();
        atviImages.add(String.valueOf(R.drawable.int_stock_atvi01));
        atviImages.add(String.valueOf(R.drawable.int_stock_atvi02));
        StockItem atvi =
                new StockItem("us", stock_name[11], "ATVI", stock_intro[11], "NAS", R.drawable.int_stock_atvi_img,
                        atviImages, 913324154, "2", 6, 247, "NAS");

        /** 中国 **/
        ArrayList<String> stock000002Images = new ArrayList<String>();
        // Codes for "cn" and "hk" entries are digit strings with leading zeros, and keeping them
        // as strings preserves those zeros, as in "000002" and "00700".
        StockItem stock000002 =
                new StockItem("cn", stock_name[31], "000002", stock_intro[31], "SHZ",
                        R.drawable.int_stock_000002_img, stock000002Images, 913243631, "2", 1, 143, "SHE");

        ArrayList<String> stock600519Images = new ArrayList<String>();
        StockItem stock600519 =
                new StockItem("cn", stock_name[32], "600519", stock_intro[32], "SHH",
                        R.drawable.int_stock_600519_img, stock600519Images, 913245742, "2", 1, 143, "SHA");

        /** 香港 **/
        ArrayList<String> hk0700Images = new ArrayList<String>();
        hk0700Images.add(String.valueOf(R.drawable.int_stock_hk0700_01));
        hk0700Images.add(String.valueOf(R.drawable.int_stock_hk0700_02));
        hk0700Images.add(String.valueOf(R.drawable.int_stock_hk0700_03));
        hk0700Images.add(String.valueOf(R.drawable.int_stock_hk0700_04));
        hk0700Images.add(String.valueOf(R.drawable.int_stock_hk0700_05));
        hk0700Images.add(String.valueOf(R.drawable.int_stock_hk0700_06));
        StockItem hk0700 =
                new StockItem("hk", stock_name[28], "00700", stock_intro[28], "HKG",
                        R.drawable.int_stock_hk0700_img, hk0700Images, 913256409, "2", 2, 228, "HKG");

        ArrayList<String> hk2318Images = new ArrayList<String>();
        StockItem hk2318 =
                new StockItem("hk", stock_name[29], "02318", stock_intro[29], "HKG",
                        R.drawable.int_stock_hk2318_img, hk2318Images, 913322495, "2", 2, 228, "HKG");

        ArrayList<String> hk1169Images = new ArrayList<String>();
        hk1169Images.add(String.valueOf(R.drawable.int_stock_hk1169_01));
        StockItem hk1169 =
                new StockItem("hk", stock_name[30], "01169", stock_intro[30], "HKG",
                        R.drawable.int_stock_hk1169_img, hk1169Images, 913252981, "2", 2, 228, "HKG");

        /** 德国 **/
        ArrayList<String> vow3Images = new ArrayList<String>();
        vow3Images.add(String.valueOf(R.drawable.int_stock_vow3_01));
        vow3Images.add(String.valueOf(R.drawable.int_stock_vow3_02));
        vow3Images.add(String.valueOf(R.drawable.int_stock_vow3_03));
        vow3Images.add(String.valueOf(R.drawable.int_stock_vow3_04));
        vow3Images.add(String.valueOf(R.drawable.int_stock_vow3_05));
        vow3Images.add(String.valueOf(R.drawable.int_stock_vow3_06));
        StockItem vow3 =
                new StockItem("de", stock_name[12], "VOW3", stock_intro[12], "DBG",
                        R.drawable.int_stock_vow3_img, vow3Images, 913261815, "2", 14, 276, "XETRA");

        ArrayList<String> daiImages = new ArrayList<String>();
        daiImages.add(String.valueOf(R.drawable.int_stock_dai_01));
        StockItem dai =
                new StockItem("de", stock_name[13], "DAI", stock_intro[13], "DBG", R.drawable.int_stock_dai_img,
                        daiImages, 913261537, "2", 14, 276, "XETRA");

        ArrayList<String> sieImages = new ArrayList<String>();
        StockItem sie =
                new StockItem("de", stock_name[15], "SIE", stock_intro[15], "DBG", R.drawable.int_stock_sie_img,
                        sieImages, 913261636, "2", 14, 276, "XETRA");

        /** 日本 **/
        ArrayList<String> s9983Images = new ArrayList<String>();
        s9983Images.add(String.valueOf(R.drawable.int_stock_9983_01));
        StockItem s9983 =
                new StockItem("jp", stock_name[18], "9983", stock_intro[18], "TYO", R.drawable.int_stock_9983_img,
                        s9983Images, 913312564, "2", 5, 214, "TYO");

        ArrayList<String> s6758Images = new ArrayList<String>();
        StockItem s6758 =
                new StockItem("jp", stock_name[16], "6758", stock_intro[16], "TYO", R.drawable.int_stock_6758_img,
                        s6758Images, 913312279, "2", 5, 214, "TYO");

        ArrayList<String> s3382Images = new ArrayList<String>();
        StockItem s3382 =
                new StockItem("jp", stock_name[17], "3382", stock_intro[17], "TYO", R.drawable.int_stock_3382_img,
                        s3382Images, 913307100, "2", 5, 214, "TYO");


        ArrayList<String> s4452Images = new ArrayList<String>();
        s4452Images.add(String.valueOf(R.drawable.int_stock_4452_01));
        s4452Images.add(String.valueOf(R.drawable.int_stock_4452_02));
        s4452Images.add(String.valueOf(R.drawable.int_stock_4452_03));
        s4452Images.add(String.valueOf(R.drawable.int_stock_4452_04));
        s4452Images.add(String.valueOf(R.drawable.int_stock_4452_05));
        s4452Images.add(String.valueOf(R.drawable.int_stock_4452_06));
        StockItem s4452 =
                new StockItem("jp", stock_name[19], "4452", stock_intro[19], "TYO", R.drawable.int_stock_4452_img,
                        s4452Images, 913307237, "2", 5, 214, "TYO");

        ArrayList<String> s7974Images = new ArrayList<String>();
        s7974Images.add(String.valueOf(R.drawable.int_stock_7974_01));
        s7974Images.add(String.valueOf(R.drawable.int_stock_7974_02));
        StockItem s7974 =
                new StockItem("jp", stock_name[14], "7974", stock_intro[14], "TYO", R.drawable.int_stock_7974_img,
                        s7974Images, 913311447, "2", 5, 214, "TYO");

        // India
        ArrayList<String> tatamotorsImages = new ArrayList<String>();
        tatamotorsImages.add(String.valueOf(R.drawable.int_stock_tatamotors_01));
        tatamotorsImages.add(String.valueOf(R.drawable.int_stock_tatamotors_02));
        StockItem tatamotors =
                new StockItem("in", stock_name[33], "TATAMOTORS  ", stock_intro[33],
                        "NSI", R.drawable.int_stock_tatamotors_img, tatamotorsImages, 913295176, "2", 12, 166,
                        "NSE");

        ArrayList<String> lupinImages = new ArrayList<String>();
        StockItem lupin =
                new StockItem("in", stock_name[34], "LUPIN", stock_intro[34], "NSI",
                        R.drawable.int_stock_lupin_img, lupinImages, 913294707, "2", 12, 166, "NSE");

        ArrayList<String> hcltechImages = new ArrayList<String>();
        StockItem hcltech =
                new StockItem("in", stock_name[35], "HCLTECH", stock_intro[35], "NSI",
                        R.drawable.int_stock_hcltech_img, hcltechImages, 913294528, "2", 12, 166, "NSE");

        // The add order matches the array index each entry reads: position 0 reads index 0,
        // position 12 (the first "de" entry) reads index 12, and so on through position 35, which
        // reads index 35. Keep list position and resource index in step when inserting a stock.
        stockList.add(aapl);
        stockList.add(fb);
        stockList.add(googl);
        stockList.add(pg);

        stockList.add(cl);
        stockList.add(nke);
        stockList.add(ko);
        stockList.add(mcd);
        stockList.add(khc);
        stockList.add(dis);

        stockList.add(foxa);
        stockList.add(atvi);
        stockList.add(vow3);
        stockList.add(dai);
        stockList.add(s7974);

        stockList.add(sie);
        stockList.add(s6758);
        stockList.add(s3382);
        stockList.add(s9983);
        stockList.add(s4452);

        stockList.add(hsba);
        stockList.add(vod);
        stockList.add(dge);
        stockList.add(brby);

        stockList.add(bb);
        stockList.add(qsr);

        stockList.add(lvmh);
        stockList.add(rms);

        stockList.add(hk0700);
        stockList.add(hk2318);
        stockList.add(hk1169);

        stockList.add(stock000002);
        stockList.add(stock600519);

        stockList.add(tatamotors);
        stockList.add(lupin);
        stockList.add(hcltech);
    }

    /**
     * Order matters: ensureInterestCountries and saveDefaultSymbol both read countryProvider, so
     * it is cleared only after both have run, and the main activity is started only once all the
     * save steps have returned. The View argument is not used.
     */
    public void onConfirmClick(View v) {
        ensureInterestCountries();
        addStocksToPortfolio();
        saveDefaultSymbol();

        activity.startMainActivity();

        // After this line, another call throws NullPointerException whenever saveCountryList or
        // the fallback branch of saveDefaultSymbol is reached.
        countryProvider = null;
    }

    /**
     * Walks stockList in order and persists each selected item into the current user's first
     * portfolio. Unselected items are skipped, so with nothing selected no portfolio entry is
     * written.
     */
    private void addStocksToPortfolio() {
        ArrayList<StockItem> selectedList = new ArrayList<StockItem>();
        // The chain is dereferenced without null checks, so a current user with a portfolio list
        // must exist by the time confirm is pressed.
        LocalPortfolio defPortfolio = UserProfile.getCurrentUser().getPortfolioList().getPortfolio(0);// 保证采用默认组
        PortfolioTickerItem ticker;

        for (StockItem stockItem : stockList) {
            if (stockItem.isSelected()) {
                // One tuple is built per selected item by copying the StockItem's getters, and the
                // portfolio entry is created from that tuple rather than from the StockItem.
                SearchResultTuple tuple =
                        new SearchResultTuple(stockItem.getCategoryId(), stockItem.getCode(), stockItem.getName(),
                                stockItem.getMarket(),
                                stockItem.getLogoUrl(), stockItem.getType(), stockItem.getSortOrder(),
                                stockItem.getRemark());
                // Creating the ticker with the default portfolio and then calling
                // persist(true) is the whole add step. The ticker reference is not kept
                // after the loop.
                ticker = new PortfolioTickerItem(defPortfolio, tuple);
                ticker.persist(true);
            }
        }
    }

    /**
     * 如果用户只选了一个国家， 那么设置用户所选择的国家
     */
    private void ensureInterestCountries() {
        // Example: with no saved list, or only one name such as "us", the provider's selection
        // overwrites it. With two or more names such as "us" and "jp", the stored list is left
        // unchanged.
        ArrayList<String> countryList = RegionManager.getInstance().getInterestedCountryNames();
        if (countryList == null || countryList.size() <= 1) {
            saveCountryList();
        }

        // Runs whether or not the country list was replaced, so the flag is set on every confirm.
        markInterestedStocksSet();
    }

    /**
     * 设置默认标的， 以用户所选择的国家为基准
     */
    private void saveDefaultSymbol() {
        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty stored
        // value both fall through to the provider; any non-empty stored symbol is kept unchanged.
        String symbol = PreferenceStore.getInstance().getString("defaultSymbol");
        if (TextUtils.isEmpty(symbol)) {
            symbol = countryProvider.getDefaultSymbol();
            PreferenceStore.getInstance().putString("defaultSymbol", symbol);
        }
    }

    /**
     * 根据标的的选择， 保存所对应的国家
     */
    private void saveCountryList() {
        // Replaces the stored interest countries with whatever the provider returns; this is only
        // reached when fewer than two countries were saved.
        ArrayList<SelectionItem> list = countryProvider.getSelectionItems();
        RegionManager.getInstance().updateInterestCountries(list);
    }

    private void markInterestedStocksSet() {
        // Uses the private "common_data" preferences file and the key "isSetInterestedStocks"; any
        // code reading this flag must use the same file name and key.
        SharedPreferences sp = activity.getSharedPreferences("common_data", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isSetInterestedStocks", true);// 用户是否设置过感兴趣的股票
        // commit writes synchronously on the calling thread and returns a success flag, which is
        // ignored here.
        editor.commit();
    }
}
