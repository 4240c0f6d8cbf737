/*
 * A titled group of customizable items. The observable list lets bound views react when items are
 * added or removed.
 */
package com.talvidor.finance.settings.b;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.utils.customize.CustomizeItem;

public class CategoryGroup {
    public static final boolean DEBUG = false;
    public String title = "";
    public ObservableArrayList<CustomizeItem> items = new ObservableArrayList<>();
}
