/*
 * Plain holder of one managed fund's term and results, with a getter for each public field. Values
 * come back exactly as set: nothing parses the decimal strings or checks the term bounds.
 */
package com.talvidor.finance.networkapi.beans;

/**
 * A fund run by a manager over one term. The figures are decimal strings; a null end means the
 * term is still running.
 */
public class ManageFundEffect {
    /**
     * The term bounds are strings, not dates, so no date format is checked here.
     */
    public String start;
    public String end;
    public String fundName;
    public String termEffect;
    public String similarAverage;
    public String beyond;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getFundName() {
        return fundName;
    }

    public String getTermEffect() {
        return termEffect;
    }

    public String getSimilarAverage() {
        return similarAverage;
    }

    public String getBeyond() {
        return beyond;
    }
}
