/*
 * The model bound to the selection screen. It holds the title, the category tag kept in subtitle,
 * and the groups of items shown. buildSelection turns every checked item into a CategoryItem and,
 * as a side effect, saves them to RegionManager. joinCountryNames reads the separate
 * SelectedCountryManager list for the header text.
 */
package com.talvidor.finance.settings.b;

import com.talvidor.finance.global.RegionManager;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;

import java.util.ArrayList;

public class CategoryModel {
    public String name;
    public String subtitle;
    public ArrayList<CategoryGroup> categories = new ArrayList<>();

    public CategoryModel(String name) {
        this.name = name;
    }

    public CategoryModel(String name, String subtitle) {
        this.name = name;
        this.subtitle = subtitle;
    }

    /**
     * 将自定义页选择的数据，传到起始页使用
     */
    public CategoryItem buildSelection() {

        CategoryItem item = new CategoryItem();
        item.name = this.subtitle;
        for (CategoryGroup category : this.categories) {
            for (CustomizeItem it : category.items) {
                if (it.checked.get()) {
                    SelectionItem selectionItem = new SelectionItem();
                    selectionItem.tickerId = it.symbol;
                    selectionItem.name = it.name;
                    selectionItem.countryIsoCode = it.countryCode;
                    selectionItem.selected = it.selectable;
                    item.items.add(selectionItem);
                }
            }
        }
        // Every call saves the checked items, including calls made only to count them, as
        // CountryGridAdapter.onClick does.
        RegionManager.getInstance().updateInterestCountries(item.items);
        return item;
    }

    public String joinCountryNames() {
        ArrayList<SelectionItem> selectedItems = SelectedCountryManager.getInstance().getSelectedItems();
        String joined = "";
        for (SelectionItem item : selectedItems) {
            // A separator follows every name except the last. For A, B and C the result is A、B、C.
            joined += item.name + (selectedItems.indexOf(item) == selectedItems.size() - 1 ? "" : "、");
        }
        return joined;

    }
}
