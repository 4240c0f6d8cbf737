package com.talvidor.finance.utils;

import com.talvidor.finance.widget.Refreshable;

/**
 * A helper class for linking more data to an item.
 */
public class ItemWithFlag {
	/**
	 * Pairs an item with one boolean; what the flag means is up to the caller.
	 */
	public final Refreshable item;
	public final boolean flag;

	public ItemWithFlag(Refreshable item, boolean flag) {
		this.item = item;
		this.flag = flag;
	}
}
