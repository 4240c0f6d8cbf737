/*
 * Holds one memo tied to a ticker; every field carries @Expose, so a Gson instance set to exclude
 * unannotated fields still writes all of them.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

import java.util.Date;

public class Memo {

	@Expose
	public String content;

	@Expose
	public Integer id;

	@Expose
	public Integer tickerId;

	@Expose
	public String symbol;

	@Expose
	public String tickerName;

	@Expose
	public Date createTime;

	@Expose
	public Date updateTime;

	@Expose
	public Integer type;

}
