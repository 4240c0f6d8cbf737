/*
 * Scroll listener that forwards state changes to the detail's data listener. When scrolling
 * settles at a list edge, it reports the bottom as a drag start and the top as a drag end.
 */
package com.talvidor.finance.stocks.views;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final StockFivebookDetail detail;

    ScrollListener(StockFivebookDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        detail.dataListener.onPageSelected(detail.detailRecycler, newState);
        // 滚动停止时，检查是否到达列表边界
        if(newState == 0){
            // 已滚动到最底部
            if(!recyclerView.canScrollVertically(1)){
                // A list shorter than its view is at both edges, so both callbacks fire, giving a
                // page request and a refresh.
                detail.dataListener.onDragStarted();
            }
            // 已滚动到最顶部
            if(!recyclerView.canScrollVertically(-1)){
                detail.dataListener.onDragEnded();
            }
        }
    }
}
