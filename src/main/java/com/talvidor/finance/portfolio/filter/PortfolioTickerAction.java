/*
 * Static entry points that add a ticker to one of the user's portfolios. Each reads the shared
 * portfolio list from the application's user context and shows a single-choice dialog on the
 * current activity when there is a choice to make. Every path ends in addTo, which persists the
 * new ticker item, posts an update change on the event bus and shows a toast.
 */
package com.talvidor.finance.portfolio.filter;

import android.content.Context;
import android.content.DialogInterface;

import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.portfolio.adapter.PortfolioChoiceAdapter;
import com.talvidor.finance.portfolio.adapter.SingleChoiceAdapter;
import com.talvidor.finance.portfolio.sync.ItemChange;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.SyncOperation;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry points that put a ticker found by search or shown on a quote page into one of the user's
 * portfolios.
 */
public class PortfolioTickerAction {
    private PortfolioTickerAction() {
    }

    /**
     * Reads the list again on every call instead of caching it, so it follows whatever user
     * context is current.
     */
    private static UserPortfolioList portfolios() {
        return ((MainApplication) AppSession.getAppContext()).getUserContext().getPortfolioList();
    }

    /**
     * Simulated holdings: the user picks a portfolio, the ticker is added to it when missing and
     * the trade editor opens for it.
     */
    public static void open(SearchResultTuple result, TickerTuple ticker) {
        UserPortfolioList store = portfolios();
        PortfolioChoiceAdapter adapter = new PortfolioChoiceAdapter(store, ticker.tickerId);
        // Picking a row is handled by TickerSelectListener, which gets the same store, search
        // result, adapter and ticker.
        new DialogBuilder(AppSession.getCurrentActivity())
                .setTitleRes(R.string.portfolio_add_trading)
                .setSingleChoiceAdapter(adapter, -1, new TickerSelectListener(store, result, adapter, ticker))
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }

    /**
     * Delegates to addTicker with no other steps.
     */
    public static void addToPortfolio(SearchResultTuple result) {
        addTicker(result);
    }

    /**
     * Adds the ticker to the only portfolio, or to the one the user picks when there are several.
     * Portfolios that already hold it are marked and cannot be picked.
     */
    public static void addTicker(final SearchResultTuple result) {
        final UserPortfolioList store = portfolios();
        // With exactly one active portfolio no dialog is shown and the ticker goes straight there.
        // Zero or several active portfolios open the chooser instead.
        if (store.getActivePortfolios().size() == 1) {
            addTo(store.getActivePortfolios().get(0), result);
            return;
        }
        final SingleChoiceAdapter adapter = new SingleChoiceAdapter(store, result.tickerId);
        new DialogBuilder(AppSession.getCurrentActivity())
                .setTitleRes(R.string.portfolio_add_to)
                .setSingleChoiceAdapter(adapter, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked row, and the adapter maps it back to its portfolio.
                        // The dialog closes even when addTo returns false because that portfolio
                        // already holds the ticker.
                        addTo(adapter.getItemAt(which), result);
                        dialog.dismiss();
                    }
                })
                .setNegativeButtonRes(android.R.string.cancel, null)
                .show();
    }

    /**
     * Returns false with no side effect when the portfolio already holds the ticker id, so
     * repeated taps add no duplicate. Otherwise it returns true after the item is saved and
     * announced.
     */
    static boolean addTo(LocalPortfolio portfolio, SearchResultTuple result) {
        if (PortfolioChoiceAdapter.containsTicker(portfolio, result.tickerId)) {
            return false;
        }
        PortfolioTickerItem ticker = new PortfolioTickerItem(portfolio, result);
        // Saved before the event is posted, so the item is stored by the time subscribers hear of
        // the change.
        ticker.persist(true);
        // Reported as an UPDATE of the portfolio, carrying the new ticker item.
        EventBus.getDefault().post(new ItemChange<>(portfolio, ticker, 0, SyncOperation.OperationType.UPDATE));
        ToastUtils.makeText(R.string.operation_succeeded).show();
        return true;
    }

    /**
     * Remembers the row picked in a single-choice dialog.
     */
    public static class Picker implements DialogInterface.OnClickListener {
        /**
         * -1 means no row has been picked yet. Each click overwrites the index, so the last row
         * tapped wins, and nothing here resets it.
         */
        private int selectedIndex = -1;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            selectedIndex = which;
        }

        public boolean isSelected() {
            return selectedIndex >= 0;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }
    }
}
