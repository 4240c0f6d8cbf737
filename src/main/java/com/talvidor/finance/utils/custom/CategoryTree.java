/*
 * Holds an ordered list of named categories, each with an ordered list of ticker items.
 * CustomizeCategoryFragment receives its edit lists in this form and writes them back in it.
 * Categories are appended and addressed by the index addCategory returns, and items are appended
 * to the category at that index. findItem searches all categories in order for the first item with
 * a given ticker id.
 */
package com.talvidor.finance.utils.custom;

import java.util.ArrayList;

public class CategoryTree {
    ArrayList<Category> categories = new ArrayList<>();

    public ArrayList<Category> getCategories(){
        return categories;
    }

    public int addCategory(String categoryName)
    {
        Category category = new Category(categoryName);
        categories.add(category);
        // Category does not override equals, so indexOf finds this very object at the end, the old
        // size. Example: three categories before the call give 3.
        return categories.indexOf(category);
    }

    /**
     * The last argument is stored in the item's checked field.
     */
    public void addItem(int index, String title, String tickerId, boolean selectable){
        CategoryItem categoryItem = new CategoryItem(title, tickerId,selectable);
        // An index outside 0 to size-1 makes ArrayList.get throw IndexOutOfBoundsException.
        categories.get(index).items.add(categoryItem);
    }

    public void addItem(int index, String title, String tickerId, String region ,boolean selectable){
        CategoryItem categoryItem = new CategoryItem(title, tickerId, region, selectable);
        categories.get(index).items.add(categoryItem);
    }

    public static class Category {
        public String name;
        ArrayList<CategoryItem> items = new ArrayList<>();

        public Category(String name) {
            this.name = name;
        }

        public ArrayList<CategoryItem> getItems() {
            return items;
        }
    }

    public static class CategoryItem {
        public String tickerId;
        public String title;
        public boolean checked;
        public String region;

        public CategoryItem(String title, String tickerId, boolean checked){
            this.title = title;
            this.tickerId = tickerId;
            this.checked = checked;
        }

        public CategoryItem(String title, String tickerId, String region , boolean checked){
            this.title = title;
            this.tickerId = tickerId;
            this.region = region;
            this.checked = checked;
        }
    }

    public CategoryItem findItem(String tickerId){
        for(Category category: categories){
            for(CategoryItem item: category.getItems()){
                // A stored item with a null tickerId makes equals throw NullPointerException; a
                // null argument simply matches nothing.
                if(item.tickerId.equals(tickerId))
                    return item;
            }
        }

        return null;
    }

}
