/*
 * Company profile fields; getCompanyIntroduce joins the address, phone and fax into one multi-line
 * text.
 */
package com.talvidor.finance.networkapi.beans;

import android.text.TextUtils;

public class CompanyBrief {
    public String name;
    public String introduce;
    public String address;
    public String industry;
    public String phone;
    public String fax;

    /**
     * Each non-empty part is appended after a CRLF, except the address, which comes first. With
     * phone only, the result starts with a CRLF. With all three empty, it returns "".
     */
    public String getCompanyIntroduce() {
        String companyIntroduce = "";
        if (!TextUtils.isEmpty(address)) {
            companyIntroduce += address;
        }
        if (!TextUtils.isEmpty(phone)) {
            companyIntroduce += "\r\n";
            companyIntroduce += phone;
        }
        if (!TextUtils.isEmpty(fax)) {
            companyIntroduce += "\r\n";
            companyIntroduce += fax;
        }
        return companyIntroduce;
    }
}
