/*
 * Named group of grid cells; items is observable, so bound grids react when it changes.
 */
package com.talvidor.finance.utils.selection;

import android.databinding.ObservableArrayList;

import com.talvidor.finance.utils.customize.CustomizeItem;

public class ItemGroup
{
    public static final boolean ENABLED_DEFAULT = false;

    public String name = "";
    public ObservableArrayList<CustomizeItem> items = new ObservableArrayList<>();
}
