package com.talvidor.finance.utils.selection;

// Posted when the "-1" item is clicked in edit mode
public class CategoryChangedEvent {
}
