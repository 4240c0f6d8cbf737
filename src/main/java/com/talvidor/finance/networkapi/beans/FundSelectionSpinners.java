/*
 * Option lists for the fund screen filters: type, rating agency, earnings and market region.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class FundSelectionSpinners {
    public ArrayList<SelectionSpinner> typeSpinnerList;
    public ArrayList<SelectionSpinner> ratingAgenciesSpinnerList;
    public ArrayList<SelectionSpinner> earningsSpinnerList;
    public ArrayList<SelectionSpinner> marketRegionList;
}
