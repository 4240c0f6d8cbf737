/*
 * Groups search results under a category id and name, with a hasMore flag.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class SearchResultCategory {
    public String categoryId;
    public String categoryName;
    public boolean hasMore;
    public ArrayList<SearchResultTuple> list;
}
