package com.talvidor.finance.utils.customize;

// Posted when an item is clicked in edit mode
public class SelectionUpdatedEvent {
}
