/*
 * A dividend entry with its right date, year and plan text.
 */
package com.talvidor.finance.networkapi.beans;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Bonus {
    public Date rightDay;
    public String annual;
    public String planDesc;

    /**
     * Builds a new SimpleDateFormat on each call; a null rightDay throws.
     */
    public String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(rightDay);
    }
}
