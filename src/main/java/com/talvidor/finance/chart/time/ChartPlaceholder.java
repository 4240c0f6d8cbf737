/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvidor.finance.chart.time;

class ChartPlaceholder {
}
