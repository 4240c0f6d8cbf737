/*
 * A mutable holder for a styled title, a styled subtitle and a spacing value. It can be filled
 * through its constructor or field by field.
 */
package com.talvidor.finance.chart.label;

import android.text.SpannableString;

public class PriceLabel {

    public SpannableString title;

    public SpannableString subtitle;

    public float spacing;

    public PriceLabel() {
    }

    public PriceLabel(SpannableString t, SpannableString s, float spacing) {
        title = t;
        subtitle = s;
        this.spacing = spacing;
    }
}
