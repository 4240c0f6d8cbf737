/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.talvidor.finance.market;

class MarketPlaceholder {
}
