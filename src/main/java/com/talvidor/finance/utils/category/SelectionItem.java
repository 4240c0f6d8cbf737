/*
 * Plain data record for one pickable ticker; the three-argument constructor leaves selected false
 * until SelectionManager.add sets it.
 */
package com.talvidor.finance.utils.category;

public class SelectionItem {
    public String name;
    public String tickerId;
    public String countryIsoCode;
    public boolean selected;

    public SelectionItem(){

    }

    public SelectionItem(String name, String tickerId, String isoCode) {
        this.name = name;
        this.tickerId = tickerId;
        this.countryIsoCode = isoCode;
    }
}
