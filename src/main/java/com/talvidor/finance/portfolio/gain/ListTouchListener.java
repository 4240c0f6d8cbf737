/*
 * Forwards every touch on its view to the owning fragment's onTouchDrag and returns that result as
 * whether the event was consumed.
 */
package com.talvidor.finance.portfolio.gain;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final BasePortfolioListFragment owner;

    ListTouchListener(BasePortfolioListFragment self) {
        owner = self;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return owner.onTouchDrag(view, motionEvent);
    }
}
