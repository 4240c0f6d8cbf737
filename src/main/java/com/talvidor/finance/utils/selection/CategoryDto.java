/*
 * Result posted on EventBus; title carries the session id and items carries the chosen tickers.
 */
package com.talvidor.finance.utils.selection;

import com.talvidor.finance.utils.category.SelectionItem;

import java.util.ArrayList;

public class CategoryDto {
    public String title;
    public ArrayList<SelectionItem> items = new ArrayList<>();

}
