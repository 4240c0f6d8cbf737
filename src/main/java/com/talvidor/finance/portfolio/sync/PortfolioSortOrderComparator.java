/*
 * Orders PortfolioBase objects by sortOrder, lowest first, and places a null sortOrder before any
 * non-null value; two nulls compare equal. UserPortfolioList uses it to order merged local and
 * server portfolios.
 */
package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.networkapi.beans.PortfolioBase;

import java.util.Comparator;

final class PortfolioSortOrderComparator implements Comparator {
  public int compareSortOrder(PortfolioBase p1, PortfolioBase p2) {
    // The default of -1 covers two cases, p1 null with p2 set, and p1 smaller than p2. For
    // example, null against 5 gives -1, 5 against null gives 1, 7 against 5 gives 1 and 5 against
    // 5 gives 0.
    int retval = -1;

    if (p1.sortOrder != null) {
      if (p2.sortOrder == null) {
        retval = 1;
      } else if (p1.sortOrder >= p2.sortOrder) {
        retval = p1.sortOrder.equals(p2.sortOrder) ? 0 : 1;
      }
    } else if (p2.sortOrder == null) {
      retval = 0;
    }

    return retval;
  }

  @Override
  public int compare(Object o, Object o1) {
    return compareSortOrder((PortfolioBase) o, (PortfolioBase) o1);
  }
}
