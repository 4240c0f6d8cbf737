/*
 * Drives ItemTouchHelper gestures for a list or grid and forwards them to an ItemMoveCallback:
 * drags become onItemMove calls and swipes become onItemDismiss calls. It fades a swiped view by
 * how far it has moved, resets alpha and background when a gesture ends, and tells holders that
 * implement DragStateListener when they become active or are released.
 */
package com.talvidor.finance.utils.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talvidor.finance.R;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    public static final float FULL_ALPHA = 1F;
    private final ItemMoveCallback listener;

    public ItemDragCallback(ItemMoveCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int gridFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int listFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Grids may drag in all four directions but get no swipe directions, so onSwiped is not
        // reached there; lists drag vertically and swipe toward start or end.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
            return makeMovementFlags(gridFlags, 0);
        else return makeMovementFlags(listFlags, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Returns true even when the listener refuses the move, so ItemTouchHelper treats the drag
        // as moved either way.
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        // Fade the item out as it is swiped
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with distance: on a 300-pixel-wide view, a dX of -150 gives 1 -
            // 150/300 = 0.5, and a full width gives 0.
            viewHolder.itemView.setAlpha(FULL_ALPHA - Math.abs(dX) / (viewHolder.itemView.getWidth()));
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragStateListener) {
            final DragStateListener stateChangedViewHolder = (DragStateListener) viewHolder;
            stateChangedViewHolder.onItemSelected();
        }
        // The super call still runs for every state, including idle.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the fade from onChildDraw so a recycled view is not left transparent.
        viewHolder.itemView.setAlpha(FULL_ALPHA);
        // Restore the normal background when the drag or swipe ends
        viewHolder.itemView.setBackgroundResource(R.drawable.talvidor_global_index_normal);
        if (viewHolder instanceof DragStateListener) {
            final DragStateListener stateChangedViewHolder = (DragStateListener) viewHolder;
            stateChangedViewHolder.onItemCleared();
        }
    }
}
