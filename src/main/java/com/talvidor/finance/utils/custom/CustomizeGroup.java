/*
 * One section of the customize editor: a type label plus an observable list of items, always
 * editable. ensureSentinelItem appends an unchecked, highlighted item whose symbol is the NONE_ID
 * constant, and only when no item already has that symbol. Repeated calls therefore add it at most
 * once.
 */
package com.talvidor.finance.utils.custom;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.utils.customize.CustomizeItem;

public class CustomizeGroup {

    public static final String NONE_ID = "-1";
    public String type = "type";
    public final boolean editable;
    public ObservableArrayList<CustomizeItem> items;

    public CustomizeGroup(){
        editable = true;
        items = new ObservableArrayList<>();
    }

    public static void ensureSentinelItem(ObservableArrayList<CustomizeItem> items) {
        for(CustomizeItem item : items)
            if(NONE_ID.equals(item.symbol))
                return;
        CustomizeItem newItem = new CustomizeItem();
        newItem.symbol = NONE_ID;
        newItem.checked.set(false);
        newItem.highlighted = true;
        items.add(newItem);
    }
}
