/*
 * Item decoration that gives every item the same pixel spacing on all four sides, so neighbouring
 * items end up twice that distance apart. The spacing is given directly or read from a dimension
 * resource.
 */
package com.talvidor.finance.market.stock.sectorcard;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SectorSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SectorSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SectorSpacingDecoration(@NonNull Context context, @DimenRes int spacingDimen) {
        this(context.getResources().getDimensionPixelSize(spacingDimen));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Replaces whatever offsets the superclass set, so every edge gets exactly the spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
