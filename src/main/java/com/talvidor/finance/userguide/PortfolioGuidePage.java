/*
 * Portfolio guide page that sets its PageConfig like the other pages but inflates its own layout.
 * It then recolors the shape backgrounds of three label views with the guide label colors, before
 * GuidePage fills in the texts and logo.
 */
package com.talvidor.finance.userguide;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvidor.finance.R;

public class PortfolioGuidePage extends GuidePage {

    public PortfolioGuidePage() {
        pageConfig =
                new PageConfig(R.color.guide_color_portfolio, R.drawable.guide_portfolio_logo,
                        R.string.guide_portfolio_head,
                        R.string.guide_portfolio_subhead, R.string.guide_portfolio_caption);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        // This layout replaces the shared guide layout, so it must also hold the guide_page ids
        // that GuidePage.onViewCreated looks up.
        final View content = inflater.inflate(R.layout.fragment_guide_portfolio, container, false);
        setLabelColor(content.findViewById(R.id.label_1), getResources().getColor(R.color.guide_label_1));
        setLabelColor(content.findViewById(R.id.label_2), getResources().getColor(R.color.guide_label_2));
        setLabelColor(content.findViewById(R.id.label_3), getResources().getColor(R.color.guide_label_3));

        return content;
    }

    /**
     * Casts the background to GradientDrawable, so each label must use a shape drawable; a view
     * with no background is skipped.
     */
    private static void setLabelColor(View labelPic, int color) {
        GradientDrawable background = (GradientDrawable) labelPic.getBackground();
        if (background != null) {
            // mutate gives this drawable its own state, so setting the color does not recolor
            // other views that load the same drawable resource.
            background.mutate();
            background.setColor(color);
        }
    }
}
