/*
 * Produces random 32-character identifiers for locally created records.
 */
package com.talvidor.finance.util;

import java.util.UUID;

/**
 * Makes ids for records created on this device (portfolios, portfolio tickers, trades) before
 * the server knows them. Random UUIDs without dashes, so ids made on different devices do not
 * clash when they are synced.
 */
public class IdGenerator {

    public String generateId() {
        // UUID.toString gives 36 characters with four dashes. Dropping them leaves 32 lowercase
        // hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public String nextId() {
        return generateId();
    }
}
