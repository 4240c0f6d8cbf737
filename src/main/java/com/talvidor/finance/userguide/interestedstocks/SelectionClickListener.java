/*
 * Toggles a stock's selection when its row is clicked, then updates the fragment's selectedIds,
 * the row backgrounds and the finish button to match.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.graphics.Color;

import com.talvidor.finance.R;

/**
 * @see InterestedStocksFragment
 */
class SelectionClickListener implements InterestedStocksAdapter.StockClickListener {
    final InterestedStocksFragment fragment;
    final InterestedStocksAdapter adapter;

    SelectionClickListener(InterestedStocksFragment fragment, InterestedStocksAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(StockViewHolder holder, int position) {

        // Reads the item from the fragment's helper list at the clicked position.
        StockItem item = fragment.viewModel.getStockList().get(position);
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            // Adds by code, so a code already present is added again, while remove drops only its
            // first occurrence.
            fragment.selectedIds.add(item.getCode());
        } else {
            fragment.selectedIds.remove(item.getCode());
        }
        int selectedCount = fragment.selectedIds.size();
        // Refreshes every row so the toggled row's background follows its new selected flag.
        adapter.notifyDataSetChanged();

        // With nothing selected the button goes back to the skip label with no background;
        // otherwise it shows the finish label with the count, so two picks give the finish text
        // followed by (2).
        if (selectedCount == 0) {
            fragment.finishButton.setBackgroundResource(0);
            fragment.finishButton.setTextColor(Color.parseColor("#5e5e5e"));
            fragment.finishButton.setText(fragment.getString(R.string.guide_skip));
        } else {
            fragment.finishButton.setTextColor(Color.parseColor("#ffffff"));
            fragment.finishButton.setText(fragment.getString(R.string.guide_finish)
                    + "(" + selectedCount + ")");
            fragment.finishButton.setBackgroundResource(R.drawable.btn_interested_pre);
        }
    }
}
