/*
 * Dispatches overflow-menu choices for the ticker shown in a StockActionBar. Share uses the bar's
 * share text. Simulated holdings, reminders and notes need a logged-in user and otherwise show the
 * bar's login prompt. Delete opens the bar's delete dialog with the portfolio list given at
 * construction. Screens are opened by posting FragmentRequest events on the default EventBus. An
 * exception in any branch is printed and swallowed, and the method reports every item as handled.
 */
package com.talvidor.finance.utils;

import android.view.MenuItem;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.networkapi.beans.SearchResultTuple;
import com.talvidor.finance.portfolio.filter.PortfolioTickerAction;
import com.talvidor.finance.stocks.note.MemoEditFragment;
import com.talvidor.finance.stocks.remind.TickerRemindSetFragment;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class MenuActionListener implements OverflowMenuPopup.OnMenuItemSelectedListener {
    final StockActionBar actionBar;
    final List items;
    MenuActionListener(StockActionBar actionBar, List items) {
        this.actionBar = actionBar;
        this.items = items;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.menu_item_share:
                    ChangeFormatter.share(actionBar.shareText, SystemUtils.getContext().getString(R.string.share_title));
                    break;
                case R.id.menu_item_simulated_holdings:
                    if(actionBar.getUserContext().isLogin()){
                        // With no ticker on the bar, a logged-in user's choice does nothing.
                        if(actionBar.ticker != null){

                            // Copies the ticker's fields into a SearchResultTuple, which
                            // PortfolioTickerAction.open takes along with the ticker itself.
                            SearchResultTuple result = new SearchResultTuple();
                            result.tickerId = actionBar.ticker.tickerId;
                            result.tickerSymbol = actionBar.ticker.symbol;
                            result.tickerName= actionBar.ticker.name;
                            result.exchangeCode=actionBar.ticker.exchangeCode;
                            result.tickerType=actionBar.ticker.type + "";

                            result.currencyId = actionBar.ticker.currencyId;
                            // showCode may be absent; when present, its current value is read
                            // through get().
                            result.showCode = actionBar.ticker.showCode == null ? null : actionBar.ticker.showCode.get();
                            PortfolioTickerAction.open( result , actionBar.ticker);
                        }
                    }else {
                        actionBar.showLoginPrompt();
                    }
                    break;
                case R.id.menu_item_remind:
                    if(actionBar.getUserContext().isLogin()){
                        // The reminder screen opens only when both the user's notice setting and
                        // stock-remind setting are true. Otherwise a dialog offers to open the
                        // reminder settings.
                        boolean remindersEnabled=UserProfile.getCurrentUser().getBooleanValue("is_notice") && UserProfile.getCurrentUser().getBooleanValue("is_stock_remind");
                        if(remindersEnabled){
                            EventBus.getDefault().post(new FragmentRequest(TickerRemindSetFragment.newInstance(actionBar.ticker)));
                        }else{
                            DialogBuilder dialog = new DialogBuilder(SystemUtils.getActivity());
                            dialog.setTitleRes(R.string.label_title_prompt);
                            dialog.setMessage(AppSession.getAppContext().getResources().getString(R.string.label_notice_content));
                            // The set button posts a RemindFragment through
                            // SettingsPromptListener; cancel has no listener.
                            dialog.setPositiveButtonRes(R.string.btn_set, new SettingsPromptListener(this));
                            dialog.setNegativeButtonRes(android.R.string.cancel, null);
                            dialog.show();
                        }
                    }else {
                        actionBar.showLoginPrompt();
                    }
                    break;
                case R.id.menu_item_note:
                    if(actionBar.getUserContext().isLogin()){
                        EventBus.getDefault().post(new FragmentRequest(MemoEditFragment.newInstance(actionBar.ticker,null)));
                    }else{
                        actionBar.showLoginPrompt();
                    }
                    break;
                case R.id.menu_item_delete:
                    // The portfolio list received at construction is handed on, and
                    // BatchDeleteListener later casts its entries to LocalPortfolio.
                    actionBar.showDeleteDialog(items);
                    break;
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
        // true is returned for every id, including ids no case matches.
        return true;
    }
}
