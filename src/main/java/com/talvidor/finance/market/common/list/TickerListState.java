/*
 * State for one ticker list: a symbol and name that TickerTagClickListener reads from a view tag,
 * two flags, and a TickerListAdapter of items into which updateItems merges fresh data by
 * position.
 */
package com.talvidor.finance.market.common.list;

import com.talvidor.finance.market.common.TickerListAdapter;
import com.talvidor.finance.util.NumberUtils;

import java.util.ArrayList;

public class TickerListState {
    public String symbol;
    public String name;
    public boolean sorted = true;
    public boolean pending;
    public TickerListAdapter<TickerItem> items = new TickerListAdapter<>();

    // Replaces items in place and flashes those whose change moved.
    public void updateItems(ArrayList<TickerItem> fresh) {
        if (fresh.size() == 0) {
            items.clear();
        }
        else {
            for (TickerItem item : fresh) {
                // With 5 old items and 3 fresh, positions 0 to 2 are replaced and the loop below
                // drops the last 2; with 2 old and 4 fresh, 2 are replaced and 2 appended.
                if (fresh.indexOf(item) < items.size()) {
                    int index = fresh.indexOf(item);
                    TickerItem old = items.get(index);
                    float up = 0f;
                    if (NumberUtils.isFloat(old.tuple.get().change.get()) && NumberUtils.isFloat(item.tuple.get().change.get())) {
                        // Delta of the change field, new minus old: 1.5 to 2.0 gives 0.5; a
                        // non-numeric side leaves 0 and no flash.
                        up = Float.valueOf(item.tuple.get().change.get()) - Float.valueOf(old.tuple.get().change.get());
                    }
                    items.remove(index);
                    items.add(index, item);
                    if (up != 0f) {
                        items.flashTicker(items.get(index), up);
                    }
                }
                else {
                    items.add(item);
                }
            };
            while (items.size() > fresh.size()) {
                items.remove(items.size() - 1);
            }
        }
    }
}
