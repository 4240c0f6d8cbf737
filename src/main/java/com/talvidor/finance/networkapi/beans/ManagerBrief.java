/*
 * Plain holder of a fund manager's profile. Name and resume have getters, while the list of
 * managed funds is read straight from the public manages field.
 */
package com.talvidor.finance.networkapi.beans;

import java.util.ArrayList;

/**
 * One fund manager of FundBrief.managersDet: name, resume, and the results of the funds the
 * manager ran (shown as the manager's child list).
 */
public class ManagerBrief {
    public String name;
    public String resume;
    public ArrayList<ManageFundEffect> manages;

    public String getName() {
        return name;
    }

    public String getResume() {
        return resume;
    }
}
