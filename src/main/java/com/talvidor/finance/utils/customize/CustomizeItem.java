/*
 * Mutable view model for one grid cell; its checked flag is an ObservableField, so bound views
 * refresh when it is toggled.
 */
package com.talvidor.finance.utils.customize;

import android.databinding.ObservableField;

public class CustomizeItem {
    public String symbol;
    public String name;
    public boolean selectable;
    public ObservableField<Boolean> checked = new ObservableField<>(false);
    public String regionName;
    public String countryCode;
    public boolean highlighted = false;


    public CustomizeItem() {
        this.name = "道琼斯";
    }
}
