/*
 * Carries one fund's quote, fee, rating, sale and subscription fields as plain public values,
 * mostly strings, for callers to fill and read directly.
 */
package com.talvidor.finance.networkapi.beans;

public class MarketFund {



	public Integer tickerId;

	public String countryISOCode;

	public String exchangeCode;

	public String symbol;

	public String name;

	public int[] secType;

	public String showCode;

	/**
	 * change, changeRatio, feeInPercent, feeDescription, tag and region start as empty strings, so
	 * any left unset read as "" rather than null.
	 */
	public String change = "";

	public String changeRatio = "";

	public Integer changeRatioType;

	public String netValue;

	public String subscriptionMinimumPrice;

	public String price;

	public String regionIsoCode;

	public String label;

	public String feeInPercent = "";

	public String feeDescription = "";

	public String tag = "";

	public String ratingAgencyName;

	public String ratingValue ;

	public int saleStatus;

	public String region = "";

	private Integer start;

	public Integer status;

	public String subscribeExpireDate;

	public String subscribeStartDate;

}
