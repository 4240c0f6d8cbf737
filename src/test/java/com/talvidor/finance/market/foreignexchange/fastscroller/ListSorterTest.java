/*
 * Checks that ListSorter.sort orders currency labels by the symbol in parentheses (EUR, GBP, USD),
 * although sorting by full name would put British Pound first.
 */
package com.talvidor.finance.market.foreignexchange.fastscroller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class ListSorterTest {

    @Test
    public void currenciesAreOrderedBySymbolNotByName() {
        ArrayList<String> names = new ArrayList<>(Arrays.asList("US Dollar(USD)", "Euro(EUR)", "British Pound(GBP)"));
        assertEquals(Arrays.asList("Euro(EUR)", "British Pound(GBP)", "US Dollar(USD)"), ListSorter.sort(names));
    }
}
