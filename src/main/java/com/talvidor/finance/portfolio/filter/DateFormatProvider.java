/*
 * Lets callers obtain whichever SimpleDateFormat an implementation supplies.
 */
package com.talvidor.finance.portfolio.filter;

import java.text.SimpleDateFormat;

public interface DateFormatProvider {
    SimpleDateFormat getDateFormat();
}
