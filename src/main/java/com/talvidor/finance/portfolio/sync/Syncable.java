/*
 * Lets a portfolio container serve as an ItemList: each default method forwards the generic call
 * to its portfolio-named counterpart, so an implementer writes only the portfolio methods. The
 * autoSync flags of ItemList become the inform flags here, and getItems returns the active
 * portfolios rather than every stored one.
 */
package com.talvidor.finance.portfolio.sync;

import java.util.List;

/**
 * A container of sync items (the user's portfolio list). Changes made with inform set to true
 * are queued for the server as well. The ItemList view of the container, used by the edit
 * screens, works on the active items.
 */
public interface Syncable<T> extends ItemList<T> {
    int indexOfPortfolio(T item);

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

    /**
     * The items that are not being deleted or moved, in display order.
     */
    List<T> getActivePortfolios();

    @Override
    default int indexOf2(T item) {
        return indexOfPortfolio(item);
    }

    @Override
    default T get2(int position) {
        return getPortfolio(position);
    }

    @Override
    default T removeAt(int position, boolean autoSync) {
        // autoSync is passed straight through as inform, so an ItemList removal with autoSync true
        // also asks for the server side.
        return removePortfolioAt(position, autoSync);
    }

    @Override
    default List<T> getItems() {
        return getActivePortfolios();
    }

    @Override
    default boolean addTicker(T item, boolean autoSync) {
        // addTicker lands in updatePortfolioPosition, so items added through ItemList also get a
        // sort key.
        return updatePortfolioPosition(item, autoSync);
    }

    @Override
    default boolean insertTicker(T item) {
        return insertPortfolio(item);
    }

    @Override
    default boolean contains(T item) {
        return containsPortfolio(item);
    }
}
