/*
 * Holds a banner's image URL and target URL as plain strings.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * 基金ATA接口
 */
public class MarketFundBanner {

	//banner 图片链接
	public String imageUrl;

	public String targetUrl;

}
