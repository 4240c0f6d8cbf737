/*
 * Handles the customize editor's clicks and keeps its delete state in step with the view model.
 * Back posts the view model's selection result, a watch-list change event and a pop request, in
 * that order. Remove-selected first checks that enough items would remain, then asks for
 * confirmation and leaves removal to DeleteConfirmListener. An inner subscriber, registered only
 * while the root view is attached, rebuilds the first group from a loaded CategoryDto and updates
 * selection state and the delete icon on SelectionUpdatedEvent.
 */
package com.talvidor.finance.utils.custom;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.CustomizeCategoryBinding;
import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.usercenter.common.WatchListChangedEvent;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;
import com.talvidor.finance.utils.customize.SelectionUpdatedEvent;
import com.talvidor.finance.utils.selection.CategoryDto;
import com.talvidor.finance.widget.DialogBuilder;
import com.talvidor.finance.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditActionHandler implements View.OnClickListener {
    protected Context context;
    public int minCount;
    CustomizeCategoryBinding binding;
    /**
     * Static, so every handler instance and every row bound to it share one flag; the last handler
     * to update it decides its value.
     */
    public static ObservableField<Boolean> deleteEnabled = new ObservableField<>(false);
    /**
     * The same shared flag under the name the grid rows bind to.
     */
    public static ObservableField<Boolean> editMode = deleteEnabled;
    final void updateDeleteEnabled(){
        // True when the first group, minus its sentinel, holds fewer items than minCount. Example:
        // 4 items including the sentinel and minCount 5 gives 3 < 5, so true.
        deleteEnabled.set( (binding.getViewModel().groups.get(0).items.size()-1) < minCount);
    }

    public EditActionHandler(Context context, CustomizeCategoryBinding binding, int minCount){
        this.context = context;
        this.binding = binding;
        this.minCount = minCount;
        // Computed once at construction, so the binding's view model must already hold its groups.
        updateDeleteEnabled();
        // The subscriber is unregistered while the root view is detached from its window.
        final BusEventSubscriber subscriber = new BusEventSubscriber();
        ViewUtils.registerWhileAttached(binding.getRoot(), subscriber);
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.back_id){
            // Subscribers in EventBus's default posting mode run during each post, so they get the
            // result before the pop request is posted.
            EventBus.getDefault().post(binding.getViewModel().toSelectionResult());
            EventBus.getDefault().post(new WatchListChangedEvent(true));
            org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null).setOperation(FragmentOperation.Operation.Pop)));
        } else if(v.getId() == R.id.remove_selected_items_id) {
            // Recounts first so unselectedCount and selectedCount reflect the current checks
            // before they are tested.
            binding.getViewModel().refreshSelection();
            // Example: 5 items besides the sentinel, 3 checked and minReserve 3 leave 2 < 3, so a
            // dialog names the reserve and nothing is deleted.
            if (binding.getViewModel().unselectedCount < binding.getViewModel().minReserve) {
                String info = String.format(AppSession.getAppContext().getString(R.string.global_index_min_reserve_number),
                        binding.getViewModel().minReserve);
                new DialogBuilder(binding.getRoot().getContext()).setTitleRes(android.R.string.dialog_alert_title)
                        .setMessage(info)
                        .setPositiveButtonRes(android.R.string.ok, null)
                        .show();
                return;
            }
            String message;
            message = String.format(AppSession.getAppContext().getString(R.string.global_index_delete_multi_items_prompt),
                    binding.getViewModel().selectedCount.get());
            // With exactly one checked item, the prompt names it using lastSelectedName from
            // refreshSelection; otherwise the count goes into the multi-item prompt.
            if (binding.getViewModel().selectedCount.get() == 1)
                message = String.format(AppSession.getAppContext().getString(R.string.global_index_delete_one_item_prompt),
                        binding.getViewModel().lastSelectedName);
            // Cancel has no listener; only OK removes items.
            new DialogBuilder(binding.getRoot().getContext()).setTitleRes(android.R.string.dialog_alert_title)
                    .setMessage(message)
                    .setNegativeButtonRes(android.R.string.cancel, null)
                    .setPositiveButtonRes(android.R.string.ok, new DeleteConfirmListener(this))
                    .show();
        }
    }

    public class BusEventSubscriber {
        @Subscribe
        public void onItemsLoaded(CategoryDto dto) 
        {
            // Only group 0 is replaced; other groups stay as they are.
            CustomizeGroup customizeGroup =  binding.getViewModel().groups.get(0);
            customizeGroup.items.clear();

            for(SelectionItem item : dto.items) {
                CustomizeItem customizeItem = new CustomizeItem();
                customizeItem.selectable = true;
                customizeItem.name = item.name;
                customizeItem.symbol = item.tickerId;
                // Region name and country code come from the global index manager's tuple for the
                // ticker id.
                customizeItem.regionName = RegionManager.getInstance().getCountryNameFromIsoCode(
                        GlobalIndexManager.getInstance().getTickerTuple(customizeItem.symbol).countryISOCode);
                customizeItem.countryCode = GlobalIndexManager.getInstance().getTickerTuple(customizeItem.symbol).countryISOCode;
                // selectable is set true above and then overwritten here, so the DTO's selected
                // flag decides.
                customizeItem.selectable = item.selected;
                customizeGroup.items.add(customizeItem);
            }

            // Clearing the list also removed its sentinel, so it is appended again after the
            // loaded items.
            CustomizeGroup.ensureSentinelItem(customizeGroup.items);
            updateDeleteEnabled();
        }

        @Subscribe
        public void onSelectionUpdated(SelectionUpdatedEvent event) {

            for(CustomizeGroup group : binding.getViewModel().groups) {
                for(CustomizeItem item : group.items) {
                    // The first checked item in any group ends the scan: selection on, shared flag
                    // off, enabled icon, recount.
                    if(item.checked.get()) {
                        binding.getViewModel().hasSelection.set(true);
                        deleteEnabled.set(false);
                        binding.deleteIcon.setImageResource(R.drawable.talvidor_action_bar_delete);
                        binding.getViewModel().refreshSelection();
                        return;
                    }
                }
            }

            // With nothing checked, the handler recounts, recomputes the flag from the item count,
            // and shows the disabled icon.
            binding.getViewModel().refreshSelection();
            updateDeleteEnabled();
            binding.deleteIcon.setImageResource(R.drawable.talvidor_action_bar_delete_disable);
            binding.getViewModel().hasSelection.set(false);
        }
    }
}
