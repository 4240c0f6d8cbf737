/*
 * Backs the customize editor: the observable title and selection count shown in the layout, the
 * groups of items, and the counts the delete handler checks. refreshSelection recounts checked
 * items and retitles the screen. toSelectionResult turns the groups into a CategoryModel titled
 * with groupName, ready to post on the EventBus.
 */
package com.talvidor.finance.utils.custom;

import android.databinding.ObservableField;
import android.util.Log;

import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.utils.category.CategoryModel;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;

import java.util.ArrayList;

public class CustomizeViewModel {
    public ObservableField<String> title = new ObservableField<>("");
    public ArrayList<CustomizeGroup> groups = new ArrayList<>();
    public ObservableField<Boolean> hasSelection = new ObservableField<>(false);
    public ObservableField<Integer> selectedCount = new ObservableField<>(0);
    public int unselectedCount;
    public String groupName;
    public String lastSelectedName = "";
    private String initialTitle = "";
    public int minReserve = 0;

    public CustomizeViewModel(String title, String groupName, int minReserve) {
        this.title.set(title);
        this.initialTitle = title;
        this.groupName =groupName;
        this.minReserve = minReserve;
    }

    public void refreshSelection(){
        selectedCount.set(0);
        int totalCount = 0;
        for(CustomizeGroup group: groups)
            for(CustomizeItem item: group.items) {
                totalCount++;
                // The sentinel is skipped by reference comparison, which matches it because
                // ensureSentinelItem stores that very constant. lastSelectedName ends as the last
                // checked item in group order.
                if(item.symbol != CustomizeGroup.NONE_ID && item.checked.get()) {
                    selectedCount.set(selectedCount.get()+1);
                    lastSelectedName = item.name;
                }
            }
        // the sentinel item is not counted
        unselectedCount = totalCount - 1 - selectedCount.get();
        if(selectedCount.get() == 0) {
            this.title.set(this.initialTitle);
        } else {
            // With any items checked, their count is substituted into the title resource; at zero
            // the opening title returns.
            this.title.set(String.format(AppSession.getAppContext().getString(R.string.global_index_selected_number),
                    selectedCount.get()));
        }
    }

    public CategoryModel toSelectionResult() {
        CategoryModel ret = new CategoryModel();

        ret.title = this.groupName;
        for(CustomizeGroup group : this.groups)
            for(CustomizeItem item : group.items) {

                if(item.symbol != CustomizeGroup.NONE_ID) {
                    SelectionItem selectionItem = new SelectionItem();
                    selectionItem.tickerId = item.symbol;
                    Log.e("mId",selectionItem.tickerId);
                    selectionItem.name = item.name;
                    // The result's selected flag comes from selectable, not from the checked
                    // state.
                    selectionItem.selected = item.selectable;
                    ret.items.add(selectionItem);
                }
            }

        return ret;
    }
}
