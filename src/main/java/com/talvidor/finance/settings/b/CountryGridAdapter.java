/*
 * A three-column grid adapter for the items of one CategoryGroup. Tapping a selectable item
 * toggles its checked state and mirrors the change into SelectedCountryManager, but the last
 * checked item on the screen cannot be unchecked. Every tap posts RefreshEvent so the fragment
 * rebuilds its header. Editable grids also post SelectionUpdatedEvent, plus CategoryChangedEvent
 * for an item named "+". In editable grids an ItemTouchHelper allows dragging, and a move sets the
 * static moved flag so the next rebind skips the full notifyDataSetChanged.
 */
package com.talvidor.finance.settings.b;

import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.SettingCustomizeCategoryGridItemBinding;
import com.talvidor.finance.market.stock.sectorcard.SectorSpacingDecoration;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;
import com.talvidor.finance.utils.customize.SelectionUpdatedEvent;
import com.talvidor.finance.utils.selection.CategoryChangedEvent;
import com.talvidor.finance.utils.touch.DragStarter;
import com.talvidor.finance.utils.touch.ItemDragCallback;
import com.talvidor.finance.utils.touch.ItemMoveCallback;

import org.greenrobot.eventbus.EventBus;

public class CountryGridAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener, ItemMoveCallback, DragStarter {
    private ObservableArrayList<CustomizeItem> items;
    private boolean editable = false;
    /**
     * This field is static, so it holds the helper of the last editable grid bound, and startDrag
     * on any adapter uses it.
     */
    private static ItemTouchHelper dragHelper;
    private CategoryModel model;
    // when the item has been moved, do not fire the set items event
    static boolean moved = false;

    private String tag = "GridTickerRecyclerViewAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DataBindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public CountryGridAdapter(ObservableArrayList<CustomizeItem> items, boolean editable, CategoryModel model) {
        this.items = items;
        this.editable = editable;
        this.model = model;
    }

    public void updateData(ObservableArrayList<CustomizeItem> items, CategoryModel model) {

        this.items = items;
        this.model = model;
    }

    public DataBindingViewHolder<SettingCustomizeCategoryGridItemBinding> newViewHolder(ViewGroup parent, int viewType) {
        return new DataBindingViewHolder<SettingCustomizeCategoryGridItemBinding>(LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_customize_category_grid_recyclerview_item, parent, false));
    }

    public void bindViewHolder(DataBindingViewHolder<SettingCustomizeCategoryGridItemBinding> holder, int position) {
        final CustomizeItem item = this.items.get(position);
        holder.getBinding().setItem(item);
        holder.getBinding().root.setOnLongClickListener(this);
        holder.getBinding().getRoot().setTag(item);
        holder.getBinding().getRoot().setOnClickListener(this);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag set in bindViewHolder carries the item, so no position lookup is needed.
        CustomizeItem item = (CustomizeItem) v.getTag();

        // update the status of the selected item
        if (item.selectable) {

            // the last selected market can't be unselected
            if (this.model.buildSelection().items.size() == 1 && item.checked.get()) {

                // The count comes from buildSelection over every group of the model. For example,
                // with one country checked in one group and none elsewhere, tapping it shows this
                // toast and changes nothing.
                Toast.makeText(AppSession.getAppContext(), AppSession.getAppContext().getString(R.string.one_market_should_be_kept), Toast.LENGTH_SHORT).show();
            } else {
                // SelectedCountryManager matches on tickerId only, so new SelectionItem objects
                // built from the item's fields are enough.
                if (item.checked.get()) {
                    SelectedCountryManager.getInstance().removeItem(new SelectionItem(item.name, item.symbol, item.countryCode));
                } else {
                    SelectedCountryManager.getInstance().addItem(new SelectionItem(item.name, item.symbol, item.countryCode));
                }
                // The flag flips after the list update, so the branch above reads the state from
                // before the tap.
                item.checked.set(!item.checked.get());
            }

        }

        // Non-editable grids only toggle and refresh. The extra events go out only when editing is
        // enabled.
        if (this.editable) {

            EventBus.getDefault().post(new SelectionUpdatedEvent());

            if ("+".equals(item.name)) {
                EventBus.getDefault().post(new CategoryChangedEvent());
            }
        }

        // refresh
        EventBus.getDefault().post(new RefreshEvent());

    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // dragHelper is created only when an editable grid is bound, so this relies on such a bind
        // having happened.
        dragHelper.startDrag(viewHolder);
    }


    @BindingAdapter(value = {"init_custom_grid_view_recyclerview_setting", "isEnableDragDrop", "root_model"})
    public static void bindCustomGrid(RecyclerView view, ObservableArrayList<CustomizeItem> items, boolean editable, CategoryModel model) {
        if (view.getAdapter() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 3);
            // The decoration is added only when the adapter is first created, so repeated binds do
            // not stack spacing.
            view.addItemDecoration(new SectorSpacingDecoration(view.getContext(), R.dimen.item_offset));
            view.setLayoutManager(layoutManager);
            view.setAdapter(new CountryGridAdapter(items, editable, model));
            view.getRecycledViewPool().setMaxRecycledViews(view.getAdapter().getItemViewType(0), 500);

            // Drag support is attached only to editable grids.
            if (editable) {
                ItemDragCallback callback = new ItemDragCallback((ItemMoveCallback) view.getAdapter());
                dragHelper = new ItemTouchHelper(callback);
                dragHelper.attachToRecyclerView(view);
            }
        } else {
            ((CountryGridAdapter) view.getAdapter()).updateData(items, model);
            // After a drag the list already matches the screen, so only the flag is cleared. Any
            // other rebind redraws every cell.
            if (!moved)
                view.getAdapter().notifyDataSetChanged();
            moved = false;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        boolean result;
        // the next rebind skips the full refresh
        moved = true;
        // moved is set before any check, so even a refused move makes the next rebind skip its
        // refresh.
        if (!editable) {
            result = false;
        } else {
            int lastIndex = this.items.size() - 1;
            // The last cell can never be moved or used as a drop target. With 5 items, any move
            // from or to index 4 is refused.
            if (fromPosition == lastIndex || toPosition == lastIndex) {
                result = false;
            } else {
                CustomizeItem to = this.items.get(toPosition);
                CustomizeItem from = this.items.get(fromPosition);
                if (to.selectable && from.selectable) {
                    // Inside this block, the local moved shadows the static flag.
                    CustomizeItem moved;
                    moved = this.items.get(fromPosition);
                    // remove(Object) drops the first equal element, and add puts it at toPosition.
                    // For a move from 1 to 3 in [a,b,c,d,e], the list becomes [a,c,d,e] and then
                    // [a,c,d,b,e].
                    this.items.remove(moved);

                    this.items.add(toPosition, moved);

                    // update the view
                    notifyItemMoved(fromPosition, toPosition);

                    result = true;
                } else {
                    result = false;
                }

            }
        }

        return result;
    }

    @Override
    public void onItemDismiss(int position) {
        // Unlike onItemMove, this checks neither editable nor the last cell.
        this.items.remove(position);
        notifyItemRemoved(position);
    }
}
