/*
 * Holds one calendar card: an event-type code, a fallback title, the list of entries shown inside
 * the card and a flag for whether the card has more detail. RecyclerViewAdapter reads type and
 * hasMoreDetail directly and reaches title and entries through the getters.
 */
package com.talvidor.finance.information.economiccalendar.bean;

import java.util.ArrayList;

public class CalendarCardItem {
    public Integer type;
    private String title;
    private ArrayList<CalendarListItem> listItems;
    public boolean hasMoreDetail;

    public CalendarCardItem(Integer type, String title, ArrayList<CalendarListItem> listItems, boolean hasMoreDetail) {
        this.type = type;
        this.title = title;
        this.listItems = listItems;
        this.hasMoreDetail = hasMoreDetail;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CalendarListItem> getListItems() {
        return listItems;
    }

    public void setListItems(ArrayList<CalendarListItem> listItems) {
        this.listItems = listItems;
    }
}
