/*
 * Binding model for the popup layout: the portfolio list, the highlighted index and the popup
 * window that item clicks dismiss.
 */
package com.talvidor.finance.portfolio.popup;

import android.widget.PopupWindow;

import com.talvidor.finance.portfolio.sync.LocalPortfolio;

import java.util.ArrayList;

public class PopupMenuParams {
    public ArrayList<LocalPortfolio> items;
    public int selectedIndex;
    public PopupWindow popupWindow;

    public PopupMenuParams(ArrayList<LocalPortfolio> items, int selectedIndex, PopupWindow popupWindow) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.popupWindow = popupWindow;
    }
}
