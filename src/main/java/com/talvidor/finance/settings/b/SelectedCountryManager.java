/*
 * A process-wide list of the countries currently chosen, shared by the selection fragment, the
 * grid adapter, the back handler and the model's header text. The list is a static field that is
 * returned directly, so every caller reads and may change the same object. tickerId is the only
 * key used for matching.
 */
package com.talvidor.finance.settings.b;

import android.util.Log;

import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.utils.category.SelectionItem;

import java.util.ArrayList;

public class SelectedCountryManager {
    private static SelectedCountryManager instance;
    private static ArrayList<SelectionItem> selectedItems = new ArrayList<>();

    /**
     * get instance
     */
    public static SelectedCountryManager getInstance() {
        // Double-checked creation, locking on the GlobalIndexManager class object.
        if (instance == null) {
            synchronized (GlobalIndexManager.class) {
                if (instance == null) {
                    instance = new SelectedCountryManager();
                }
            }
        }
        return instance;
    }

    private SelectedCountryManager() {
    }

    public void clear() {
        selectedItems.clear();
    }

    public void removeItem(SelectionItem item) {
        SelectionItem target = null;
        for (SelectionItem temp : selectedItems) {
            // The loop has no break, so if several entries share the tickerId, only the last one
            // is removed.
            if (temp.tickerId.equals(item.tickerId)) {
                target = temp;
            }
        }
        if (target != null) {
            selectedItems.remove(target);
        }
    }

    public void addItem(SelectionItem item) {
        for (SelectionItem temp : selectedItems) {
            if (temp.tickerId.equals(item.tickerId)) {
                Log.e("Customize", "Some error happend, the item is in list.");
                return;
            }
        }
        // An item whose tickerId is already stored is logged and dropped. New items are marked
        // selected before being stored.
        item.selected = true;
        selectedItems.add(item);

    }

    public ArrayList<SelectionItem> getSelectedItems() {
        return selectedItems;
    }
}
