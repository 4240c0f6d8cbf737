/*
 * Updates the header panel's detail arrow when the grid board's expand animation finishes.
 */
package com.talvidor.finance.stocks.views;

import com.talvidor.finance.R;
import com.talvidor.finance.util.ViewUtils;

class BoardToggleListener implements StockHeaderGridBoard.ExpandAnimationListener {
    final StockHeaderPanel panel;

    BoardToggleListener(StockHeaderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onExpandStarted(boolean expanded) {

    }

    @Override
    public void onExpandEnded(boolean expanded) {
        // Up once expanded and down once collapsed; the start callback does nothing, so the icon
        // changes only after the motion ends.
        panel.detailArrow.setImageDrawable(ViewUtils.getDrawableCompat(panel.getResources(), expanded ?
                R.drawable.ic_keyboard_arrow_up_black_24dp :
                R.drawable.ic_keyboard_arrow_down_black_24dp));
    }
}
