/*
 * ItemTouchHelper callback that lets the user reorder rows of a BasePortfolioListFragment list by
 * dragging them up or down. Swiping is not allowed, and long-press dragging is turned off. While a
 * row is dragged, each onMove passes the adapter positions to owner.moveItem. When the selection
 * state changes and the owner's moved flag is set, the callback clears that flag and posts a
 * MoveEvent built from the owner's dataSource, moveFrom and moveTo. Once the row is released,
 * clearView works out its sort key again from the full item list; if the key changed, it stores
 * it, saves user data and queues a sync update for that row.
 */
package com.talvidor.finance.portfolio.gain;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talvidor.finance.portfolio.sync.ItemList;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.PositionedItem;
import com.talvidor.finance.portfolio.sync.SortKeys;
import com.talvidor.finance.portfolio.events.MoveEvent;
import com.talvidor.finance.portfolio.filter.PortfolioRow;

import org.greenrobot.eventbus.EventBus;

class ItemDragCallback extends ItemTouchHelper.Callback {
    final BasePortfolioListFragment owner;

    ItemDragCallback(BasePortfolioListFragment self) {
        owner = self;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 上下拖动
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Only drag directions are set, so no swipe direction is ever reported.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // DO NOT IMPLEMENT IT
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int sourcePos = source.getAdapterPosition();
        int targetPos = target.getAdapterPosition();
        owner.moveItem(sourcePos, targetPos);
        // Always reports the move as accepted, so ItemTouchHelper keeps tracking the drag.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The flag is reset before posting, so each move recorded by the owner yields one
        // MoveEvent.
        if (owner.moved) {
            owner.moved = false;
            EventBus.getDefault().post(new MoveEvent(owner.dataSource, owner.moveFrom, owner.moveTo));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ItemList dataSource = owner.getData();
        // The row tag must be a PortfolioRow that also implements PositionedItem; otherwise the
        // casts throw.
        PortfolioRow row = (PortfolioRow) viewHolder.itemView.getTag();
        int initialPos = ((PositionedItem) row).getPosition();
        int correctPos = SortKeys.computeSortKey(dataSource.getItems(), row);
        // Saves and syncs only when the key differs; a row dropped back where it started needs
        // nothing.
        if (initialPos != correctPos) {
            ((PositionedItem) row).setInitialPosition(correctPos);
            PortfolioSyncManager.getInstance().saveUserData2();
            PortfolioSyncManager.getInstance().enqueueUpdateTask(row);
        }
    }
}
