/*
 * Shows a list of CustomizeItem cells in a three-column RecyclerView grid and handles taps and, in
 * edit mode, drag reordering. The data-binding adapters bindGrid and bindGridWithoutListener
 * create the adapter on the first bind and swap in the list on later binds. In edit mode a tap
 * toggles a selectable cell's checked flag and posts EventBus events; outside edit mode a tap on a
 * selectable cell goes to the ItemSelectListener. The static touchHelper and skipNotify are shared
 * by every instance, which links a drag move to the next rebind.
 */
package com.talvidor.finance.utils.customize;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.databinding.CustomizeCategoryGridItemBinding;
import com.talvidor.finance.market.stock.sectorcard.SectorSpacingDecoration;
import com.talvidor.finance.utils.selection.CategoryChangedEvent;
import com.talvidor.finance.utils.touch.DragStarter;
import com.talvidor.finance.utils.touch.ItemDragCallback;
import com.talvidor.finance.utils.touch.ItemMoveCallback;

import org.greenrobot.eventbus.EventBus;

public class CustomizeGridAdapter extends RecyclerView.Adapter implements
        View.OnClickListener, View.OnLongClickListener, ItemMoveCallback, DragStarter {
    /**
     * Holds the helper of the most recent editable grid to be set up; startDrag always uses it.
     */
    private static ItemTouchHelper touchHelper;
    // Set by a drag move so the next rebind skips one notifyDataSetChanged
    static boolean skipNotify = false;
    /**
     * Decides whether onClick toggles cells or calls the listener, and whether onItemMove allows
     * any move.
     */
    private boolean editable = false;
    private String TAG = "GridTickerRecyclerViewAdapter";
    private ObservableArrayList<CustomizeItem> items;
    ItemSelectListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((DataBindingViewHolder<CustomizeCategoryGridItemBinding>) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemHolder(viewGroup, viewType);
    }

    /**
     * bindGridWithoutListener passes a null listener here.
     */
    public CustomizeGridAdapter(
            ObservableArrayList<CustomizeItem> items,
            boolean editable, ItemSelectListener listener) {

        this.items = items;
        this.editable = editable;
        this.listener = listener;
    }

    public void setItems(ObservableArrayList<CustomizeItem> items) {
        this.items = items;
    }

    public DataBindingViewHolder<CustomizeCategoryGridItemBinding> createItemHolder(ViewGroup viewGroup, int viewType) {
        return new DataBindingViewHolder<>(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customize_category_grid_recyclerview_item, viewGroup, false));
    }

    public void bindItem(DataBindingViewHolder<CustomizeCategoryGridItemBinding> viewHolder, int position) {
        CustomizeItem item = items.get(position);
        viewHolder.getBinding().setItem(item);
        viewHolder.getBinding().rootLayout.setOnLongClickListener(this);
        // The tag lets the shared onClick find which item the tapped view shows.
        viewHolder.getBinding().getRoot().setTag(item);
        viewHolder.getBinding().getRoot().setOnClickListener(this);
        // Runs the binding now instead of waiting for the next frame, so the recycled view shows
        // this item.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view) {
        CustomizeItem item = (CustomizeItem) view.getTag();
        if (editable) {
            if (item.selectable) {
                // Toggling the ObservableField refreshes bound views without notifying the
                // adapter.
                item.checked.set(Boolean.valueOf(!item.checked.get()));
            }

            // Posted for every edit-mode tap, even when the cell is not selectable.
            EventBus.getDefault().post(new SelectionUpdatedEvent());

            if ("-1".equals(item.symbol)) {
                EventBus.getDefault().post(new CategoryChangedEvent());
            }

        } else {
            if (item.selectable) {
                listener.onItemSelected(item);
            }
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

    @BindingAdapter({"init_custom_grid_view_recyclerview", "isEnableDragDrop", "callback"})
    public static void bindGrid(RecyclerView recyclerView, ObservableArrayList<CustomizeItem> items,
                                boolean editable, ItemSelectListener listener) {
        if (recyclerView.getAdapter() == null) {
            GridLayoutManager layout = new GridLayoutManager(recyclerView.getContext(), 3);

            recyclerView.addItemDecoration(new SectorSpacingDecoration(recyclerView.getContext(), R.dimen.item_offset));

            recyclerView.setLayoutManager(layout);

            recyclerView.setAdapter(new CustomizeGridAdapter(items, editable, listener));

            // getItemViewType is not overridden, so all cells share type 0, and the pool keeps up
            // to 500 spare views of that type.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);

            if (editable) {
                // The adapter itself receives the drag moves and swipes through ItemMoveCallback.
                ItemDragCallback callback = new ItemDragCallback((ItemMoveCallback) recyclerView.getAdapter());
                touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(recyclerView);
            }

        } else {
            ((CustomizeGridAdapter) recyclerView.getAdapter()).setItems(items);

            // The flag is reset on every rebind, whether or not it was set, so a set flag affects
            // only the first rebind after it.
            if (!skipNotify) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            skipNotify = false;
        }
    }

    /**
     * Same steps as bindGrid, for layouts without a callback attribute; the adapter is built with
     * a null listener.
     */
    @BindingAdapter({"init_custom_grid_view_recyclerview", "isEnableDragDrop"})
    public static void bindGridWithoutListener(RecyclerView recyclerView, ObservableArrayList<CustomizeItem> items,
                                               boolean editable) {
        if (recyclerView.getAdapter() == null) {
            GridLayoutManager layout = new GridLayoutManager(recyclerView.getContext(), 3);

            recyclerView.addItemDecoration(new SectorSpacingDecoration(recyclerView.getContext(), R.dimen.item_offset));

            recyclerView.setLayoutManager(layout);

            recyclerView.setAdapter(new CustomizeGridAdapter(items, editable, null));

            recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 500);

            if (editable) {
                ItemDragCallback callback = new ItemDragCallback((ItemMoveCallback) recyclerView.getAdapter());
                touchHelper = new ItemTouchHelper(callback);
                touchHelper.attachToRecyclerView(recyclerView);
            }

        } else {
            ((CustomizeGridAdapter) recyclerView.getAdapter()).setItems(items);

            if (!skipNotify) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            skipNotify = false;
        }
    }


    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Set before the checks, so even a refused move skips the next rebind's redraw.
        skipNotify = true;

        if (!editable) {
            return false;
        }

        // The last item never moves and nothing moves onto it
        int lastPosition = items.size() - 1;

        if (fromPosition == lastPosition || toPosition == lastPosition) {
            return false;
        }

        // Both cells must be selectable. With [A,B,C,D,E] and a move from 1 to 3, B is removed to
        // give [A,C,D,E] and then inserted at 3 to give [A,C,D,B,E]; E at index 4 stays last.
        if (items.get(toPosition).selectable && items.get(fromPosition).selectable) {
            CustomizeItem item = items.get(fromPosition);
            // CustomizeItem does not override equals, so this removes by reference.
            items.remove(item);
            items.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onItemDismiss(int position) {
        // Reached from ItemDragCallback.onSwiped with the swiped holder's position.
        items.remove(position);
        Log.e("xxxxxx", "xxxxxxx");
        notifyItemRemoved(position);
    }

    /**
     * Layouts using setCardViewBackground get the selected or normal card drawable from a boolean;
     * ItemDragCallback.clearView also restores the normal one.
     */
    @BindingAdapter("setCardViewBackground")
    public static void bindCardBackground(LinearLayout layout, boolean selected) {
        Log.e("tttttttt", "tttttt..................." + selected);
        layout.setBackgroundResource((selected ? R.drawable.talvidor_global_index_selected : R.drawable.talvidor_global_index_normal));
    }
}
