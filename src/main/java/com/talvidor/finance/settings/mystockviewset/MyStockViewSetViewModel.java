/*
 * Bound state for the watch list view settings screen. Its defaults last only until refreshViews
 * runs.
 */
package com.talvidor.finance.settings.mystockviewset;

import android.databinding.ObservableField;

public class MyStockViewSetViewModel {
    public ObservableField<Boolean> changeRow = new ObservableField<>(false);

    public ObservableField<Boolean> showOpenInterest = new ObservableField<>(true);

    public ObservableField<Boolean> showMarketIndex = new ObservableField<>(true);

    public ObservableField<String> watchListName = new ObservableField<String>("");

}
