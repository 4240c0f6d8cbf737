package com.talvidor.finance.utils;

/**
 * An interface for filters.
 */
public interface Filter<T> {
	/**
	 * Returns true to keep input.
	 */
	public boolean accept(T input);
}
