/*
 * Holds the single open-id string carried in the response's data field.
 */
package com.talvidor.finance.networkapi.beans;

public class XiaomiOpenId {
    public String openId;
}
