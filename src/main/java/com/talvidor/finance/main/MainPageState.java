/*
 * Holds the main screen's observable state: the current tab among three, the title shown for it,
 * and the page list for each tab. The constructor builds each page fragment once and appends it to
 * its tab's list, so list order is page order. That gives one portfolio page, four market pages
 * (stock, fund, forex, commodity) and three information pages (recommendations, portfolio news,
 * economic calendar). selectPage sets currentPage and then pageTitle, so views bound to both see
 * the tab and its title change in one call.
 */
package com.talvidor.finance.main;

import android.databinding.ObservableField;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.information.economiccalendar.EconomicCalendarFragment;
import com.talvidor.finance.information.newslist.PortfolioInformationFragment;
import com.talvidor.finance.information.newslist.RecommendInformationFragment;
import com.talvidor.finance.market.commodity.CommodityFragment;
import com.talvidor.finance.market.foreignexchange.ForeignExchangeFragment;
import com.talvidor.finance.market.fund.FundFragment;
import com.talvidor.finance.market.stock.StockMarketFragment;
import com.talvidor.finance.portfolio.home.PortfolioFragment;

import java.util.ArrayList;

public class MainPageState {

    public enum PageTab {

        PORTFOLIO(1),
        MARKET(2),
        INFORMATION(3);


        /**
         * The type numbers run 1 to 3 in declaration order and are exposed through getType.
         */
        private final int mType;

        PageTab(int type) {
            mType = type;

        }

        public int getType() {
            return mType;
        }

    }

    public ObservableField<PageTab> currentPage = new ObservableField<PageTab>(PageTab.PORTFOLIO);

    /**
     * Starts on PORTFOLIO with its matching title, the same state selectPage(PORTFOLIO) would
     * give. Reading the string needs AppSession's application context to be available at
     * construction.
     */
    public ObservableField<String> pageTitle = new ObservableField<String>(AppSession.getAppContext().getString(R.string.portfolio_default));

    /**
     * Each list is typed TabPage, so every fragment added in the constructor must be a TabPage.
     * The lists are filled only by the constructor.
     */
    public final ArrayList<TabPage> portfolioPages = new ArrayList<>();
    public final ArrayList<TabPage> marketPages = new ArrayList<>();
    public final ArrayList<TabPage> informationPages = new ArrayList<>();

    private StockMarketFragment stockMarketFragment = null;
    private FundFragment fundMarketFragment = null;
    private ForeignExchangeFragment forexMarketFragment = null;
    private CommodityFragment commodityMarketFragment = null;
    public RecommendInformationFragment recommendFragment = null; // todo：能否改成非public
    public PortfolioInformationFragment portfolioInfoFragment = null; // todo：能否改成非public
    public EconomicCalendarFragment economicCalendarFragment;

    private PortfolioFragment portfolioListFragment = null;


    /**
     * Every field is still null when the constructor body runs, so each null check passes and each
     * fragment is created exactly once per MainPageState.
     */
    public MainPageState() {
//        我的持仓Fragment页面
        if (portfolioListFragment == null) {
            portfolioListFragment = PortfolioFragment.newInstance();
            portfolioPages.add(portfolioListFragment);
        }

//        市场Fragment
        if (stockMarketFragment == null) {
            stockMarketFragment = StockMarketFragment.newInstance();
            marketPages.add(stockMarketFragment);
        }

        if (fundMarketFragment == null) {
            fundMarketFragment = FundFragment.newInstance();
            marketPages.add(fundMarketFragment);
        }

        if (forexMarketFragment == null) {
            forexMarketFragment = ForeignExchangeFragment.newInstance();
            marketPages.add(forexMarketFragment);
        }

        if (commodityMarketFragment == null) {
            commodityMarketFragment = CommodityFragment.newInstance();
            marketPages.add(commodityMarketFragment);
        }

//        资讯

        if (recommendFragment == null) {
            recommendFragment = RecommendInformationFragment.newRecommendInformationFragment();
            informationPages.add(recommendFragment);
        }

        if (portfolioInfoFragment == null) {
            portfolioInfoFragment = PortfolioInformationFragment.newPortfolioInformationFragment();
            informationPages.add(portfolioInfoFragment);
        }

        if (economicCalendarFragment == null) {
            economicCalendarFragment = EconomicCalendarFragment.newEconomicCalendarFragment(false);
            informationPages.add(economicCalendarFragment);
        }

    }

    /**
     * A tab that matches none of the branches, such as null, changes currentPage but leaves the
     * title as it was.
     */
    public void selectPage(PageTab tab) {
        currentPage.set(tab);
        if (currentPage.get() == PageTab.INFORMATION) {
            pageTitle.set(AppSession.getAppContext().getString(R.string.information));
        } else if (currentPage.get() == PageTab.MARKET) {
            pageTitle.set(AppSession.getAppContext().getString(R.string.market_fragment_title));
        } else if (currentPage.get() == PageTab.PORTFOLIO) {
            pageTitle.set(AppSession.getAppContext().getString(R.string.portfolio_default));
        }
    }

}
