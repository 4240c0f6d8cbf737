/*
 * Wraps one CustomizeItem as an EventBus event type.
 */
package com.talvidor.finance.utils.selection;

import com.talvidor.finance.utils.customize.CustomizeItem;

public class ItemWrapper {
    CustomizeItem item;

    public ItemWrapper(CustomizeItem item) {
        this.item = item;
    }
}
