/*
 * Response wrapper with a result string, numeric code, description and an open-id payload.
 */
package com.talvidor.finance.networkapi.beans;

public class XiaomiGetOpenIdResponse {
    public String result;
    public int code;
    public String description;
    public XiaomiOpenId data;
}
