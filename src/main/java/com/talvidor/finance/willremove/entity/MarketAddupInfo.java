/*
 * Holds one immutable record of ticker id, name, status, exchange code and price values, parsed
 * from and written to JSON through the local Gson. The boxed fields can be null when a key is
 * missing. Gson fills them by reflection, so the constructor matters only for code that builds
 * records directly.
 */
package com.talvidor.finance.willremove.entity;

import com.talvidor.finance.willremove.utils.GsonUtils;

@KeepFields
public class MarketAddupInfo {
    public final Long tickerId;
    public final String name;
    public final String status;
    public final String localExchangeCode;
    /**
     * cp and cP are separate fields; Gson keys are case-sensitive, so each maps to its own JSON
     * key.
     */
    public final Double cp;
    public final Double cP;
    public final Double pCP;
    public final Double oP;
    public final Double hP;
    public final Double lP;
    public final Double mP;
    public final Long dA;
    /**
     * tD is a primitive, so an absent key leaves it 0 rather than null.
     */
    public final long tD;

    public String toJson() {
        return GsonUtils.getLocalGson().toJson(this);
    }

    public static MarketAddupInfo createFromJson(String jsonStr) {
        return GsonUtils.getLocalGson().fromJson(jsonStr, MarketAddupInfo.class);
    }

    /**
     * All thirteen arguments are positional, and many share type Double, so swapping two of them
     * compiles without error.
     */
    public MarketAddupInfo(Long tickerId, String name, String status, String localExchangeCode, Double cp, Double cP, Double pCP, Double oP, Double hP, Double lP, Double mP, Long dA, long tD) {
        this.tickerId = tickerId;
        this.name = name;
        this.status = status;
        this.localExchangeCode = localExchangeCode;
        this.cp = cp;
        this.cP = cP;
        this.pCP = pCP;
        this.oP = oP;
        this.hP = hP;
        this.lP = lP;
        this.mP = mP;
        this.dA = dA;
        this.tD = tD;
    }
}
