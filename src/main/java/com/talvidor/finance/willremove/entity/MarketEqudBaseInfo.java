/*
 * Holds one immutable market quote record with price, volume, ratio and status fields, a nested
 * MarketAskBid and a list of MarketAddupInfo entries, converted to and from JSON with the local
 * Gson. Its JSON also carries the inherited code and content. Gson sets fields by reflection using
 * the exact field names, so renaming a field changes its JSON key.
 */
package com.talvidor.finance.willremove.entity;

import com.talvidor.finance.willremove.utils.GsonUtils;

import java.util.List;

@KeepFields
public class MarketEqudBaseInfo extends UstockSingleNetworkResponse {
    /**
     * The restoration constants 0 to 3 are not stored in any field of this class; callers pass
     * them elsewhere.
     */
    public static final int RESTORATION_RIGHT_NO = 0;
    /**
     * 前复权？
     */
    public static final int RESTORATION_RIGHT_BEFORE = 1;
    public static final int RESTORATION_RIGHT_AFTER = 2;
    public static final int RESTORATION_RIGHT_ALL = 3;

    public final Long id;
    public final Double pCP;

    public final Double oP;
    public final Double hP;
    public final Double lP;
    /**
     * cP is the only non-final field, so it can be reassigned after parsing while every other
     * value stays fixed.
     */
    public Double cP;
    public final Double mP;
    public final Double uL;
    public final Double lL;

    public final Long tVol;
    public final Double tVal;
    public final Long dA;
    public final Double tR;
    public final Double nMV;
    public final Double mV;
    /**
     * Keys follow the field names exactly, so the JSON must use "PE", "PE1" and "EPS" in upper
     * case.
     */
    public final Double PE;
    public final Double PE1;
    public final Double PB;
    public final Double cR;
    public final Double cDP;
    public final Double EPS;
    public final Double yH;
    public final Double yL;
    public final Double aY;
    public final Double aYP;
    public final Long aTVol;
    public final Long sO;
    public final String status;
    public final String tsn;

    /**
     * tD is a primitive long and reads as 0 when its key is absent; the other numeric fields are
     * boxed and become null.
     */
    public final long tD;

    public final String tZD;

    public final MarketAskBid abs;

    /**
     * The constructor stores the given list reference without copying it, so the caller and this
     * object share one list.
     */
    public final List<MarketAddupInfo> ail;

    public String toJson() {
        return GsonUtils.getLocalGson().toJson(this);
    }

    public static MarketEqudBaseInfo createFromJson(String jsonStr) {
        return GsonUtils.getLocalGson().fromJson(jsonStr, MarketEqudBaseInfo.class);
    }

    /**
     * Takes 33 positional arguments in field-declaration order; an argument placed at the wrong
     * position is not caught when its type matches.
     */
    public MarketEqudBaseInfo(Long id, Double pCP, Double oP, Double hP, Double lP, Double cP, Double mP, Double uL, Double lL,
                              Long tVol, Double tVal, Long dA, Double tR, Double nMV, Double mV, Double PE, Double PE1, Double PB, Double cR,
                              Double cDP, Double EPS, Double yH, Double yL, Double aY, Double aYP, Long aTVol,
                              Long sO, String status, String tsn, long tD, String tZD, MarketAskBid abs, List<MarketAddupInfo> ail) {
        this.id = id;
        this.pCP = pCP;
        this.oP = oP;
        this.hP = hP;
        this.lP = lP;
        this.cP = cP;
        this.mP = mP;
        this.uL = uL;
        this.lL = lL;
        this.tVol = tVol;
        this.tVal = tVal;
        this.dA = dA;
        this.tR = tR;
        this.nMV = nMV;
        this.mV = mV;
        this.PE = PE;
        this.PE1 = PE1;
        this.PB = PB;
        this.cR = cR;
        this.cDP = cDP;
        this.EPS = EPS;
        this.yH = yH;
        this.yL = yL;
        this.aY = aY;
        this.aYP = aYP;
        this.aTVol = aTVol;
        this.sO = sO;
        this.status = status;
        this.tsn = tsn;
        this.tD = tD;
        this.tZD = tZD;
        this.abs = abs;
        this.ail = ail;
    }
}
