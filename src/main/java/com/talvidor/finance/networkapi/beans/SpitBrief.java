/*
 * Plain holder of one split entry's type, conversion date and plan, each read through a getter
 * that returns the stored field as it is.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

/**
 * Fund share split entry of FundBrief.spits: its type, the date the shares were converted and the
 * split plan.
 */
public class SpitBrief {
    public String type;
    public Date convertDate;
    public String plan;

    public String getType() {
        return type;
    }

    public Date getConvertDate() {
        return convertDate;
    }

    public String getPlan() {
        return plan;
    }
}
