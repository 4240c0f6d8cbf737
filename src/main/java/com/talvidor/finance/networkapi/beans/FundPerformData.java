/*
 * Pairs a fund's net-value history with its per-period performance.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class FundPerformData {

    public ArrayList<FundHistory> fundHistory;
    public ArrayList<FundPerform> fundPerform;
}
