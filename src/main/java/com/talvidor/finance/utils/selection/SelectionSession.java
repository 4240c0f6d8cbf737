/*
 * Holds one customize screen's state: the groups of grid cells, a title and id, and the selection
 * bounds that ItemClickHandler checks. buildResult turns the checked cells into a CategoryDto.
 */
package com.talvidor.finance.utils.selection;

import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;

import java.util.ArrayList;

public class SelectionSession {
    public ArrayList<ItemGroup> groups = new ArrayList<>();
    public String title;
    public String id;
    public int minSelection;
    public int maxSelection;

    public SelectionSession(String title) {
        this.title = title;
    }

    public SelectionSession(String title, String id, int min, int max){
        this.title = title;
        this.id = id;
        this.minSelection = min;
        this.maxSelection = max;
    }

    // Collects the checked items of all groups into a result
    public CategoryDto buildResult(){
        CategoryDto result = new CategoryDto();
        // The result is keyed by id, not by title.
        result.title = this.id;

        for(ItemGroup group : groups){
            for(CustomizeItem item : group.items){
                if(item.checked.get()){
                    SelectionItem selectionItem = new SelectionItem();
                    selectionItem.tickerId = item.symbol;
                    selectionItem.name = item.name;
                    // selected copies the cell's selectable flag, and countryIsoCode is left
                    // unset, so a cell that is checked but not selectable yields selected false.
                    selectionItem.selected = item.selectable;
                    result.items.add(selectionItem);
                }
            }
        }

        return result;
    }
}
