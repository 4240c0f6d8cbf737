/*
 * Rebuilds SimpleRatingBar.SavedState objects from a Parcel. The raw Parcelable.Creator overrides
 * delegate to the typed helpers, and newArray returns a SavedState array typed as Object[].
 */
package com.talvidor.finance.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    public SimpleRatingBar.SavedState createSavedState(Parcel parcel) {
        return new SimpleRatingBar.SavedState(parcel);
    }

    public SimpleRatingBar.SavedState[] newSavedStateArray(int size) {
        return new SimpleRatingBar.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createSavedState(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
