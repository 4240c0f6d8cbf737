package com.talvidor.finance.portfolio.sync;

import java.util.List;

/**
 * A container of sync items (the user's portfolio list). Changes made with inform set to true
 * are queued for the server as well.
 */
public interface Syncable<T> extends Iterable<T> {
    int indexOfPortfolio(T item);

    int size2();

    boolean containsPortfolio(T item);

    T getPortfolio(int index);

    /**
     * Adds the item and gives it a sort key; with inform the insert is also queued for the server.
     */
    boolean updatePortfolioPosition(T item, boolean inform);

    /**
     * Marks the item as inserting and queues its creation on the server.
     */
    boolean insertPortfolio(T item);

    T removePortfolioAt(int index, boolean inform);

    boolean removeItem(Object item, boolean inform);

    /**
     * The items that are not being deleted or moved, in display order.
     */
    List<T> getActivePortfolios();
}
