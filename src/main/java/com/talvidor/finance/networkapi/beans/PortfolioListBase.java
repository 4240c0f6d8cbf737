/*
 * Holds a versioned list of portfolios, starting with an empty list.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PortfolioListBase<T extends PortfolioBase> {

	@Expose
	public long version;

	@Expose
	public List<T> portfolioList = new ArrayList<>();

	public Long getVersion() {
		return version;
	}

	/**
	 * version is a primitive long, so passing null unboxes it and throws NullPointerException.
	 */
	public void setVersion(Long version) {
		this.version = version;
	}

	/**
	 * Returns true for both a null list and an empty list.
	 */
	public boolean isEmpty() {
		return portfolioList == null || portfolioList.size() == 0;
	}
}
