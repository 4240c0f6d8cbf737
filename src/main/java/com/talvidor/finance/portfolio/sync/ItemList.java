/*
 * Describes a list of items with index-based access, lookup and size, plus add and remove methods
 * that take an autoSync flag for implementations to act on.
 */
package com.talvidor.finance.portfolio.sync;

import java.util.List;

public interface ItemList<T> extends Iterable<T> {
    int indexOf2(T person);

    T get2(int position);

    T removeAt(int position, boolean autoSync);

    List<T> getItems();

    boolean addTicker(T person, boolean autoSync);

    int size2();

    boolean insertTicker(T person);

    boolean removeItem(Object person, boolean autoSync);

    boolean contains(T person);

    boolean isEmpty();
}
