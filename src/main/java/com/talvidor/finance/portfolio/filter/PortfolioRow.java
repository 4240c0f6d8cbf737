/*
 * Combines sync and positioned behavior with a selection flag that the edit screens read and
 * write.
 */
package com.talvidor.finance.portfolio.filter;

import com.talvidor.finance.portfolio.sync.PositionedItem;
import com.talvidor.finance.portfolio.sync.SyncItem;

/**
 * A row of an editable portfolio list (a portfolio or a ticker): it can be selected in the edit
 * screens, reordered by its sort key and synced with the server.
 */
public interface PortfolioRow extends SyncItem, PositionedItem {
    boolean isSelected();

    void setSelected(boolean selected);
}
