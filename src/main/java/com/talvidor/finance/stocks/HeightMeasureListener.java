/*
 * Records a view's laid-out height in the ticker activity as its collapse threshold, then removes
 * itself from the tree observer of the view with id price_layout.
 */
package com.talvidor.finance.stocks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.talvidor.finance.R;

class HeightMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TickerActivity activity;
    final View view;

    HeightMeasureListener(TickerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // getHeight only returns a real value after layout has run, so the height is read in the
        // global layout callback and not when the listener is built.
        activity.collapseThreshold = view.getHeight();
        // Removing the listener makes the measurement run once, as long as it was registered on
        // this same observer.
        activity.rootView
                .findViewById(R.id.price_layout)
                .getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

    }
}
