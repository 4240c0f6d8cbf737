/*
 * An event payload that pairs a category name with the selection items built for it.
 */
package com.talvidor.finance.settings.b;

import com.talvidor.finance.utils.category.SelectionItem;

import java.util.ArrayList;

public class CategoryItem {
    public String name;
    public ArrayList<SelectionItem> items = new ArrayList<>();
}
