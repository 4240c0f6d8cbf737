/*
 * Runnable that splits the width of a three-child LinearLayout into a 5 px tall up/flat/down bar
 * in proportion to the three counts, coloring the segments positive, neutral and negative.
 * SectorItemViewModel posts it to the layout, so it runs from the message queue rather than during
 * binding.
 */
package com.talvidor.finance.market.stock.sectorcard;

import android.widget.LinearLayout;

import com.talvidor.finance.CommonBindingAdapters;

final class SectorBarLayouter implements Runnable {
    final LinearLayout linearLayout;
    final int upStockNumber;
    final int flatStockNumber;
    final int downStockNumber;

    SectorBarLayouter(LinearLayout linearLayout, int upStockNumber, int flatStockNumber, int downStockNumber) {
        this.linearLayout = linearLayout;
        this.upStockNumber = upStockNumber;
        this.flatStockNumber = flatStockNumber;
        this.downStockNumber = downStockNumber;
    }

    @Override
    public void run() {
        int w = linearLayout.getWidth();

        // The sum is a float, so the divisions keep fractions. Example: counts 3, 1 and 6 on a
        // width of 200 give up 60 and flat 20.
        float sum = upStockNumber + flatStockNumber + downStockNumber;
        int up = (int)(upStockNumber/ sum *w);
        int flat = (int)(flatStockNumber/ sum *w);

        LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(up,
                5);
        linearLayout.getChildAt(0).setLayoutParams(upParams);
        linearLayout.getChildAt(0).setBackgroundResource(CommonBindingAdapters.getPositiveColorRes(true));

        LinearLayout.LayoutParams flatParams = new LinearLayout.LayoutParams(flat,
                5);
        linearLayout.getChildAt(1).setLayoutParams(flatParams);
        linearLayout.getChildAt(1).setBackgroundResource(CommonBindingAdapters.getNeutralColorRes(true));

        // The down segment takes whatever width is left, so truncation leftovers go to it and the
        // three parts fill the width exactly. Example: 1, 1 and 1 on 100 give 33, 33 and 34. When
        // all counts are zero, the divisions are NaN and cast to 0, so the whole width goes to the
        // down color.
        LinearLayout.LayoutParams downParams = new LinearLayout.LayoutParams(w-up-flat,
                5);
        linearLayout.getChildAt(2).setLayoutParams(downParams);
        linearLayout.getChildAt(2).setBackgroundResource(CommonBindingAdapters.getNegativeColorRes(true));
    }
}
