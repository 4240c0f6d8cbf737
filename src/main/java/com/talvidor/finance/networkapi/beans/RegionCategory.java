/*
 * Groups regions under one category with a label id and label text.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

public class RegionCategory {

    public String labelId;
    public String label;
    public ArrayList<Region> regions;

}
