/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvidor.finance.portfolio.chart.view;

class PortfolioGainPlaceholder {
}
