/*
 * Describes a price warning for one ticker with @Expose fields; rule starts as a new Rule, so
 * fresh instances hold a non-null rule.
 */
package com.talvidor.finance.networkapi.beans;

import com.google.gson.annotations.Expose;

public class TickerWarning {
    /**
     * tickerId
     */
    @Expose
    public Integer tickerId;
    /**
     *warning
     */
    @Expose
    public Rule rule = new Rule();

    /**
     * warning frequency {0:once,1:perpetual}
     */
    @Expose
    public Integer warningFrequency;

    /**
     * warning mode {0:float,1:amplitude}
     */
    @Expose
    public Integer warningMode;
}
