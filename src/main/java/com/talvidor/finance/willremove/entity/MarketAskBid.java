package com.talvidor.finance.willremove.entity;

/**
 * The ask/bid board of MarketEqudBaseInfo.abs. Nothing reads its levels yet, so it declares no
 * fields; Gson skips the keys it does not know.
 */
@KeepFields
public class MarketAskBid {
}
