/*
 * Base for market cards: holds a card's type, texts and two display settings objects, and can
 * drive periodic refresh. startRefresh registers the card's one timeout listener with the shared
 * poll timer at refreshIntervalMs. The listener forwards each timeout to onRefresh, and
 * stopRefresh removes that same listener. Both calls do nothing while autoRefresh is false, its
 * default, so a subclass must set it before startRefresh for onRefresh ever to run.
 */
package com.talvidor.finance.market.stock;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.i.UserPollTimer;

abstract public class BaseStockCard {

    static public enum CardType {
        LIST_CARD,
        SECTOR_CARD,
        GLOBAL_INDEX_CARD,
        REGIONAL_INDEX_CARD,
        REGION_CARD,
        TODAY_FINANCE_CARD,
        OPERATION_ADD_CARD,
        SECTOR_SUMMARY_CARD,
        EXCHANGE_CARD,
        RECOMMEND_CARD,
        SELECTION_CARD,
    }

    public static final String CODE_FIRST = "FFFFFF";
    public static final String CODE_SECOND = "FFFFFE";
    public static final String CODE_THIRD = "FFFFFD";
    public static final String CODE_FOURTH = "FFFFFC";
    public static final String CODE_FIFTH = "FFFFFB";
    public static final String CODE_SIXTH = "FFFFFA";

    /**
     * Matches only CODE_FIRST and CODE_SECOND; the other four constants and null give false, since
     * equals is called on the constant.
     */
    public static boolean isSpecialCode(String code){
        if (CODE_FIRST.equals(code) || CODE_SECOND.equals(code)){
            return true;
        }else {
            return false;
        }
    }


    public class DisplayConfig {
        public String title;
        public boolean visible = true;
        public boolean loading;
        public boolean clickable = false;
        public boolean expanded = false;
        public boolean showSubtitle = true;
        public boolean showRightArrow = false;
        public boolean showDivider = true;
        public boolean showHeader = true;
    }

    public class MoreConfig {
        /**
         * Read from the app context each time a card is built, so AppSession must hold a context
         * before any BaseStockCard is constructed.
         */
        public String text = AppSession.getAppContext().getString(R.string.more);
        public boolean visible = true;
        public boolean collapsed;
        public boolean enabled = true;
    }

    public CardType cardType;
    public String title;
    public String subtitle;
    public String summary = "";
    public String footer;
    public DisplayConfig displayConfig;
    public MoreConfig moreConfig;

    protected boolean autoRefresh = false;
    protected long refreshIntervalMs = 3000;
    /**
     * One listener per card, created once, so the removeCallback in stopRefresh finds the instance
     * startRefresh added.
     */
    TimerCallbackManager.TimeoutListener timeoutCallback = new CardTimeoutListener(this);

    public BaseStockCard() {
        displayConfig = new DisplayConfig();
        moreConfig = new MoreConfig();
    }

    /**
     * Does nothing unless autoRefresh is set; the callback goes on the shared user poll timer.
     */
    public void startRefresh() {
        if (autoRefresh == true) {
            UserPollTimer
                .getInstance()
                .addCallback(timeoutCallback, refreshIntervalMs);
        }
    }

    public void stopRefresh() {
        // Removal is also gated on autoRefresh; if the flag is cleared after startRefresh, this
        // call leaves the listener registered.
        if (autoRefresh == true) {
            UserPollTimer
                .getInstance()
                .removeCallback(timeoutCallback);
        }
    }

    /**
     * Runs on each timer timeout through CardTimeoutListener; empty here, so a subclass overrides
     * it to reload its data.
     */
    protected void onRefresh(){

    }

}
