/*
 * Observable row model for one region, filled by RegionListController from a Region and bound to
 * region_item; each field starts as empty text or false.
 */
package com.talvidor.finance.settings.region;

import android.databinding.ObservableField;

public class RegionItem {
    public ObservableField<String> regionId = new ObservableField<>("");
    public ObservableField<String> regionName = new ObservableField<>("");
    public ObservableField<String> callingCode = new ObservableField<>("");
    public ObservableField<String> isoCode = new ObservableField<>("");
    public ObservableField<Boolean> selected = new ObservableField<>(false);
}
