package com.talvidor.finance.settings.region;

import android.databinding.ObservableField;

/**
 * Bound model for the region search box; starts empty so the full list shows.
 */
public class RegionSearchState {

    public ObservableField<String> searchText = new ObservableField<>("");

}
