/*
 * Adds grid-cell state to TickerItem: an observable background colour, plus three shared theme
 * colours picked by an index.
 */
package com.talvidor.finance.market.common.grid;

import android.databinding.ObservableField;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;

import com.talvidor.finance.CommonBindingAdapters;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.market.common.list.TickerItem;

public class GridTickerItem extends TickerItem {
    /**
     * Resolved once at class load from the current theme and AppSession's context, so all
     * instances share these drawables and a later theme change isn't picked up.
     */
    public static ColorDrawable colorPrimary = new ColorDrawable(ContextCompat.getColor(
            AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c401)));
    public static ColorDrawable colorSecondary = new ColorDrawable(ContextCompat.getColor(
            AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c402)));
    public static ColorDrawable colorTertiary = new ColorDrawable(ContextCompat.getColor(
            AppSession.getAppContext(), CommonBindingAdapters.resolveThemeAttr(R.attr.c403)));



    public boolean enabled2 = true;
    public ObservableField<ColorDrawable> colorState = new ObservableField<>();

    /**
     * Maps 0, 1 and 2 to the three colours above; any other index, negative included, gives null.
     */
    public static ColorDrawable colorForIndex(int index) {
        ColorDrawable res = null;
        if (index == 0) {
            res = colorPrimary;
        }
        else if (index == 1) {
            res = colorSecondary;
        }
        else if (index == 2) {
            res = colorTertiary;
        }
        return res;
    }
}
