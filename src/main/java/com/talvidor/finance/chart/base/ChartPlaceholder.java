/*
 * Declares an empty package-private class with no members in this package.
 */
package com.talvidor.finance.chart.base;

class ChartPlaceholder {

}
