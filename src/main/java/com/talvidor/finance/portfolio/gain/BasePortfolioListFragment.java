/*
 * Abstract fragment that lists the rows of an ItemList in a RecyclerView and manages a per-row
 * selected flag, drag reordering, delete confirmations and moving a row to the top. Subclasses
 * supply the view holders, the row binding and getData(), while the adapter, selection and menu
 * code all read the public dataSource field, so it must be set before the view is created. An
 * EventBus subscriber registered in onCreate repaints the list whenever an ItemChange names that
 * same list. Confirmation dialogs pass the chosen row to resetItemState through listener classes.
 * moveToTop reorders locally, posts a MoveEvent, then stores a recomputed sort key through
 * PortfolioSyncManager.
 */
package com.talvidor.finance.portfolio.gain;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;
import com.talvidor.finance.portfolio.events.MoveEvent;
import com.talvidor.finance.portfolio.filter.PortfolioRow;
import com.talvidor.finance.portfolio.sync.ItemList;
import com.talvidor.finance.portfolio.sync.PortfolioSyncManager;
import com.talvidor.finance.portfolio.sync.PositionedItem;
import com.talvidor.finance.portfolio.sync.SortKeys;
import com.talvidor.finance.utils.BaseFragment;
import com.talvidor.finance.widget.BackKeyHandler;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.widget.OverflowMenuPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BasePortfolioListFragment<DataType extends PortfolioRow & PositionedItem, HolderType extends RecyclerView.ViewHolder>
        extends BaseFragment implements BackKeyHandler {

    /**
     * Read directly by the adapter, the selection helpers and the menu; setupItemTouch iterates it
     * from onViewCreated, so a null value there throws.
     */
    public ItemList<DataType> dataSource;
    private OverflowMenuPopup popupMenu;
    protected final PortfolioItemAdapter adapter = new PortfolioItemAdapter();
    protected RecyclerView recyclerView;
    private final ListChangeSubscriber eventSubscriber = new ListChangeSubscriber();
    /**
     * -1 means no preselected row; any other value is toggled once the view exists, after every
     * row has been deselected.
     */
    protected int initialPosition = -1;
    /**
     * A drag records its span here: moveFrom is set only on the first step (while moved is false)
     * and moveTo follows every step, so steps 2→3 then 3→4 leave moveFrom 2 and moveTo 4.
     */
    boolean moved = false;
    int moveFrom;
    int moveTo;

    public class ListChangeSubscriber {
        @Subscribe
        public void onListChanged(com.talvidor.finance.portfolio.sync.ItemChange change) {
            // Identity check, so change events for any other list instance are ignored even if
            // equal in content.
            if (change.container != dataSource) return;
            refreshList();
        }
    }

    protected abstract HolderType createViewHolder(ViewGroup parent, int type);

    protected abstract void bindViewHolder(HolderType holder, DataType item, final int position);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than per view, so refreshList can run
        // while no RecyclerView is attached; it only notifies the adapter.
        EventBus.getDefault().register(eventSubscriber);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(eventSubscriber);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.portfolio_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // setupItemTouch deselects every row first, so toggling initialPosition afterwards leaves
        // exactly that row selected.
        setupItemTouch();

        if (initialPosition != -1) {
            toggleSelection(initialPosition);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        // The popup is tied to an anchor in the old view, so it is dropped here and rebuilt on the
        // next showSelectionMenu.
        popupMenu = null;
    }

    private void setupItemTouch() {
        setAllSelected(false);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public boolean handleBackKey() {
        // Always consumes the back key; popupFragment does the navigation.
        popupFragment();
        return true;
    }

    /**
     * Hook that receives the selected count after each selection change; the base class does
     * nothing with it.
     */
    protected void onCountChanged(int count) {
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void refreshSelection() {
        onCountChanged(countSelected());
        refreshList();
    }

    private class PortfolioItemAdapter extends RecyclerView.Adapter<HolderType> {


        @Override
        public int getItemCount() {
            return dataSource.getItems().size();
        }

        @Override
        public HolderType onCreateViewHolder(final ViewGroup parent, final int type) {
            return BasePortfolioListFragment.this.createViewHolder(parent, type);
        }

        @Override
        public void onBindViewHolder(final HolderType holder, final int i) {
            final DataType stock = dataSource.getItems().get(i);
            BasePortfolioListFragment.this.bindViewHolder(holder, stock, i);
        }

    }

    /**
     * onTouchDrag starts a drag on ACTION_DOWN using the holder stored as the touched view's tag,
     * so subclasses must tag the handle view with its holder; every event is reported as consumed.
     */
    protected final View.OnTouchListener touchListener = new ListTouchListener(this);

    boolean onTouchDrag(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final HolderType selectedHolder = (HolderType) view.getTag();
                itemTouchHelper.startDrag(selectedHolder);
                break;
        }
        return true;
    }

    /**
     * The drag callback gets this fragment and is attached in setupItemTouch; startDrag needs that
     * attachment to have happened.
     */
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(this));

    public int countSelected() {
        int count = 0;
        for (DataType item : dataSource.getItems()) {
            if (item.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public List<DataType> getSelectedItems() {
        List<DataType> results = new ArrayList<>();
        for (DataType item : dataSource.getItems()) {
            if (item.isSelected()) {
                results.add(item);
            }
        }

        return results;
    }


    abstract public ItemList<DataType> getData();

    /**
     * The adapter is told of the move before the list swap; Collections.swap exchanges only the
     * two positions, which matches a move when each drag step crosses one neighbour, as in 3→2
     * then 2→1.
     */
    public void moveItem(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
        if (!moved) {
            moved = true;
            moveFrom = fromPosition;
        }
        moveTo = toPosition;
        Collections.swap(getData().getItems(), fromPosition, toPosition);
    }

    /**
     * position indexes dataSource, so a value outside its size throws IndexOutOfBoundsException.
     */
    public void toggleSelection(int position) {
        final DataType stock = dataSource.getItems().get(position);
        stock.setSelected(!stock.isSelected());
        refreshSelection();
    }


    public void setAllSelected(boolean selected) {
        for (DataType item : dataSource.getItems()) {
            item.setSelected(selected);
        }
        refreshSelection();
    }

    /**
     * Iterates the separate list from getSelectedItems; each selected row is deselected and given
     * delete(true), then counts and views refresh once.
     */
    public void clearSelection() {
        for (DataType item : getSelectedItems()) {
            item.setSelected(false);
            item.delete(true);
        }
        refreshSelection();
    }

    public interface ActionCallback {
        void onDone();
    }

    /**
     * Shared end step of both confirmation listeners: the row is deselected, delete(true) is
     * called, and the list repaints.
     */
    void resetItemState(DataType stock) {
        stock.setSelected(false);
        stock.delete(true);
        refreshList();
    }


    public void confirmDelete(DataType stock, ActionCallback callback) {
        // The confirm message is formatted with a count of 1; only the positive button hands the
        // row to the listener, Cancel does nothing.
        new DialogBuilder(getActivity()).setTitleRes(R.string.portfolio_delete_title).setMessage(String.format(getString(R.string.stock_delete_confirm), 1)).setNegativeButtonRes(android.R.string.cancel, null).setPositiveButtonRes(R.string.portfolio_move_confirm, new ConfirmDeleteListener(this, stock, callback)).show();
    }

    protected void confirmRemove(DataType stock, ActionCallback callback) {
        new DialogBuilder(getActivity()).setTitleRes(R.string.portfolio_delete_title).setMessage(String.format(getString(R.string.stock_delete_confirm), 1)).setNegativeButtonRes(android.R.string.cancel, null).setPositiveButtonRes(R.string.portfolio_move_confirm, new ConfirmRemoveListener(this, stock, callback)).show();

    }

    public void moveToTop(DataType stock) {
        // indexOf returns -1 when absent and 0 when already first, so both cases stop here without
        // posting or syncing.
        final int indexBefore = dataSource.getItems().indexOf(stock);

        // already at the top or not in the list
        if (indexBefore <= 0) {
            return;
        }

        dataSource.getItems().remove(stock);
        dataSource.getItems().add(0, stock);

        refreshList();

        EventBus.getDefault().post(new MoveEvent(dataSource, indexBefore, 0));

        // The sort key is computed from getData()'s list after the row has been put at index 0 of
        // dataSource, and is saved and queued only when it differs from the row's current
        // position.
        final ItemList<DataType> container = getData();
        final DataType dropItem = stock;
        // This local shadows the initialPosition field and holds the row's stored position.
        final int initialPosition = dropItem.getPosition();
        final int newPosition = SortKeys.computeSortKey(container.getItems(), dropItem);
        if (initialPosition != newPosition) {
            dropItem.setInitialPosition(newPosition);
            PortfolioSyncManager.getInstance().saveUserData2();
            PortfolioSyncManager.getInstance().enqueueUpdateTask(dropItem);
        }
    }

    public void showSelectionMenu(View anchor) {
        // An empty list counts as all selected (0 == 0), so only the cancel-all entry shows.
        final boolean allSelected = countSelected() == dataSource.getItems().size();
        // The popup is built once per view and reused, keeping the anchor from its first call;
        // only item visibility is refreshed each time.
        OverflowMenuPopup menu = popupMenu;
        if (menu == null) {
            menu = new OverflowMenuPopup(getActivity(), anchor);
            menu.inflateMenu(R.menu.selection_all_menu);
            menu.setOnMenuItemSelectedListener(new SelectionMenuListener(this));
            popupMenu = menu;
        }
        menu.getMenu().findItem(R.id.menu_item_select_all).setVisible(!allSelected);
        menu.getMenu().findItem(R.id.menu_item_cancel_all).setVisible(allSelected);
        menu.show();
    }
}
