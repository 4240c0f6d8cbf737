/*
 * Event object carrying one flag that tells subscribers whether only the list view needs
 * redrawing.
 */
package com.talvidor.finance.usercenter.common;

/**
 * 自选股列表发生变化的事件
 */
public class WatchListChangedEvent {

    /**
     * 是否只刷新列表ui，实际列表数据不变
     */
    public boolean onlyRefreshView = false;

    public WatchListChangedEvent() {

    }

    public WatchListChangedEvent(boolean onlyRefreshView) {
        this.onlyRefreshView = onlyRefreshView;
    }
}
