/*
 * Keeps the process-wide list of chosen tickers behind a lazily created singleton; the list is
 * static, so every caller shares it. Entries are matched by tickerId, so add refuses a duplicate
 * and remove accepts a new SelectionItem built from a grid cell.
 */
package com.talvidor.finance.utils.selection;

import android.util.Log;

import com.talvidor.finance.global.GlobalIndexManager;
import com.talvidor.finance.utils.category.SelectionItem;

import java.util.ArrayList;

//使用单例模式
public class SelectionManager {
    private static SelectionManager instance;
    private static ArrayList<SelectionItem> selectedItems = new ArrayList<>();

    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (GlobalIndexManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    private SelectionManager() {
    }

    public void clear() {
        selectedItems.clear();
    }

    /**
     * If several entries share the tickerId, the last one found is removed; if none match, nothing
     * changes.
     */
    public void remove(SelectionItem item) {
        SelectionItem last = null;
        //通过tickerID来定，防止item和selected不是一个引用的问题
        for (SelectionItem selected : selectedItems) {
            if (selected.tickerId.equals(item.tickerId)) {
                last = selected;
            }
        }

        if (last != null) {
            selectedItems.remove(last);
        }
    }

    public void add(SelectionItem item) {
        for (SelectionItem followedItem : selectedItems) {
            if (followedItem.tickerId.equals(item.tickerId)) {
                Log.e("Customize", "Some error happend, the item is in list.");
                return;
            }
        }
        // Only accepted items get selected set to true.
        item.selected = true;
        selectedItems.add(item);

    }

    /**
     * Returns the live list, not a copy, so callers see later changes.
     */
    public ArrayList<SelectionItem> getSelectedItems() {
        return selectedItems;
    }

}
