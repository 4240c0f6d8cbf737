/*
 * Holds registration input (device, account, account type, code, password and region) and turns it
 * into JSON through GsonUtils.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;
import com.talvidor.finance.willremove.utils.GsonUtils;

public class ResitrationUserInfo {

	@Expose
	public String deviceId;

	@Expose
	public String account;

	@Expose
	public int accountType;

	@Expose
	public String verificationCode;

	@Expose
	public String pwd;

	@Expose
	public String regionId;//区域代码

	public String mcc;
	public String mnc;


	public String toJson() {
		return GsonUtils.toJson(this);
	}

	public String toRemoteJson() {
		return GsonUtils.toRemoteJson(this);
	}
}
