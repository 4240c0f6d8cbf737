/*
 * Switches the holdings list between tabs. It stores the selected position as the option index,
 * redraws the list, and recomputes both empty-state flags. holdingsEmpty holds only on tab 0 with
 * no gaining tickers, and closedEmpty only on tab 1 with no losing tickers, so selecting tab 1
 * always clears holdingsEmpty.
 */
package com.talvidor.finance.portfolio.holdingmenu;

import android.view.View;
import android.widget.AdapterView;

class HoldingTabListener implements AdapterView.OnItemSelectedListener {
    final HoldingItemController holder;

    HoldingTabListener(HoldingItemController holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        holder.viewModel.optionIndex.set(position);
        holder.binding.holdingList.getAdapter().notifyDataSetChanged();
        holder.viewModel.holdingsEmpty.set(holder.viewModel.portfolioGain.get().gainingTickers.size() == 0 && holder.viewModel.optionIndex.get()  == 0);
        holder.viewModel.closedEmpty.set(holder.viewModel.portfolioGain.get().losingTickers.size() == 0 && holder.viewModel.optionIndex.get()  == 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
