/*
 * A brief dividend entry: share date, per-share bonus text and register date.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.Date;

public class BonusBrief {
    public Date shareDate;
    public String eachBonus;
    public Date registerDate;
}
