/*
 * Holds a titled list of SelectionItem entries as public fields.
 */
package com.talvidor.finance.utils.category;

import java.util.ArrayList;

public class CategoryModel {
    public String title;
    public ArrayList<SelectionItem> items = new ArrayList<>();
}
