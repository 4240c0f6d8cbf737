/*
 * Observable state bound to the favorite screen: the count text and the empty flag, both set by
 * FavoriteViewModel after each load.
 */
package com.talvidor.finance.users.favorite;

import android.databinding.ObservableField;

public class FavoriteModel {
    /**
     * Count line above the list, e.g. "Total 3 items".
     */
    public ObservableField<String> messageContent = new ObservableField<>("");
    /**
     * True when the load failed or returned no favorites.
     */
    public ObservableField<Boolean> mIsFavoriteEmpty = new ObservableField<>(false);
}
