/*
 * Per-row click handler created on each bind. It carries the holder and the position at bind time
 * and forwards them to the adapter's listener.
 */
package com.talvidor.finance.userguide.interestedstocks;

import android.view.View;

/**
 * @see InterestedStocksAdapter
 */
class StockItemClickListener implements View.OnClickListener {
    final InterestedStocksAdapter adapter;
    final StockViewHolder holder;
    final int position;

    StockItemClickListener(InterestedStocksAdapter adapter, StockViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Reads the adapter's listener at click time, so a listener set after binding still gets
     * clicks; with none set the click is ignored.
     */
    @Override
    public void onClick(View v) {
        // 调用接口
        if (adapter.listener != null)
            adapter.listener.onItemClick(holder, position);
    }
}
