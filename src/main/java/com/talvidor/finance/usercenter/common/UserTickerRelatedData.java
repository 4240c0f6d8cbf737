/*
 * Holds the user's ticker-related state: the portfolio list and the default watch-list indexes,
 * both loaded from bundled asset JSON when the object is built, plus bullish and bearish ticker id
 * lists. Index entries in the asset supply only ids and order; each is resolved to a full tuple
 * through GlobalIndexManager. Portfolios are only refreshed when init() is called after
 * construction. indexesHasChanged compares a new id list with the loaded indexes, taking order
 * into account.
 */
package com.talvidor.finance.usercenter.common;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.StreamUtils;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.binding.WatchListTickerListViewModel;
import com.talvidor.finance.willremove.utils.GsonUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 关联ticker的对象
 */

public class UserTickerRelatedData implements Serializable {
    private static final String TAG = UserTickerRelatedData.class.getSimpleName();

    /*默认指数*/
    private static final String DEFAULT_WATCH_LIST_INDEX_PATH = "user/watch_list_indexes.json";
    /*默认专区*/
    private static final String USER_PORTFOLIOS_PATH = "user/portfolios.json";
    /**
     * Starts non-null, so composeWatchListIndex normally takes its clear-and-refill branch.
     */
    private WatchListTickerListViewModel watchListIndexList = new WatchListTickerListViewModel();
    private UserPortfolioList portfolioList;
    /**
     * These lists are only stored and exposed here.
     */
    private List<Integer> bullishTickers = new ArrayList<>();
    private List<Integer> bearishTickers = new ArrayList<>();

    /**
     * Reads the asset files synchronously through the application context, portfolios first.
     */
    public UserTickerRelatedData(){
        initPortfolioList();
        initWatchListIndexes();
    }

    /**
     * Kept apart from the constructor, so the portfolio refresh only happens when a caller asks
     * for it.
     */
    public void init(){
        /*刷新数据*/
        this.portfolioList.refreshAll();
    }

    /**
     * 初始化专区数据
     */
    private void initPortfolioList() {
        // If the asset cannot be read, "" is passed on to UserPortfolioList.fromJson.
        Context context = SystemUtils.getContext();
        String jsonStr = "";
        try {
            jsonStr = StreamUtils.readString(context.getAssets().open(USER_PORTFOLIOS_PATH));
        } catch (IOException e) {
            Logger.error(TAG, "get assets portfolios failed!!" + e);
        }
        this.portfolioList = UserPortfolioList.fromJson(jsonStr);
        // Ids are assigned before names.
        this.portfolioList.assignPortfolioIds();
        this.portfolioList.assignPortfolioNames();
    }

    /**
     * 初始化默认的指数数据
     */
    private void initWatchListIndexes() {
        Context context = SystemUtils.getContext();
        String indexesStr = "";
        try {
            indexesStr = StreamUtils.readString(context.getAssets().open(DEFAULT_WATCH_LIST_INDEX_PATH));
        } catch (IOException e) {
            Logger.error(TAG, "get assets watch list index list failed!!" + e);
        }
        // Only the ids from the asset are used; each is replaced by GlobalIndexManager's tuple for
        // the same id, keeping the asset order.
        List<TickerTuple> indexes = GsonUtils.getLocalGson().fromJson(indexesStr, new TypeToken<List<TickerTuple>>(){}.getType());
        List<TickerTuple> tickerTuples = new ArrayList<>();
        for (TickerTuple tickerTuple: indexes) {
            TickerTuple tuple = GlobalIndexManager.getInstance().getTickerTuple(String.valueOf(tickerTuple.tickerId));
            tickerTuples.add(tuple);
        }
        composeWatchListIndex(tickerTuples);
    }

    /**
     * A new view model with an operation time is made only when the field is null, e.g. after
     * setWatchListIndexList(null); otherwise the existing one is cleared and refilled.
     */
    private void composeWatchListIndex(List<TickerTuple> newTickers) {
        if (watchListIndexList == null) {
            watchListIndexList = new WatchListTickerListViewModel();
            watchListIndexList.operationTime = new Date();
        } else {
            watchListIndexList.clearTickers();
        }

        for (TickerTuple tickerTuple: newTickers) {
            watchListIndexList.addTicker(tickerTuple);
        }
    }


    /**
     * Order matters: old [1, 2] against new [2, 1] returns true. A size difference returns true,
     * and two empty lists return false.
     */
    protected boolean indexesHasChanged(List<Integer> tickers) {
        boolean result = false;
        List<Integer> oldListTickerIds = new ArrayList<Integer>();
        for (TickerTuple tuple : watchListIndexList.getTickers()) {
            oldListTickerIds.add(tuple.tickerId);
        }

        List<Integer> newIds = new ArrayList<Integer>();
        for (Integer i : tickers) {
            newIds.add(i);
        }

        if (oldListTickerIds.size() != 0 || newIds.size() != 0) {
            if (oldListTickerIds.size() == newIds.size()) {
                for (int i = 0; i < oldListTickerIds.size(); i++) {
                    // Compares with equals because the ids are boxed Integers, which can be
                    // distinct objects for the same value.
                    if (!oldListTickerIds.get(i).equals(newIds.get(i))) {
                        return true;
                    }
                }

                return result;
            }
            result = true;
        }

        return result;
    }

    /**
     * The getters return the fields themselves, so callers share and can change this object's
     * state.
     */
    public WatchListTickerListViewModel getWatchListIndexList() {
        return watchListIndexList;
    }

    public void setWatchListIndexList(WatchListTickerListViewModel watchListIndexList) {
        this.watchListIndexList = watchListIndexList;
    }

    public UserPortfolioList getPortfolioList() {
        return portfolioList;
    }

    public void setPortfolioList(UserPortfolioList portfolioList) {
        this.portfolioList = portfolioList;
    }

    public List<Integer> getBullishTickers() {
        return bullishTickers;
    }

    public void setBullishTickers(List<Integer> bullishTickers) {
        this.bullishTickers = bullishTickers;
    }

    public List<Integer> getBearishTickers() {
        return bearishTickers;
    }

    public void setBearishTickers(List<Integer> bearishTickers) {
        this.bearishTickers = bearishTickers;
    }
}
