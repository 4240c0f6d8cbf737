/*
 * Decides what happens when the user picks a destination in the move-to-portfolio list. It gathers
 * the ids of the selected tickers that hold a non-zero position, then checks which of those are
 * also held in the destination. It then asks for confirmation, shows a notice, or moves at once,
 * and dismisses the picker dialog in every case.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.View;
import android.widget.AdapterView;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.sync.LocalPortfolio;
import com.talvidor.finance.portfolio.sync.PortfolioTickerItem;
import com.talvidor.finance.portfolio.sync.UserPortfolioList;
import com.talvidor.finance.utils.StringUtils;
import com.talvidor.finance.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

class MovePortfolioItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TickerEditFragment fragment;
    final UserPortfolioList portfolioList;
    final LocalPortfolio tickerGroup;
    final DialogBuilder dialog;

    MovePortfolioItemClickListener(TickerEditFragment tickereditfragment, UserPortfolioList userportfoliolist, LocalPortfolio localportfolio, DialogBuilder dialogbuilder) {
        fragment = tickereditfragment;
        portfolioList = userportfoliolist;
        tickerGroup = localportfolio;
        dialog = dialogbuilder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        ArrayList<String> selectedIds = new ArrayList<>();
        // ids of the selected tickers that carry a non-zero holding
        ArrayList<String> heldIds = new ArrayList<>();
        for(PortfolioTickerItem item : fragment.getSelectedItems()) {
            selectedIds.add(item.getTickerId().toString());
            // isNotEmpty runs first so that parseDouble never sees an empty string. A value such
            // as "0" or "0.00" parses to zero and counts as not held, while non-numeric text makes
            // parseDouble throw NumberFormatException.
            if(StringUtils.isNotEmpty(item.holdings) && Double.parseDouble(item.holdings) != 0.0D)
                heldIds.add(item.getTickerId().toString());
        }

        // Row i is used as an index into getActivePortfoliosExcept(tickerGroup), so that list's
        // order must match the rows the picker shows.
        LocalPortfolio target = portfolioList.getActivePortfoliosExcept(tickerGroup).get(i);
        // ids of those tickers that also hold a position in the target portfolio
        ArrayList<String> heldInTargetIds = new ArrayList<>();
        List<PortfolioTickerItem> list = target.getItems();
        if(list != null && list.size() > 0) {
            for(PortfolioTickerItem targetItem : list) {
                if(heldIds.contains(targetItem.getTickerId().toString()) && StringUtils.isNotEmpty(targetItem.holdings)
                        && Double.parseDouble(targetItem.holdings) != 0.0D)
                    heldInTargetIds.add(String.valueOf(targetItem.getTickerId()));
            }
        }
        // Example: two tickers are selected and one holds 10 shares. If the target holds none of
        // it, a dialog warns about moving gains and MoveConfirmListener moves on confirm. If the
        // target also holds it, the dialog's confirm button has no listener, so nothing moves.
        // With no held tickers, the move runs directly.
        if(heldIds.size() > 0 && heldInTargetIds.size() == 0)
            (new DialogBuilder(fragment.getActivity())).setTitleRes(R.string.portfolio_move_portfolio_gain).setMessage(fragment.getString(R.string.portfolio_move_portfolio_gain_message)).setNegativeButtonRes(android.R.string.cancel, null).setPositiveButtonRes(R.string.portfolio_move, new MoveConfirmListener(this, target)).show();
        else
        if(heldIds.size() > 0 && heldInTargetIds.size() > 0)
            (new DialogBuilder(fragment.getActivity())).setTitleRes(R.string.portfolio_move_confirm).setMessage(fragment.getString(R.string.portfolio_move_not_move_message)).setNegativeButtonRes(android.R.string.cancel, null).setPositiveButtonRes(R.string.portfolio_move_confirm, null).show();
        else
            fragment.moveTickers(target);
        dialog.getDialog().dismiss();
    }
}
