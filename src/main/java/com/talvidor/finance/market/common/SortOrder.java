package com.talvidor.finance.market.common;

/**
 * Sort states, each with an integer type: ASC 1, DESC -1, NONE 0, DO_NOT_SHOW -2.
 */
public enum  SortOrder {
    DO_NOT_SHOW(-2),
    NONE(0),
    DESC(-1),
    ASC(1);

    private final int mType;

    SortOrder(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
