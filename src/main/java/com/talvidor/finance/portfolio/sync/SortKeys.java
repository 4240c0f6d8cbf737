package com.talvidor.finance.portfolio.sync;

import com.talvidor.finance.portfolio.filter.PortfolioRow;

import java.util.List;

public class SortKeys {
    private SortKeys() {
    }

    /**
     * Computes a sort key for the given item from the sort keys of its neighbours in the list.
     * When the item's old sort key does not fit between its neighbours, the neighbours are
     * renumbered in steps of {@link SyncOperation#POSITION_STEP}.
     *
     * @param list the list for which to compute a sort key
     * @param target the item for which to compute a sort key
     * @param <T> the type of element contained in the list
     *
     * @return the computed sort key
     */
    public static <T extends PortfolioRow & PositionedItem> int computeSortKey(List<T> list, T target) {
        // Call after the target is placed in the list; the keys are worked out from its current
        // neighbours.
        int targetPosition = list.indexOf(target);
        Integer oldSortKey = target.getPosition();
        PositionedItem previous = findPrevious(list, target);
        PositionedItem next = findNext(list, target);
        int newSortKey;

        if (previous == null && next != null) {
            // the target is the first element
            int nextSortKey = next.getPosition();

            if (oldSortKey != null && oldSortKey < nextSortKey) {
                // the old sort key is smaller than the next sort key
                // so it's allowed to keep it
                newSortKey = oldSortKey;
            } else {
                // renumber the elements after the target
                for (int i = targetPosition + 1; i < list.size(); ++i) {
                    // Renumbering uses list indexes, so a later item at index 2 gets 2 * 65536 =
                    // 131072.
                    list.get(i).setPosition(i * SyncOperation.POSITION_STEP);
                }

                newSortKey = targetPosition * SyncOperation.POSITION_STEP;
            }
        } else if (previous != null && next == null) {
            // the target is the last element
            int previousSortKey = previous.getPosition();

            // The old key is kept only if it is strictly greater than the previous one.
            if (oldSortKey != null && previousSortKey < oldSortKey) {
                // the old sort key is larger than the previous sort key
                // so it's allowed to keep it
                newSortKey = oldSortKey;
            } else {
                // renumber the elements before the target
                for (int i = 0; i < targetPosition; ++i) {
                    list.get(i).setPosition(i * SyncOperation.POSITION_STEP);
                }

                newSortKey = targetPosition * SyncOperation.POSITION_STEP;
            }
        } else if (previous != null && next != null) {
            // between previous and next
            int previousSortKey = previous.getPosition();
            int nextSortKey = next.getPosition();
            // Integer midpoint, e.g. 0 and 65536 give 32768; adjacent keys 5 and 6 give 5, which
            // forces renumbering.
            int computedSortKey = (previousSortKey + nextSortKey) / 2;

            if (computedSortKey > previousSortKey) {
                // the computed sort key is strictly larger than the previous one
                // so use it
                newSortKey = computedSortKey;
            } else {
                // no room left between the neighbours' sort keys - renumber them
                for (int i = 0; i < targetPosition; ++i) {
                    list.get(i).setPosition(i * SyncOperation.POSITION_STEP);
                }

                for (int i = targetPosition + 1; i < list.size(); ++i) {
                    list.get(i).setPosition(i * SyncOperation.POSITION_STEP);
                }

                newSortKey = targetPosition * SyncOperation.POSITION_STEP;
            }
        } else {
            // no neighbours: keep the old sort key, or derive one from the element's position
            if (oldSortKey != null) {
                newSortKey = oldSortKey;
            } else {
                // A target missing from the list has index -1, so the key would be -65536.
                newSortKey = targetPosition * SyncOperation.POSITION_STEP;
            }
        }

        return newSortKey;
    }

    private static <T extends PositionedItem> T findPrevious(List<T> list, T target) {
        int position = list.indexOf(target);

        T previous;
        if (position <= 0) {
            // the target is the first element (0) or not in the list (-1)
            previous = null;
        } else {
            previous = list.get(position - 1);
        }

        return previous;
    }

    private static <T extends PositionedItem> T findNext(List<T> list, T target) {
        int position = list.indexOf(target);

        T next;
        // An index of -1 in a one-element list still finds index 0 as next.
        if (position >= list.size() - 1) {
            // the target is the last element
            next = null;
        } else {
            next = list.get(position + 1);
        }

        return next;
    }
}
