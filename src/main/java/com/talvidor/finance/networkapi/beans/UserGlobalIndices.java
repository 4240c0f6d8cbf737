/*
 * Holds the user's list of index tuples with a long times value.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class UserGlobalIndices {
    public ArrayList<TickerTuple> tickerTupleList;
    public long times;
}
