/*
 * Adds chart drawing state to a network gain item: an x position, a highlight flag, hit bounds and
 * a preformatted date label. Each is kept in a plain field with a getter and a setter.
 */
package com.talvidor.finance.portfolio.chart;

import android.graphics.Rect;

import com.talvidor.finance.networkapi.beans.PortfolioHistoryGainItemBase;

import java.util.Date;

public class PortfolioGainItem extends PortfolioHistoryGainItemBase {
    private float position;
    private boolean highlighted;
    private Rect bounds;
    private String dateLabel;

    public PortfolioGainItem(Date date, String gain, String gainRatio) {
        super(date, gain, gainRatio);
    }

    public PortfolioGainItem(PortfolioHistoryGainItemBase item) {
        super(item);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public float getPosition() {
        return position;
    }

    public void setBounds(Rect bounds) {
        // Stores a copy, so later changes to the caller's Rect do not move this item's bounds.
        this.bounds = new Rect(bounds);
    }

    public Rect getBounds() {
        // Returns the stored Rect itself rather than a copy, and null until setBounds has been
        // called.
        return bounds;
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
    }

    public String getDateLabel() {
        return dateLabel;
    }
}
